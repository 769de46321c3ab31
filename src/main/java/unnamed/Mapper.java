package unnamed;

/**
 * This is Callback2 under another name and adds no members.
 */
public interface Mapper extends Callback2 {
}
