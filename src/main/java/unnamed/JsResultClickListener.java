/*
 * Dialog button listener that settles a JavaScript dialog result according to a stored action
 * byte.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsResultClickListener implements DialogInterface.OnClickListener {
    public final byte action;
    public final JsResult result;

    public JsResultClickListener(JsResult jsResult, byte action) {
        this.action = action;
        this.result = jsResult;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        byte b = this.action;
        JsResult jsResult = this.result;
        switch (b) {
            // Action 0 cancels the result. Every other value confirms it.
            case 0:
                jsResult.cancel();
                break;
            default:
                jsResult.confirm();
                break;
        }
    }
}
