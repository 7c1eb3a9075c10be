package com.baidu.homework.base;

/**
 * A step to run when something is done.
 */
public interface SimpleCallback {
    void call();
}
