// Stand-in for androidx.lifecycle.MutableLiveData: a LiveValue whose value anyone may set.
package unnamed;

public class ObservableValue<T> extends ObservableData<T> {
    public ObservableValue(T value) {
        super(value);
    }

    public ObservableValue() {
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }
}
