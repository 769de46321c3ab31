package unnamed;

public abstract class UrlGenerationFlags {

    public static final ConfigFlag separateUrlGenerationEnabled = ConfigFlag.booleanFlag("gads:separate_url_generation:enabled", true);
    public static final ConfigFlag urlCacheMaxSize = ConfigFlag.longFlag("gads:url_cache:max_size", 200L);
}
