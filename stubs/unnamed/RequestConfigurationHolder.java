// Stand-in for Mobile Ads' RequestConfiguration: the test device ids.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class RequestConfigurationHolder {
    public final List<String> testDeviceIds;

    public RequestConfigurationHolder(List<String> testDeviceIds) {
        this.testDeviceIds = new ArrayList<>(testDeviceIds);
    }
}
