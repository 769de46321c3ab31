// Stands in for Compose's clip and padding modifiers, CompositionLocalProvider, and kotlinx's Channel(), under an obfuscated name.
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ChannelKt;

public final class jn5 {
    public static hl2 G(hl2 modifier, Object shape) { return modifier; }

    public static hl2 J(hl2 modifier, float horizontal, float vertical, int mask) {
        return modifier.e(new PaddingMod(horizontal, vertical, horizontal, vertical));
    }

    public static hl2 K(hl2 modifier, float start, float top, float end, float bottom, int mask) {
        return modifier.e(new PaddingMod(start, top, end, bottom));
    }

    public static void d(bd3[] values, Object content, Composer composer, int changed) {
        composer.startProviders(values);
        ComposableLambdaKt.invokeBlock(content, composer, 0);
        composer.endProviders();
    }

    public static Object b(int capacity, int mask, Object onUndelivered) {
        // onUndelivered is dropped, so kotlinx never hands it undelivered items.
        return new i40(ChannelKt.Channel(capacity, BufferOverflow.SUSPEND, null));
    }
}
