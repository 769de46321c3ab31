/*
 * Holds a code, label, detail, response id and callback, and on apply2 passes them with the first
 * argument, cast to AppContext, to a UI function. Kind 0 shows a message and every other kind
 * shows progress. Both branches first call ChangeFlags.update(1) and return Unit, and the second
 * argument is ignored.
 */
package unnamed;

import kotlin.Unit;

public final class DeferredOperation implements TwoArgFunction {
  public final byte __kind;

  public final int code;

  public final String label;

  public final String detail;

  public final String responseId;

  public final ScopeProvider callback;

  /**
   * The flags argument is not stored, so only the kind changes the behavior of apply2.
   */
  public DeferredOperation(int code, String label, String detail, String responseId, ScopeProvider callback, int flags, byte __kind) {
    this.__kind = __kind;
    this.code = code;
    this.label = label;
    this.detail = detail;
    this.responseId = responseId;
    this.callback = callback;
  }

  @Override
  public final Object apply2(Object arg0, Object arg1) {
    byte kind = this.__kind;
    Unit done = Unit.INSTANCE;
    switch (kind) {
      case (byte) 0: {
        AppContext appContext = (AppContext) arg0;
        int changed = ChangeFlags.update(1);
        FlowExtensionsKt.showMessage(code, label, detail, responseId, callback, appContext, changed);
        return done;
      }
      // Any kind other than 0 ends up here, so a new kind needs its own case above.
      default: {
        AppContext appContext = (AppContext) arg0;
        int changed = ChangeFlags.update(1);
        FlowExtensionsKt.showProgress(code, label, detail, responseId, callback, appContext, changed);
        return done;
      }
    }
  }
}
