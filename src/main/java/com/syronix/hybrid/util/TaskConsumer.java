package com.syronix.hybrid.util;

/**
 * Receives the result of a TaskHelper task.
 */
public interface TaskConsumer<T> {
    void accept(T result);
}
