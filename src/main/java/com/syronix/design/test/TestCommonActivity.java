/*
 * Shows the titled resource walkthrough screen, set up like the colors test page. The static
 * factory passes this class and FLAG_ACTIVITY_NEW_TASK to UrlIntentHelper.a, getLayoutId names the
 * layout, and initView sets the title. A supported PatchProxy result takes the place of each
 * method's body.
 */
package com.syronix.design.test;

import android.content.Context;
import android.content.Intent;

import androidx.constraintlayout.core.state.UrlIntentHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.R;
import com.syronix.design.base.CompatTitleActivity;

public class TestCommonActivity extends CompatTitleActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Intent createTestCommonIntent(Context context) {
        PatchProxyResult intent = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect,  true, 35591, new Class[]{Context.class}, Intent.class);
        if (intent.isSupported) {
            return (Intent) intent.result;
        }
        return UrlIntentHelper.a(context, TestCommonActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_test_resource;
    }

    @Override
    public final void initView() {
        // The method belongs to an instance, so this is passed as the target with the static flag
        // false; a supported patch result returns early, before the title is set.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35592, new Class[0], void.class).isSupported) {
            return;
        }
        setTitleText("资源组件走查示例");
    }
}
