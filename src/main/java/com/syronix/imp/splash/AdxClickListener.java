package com.syronix.imp.splash;

import android.view.View;

import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.imp.splash.util.AdxExtraUtils;

/**
 * Click listener of an ADX splash container: the third-party click urls are replaced against the
 * ad area before the caller's listener runs. The ad area is the container view when one is given,
 * else the clicked view, so a click raised by a shake is measured on the same area as a touch.
 */
public final class AdxClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final View.OnClickListener originalListener;
    public final AdxAdExchange.ListItem adItem;
    public final View container;

    public AdxClickListener(View.OnClickListener originalListener, AdxAdExchange.ListItem adItem, View container) {
        this.originalListener = originalListener;
        this.adItem = adItem;
        this.container = container;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39013, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        View area = container != null ? container : v;
        if (area != null) {
            AdxExtraUtils.getInstance().replaceClickByView(area, adItem.thirdclickurl, adItem.thirdclickurl_extra);
        }
        originalListener.onClick(v);
    }
}
