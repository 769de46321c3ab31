// Stand-in for androidx.lifecycle.LiveData under another name (see LiveValue).
package unnamed;

public class ObservableData<T> extends LiveValue<T> {
    public ObservableData(T value) {
        super(value);
    }

    public ObservableData() {
    }
}
