// Stand-in for the consent SDK's consent information: consent is not required, so it is always complete.
package unnamed;

public final class ConsentStatus {
    public static final ConsentStatus NOT_REQUIRED = new ConsentStatus();

    public boolean isComplete() {
        return true;
    }
}
