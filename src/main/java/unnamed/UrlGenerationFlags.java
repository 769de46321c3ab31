/*
 * Declares two flag definitions: a boolean switch defaulting to true and a long limit defaulting
 * to 200.
 */
package unnamed;

public abstract class UrlGenerationFlags {

    public static final FlagDefinition separateUrlGenerationEnabled = FlagDefinition.ofBoolean("gads:separate_url_generation:enabled", true);
    public static final FlagDefinition urlCacheMaxSize = FlagDefinition.ofLong("gads:url_cache:max_size", 200L);
}
