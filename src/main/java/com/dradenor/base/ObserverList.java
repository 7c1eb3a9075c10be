package com.dradenor.base;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Observers in the order they were added, each at most once; iterating while observers are added
 * or removed sees the list as it was when iteration began.
 */
public class ObserverList<E> implements Iterable<E> {
    private final CopyOnWriteArrayList<E> observers = new CopyOnWriteArrayList<>();

    public boolean addObserver(E observer) {
        return observer != null && observers.addIfAbsent(observer);
    }

    public boolean removeObserver(E observer) {
        return observers.remove(observer);
    }

    public boolean hasObserver(E observer) {
        return observers.contains(observer);
    }

    public void clear() {
        observers.clear();
    }

    public int size() {
        return observers.size();
    }

    public boolean isEmpty() {
        return observers.isEmpty();
    }

    @Override
    public Iterator<E> iterator() {
        return observers.iterator();
    }
}
