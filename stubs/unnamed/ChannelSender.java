// Stands in for Compose's Placeable.PlacementScope: nodes are Android views laid out by their parents, so placing is accepted and ignored.
package unnamed;

public class ChannelSender {
    public boolean isDirectPlacement;

    public static void connect(ChannelSender scope, PlacedChild placeable, int x, int y) {
    }

    public static void placeRelative(ChannelSender scope, Object placeable, int x, int y) {
    }
}
