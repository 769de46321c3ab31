package unnamed;

import kotlin.jvm.functions.Function4;

public interface cg1 extends Function4<Object, Object, Object, Object, Object> {
}
