/*
 * Wraps an ad list item for web rendering. The constructor empties the item's rdposturl list,
 * serializes the remaining item to JSON in netBody and keeps its hybridurl. showStep starts at
 * STEP_DEFAULT, and the STEP_ constants name its other values.
 */
package com.baidu.homework.common.ad;

import android.view.View;

import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.imp.splash.nativ.ADXAdItem;
import com.dradenor.gson.GsonUtils;

public class AdxWebItem extends ADXAdItem {
    public static final int STEP_DEFAULT = 0;
    public static final int STEP_HIDE_MASK = 3;
    public static final int STEP_LOADED_URL = 1;
    public static final int STEP_SEND_DATA = 2;
    public static final int STEP_VIEW_GONE = 4;
    public static ChangeQuickRedirect changeQuickRedirect;
    public String hybridUrl;
    public String netBody;
    public int showStep = 0;

    public AdxWebItem(String str, AdxAdExchange.ListItem listItem) {
        super(str, listItem);
        // The list is cleared before toJson, so netBody carries an empty rdposturl list; the clear
        // acts on the caller's listItem itself.
        if (listItem.rdposturl != null && !listItem.rdposturl.isEmpty()) {
            listItem.rdposturl.clear();
        }
        this.netBody = GsonUtils.toJson(listItem);
        this.hybridUrl = listItem.hybridurl;
    }

    @Override
    public void onExposured(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16082, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onExposured(view);
    }
}
