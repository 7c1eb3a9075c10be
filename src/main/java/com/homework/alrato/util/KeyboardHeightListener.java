/*
 * Receives each new keyboard height together with the orientation it was measured in.
 */
package com.homework.alrato.util;

public interface KeyboardHeightListener {
    void onKeyboardHeightChanged(int height, int orientation);
}
