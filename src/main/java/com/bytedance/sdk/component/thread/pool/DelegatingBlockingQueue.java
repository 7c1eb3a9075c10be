/*
 * Wraps a BlockingQueue and passes the queue and collection methods it declares straight through
 * to that one delegate. The exceptions are the two toArray methods, which never show the queued
 * elements. A null delegate is replaced by a SynchronousQueue. getDelegate and
 * getDelegateClassName let callers inspect the real backing queue.
 */
package com.bytedance.sdk.component.thread.pool;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

public final class DelegatingBlockingQueue<T> implements BlockingQueue<T> {
    /**
     * All element state lives here. The wrapper itself keeps no copy or counter.
     */
    private final BlockingQueue<T> delegate;

    public DelegatingBlockingQueue(BlockingQueue blockingQueue) {
        if (blockingQueue == null) {
            // A SynchronousQueue stores nothing. An offer succeeds only while a taker is waiting,
            // size is always 0 and remainingCapacity is 0.
            blockingQueue = new SynchronousQueue<>();
        }
        this.delegate = blockingQueue;
    }

    public T take() throws InterruptedException {
        return this.delegate.take();
    }

    public T poll(long timeout, TimeUnit timeUnit) throws InterruptedException {
        return this.delegate.poll(timeout, timeUnit);
    }

    /**
     * Gives the backing type, for example java.util.concurrent.SynchronousQueue when the
     * constructor got null.
     */
    public final String getDelegateClassName() {
        return this.delegate.getClass().getName();
    }

    public final BlockingQueue getDelegate() {
        return this.delegate;
    }

    /**
     * size() reports this same count, so the two never differ.
     */
    public int delegateSize() {
        return this.delegate.size();
    }

    @Override // java.util.Collection
    public final int size() {
        return delegateSize();
    }

    @Override // java.util.Collection
    public boolean add(T item) {
        return this.delegate.add(item);
    }

    @Override // java.util.Collection
    public boolean addAll(Collection collection) {
        return this.delegate.addAll(collection);
    }

    @Override // java.util.Collection
    public void clear() {
        this.delegate.clear();
    }

    @Override // java.util.Collection
    public boolean contains(Object obj) {
        return this.delegate.contains(obj);
    }

    @Override // java.util.Collection
    public boolean containsAll(Collection collection) {
        return this.delegate.containsAll(collection);
    }

    /**
     * Moves the available elements out of the delegate into the given collection and returns how
     * many moved.
     */
    public int drainTo(Collection collection) {
        return this.delegate.drainTo(collection);
    }

    public int drainTo(Collection collection, int maxElements) {
        return this.delegate.drainTo(collection, maxElements);
    }

    @Override // java.util.Queue
    public T element() {
        return this.delegate.element();
    }

    @Override // java.util.Collection
    public boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    @Override // java.util.Collection, java.lang.Iterable
    public Iterator iterator() {
        return this.delegate.iterator();
    }

    @Override // java.util.Queue
    public boolean offer(T item) {
        return this.delegate.offer(item);
    }

    @Override // java.util.concurrent.BlockingQueue
    public boolean offer(T item, long timeout, TimeUnit timeUnit) throws InterruptedException {
        return this.delegate.offer(item, timeout, timeUnit);
    }

    @Override // java.util.Queue
    public T peek() {
        return this.delegate.peek();
    }

    @Override // java.util.Queue
    public T poll() {
        return this.delegate.poll();
    }

    @Override // java.util.concurrent.BlockingQueue
    public void put(T item) throws InterruptedException {
        this.delegate.put(item);
    }

    public int remainingCapacity() {
        return this.delegate.remainingCapacity();
    }

    @Override // java.util.Queue
    public T remove() {
        return this.delegate.remove();
    }

    @Override // java.util.Collection
    public boolean remove(Object obj) {
        return this.delegate.remove(obj);
    }

    @Override // java.util.Collection
    public boolean removeAll(Collection collection) {
        return this.delegate.removeAll(collection);
    }

    @Override // java.util.Collection
    public boolean retainAll(Collection collection) {
        return this.delegate.retainAll(collection);
    }

    // Deliberately exposes none of the queued elements.
    public <T> T[] toArray(T[] array) {
        // Following the Collection convention, the slot after the last copied element is set to
        // null. As no elements are copied, that slot is index 0. For example, new Runnable[3]
        // comes back as the same array with [0] null, and an empty array comes back untouched.
        if (array.length > 0) {
            array[0] = null;
        }
        return array;
    }

    @Override // java.util.Collection
    public Object[] toArray() {
        // A new zero-length array is returned whatever the delegate holds.
        return new Object[0];
    }
}
