package com.homework.record.errors.view;

/**
 * Told the index of the item a LoopView settles on.
 */
public interface OnLoopSelectListener {
    void onIndexChanged(int index);
}
