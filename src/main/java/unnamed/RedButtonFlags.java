/*
 * Declares eight boolean flags, each created once in the static initializer from a string key and
 * a default value. All default to false except ADAPTIVE_BANNER_FAIL_INVALID_SIZE, which defaults
 * to true.
 */
package unnamed;

public abstract class RedButtonFlags {
   public static final Flag ADAPTER_INIT_RED_BUTTON;
   public static final Flag ADAPTER_SETTINGS_RED_BUTTON;
   public static final Flag MEDIATION_SERVING_DOMAIN_RED_BUTTON;
   public static final Flag APP_EXIT_FORCE_STOP;
   public static final Flag BANNER_REFRESH_CACHING_RED_BUTTON;
   public static final Flag ADAPTIVE_BANNER_FAIL_INVALID_SIZE;
   public static final Flag SIGNAL_ADAPTERS_RED_BUTTON;
   public static final Flag NON_TEMPLATED_CLIENT_SDKCORE;

   static {
      // All flags are assigned inside this one static block, so every field is set as soon as the
      // class is initialized.
      ADAPTER_INIT_RED_BUTTON = Flag.ofBoolean("gads:adapter_initialization:red_button", false);
      ADAPTER_SETTINGS_RED_BUTTON = Flag.ofBoolean("gads:adapter_settings:red_button", false);
      MEDIATION_SERVING_DOMAIN_RED_BUTTON = Flag.ofBoolean("gads:mediation_serving_domain:red_button", false);
      APP_EXIT_FORCE_STOP = Flag.ofBoolean("gads:csi:app_exit_info:force_stop", false);
      BANNER_REFRESH_CACHING_RED_BUTTON = Flag.ofBoolean("gads:banner_refresh_sequential_caching:red_button", false);
      ADAPTIVE_BANNER_FAIL_INVALID_SIZE = Flag.ofBoolean("gads:adaptive_banner:fail_invalid_ad_size", true);
      SIGNAL_ADAPTERS_RED_BUTTON = Flag.ofBoolean("gads:signal_adapters:red_button", false);
      NON_TEMPLATED_CLIENT_SDKCORE = Flag.ofBoolean("gads:use_non_templated_client_sdkcore:enabled", false);
   }
}
