// Stands in for the Compose host view that an accessibility block gets as its receiver.
package unnamed;

import android.content.Context;
import android.view.View;

public class AccessibleView extends View {
    public AccessibleView(Context context) { super(context); }
}
