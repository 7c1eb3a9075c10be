package com.baidu.homework.activity.papers;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.FavoriteDel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

/**
 * The answer to taking a question out of the favourites: on status 1 the record forgets its favorId
 * and the button shows the uncollected state; either way the button is enabled again.
 */
public final class FavoriteDelSuccessListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaperDetailActivity activity;
    public final PaperAnswerData.AnswerRecord favoriteItem;

    public FavoriteDelSuccessListener(PaperDetailActivity activity, PaperAnswerData.AnswerRecord favoriteItem) {
        this.activity = activity;
        this.favoriteItem = favoriteItem;
    }

    @Override
    public final void onResponse(Object o) {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5408, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        FavoriteDel response = (FavoriteDel) o;
        activity.dialogManager.dismissDialog();
        if (response != null && response.status == 1) {
            // The record keeps order 0 and no favorId once it is out of the favourites, the
            // reverse of what CollectSuccessListener stores.
            favoriteItem.order = 0;
            favoriteItem.answerText = "";
            activity.favoriteButton.setImageResource(2131233334);
            activity.favoriteButton.setSelected(false);
        } else {
            ToastUtil.showToast("取消收藏失败");
        }
        activity.favoriteButton.setEnabled(true);
    }
}
