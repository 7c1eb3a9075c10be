/*
 * Single callback taking no arguments and returning nothing, invoked to signal a result.
 */
package com.homework.alrato.util;

public interface Callback2 {
    void onResult();
}
