package unnamed;

/**
 * Invocable under this name. It adds nothing.
 */
public interface apply2Interface extends Invocable {
}
