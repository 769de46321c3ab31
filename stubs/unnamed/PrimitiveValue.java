// Stand-in for kotlinx.serialization's JsonPrimitive as its literal subclass extends it (the served class is sealed).
package unnamed;

public abstract class PrimitiveValue {
    public abstract String getText();
}
