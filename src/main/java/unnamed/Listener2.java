/*
 * Marker interface that adds no members to those inherited from BaseFunction.
 */
package unnamed;

public interface Listener2 extends BaseFunction {
}
