// Stands in for Compose's Placeable: the measured size.
package unnamed;

public class PlacedChild {
    public int width;
    public int height;
}
