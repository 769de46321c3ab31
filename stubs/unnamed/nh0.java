// Stands in for Material's LocalContentColor under an obfuscated name.
package unnamed;

public final class nh0 {
    public static final ez0 a = new ez0((kotlin.jvm.functions.Function0<h70>) () -> new h70(h70.b));
}
