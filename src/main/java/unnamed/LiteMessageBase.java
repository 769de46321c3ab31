package unnamed;

/** ProtoBase for messages whose dispatch takes only the method kind. */
public abstract class LiteMessageBase extends ProtoBase {
    public abstract Object dynamicMethod(int method);

    @Override
    public final Object dynamicMethod(int method, ProtoBase argument) {
        // The argument is dropped, so only the method kind reaches the subclass.
        return dynamicMethod(method);
    }
}
