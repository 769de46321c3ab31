/*
 * Exposes a zero default count, fixed in the static initializer.
 */
package unnamed;

public abstract class DefaultValues {
   public static final int DEFAULT_COUNT;
   static {
      DEFAULT_COUNT = 0;
      new TableIndex(0);
   }
}
