package unnamed;

/**
 * Adds no members of its own; everything comes from Invocable.
 */
public interface SuspendFunction2 extends Invocable {
}
