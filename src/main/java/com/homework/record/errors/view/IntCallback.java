/*
 * Callback that receives one int index and returns nothing.
 */
package com.homework.record.errors.view;

public interface IntCallback {
    void onIndex(int index);
}
