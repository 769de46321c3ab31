// Stands in for Material's LocalTypography and its token lookup under an obfuscated name.
package unnamed;

public final class lj4 {
    public static final ez0 a = new ez0((kotlin.jvm.functions.Function0<jj4>) jj4::new);

    public static ee4 a(kf6 token, Object composer) { return TypeScale.style(token.index); }
}
