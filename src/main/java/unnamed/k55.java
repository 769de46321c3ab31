package unnamed;

/** LiteMessageBase under its obfuscated name and member names. */
public abstract class k55 extends LiteMessageBase {
    public abstract Object s(int method);

    @Override
    public final Object dynamicMethod(int method) {
        // The runtime's dispatch by method number always goes to s.
        return s(method);
    }

    public static void o(Class type, ProtoBase defaultInstance) {
        registerDefaultInstance(type, defaultInstance);
    }

    public static Object m(Class type) {
        return defaultInstanceOf(type);
    }

    public final Object j() {
        return createBuilder();
    }
}
