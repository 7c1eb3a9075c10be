/*
 * On click, opens the theme search screen from the owning activity for a result, building its
 * intent with 0L and an empty string.
 */
package com.baidu.homework.activity.composition.submit;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ThemeSearchClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ZuoWenThemeSelectActivity activity;

    public ThemeSearchClickListener(ZuoWenThemeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1635, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        ZuoWenThemeSelectActivity zuoWenThemeSelectActivity = this.activity;
        // Request code 1001 is what the activity receives, together with the search result, in its
        // result callback.
        zuoWenThemeSelectActivity.startActivityForResult(ZuoWenThemeSearchActivity.createIntent(zuoWenThemeSelectActivity, 0L, ""), 1001);
    }
}
