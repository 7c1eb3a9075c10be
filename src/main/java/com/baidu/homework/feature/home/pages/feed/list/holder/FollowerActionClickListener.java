/*
 * Routes a click to one of two actions by the type fixed at construction, with target and extra
 * cast per type. Type 0 opens an author's personal page using a recommended-follower item and its
 * adapter's context. Every other type runs the component action held by an ImpModuleActionManager.
 * RecommendAuthorClickListener performs the same page opening as type 0.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder;

import android.view.View;

import com.baidu.homework.common.net.model.v1.UgcstationFollowContentlist;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.meituan.robust.PatchProxy;
import com.dradenor.imp.models.ComponentItem;
import com.dradenor.imp.module.action.ImpModuleActionManager;
import app.ui4.ActivityUtils;

import java.util.Arrays;

public final class FollowerActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object extra;

    public FollowerActionClickListener(int type, Object obj, Object obj2) {
        this.type = type;
        this.target = obj;
        this.extra = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                UgcstationFollowContentlist.RecommendFollowerItem item = (UgcstationFollowContentlist.RecommendFollowerItem) this.target;
                FollowerTailRecAuthorHolder.RecommendAuthorAdapter adapter = (FollowerTailRecAuthorHolder.RecommendAuthorAdapter) this.extra;
                // The patch check runs before the scheme is built, so a patch that reports
                // isSupported skips the navigation entirely.
                if (!PatchProxy.proxy(new Object[]{item, adapter, view}, null,
                        FollowerTailRecAuthorHolder.RecommendAuthorAdapter.changeQuickRedirect, true, 23500,
                        new Class[]{UgcstationFollowContentlist.RecommendFollowerItem.class,
                        FollowerTailRecAuthorHolder.RecommendAuthorAdapter.class, View.class}, void.class).isSupported) {
                    // Arrays.copyOf of a one-element array gives a one-element varargs array. A
                    // null uid is formatted as the text "null", so the scheme would contain
                    // uid=null.
                    String scheme = String.format("zyb://ugc/page/personal?hideNativeTitleBar=1&ZybScreenFull=1&SupportKeyBoard=1&keyboardDisplayUserAction=0&uid=%s&lastfrom=12",
                            Arrays.copyOf(new Object[]{item.uid}, 1));
                    SchemeIntentUtils.startSchemeActivity(ActivityUtils.findActivity(adapter.context), scheme);
                }
                return;
            }
            default:
                // The pay-style button runs the component's action, as BottomBtnWidget's buttons do.
                ((ImpModuleActionManager) this.target).invokeAction(((ComponentItem) this.extra).getUid(), false, null);
                return;
        }
    }
}
