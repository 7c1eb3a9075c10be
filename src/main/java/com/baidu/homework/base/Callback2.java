/*
 * A callback with no arguments and no result, run through call().
 */
package com.baidu.homework.base;

public interface Callback2 {
    void call();
}
