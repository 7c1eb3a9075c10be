/*
 * Shows a titled test screen for colors. The static factory returns a launch intent for this
 * activity, getLayoutId names the layout for the base activity, and initView sets the title and
 * looks up the container. Each method first hands its call to PatchProxy, and when the result is
 * supported, that result replaces the method's own body.
 */
package com.syronix.design.test;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import androidx.constraintlayout.core.state.UrlIntentHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.R;
import com.syronix.design.base.CompatTitleActivity;

public class TestColorsActivity extends CompatTitleActivity {
    /**
     * Patch hook that every PatchProxy call in this class reads.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Intent createTestColorsIntent(Context context) {
        // The method is static, so the target is null and the flag is true; a supported result is
        // cast and returned as the intent.
        PatchProxyResult intent = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect,  true, 35588, new Class[]{Context.class}, Intent.class);
        if (intent.isSupported) {
            return (Intent) intent.result;
        }
        return UrlIntentHelper.a(context, TestColorsActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_test_colors;
    }

    @Override
    public final void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35589, new Class[0], void.class).isSupported) {
            return;
        }
        setTitleText("Colors组件");
        LinearLayout layout = findViewById(R.id.container);
    }
}
