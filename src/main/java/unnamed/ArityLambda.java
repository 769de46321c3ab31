package unnamed;

import kotlin.jvm.internal.Lambda;

public abstract class ArityLambda extends Lambda<Object> {
    /**
     * arity is the number of parameters the lambda's invoke takes.
     */
    public ArityLambda(int arity) {
        super(arity);
    }
}
