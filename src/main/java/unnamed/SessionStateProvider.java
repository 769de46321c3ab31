/*
 * Abstract state component whose subclasses supply the current SessionState.
 */
package unnamed;

public abstract class SessionStateProvider extends StateComponent {

    public abstract SessionState getSessionState();
}
