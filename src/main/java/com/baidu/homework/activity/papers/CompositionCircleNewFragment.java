/*
 * Handles the reply to a FavoriteDel request made from PaperDetailActivity. It first dismisses the
 * activity's dialog. Status 1 resets the favorite button to the unselected yiqiushangxi image and
 * clears the answer record's order and answerText. Any other status shows the R.string.wt toast
 * instead. In both cases the button is enabled again afterward.
 */
package com.baidu.homework.activity.papers;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.FavoriteDel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.knowledge.R;

import ui.ToastUtil;

public final class CompositionCircleNewFragment extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaperDetailActivity activity;
    public final PaperAnswerData.AnswerRecord callback;

    public CompositionCircleNewFragment(PaperDetailActivity paperDetailActivity, PaperAnswerData.AnswerRecord answerRecord) {
        this.activity = paperDetailActivity;
        this.callback = answerRecord;
    }

    @Override
    public final void onResponse(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 5404, new Class[]{Object.class}, Void.TYPE).isSupported) {
            // The cast assumes the request was built to return FavoriteDel. The nested proxy check
            // gives a patch a second entry point for the typed handling.
            FavoriteDel favoriteDel = (FavoriteDel) obj;
            if (!PatchProxy.proxy(new Object[]{favoriteDel}, this, changeQuickRedirect, false, 5403, new Class[]{FavoriteDel.class}, Void.TYPE).isSupported) {
                this.activity.dialogManager.dismissDialog();
                if (favoriteDel.status == 1) {
                    this.activity.favoriteButton.setImageResource(R.drawable.yiqiushangxi);
                    // An order of 0 and an empty answerText reset the record to its not-favorited
                    // values.
                    this.callback.order = 0;
                    this.callback.answerText = "";
                    this.activity.favoriteButton.setSelected(false);
                } else {
                    ToastUtil.showToast(this.activity.getString(R.string.wt));
                }
                // This runs for every status, so the button ends up enabled after either outcome.
                this.activity.favoriteButton.setEnabled(true);
            }
        }
    }
}
