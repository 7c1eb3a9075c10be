/*
 * Holds the session whose ping URL the click and dismiss listeners read when they send tracking
 * events; it keeps no other state.
 */
package com.baidu.homework.activity.newhomepage.widget;

import com.meituan.robust.ChangeQuickRedirect;

// 管理打点操作
public final class AdPhoneSubmitWrapper implements AdPhoneSubmitView.AdPhoneSubmitCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AdPhoneSubmitSession delegate;

    public AdPhoneSubmitWrapper(AdPhoneSubmitSession delegate) {
        this.delegate = delegate;
    }
}
