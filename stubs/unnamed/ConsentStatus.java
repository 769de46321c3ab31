// Stand-in for the consent SDK's consent information: unknown until the consent form's step has asked for it, then not required, which is complete.
package unnamed;

public final class ConsentStatus {
    public static final ConsentStatus UNKNOWN = new ConsentStatus(false);
    public static final ConsentStatus NOT_REQUIRED = new ConsentStatus(true);

    private final boolean complete;

    private ConsentStatus(boolean complete) {
        this.complete = complete;
    }

    public boolean isComplete() {
        return complete;
    }
}
