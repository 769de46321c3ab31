// Stand-in for Mobile Ads' binder interface IAttributionInfo, as AttributionInfoProxy implements it.
package unnamed;

import android.os.IInterface;
import java.util.ArrayList;

public interface AttributionInfoInterface extends IInterface {
    String getText();

    ArrayList getAttributionList();
}
