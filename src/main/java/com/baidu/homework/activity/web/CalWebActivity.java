/*
 * Opens the calculator page in a ZybWebActivity. createIntent turns CALCULATOR_URL into an H5
 * address through AppEnvironment and builds the intent with CacheActivityIntentBuilder, unless a
 * patch supplies it.
 */
package com.baidu.homework.activity.web;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.base.AppEnvironment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * The calculator page ("app://homework/calculator/home").
 */
public class CalWebActivity extends ZybWebActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String CALCULATOR_URL = "zyb://tools-vue/page/calculator?hideNativeTitleBar=1";

    public static Intent createIntent(Activity activity) {
        // A static call, so the proxy gets null as receiver and true for static. When a patch
        // reports isSupported, its intent is returned as is.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 13480,
                new Class[]{Activity.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        CacheActivityIntentBuilder builder = new CacheActivityIntentBuilder(activity, CalWebActivity.class);
        builder.setUrl(AppEnvironment.toH5Url(CALCULATOR_URL));
        return builder.build();
    }
}
