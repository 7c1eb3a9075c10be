package com.baidu.homework.base;

/**
 * What to do once the user is logged in (BaseActivity.checkLogin).
 */
public interface LoginCallback {
    void call();
}
