/*
 * Read-only reversed view over another immutable list that stores no elements of its own; it maps
 * each index i to size minus one minus i, and takes size, contains and partial-view state directly
 * from the backing list.
 */
package unnamed;

import com.google.common.base.Preconditions;
import java.util.Iterator;
import java.util.ListIterator;

public final class ReversedImmutableList extends ImmutableListBase {
  public final transient ImmutableListBase list;

  public ReversedImmutableList(ImmutableListBase list) {
    this.list = list;
  }

  @Override
  public final boolean contains(Object object) {
    return list.contains(object);
  }

  @Override
  public final Object get(int index) {
    Preconditions.checkElementIndex(index, list.size());
    // With size 5, index 0 reads backing element 4 and index 4 reads element 0.
    return this.list.get(this.list.size() - 1 - index);
  }

  @Override
  public final int indexOf(Object object) {
    // The first match in the reversed view is the last match in the backing list.
    int index = list.lastIndexOf(object);
    if (index >= 0) {
      return list.size() - 1 - index;
    }
    return -1;
  }

  @Override
  public final Iterator iterator() {
    return this.listIterator(0);
  }

  @Override
  public final boolean isPartialView() {
    return list.isPartialView();
  }

  @Override
  public final int lastIndexOf(Object object) {
    int index = list.indexOf(object);
    if (index >= 0) {
      return list.size() - 1 - index;
    }
    return -1;
  }

  @Override
  public final ListIterator listIterator() {
    return this.listIterator(0);
  }

  @Override
  public final ImmutableListBase reverse() {
    // Reversing twice hands back the backing list instead of wrapping it again.
    return list;
  }

  @Override
  public final ImmutableListBase subList(int fromIndex, int toIndex) {
    Preconditions.checkPositionIndexes(fromIndex, toIndex, list.size());
    // For size 5, range 1 to 3 maps to backing range 2 to 4, which is then reversed.
    return list.subList(list.size() - toIndex, list.size() - fromIndex).reverse();
  }

  @Override
  public final int size() {
    return list.size();
  }
}
