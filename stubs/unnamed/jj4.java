// Stands in for Material's Typography (display large ... label small) under an obfuscated name.
package unnamed;

public final class jj4 {
    public final ee4 a = TypeScale.style(0), b = TypeScale.style(1), c = TypeScale.style(2), d = TypeScale.style(3), e = TypeScale.style(4),
            f = TypeScale.style(5), g = TypeScale.style(6), h = TypeScale.style(7), i = TypeScale.style(8), j = TypeScale.style(9),
            k = TypeScale.style(10), l = TypeScale.style(11), m = TypeScale.style(12), n = TypeScale.style(13), o = TypeScale.style(14);
}
