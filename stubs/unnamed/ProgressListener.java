// Stand-in for Mobile Ads' video precache event listener interface.
package unnamed;

import java.util.Map;

public interface ProgressListener {
    void dispatchEvent(Map<String, String> event);
}
