// Stand-in for Mobile Ads' binder interface IOutOfContextTester.
package unnamed;

import android.os.IInterface;

public interface OutOfContextTester extends IInterface {
}
