/*
 * Shared state for the question dialog listeners: the dialog they dismiss, plus a static patch
 * hook.
 */
package com.baidu.homework.activity.user.ugc.vip_question;

import android.app.Dialog;

import com.meituan.robust.ChangeQuickRedirect;

public final class QuestionDialogHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Dialog dialog;
}
