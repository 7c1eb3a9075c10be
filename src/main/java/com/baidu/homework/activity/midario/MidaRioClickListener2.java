package com.baidu.homework.activity.midario;

import android.content.Context;
import android.view.View;

import com.baidu.homework.activity.newhomepage.d_home.helper.DHPHomeTabHelper$HomeTabBean;
import com.baidu.homework.activity.user.widget.PopupWindowHelper;
import com.baidu.homework.common.net.model.v1.UgcstationFollowContentlist;
import com.baidu.homework.feature.home.data.feed.HomeFeedRepository;
import com.baidu.homework.feature.home.pages.feed.list.adapter.DFeedFollowerAdapter;
import com.baidu.homework.feature.home.pages.feed.list.holder.FollowerVideoHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.imp.models.Info;
import com.dradenor.imp.widget.pay.ImpCancelPayView;

import app.stat2.StatisticsLogger;

// Shared click listener; the handler that runs is selected by variant.
public final class MidaRioClickListener2 implements View.OnClickListener {
    public final Object receiver;
    public final Object argument;
    /**
     * 0 and 1 have their own handlers. Every other value goes to the pay-channel click.
     */
    public final int variant;

    /**
     * Argument order is variant, receiver, argument. The receiver is the object that acts; the
     * argument is the popup helper, follower item or pay channel item it acts on.
     */
    public MidaRioClickListener2(int i, Object obj, Object obj2) {
        this.variant = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.variant;
        Object obj = this.argument;
        Object obj2 = this.receiver;
        if (i != 0) {
            if (i != 1) {
                // This branch has no PatchProxy guard and forwards the clicked view unchanged.
                ImpCancelPayView.PayAdapter.onPayChannelClick((ImpCancelPayView.PayAdapter) obj2, (Info.PayChannelListItem) obj, view);
                return;
            }
            FollowerVideoHolder followerVideoHolder = (FollowerVideoHolder) obj2;
            HomeFeedRepository.FollowerItemBean followerItemBean = (HomeFeedRepository.FollowerItemBean) obj;
            Object[] objArr = {followerVideoHolder, followerItemBean, view};
            ChangeQuickRedirect changeQuickRedirect = FollowerVideoHolder.changeQuickRedirect;
            Class[] clsArr = {FollowerVideoHolder.class, HomeFeedRepository.FollowerItemBean.class, View.class};
            if (!PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 23535, clsArr, Void.TYPE).isSupported) {
                Context context = followerVideoHolder.context;
                UgcstationFollowContentlist.ContentListItem contentListItem = followerItemBean.followerContent;
                DHPHomeTabHelper$HomeTabBean dHPHomeTabHelper$HomeTabBean = followerVideoHolder.homeTabBean;
                // The tab title is passed as null when the holder has no homeTabBean.
                DFeedFollowerAdapter.BaseFollowerHolder.followContent(followerVideoHolder, context, contentListItem, dHPHomeTabHelper$HomeTabBean != null ? dHPHomeTabHelper$HomeTabBean.getTitle() : null);
                return;
            }
            return;
        }
        MidaRioActivity midaRioActivity = (MidaRioActivity) obj2;
        PopupWindowHelper popupWindowHelper = (PopupWindowHelper) obj;
        Object[] objArr2 = {midaRioActivity, popupWindowHelper, view};
        ChangeQuickRedirect changeQuickRedirect2 = MidaRioActivity.changeQuickRedirect;
        Class[] clsArr2 = {MidaRioActivity.class, PopupWindowHelper.class, View.class};
        if (!PatchProxy.proxy(objArr2, null, changeQuickRedirect2, true, 9970, clsArr2, Void.TYPE).isSupported) {
            StatisticsLogger.onEvent("KHV_006_2");
            // The stat is logged on every click, before login is checked. The favorites work is
            // handed to checkLogin as a callback that holds both the popup helper and the
            // activity.
            midaRioActivity.checkLogin(new MidaRioFavoritesCallback(popupWindowHelper, midaRioActivity));
        }
    }
}
