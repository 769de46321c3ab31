/*
 * Holds one shared value created through Tasks.createLazy with mode NONE from DefaultValueFactory.
 */
package unnamed;

public abstract class LazyDefaults {
   public static final LazyValue defaultLazy = Tasks.createLazy(LazyMode.NONE, DefaultValueFactory.INSTANCE);
}
