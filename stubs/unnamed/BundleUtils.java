// Stand-in for androidx.core.os.bundleOf with one String entry (BundleUtils and Bundles).
package unnamed;

import android.os.Bundle;

public class BundleUtils {
    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle(1);
        bundle.putString(key, value);
        return bundle;
    }

    public static Bundle singleEntryBundle(String key, String value) {
        return bundleOf(key, value);
    }
}
