/*
 * Shared page state read by the web client and the dismiss listener: the dialog to close, the
 * loading spinner, and a flag set when loading fails.
 */
package com.baidu.homework.activity.user.ugc.vip_question;

import android.app.Dialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.design.spin.LoadingSpinView;

public final class PageState {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile PageState instance;
    public Dialog dialog;
    public boolean hasError;
    public LoadingSpinView loadingView;
}
