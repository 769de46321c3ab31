package unnamed;

/** The onboarding screen's action: go on from the current step. */
public interface ContentFunction {
    /**
     * This is called with no arguments each time the user goes on, and it returns nothing to the
     * screen.
     */
    void invoke();
}
