/*
 * Defines a plain titled screen. createIntent builds an explicit Intent that targets this
 * activity, and onCreate inflates a fixed layout and sets the title from a string resource.
 */
package com.baidu.homework.activity.ask.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.homework.activity.base.CompatTitleActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CheifQuestionerDescActivity extends CompatTitleActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Intent createIntent(Context context) {
        // The method is static, so the patch proxy gets a null receiver. A supported patch returns
        // its own Intent in place of the explicit one.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 108, new Class[]{Context.class}, Intent.class);
        return proxy.isSupported ? (Intent) proxy.result : new Intent(context, CheifQuestionerDescActivity.class);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // When a patch handles onCreate, the whole body is skipped, including super.onCreate and
        // the layout and title setup.
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 109, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        setContentView(2131492921);
        setTitleText(2131820818);
    }
}
