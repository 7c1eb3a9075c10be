/*
 * Makes a splash-ad click count only once. The first click rewrites the third-party click tracking
 * for the view, then passes the click to the presenter callback, and any later click is ignored.
 */
package com.syronix.imp.splash;

import android.view.View;

import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.imp.splash.util.AdxExtraUtils;

public final class AdClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AdxSplashPresenter.ItemClickListener callback;
    public final AdxAdExchange.ListItem listItem;
    /**
     * Set on the first click and never reset, so repeat taps do nothing.
     */
    public boolean clicked = false;

    public AdClickListener(AdxSplashPresenter.ItemClickListener callback, AdxAdExchange.ListItem listItem) {
        this.callback = callback;
        this.listItem = listItem;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39069, new Class[]{View.class}, Void.TYPE).isSupported || this.clicked) {
            return;
        }
        this.clicked = true;
        // A null view skips the tracking rewrite, but the callback is still called with null.
        if (v != null) {
            AdxExtraUtils.getInstance().replaceClickByView(v, this.listItem.thirdclickurl, this.listItem.thirdclickurl_extra);
        }
        this.callback.onClick(v);
    }
}
