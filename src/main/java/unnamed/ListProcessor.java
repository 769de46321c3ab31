/*
 * Callback whose kind selects the action: kind 0 connects the argument sender to every receiver in
 * the list in order and returns Unit, while any other kind reads the list item at the argument's
 * index and returns null.
 */
package unnamed;

import kotlin.Unit;

import java.util.ArrayList;

public final class ListProcessor implements Callback2 {
    public final byte kind;
    public final ArrayList items;

    public ListProcessor(ArrayList items, byte kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object arg) {
        Unit unit;
        ArrayList arrayList = this.items;
        switch (this.kind) {
            case 0:
                ChannelSender channelSender = (ChannelSender) arg;
                // Last index; an empty list gives -1 and skips the loop.
                int size = arrayList.size() - 1;
                if (size >= 0) {
                    int i = 0;
                    while (true) {
                        ChannelSender.connect(channelSender, (ChannelReceiver) arrayList.get(i), 0, 0);
                        if (i == size) {
                            break;
                        }
                        i++;
                    }
                }
                unit = UnitValue.INSTANCE;
                return unit;
            default:
                int idx = ((Number) arg).intValue();
                unit = null;
                // The item is discarded, so the call only checks the index; one out of range
                // throws IndexOutOfBoundsException.
                arrayList.get(idx);
                return unit;
        }
    }
}
