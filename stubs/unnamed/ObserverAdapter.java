// Stand-in for the Observer that Kotlin makes from an observe { } lambda: hands each value to the function.
package unnamed;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class ObserverAdapter implements Observer<Object> {
    private final Function1<Object, ?> function;

    public ObserverAdapter(Function1 function, byte kind) {
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }
}
