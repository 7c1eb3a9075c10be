/*
 * A titled demo screen for text widgets: a static factory builds the Intent that opens it, and the
 * CompatTitleActivity overrides supply its layout and set its title, each first giving the Robust
 * patch hook a chance to answer instead.
 */
package com.syronix.design.test;

import android.content.Context;
import android.content.Intent;

import androidx.constraintlayout.core.state.UrlIntentHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.base.CompatTitleActivity;

public class TextViewActivity extends CompatTitleActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The method is static, so the patch hook gets a null receiver and true for its static flag; a
     * patched Intent replaces the one built below.
     */
    public static Intent createTextViewIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 35716,
                new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return UrlIntentHelper.a(context, (Class<?>) TextViewActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    public final int getLayoutId() {
        return 2131493023;
    }

    @Override
    public final void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35717, new Class[0], void.class).isSupported) {
            return;
        }
        setTitleText("Text组件");
    }
}
