package unnamed;

public interface QuadFunction extends cg1 {
    /**
     * Receives four arguments, passed through as untyped objects.
     */
    Object invoke(Object coroutineScope, Object pointerInputChange, Object pointerInputChange2, Object offset);
}
