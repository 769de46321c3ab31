/*
 * Defines shared cubic easing curves for standard and emphasized motion, plus a MotionSpec, all
 * built once when the class loads.
 */
package unnamed;

public abstract class MotionDefaults {
   public static final CubicEasing STANDARD_EASING;
   public static final CubicEasing EMPHASIZED_EASING;
   public static final MotionSpec MOTION_SPEC;

   static {
      CubicEasing easing = new CubicEasing(0.4f, 0.0f, 0.2f, 1.0f);
      STANDARD_EASING = easing;
      new CubicEasing(0.0f, 0.0f, 0.2f, 1.0f);
      easing = new CubicEasing(0.4f, 0.0f, 1.0f, 1.0f);
      EMPHASIZED_EASING = easing;
      MOTION_SPEC = new MotionSpec((byte) 5);
   }
}
