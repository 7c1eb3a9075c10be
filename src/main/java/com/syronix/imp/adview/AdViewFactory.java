/*
 * Builds the ad view for one ad exchange list item through a lazily created singleton.
 * createAdView first lets the patch proxy supply a result, and otherwise returns a HiveAdView only
 * when the item carries a complete hive template.
 */
package com.syronix.imp.adview;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.imp.hive.HiveAdView;
import com.syronix.imp.view.BaseAdView;

/**
 * <p/>
 * Function: IMP广告模块AdView 工厂
 * <p/>
 */
public final class AdViewFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AdViewFactory() {

    }

    /**
     * The holder class defers creating INSTANCE until getInstance first loads it, so JVM class
     * initialization yields exactly one factory.
     */
    public static class SingletonHolder {
        public static final AdViewFactory INSTANCE = new AdViewFactory();
    }

    public static AdViewFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public BaseAdView createAdView(Context context, AdxAdExchange.ListItem listItem, BaseAdView.OnDSLViewCreateListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, listItem, listener}, this, changeQuickRedirect, false, 27613, new Class[]{Context.class, AdxAdExchange.ListItem.class, BaseAdView.OnDSLViewCreateListener.class}, BaseAdView.class);
        // When the proxy marks the call supported, its result replaces the rest of the method.
        if (result.isSupported) {
            return (BaseAdView) result.result;
        }

        // listItem and cardout must be non-null, since they are dereferenced directly. Name and
        // data must be non-empty and cardout must hold an entry.
        if (listItem.hivetemplate != null && !TextUtils.isEmpty(listItem.hivetemplate.cardname)
                && !TextUtils.isEmpty(listItem.hivetemplate.data) && !listItem.hivetemplate.cardout.isEmpty()) {
            return new HiveAdView(context, listItem, listener);
        } else {
            // Callers must handle null for items lacking a usable template.
            return null;
        }
    }
}
