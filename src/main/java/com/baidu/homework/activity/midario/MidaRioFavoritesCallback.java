/*
 * Implements a LoginCallback that closes the popup captured at construction and then starts a web
 * activity on a fixed in-app favorites address, using the activity captured at construction as the
 * Context.
 */
package com.baidu.homework.activity.midario;

import android.content.Context;

import com.baidu.homework.activity.user.widget.PopupWindowHelper;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.LoginCallback;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;

/**
 * Dismisses the popup and opens the favorites page.
 */
public final class MidaRioFavoritesCallback implements LoginCallback {
    public final PopupWindowHelper dialog;
    public final MidaRioActivity activity;

    public MidaRioFavoritesCallback(PopupWindowHelper dialog, MidaRioActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void call() {
        Object[] args = new Object[2];
        PopupWindowHelper dialog = this.dialog;
        args[0] = dialog;
        Context activity = this.activity;
        args[1] = activity;
        // The popup and activity are passed with a null receiver and the static flag set. When the
        // result reports support, the whole body is skipped, so neither the dismissal nor the
        // navigation happens.
        if (PatchProxy.proxy(args, null, MidaRioActivity.changeQuickRedirect, true, 9969,
                new Class[]{PopupWindowHelper.class, MidaRioActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        dialog.dismissPopup();
        // The only format argument is "0", so the address ends with secondTagType=0.
        String url = String.format("zyb://tools-vue/page/favorities?ZybHideTitle=1&bigTagType=1&source=1&secondTagType=%s", Arrays.copyOf(new Object[]{"0"}, 1));
        activity.startActivity(ZybWebActivity.createIntent(activity, url));
    }
}
