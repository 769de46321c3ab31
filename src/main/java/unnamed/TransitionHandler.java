/*
 * Abstract enter, exit and progress callbacks on a ViewGroup, with a started flag for subclasses
 * to keep.
 */
package unnamed;

import android.view.ViewGroup;

public abstract class TransitionHandler {
    public boolean started;

    public abstract void onEnter(ViewGroup viewGroup);

    public abstract void onExit(ViewGroup viewGroup);

    public abstract void onTransition(ProgressEvent progressEvent, ViewGroup viewGroup);
}
