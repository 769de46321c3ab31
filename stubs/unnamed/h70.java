// Stands in for Compose's Color (boxed, with its companion constants) under an obfuscated name.
package unnamed;

public final class h70 extends ColorValue {
    public static final long b = ColorValue.argb(0xFF000000), e = ColorValue.argb(0xFFFFFFFF), h = 0x10L;

    public h70(long value) { super(value); }
}
