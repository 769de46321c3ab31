package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

/** kotlinx Channel(capacity, onBufferOverflow) as Channel$default is called: bit 2 of mask leaves the overflow out. */
public final class Channels2 {
    public static Channel<Object> create(int capacity, int mask, BufferOverflow overflow) {
        // For example, mask 2 gives SUSPEND even when overflow is DROP_OLDEST. A null overflow
        // also falls back to SUSPEND.
        return ChannelKt.Channel(capacity, (mask & 2) != 0 || overflow == null ? BufferOverflow.SUSPEND : overflow, null);
    }
}
