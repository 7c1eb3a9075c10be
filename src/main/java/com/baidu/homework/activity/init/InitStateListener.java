/*
 * A callback with one hook for readiness and one for cancellation.
 */
package com.baidu.homework.activity.init;

public interface InitStateListener {
    void onReady();

    void onCancel();
}
