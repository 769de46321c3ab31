// Stand-in for androidx.lifecycle.LiveData: hands each new value to its observers while their owner is started.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class LiveValue<T> {
    private static final Object NOT_SET = new Object();
    private final Map<Observer<? super T>, Binding> observers = new LinkedHashMap<>();
    private volatile Object data;
    private int version;

    public LiveValue(T value) {
        data = value;
        version = 0;
    }

    public LiveValue() {
        data = NOT_SET;
        version = -1;
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        Object value = data;
        return value == NOT_SET ? null : (T) value;
    }

    protected void setValue(T value) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot invoke setValue on a background thread");
        }
        version++;
        data = value;
        for (Binding binding : new ArrayList<>(observers.values())) {
            binding.dispatch();
        }
    }

    protected void postValue(T value) {
        // Posts one task per call, so every value is delivered; LiveData delivers only the last
        // value posted before the main thread runs.
        new Handler(Looper.getMainLooper()).post(() -> setValue(value));
    }

    public void observe(LifecycleOwnerImpl owner, Observer<? super T> observer) {
        // An observer already added is ignored even with another owner, where LiveData throws.
        if (owner.getLifecycle().getCurrentState() == LifecycleState.DESTROYED || observers.containsKey(observer)) {
            return;
        }
        Binding binding = new Binding(owner, observer);
        observers.put(observer, binding);
        owner.getLifecycle().addObserver(binding);
    }

    public void observeForever(Observer<? super T> observer) {
        if (!observers.containsKey(observer)) {
            Binding binding = new Binding(null, observer);
            observers.put(observer, binding);
            binding.dispatch();
        }
    }

    public void removeObserver(Observer<? super T> observer) {
        Binding binding = observers.remove(observer);
        if (binding != null && binding.owner != null) {
            binding.owner.getLifecycle().removeObserver(binding);
        }
    }

    public boolean hasObservers() {
        return !observers.isEmpty();
    }

    private final class Binding implements LifecycleEventObserver {
        final LifecycleOwnerImpl owner;
        final Observer<? super T> observer;
        int lastVersion = -1;

        Binding(LifecycleOwnerImpl owner, Observer<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        @SuppressWarnings("unchecked")
        void dispatch() {
            boolean active = owner == null || owner.getLifecycle().getCurrentState().compareTo(LifecycleState.STARTED) >= 0;
            if (active && lastVersion < version && observers.get(observer) == this) {
                lastVersion = version;
                observer.onChanged((T) data);
            }
        }

        @Override
        public void onStateChanged(LifecycleOwnerImpl source, LifecycleHost.Event event) {
            if (event == LifecycleHost.Event.ON_DESTROY) {
                removeObserver(observer);
            } else {
                dispatch();
            }
        }
    }
}
