/*
 * Static instances pair a display name with a variant id of 0, 1 or 2, forming three separate sets
 * of prefix names. toString returns the display name for those ids and falls back to Object's
 * default text for any other id.
 */
package unnamed;

public final class PrefixVariant {
    public static final PrefixVariant prefixTink0;
    public static final PrefixVariant prefixCrunchy0;
    public static final PrefixVariant prefixNoPrefix0;
    public static final PrefixVariant prefixTink1;
    public static final PrefixVariant prefixNoPrefix1;
    public static final PrefixVariant prefixTink2;
    public static final PrefixVariant prefixCrunchy2;
    public static final PrefixVariant prefixLegacy2;
    public static final PrefixVariant prefixNoPrefix2;
    public final byte variantId;
    /**
     * Mutable, and left null by the byte-only constructor; in that case toString returns null for
     * ids 0 to 2.
     */
    public String displayName;
    public static PrefixVariant lastCreated;

    static {
        byte b = 0;
        prefixTink0 = new PrefixVariant("TINK", b);
        prefixCrunchy0 = new PrefixVariant("CRUNCHY", b);
        prefixNoPrefix0 = new PrefixVariant("NO_PREFIX", b);
        byte b2 = 1;
        prefixTink1 = new PrefixVariant("TINK", b2);
        prefixNoPrefix1 = new PrefixVariant("NO_PREFIX", b2);
        byte b3 = 2;
        prefixTink2 = new PrefixVariant("TINK", b3);
        prefixCrunchy2 = new PrefixVariant("CRUNCHY", b3);
        prefixLegacy2 = new PrefixVariant("LEGACY", b3);
        prefixNoPrefix2 = new PrefixVariant("NO_PREFIX", b3);
    }

    public PrefixVariant(String str, byte b) {
        this.variantId = b;
        this.displayName = str;
    }

    public String toString() {
        byte b = this.variantId;
        if (b != 0) {
            if (b == 1) {
                return this.displayName;
            }
            if (b != 2) {
                return super.toString();
            }
            return this.displayName;
        }
        return this.displayName;
    }

    /**
     * Sets only the id; displayName stays null until it is assigned.
     */
    public PrefixVariant(byte b) {
        this.variantId = b;
    }
}
