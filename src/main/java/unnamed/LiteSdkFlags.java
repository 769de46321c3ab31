/*
 * Declares three static flag definitions keyed by string: two boolean switches defaulting to
 * false, and one long value with a fixed default.
 */
package unnamed;

public abstract class LiteSdkFlags {
    public static final FlagDefinition adapterEnabledFlag = FlagDefinition.ofBoolean("gads:lite_sdk_retriever:adapter:enable", false);
    public static final FlagDefinition dynamiteVersionFlag = FlagDefinition.ofLong("gads:lite_sdk_retriever:dynamite_version", 232400000L);
    public static final FlagDefinition versionNumberEnabledFlag = FlagDefinition.ofBoolean("gads:lite_sdk_retriever:version_number:enable", false);
}
