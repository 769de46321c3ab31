// Stands in for Compose's Placeable under another name (PlacedChild is the one implementation).
package unnamed;

public class ChannelReceiver extends PlacedChild {
}
