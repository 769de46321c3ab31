// Stands in for a Compose alignment lambda (Arrangement.spacedBy's alignment) under an obfuscated name.
package unnamed;

public final class v5 {
    public final Object alignment;

    public v5(Object alignment, byte kind) { this.alignment = alignment; }
}
