/*
 * Declares a one-method callback that is handed a single value of type T.
 */
package com.homework.record.errors.view;

public interface ClickListener<T> {
    void call(T r);
}
