/*
 * Declares the single onRetry callback that implementers run to retry.
 */
package com.baidu.homework.activity.user.newpassport;

public interface RetryListener {
    void onRetry();
}
