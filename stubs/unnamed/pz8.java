// Stand-in for the Play services Tasks API's Task under its obfuscated name (see PendingTask).
package unnamed;

public abstract class pz8 extends PendingTask {
    pz8() {
    }
}
