// Stand-in for the consent SDK's consent form: consent is not required, so showing it shows nothing.
package unnamed;

public class ConsentStep {
    public void show() {
    }
}
