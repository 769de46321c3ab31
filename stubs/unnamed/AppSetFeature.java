// Stand-in for an R8-merged static holder class; for Play services it holds the App Set feature.
package unnamed;

public final class AppSetFeature {
    public static final q51 h = new q51("app_set_id", 1L);

    /** kotlinx's Channel(capacity), as Compose's snapshot manager makes it. */
    public static BufferedChannel createChannel(int capacity, int mask, Object onUndeliveredElement) {
        // onUndeliveredElement is dropped here, so an element that is never delivered reaches no
        // handler, unlike Channel's own.
        return new BufferedChannel(kotlinx.coroutines.channels.ChannelKt.Channel(capacity, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null));
    }

    /** A pager's scroll offset in pixels: its pages before the current one, and the current page's offset. */
    public static int currentOffset(PlaylistPosition position) {
        return (int) ((position.currentPage() + position.pageOffset()) * position.itemSize());
    }

    /** kotlinx.serialization's message for a JSON decoding error: the offset (when known), path, hint and input. */
    public static String formatMessage(int offset, String message, String path, String input, String hint) {
        StringBuilder sb = new StringBuilder(offset >= 0 ? "Unexpected JSON token at offset " + offset + ": " + message : message);
        if (path != null) sb.append(" at path: ").append(path);
        if (hint != null) sb.append('\n').append(hint);
        if (input != null) sb.append("\nJSON input: ").append(input);
        return sb.toString();
    }
}
