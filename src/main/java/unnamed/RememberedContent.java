package unnamed;

/** The onboarding's action as the screen remembers it: it hands each call on to the action it wraps. */
public final class RememberedContent implements ContentFunction {
    public final ContentFunction action;
    public final byte kind;

    public RememberedContent(ContentFunction action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void invoke() {
        // Each call goes straight to the wrapped action; no result or state is kept.
        action.invoke();
    }
}
