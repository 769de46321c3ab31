/*
 * Value wrapper whose equality depends only on its settings, with a shared default built from
 * SettingsBuilder((byte) 19).
 */
package unnamed;

import java.util.Objects;

public final class SettingsHolder {
  public static final SettingsHolder DEFAULT = new SettingsHolder(new SettingsBuilder((byte) 19));
  public final SettingsValue settings;

  public SettingsHolder(final SettingsBuilder builder) {
    // A builder whose settings are not a SettingsValue fails here with ClassCastException.
    this.settings = (SettingsValue) builder.settings;
  }

  @Override
  public final boolean equals(final Object object) {
    if (object instanceof SettingsHolder) {
      SettingsHolder other = (SettingsHolder) object;
      if (this.settings.equals(other.settings)) {
        return true;
      }
    }

    return false;
  }

  @Override
  public final int hashCode() {
    // Only settings vary in the hash, so holders that are equal share a hash.
    return Objects.hash(settings, null, null, true, true, true, true, true);
  }
}
