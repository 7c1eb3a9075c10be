package com.baidu.homework.activity.midario;

import android.view.View;

import translate.TranslateSearchHelper;
import com.baidu.homework.activity.search.newsearchv3.translate.TranslateSearchUIHelper;
import com.baidu.homework.activity.user.searchhistory.update.SearchRecordTabController;
import com.baidu.homework.activity.user.user_tab.VipCardData;
import com.baidu.homework.activity.user.user_tab.holder.VipAbCardViewHolder;
import com.baidu.homework.common.net.model.v1.Viponline_knowledge_mycard;
import com.baidu.homework.common.utils.NetworkUtils;
import com.homework.welnerix.activity.WelneRixActivity;
import com.meituan.robust.PatchProxy;
import com.dradenor.imp.module.DialogBottomModule;
import com.dradenor.parent.activity.practice.main.PracticeKnowledgeActivity;
import ui.ToastUtil;

/**
 * The which field selects one of seven click handlers. Target must be the type that branch casts
 * to, and any value above 5 reaches the VIP card branch.
 */
public final class MidaRioActionClickListener implements View.OnClickListener {
    public final int which;
    public final Object target;

    public MidaRioActionClickListener(Object obj, int i) {
        this.which = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.which) {
            case 0:
                MidaRioActivity midaRioActivity = (MidaRioActivity) this.target;
                // The book detail reloads only when no hot patch claims the click.
                if (!PatchProxy.proxy(new Object[]{midaRioActivity, view}, null, MidaRioActivity.changeQuickRedirect, true, 9952, new Class[]{MidaRioActivity.class, View.class}, Void.TYPE).isSupported) {
                    MidaRioActivity.reloadBookDetail(midaRioActivity);
                    break;
                }
                break;
            case 1:
                SearchRecordTabController searchRecordTabController = (SearchRecordTabController) this.target;
                if (PatchProxy.proxy(new Object[]{searchRecordTabController, view}, null, SearchRecordTabController.changeQuickRedirect, true, 12343, new Class[]{SearchRecordTabController.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                View view2 = searchRecordTabController.addButton;
                // Both views may be null, so each is checked before its visibility changes.
                // Leaving edit mode shows the add button and hides the action text.
                if (view2 != null) {
                    view2.setVisibility(0);
                }
                View view3 = searchRecordTabController.actionTextView;
                if (view3 != null) {
                    view3.setVisibility(8);
                }
                searchRecordTabController.setEditMode(false);
                break;
            case 2:
                WelneRixActivity welneRixActivity = (WelneRixActivity) this.target;
                if (PatchProxy.proxy(new Object[]{welneRixActivity, view}, null, WelneRixActivity.changeQuickRedirect, true, 27766, new Class[]{WelneRixActivity.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Without a connection the reload is skipped and only a failure toast is shown.
                if (NetworkUtils.isNetworkConnected2()) {
                    welneRixActivity.loadData();
                    return;
                } else {
                    ToastUtil.showToast(welneRixActivity, 0, "网络连接失败");
                    return;
                }
            case 3:
                DialogBottomModule.onViewClick((DialogBottomModule) this.target, view);
                break;
            case 4:
                PracticeKnowledgeActivity.onViewClick((PracticeKnowledgeActivity) this.target, view);
                break;
            case 5:
                TranslateSearchUIHelper translateSearchHelper = (TranslateSearchHelper) this.target;
                if (!PatchProxy.proxy(new Object[]{translateSearchHelper, view}, null, TranslateSearchHelper.changeQuickRedirect, true, 8467, new Class[]{TranslateSearchHelper.class, View.class}, Void.TYPE).isSupported) {
                    translateSearchHelper.handleClick();
                    break;
                }
                break;
            default:
                VipAbCardViewHolder vipAbCardViewHolder = (VipAbCardViewHolder) this.target;
                if (!PatchProxy.proxy(new Object[]{vipAbCardViewHolder, view}, null, VipAbCardViewHolder.changeQuickRedirect, true, 13111, new Class[]{VipAbCardViewHolder.class, View.class}, Void.TYPE).isSupported) {
                    // Writing cards and other cards open the same right-side URL, but with
                    // different source tags and click events.
                    if (vipAbCardViewHolder.isWriting) {
                        // If a patch claims the writing-card handler, neither the URL open nor the
                        // click report runs.
                        if (!PatchProxy.proxy(new Object[0], vipAbCardViewHolder, VipAbCardViewHolder.changeQuickRedirect, false, 13100, new Class[0], Void.TYPE).isSupported) {
                            Viponline_knowledge_mycard.CardsItem cardsItem;
                            Viponline_knowledge_mycard.CardsItem.ResourceVipMyCardContent resourceVipMyCardContent;
                            VipCardData vipCardData = vipAbCardViewHolder.cardData;
                            // A null at any step of the chain gives a null URL, which is still
                            // passed to openUrl.
                            String str = (vipCardData == null || (cardsItem = vipCardData.getCardsItem()) == null || (resourceVipMyCardContent = cardsItem.resourceVipMyCardContent) == null) ? null : resourceVipMyCardContent.myCardRightUrl;
                            vipAbCardViewHolder.openUrl(str, "", "writingProCard");
                            VipAbCardViewHolder.reportClick(vipAbCardViewHolder, "H1J_015", "0");
                            break;
                        }
                    } else {
                        Viponline_knowledge_mycard.CardsItem cardsItem2;
                        Viponline_knowledge_mycard.CardsItem.ResourceVipMyCardContent resourceVipMyCardContent2;
                        VipCardData vipCardData2 = vipAbCardViewHolder.cardData;
                        vipAbCardViewHolder.openUrl((vipCardData2 == null || (cardsItem2 = vipCardData2.getCardsItem()) == null || (resourceVipMyCardContent2 = cardsItem2.resourceVipMyCardContent) == null) ? null : resourceVipMyCardContent2.myCardRightUrl, "mycardvipjxhmid_viponcepage", "writingProCard");
                        // SVIP users report a different event id from regular users for the same
                        // click.
                        VipAbCardViewHolder.reportClick(vipAbCardViewHolder, vipAbCardViewHolder.isSvip ? "H1J_013" : "H1J_010", "2");
                        break;
                    }
                }
                break;
        }
    }
}
