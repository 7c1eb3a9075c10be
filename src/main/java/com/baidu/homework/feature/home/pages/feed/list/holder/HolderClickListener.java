package com.baidu.homework.feature.home.pages.feed.list.holder;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.common.net.model.v1.UgcstationFeedV2Homepage;
import com.meituan.robust.PatchProxy;
import com.syronix.imp.splash.ADXClickHelper;

/**
 * A feed holder's click; kind 1 (the only kind used) is HPVideoHolder's avatar, which opens the
 * author's user center link when the item carries one.
 */
public final class HolderClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object arg;

    public HolderClickListener(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.target = obj;
        this.arg = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HPVideoHolder holder = (HPVideoHolder) this.target;
        Activity activity = (Activity) this.arg;
        if (PatchProxy.proxy(new Object[]{holder, activity, view}, null, HPVideoHolder.changeQuickRedirect, true, 23649,
                new Class[]{HPVideoHolder.class, Activity.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        UgcstationFeedV2Homepage.ContentListItem item = holder.contentItem;
        // Without an activity or a user center link the tap does nothing.
        if (activity != null && item != null && item.uCenterUrl != null && item.uCenterUrl.length() > 0) {
            new ADXClickHelper.ClickBuilder(activity, 8, item.uCenterUrl).execute();
        }
    }
}
