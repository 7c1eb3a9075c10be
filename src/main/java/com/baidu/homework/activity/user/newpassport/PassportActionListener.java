/*
 * Callback contract with one hook for a confirmed action and one for cancellation.
 */
package com.baidu.homework.activity.user.newpassport;

/**
 * @Description 动作监听接口
 */

public interface PassportActionListener {
    void onAction();
    void onCancel();
}
