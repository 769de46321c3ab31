package unnamed;

import java.util.ArrayList;

/** ProtoList over an ArrayList; EMPTY is frozen. */
public final class ProtoArrayList<E> extends AbstractProtoList<E> {
    public static final ProtoArrayList EMPTY = new ProtoArrayList(new ArrayList(0));

    static {
        // Frozen once at class load, so any add, set or remove on EMPTY fails its mutable check.
        EMPTY.makeImmutable();
    }

    private final ArrayList<E> items;

    private ProtoArrayList(ArrayList<E> items) {
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int index, E element) {
        checkMutable();
        items.add(index, element);
        // modCount changes only when the size does, so set does not disturb open iterators.
        modCount++;
    }

    @Override
    public E set(int index, E element) {
        checkMutable();
        return items.set(index, element);
    }

    @Override
    public E remove(int index) {
        checkMutable();
        modCount++;
        return items.remove(index);
    }

    @Override
    public ProtoArrayList<E> mutableCopyWithCapacity(int capacity) {
        // Never below the current size; e.g. capacity 2 with 5 items gives 5. The copy is mutable,
        // even one made from EMPTY.
        ArrayList<E> copy = new ArrayList<>(Math.max(capacity, items.size()));
        copy.addAll(items);
        return new ProtoArrayList<>(copy);
    }
}
