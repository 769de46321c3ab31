package unnamed;

/** ProtoFlags under another name. */
public abstract class AbstractProtoList<E> extends ProtoFlags<E> {
}
