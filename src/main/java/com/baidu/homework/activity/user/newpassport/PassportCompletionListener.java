package com.baidu.homework.activity.user.newpassport;

/**
 * No-argument callback; it carries no result or error details. The one-key view calls it when the
 * user asks to switch account or no number can be shown.
 */
public interface PassportCompletionListener {
    void onSwitchAccount();
}
