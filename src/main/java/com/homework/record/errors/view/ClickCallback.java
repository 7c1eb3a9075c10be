/*
 * Single-method callback that hands one value of type T onward.
 */
package com.homework.record.errors.view;

public interface ClickCallback<T> {
    void call(T r);
}
