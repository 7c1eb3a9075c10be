/*
 * Shows a titled screen with a fixed layout, and offers a static helper that builds the intent to
 * open it. Both steps sit behind a PatchProxy check that can return or replace their result.
 */
package com.baidu.homework.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.homework.activity.base.CompatTitleActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class UserTitleActivity extends CompatTitleActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The proxy is called with a null target and the static flag. When it reports supported, its
     * result is returned as the intent. Otherwise a plain explicit intent for this class is built
     * from the given activity.
     */
    public static Intent createIntent(Activity context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 11055, new Class[]{Activity.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        return new Intent(context, UserTitleActivity.class);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11056, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            // The layout is set before the title text is applied to the title bar.
            setContentView(2131493038);
            setTitleText("称号");
        }
    }
}
