package unnamed;

/** LiteMessageBase under another name. */
public abstract class LiteMessage extends LiteMessageBase {
}
