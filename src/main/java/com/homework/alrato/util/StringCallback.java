/*
 * Receives a single String result through onResult.
 */
package com.homework.alrato.util;

public interface StringCallback {
    void onResult(String result);
}
