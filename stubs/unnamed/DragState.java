// Stands in for Compose's draggable state as its callers read it: whether a drag runs now.
package unnamed;

public interface DragState {
    boolean isActive();
}
