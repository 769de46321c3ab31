/*
 * Dialog click callback that hands a stored item list to the host screen's view model and returns
 * Unit. Both branches of the mode switch do the same thing, so the mode byte does not change
 * behaviour.
 */
package unnamed;

import kotlin.Unit;

import android.content.DialogInterface;

import java.util.List;

public final class DialogButtonClickListener implements Callback2 {

    public final byte mode;
    public final MainScreen host;
    public final List items;

    @Override
    public final Object invoke(Object arg) {
        byte mode;
        mode = this.mode;
        Unit unit = Unit.INSTANCE;

        MainScreen host = this.host;
        List items = this.items;

        switch (mode) {
            case 0:
                DialogInterface dialog = (DialogInterface) arg;
                // A null dialog throws NullPointerException here, before the items are applied.
                dialog.getClass();
                host.getMainViewModel().applyItems(items);
                break;
            default:
                DialogInterface dialog2 = (DialogInterface) arg;
                dialog2.getClass();
                host.getMainViewModel().applyItems(items);
        }

        return unit;
    }

    public DialogButtonClickListener(MainScreen host, List items, byte mode) {
        this.mode = mode;
        this.host = host;
        this.items = items;
    }

}
