// Stand-in for the ad-attribution measurement client (privacy sandbox MeasurementManager): registers nothing, sends nothing.
package unnamed;

import android.net.Uri;
import android.view.InputEvent;

import kotlin.Unit;

public final class MeasurementClient {
    public final Api api = new Api();

    public static final class Api {
        public Object registerSource(Uri attributionSource, InputEvent inputEvent, Object continuation) {
            Logger.debug("Attribution source not registered: " + attributionSource);
            return Unit.INSTANCE;
        }
    }
}
