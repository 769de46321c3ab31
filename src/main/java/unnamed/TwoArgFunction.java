/*
 * Invocable that maps two objects to one result through apply2.
 */
package unnamed;

public interface TwoArgFunction extends Invocable {

    Object apply2(Object first, Object second);

}
