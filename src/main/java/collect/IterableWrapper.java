/*
 * Adapts any Iterable to ElementSequence by delegating iterator(), so each call gets a fresh
 * iterator and the sequence can be walked as often as the iterable allows.
 */
package collect;

import java.util.Iterator;

import sequence.ElementSequence;

/**
 * [ElementSequence] that gets its contents from an [Iterable].
 */
public final class IterableWrapper implements ElementSequence<Object> {
    public final Iterable iterable;

    public IterableWrapper(Iterable iterable) {
        this.iterable = iterable;
    }

    @Override
    public Iterator<Object> iterator() {
        return iterable.iterator();
    }
}
