// Stand-in for Guava's ImmutableList as its reversed view extends it (the served class cannot be subclassed).
package unnamed;

import java.util.AbstractList;

public abstract class ImmutableListBase extends AbstractList {
    public abstract boolean isPartialView();

    public abstract ImmutableListBase reverse();

    @Override
    public abstract ImmutableListBase subList(int fromIndex, int toIndex);
}
