// Stand-in for an obfuscated library type that NullCheckedProvider.createProvider returns; nothing calls into it.
package unnamed;

public interface lv7 {
}
