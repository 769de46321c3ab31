/*
 * Interface to show, dismiss and query a dialog, and to create its view holder.
 */
package unnamed;

public interface DialogController {
    void show();

    void dismiss();

    boolean isShowing();

    DialogViewHolder createView();
}
