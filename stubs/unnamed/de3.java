// Stand-in for ConstraintLayout's R.styleable under an obfuscated name: the CustomAttribute attributes (res/values/attrs_constraint.xml).
package unnamed;

import com.meldenex.compress.image.R;

public final class de3 {
    public static final int[] d = R.styleable.CustomAttribute;
}
