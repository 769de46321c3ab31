// Stand-in for androidx.core.os.bundleOf under another name (see BundleUtils).
package unnamed;

import android.os.Bundle;

public class Bundles extends BundleUtils {
    public static Bundle of(String key, String value) {
        return bundleOf(key, value);
    }
}
