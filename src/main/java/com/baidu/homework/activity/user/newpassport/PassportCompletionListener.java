package com.baidu.homework.activity.user.newpassport;

/**
 * No-argument callback; it carries no result or error details.
 */
public interface PassportCompletionListener {
    void onComplete();
}
