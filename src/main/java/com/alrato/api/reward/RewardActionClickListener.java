/*
 * Routes a view click to one of several handlers picked by the integer selector given at
 * construction, casting the stored target to the type that kind expects. Selectors 0 to 2 hand the
 * click to static handlers on the target's class; 3 and 4 run their bodies here, each first
 * letting PatchProxy take the call and stopping when it reports isSupported. Any other selector
 * throws on click, and a target of the wrong type fails only when clicked, with
 * ClassCastException.
 */
package com.alrato.api.reward;

import android.app.Dialog;
import android.view.View;

import com.baidu.homework.common.utils.NetworkUtils;
import com.alrato.api.widget.AppInfoLayout2;
import com.alrato.csj.half.reward.CsjRewardActivity;
import com.homework.handwriting.HandwritingSearchActivity;
import com.meituan.robust.PatchProxy;

import app.search.share.ShareImageDialog;
import ui.ToastUtil;

// Shared click listener; the selector picks which handler receives the click.
public final class RewardActionClickListener implements View.OnClickListener {
    /**
     * Read on every click; only 0 to 4 are handled, so any other value makes each click throw.
     */
    public final int selector;
    /**
     * Held as Object and cast in onClick, so its type must match the selector it was built with.
     */
    public final Object target;


    public RewardActionClickListener(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                RewardAd1Activity.onAdCloseClick((RewardAd1Activity) this.target, view);
                return;
            case 1:
                AppInfoLayout2.onInfoClick((AppInfoLayout2) this.target, view);
                return;
            case 2:
                CsjRewardActivity.onAdCloseClick((CsjRewardActivity) this.target, view);
                return;
            case 3:
                HandwritingSearchActivity it = (HandwritingSearchActivity) this.target;
                // If PatchProxy reports it handled the call, the network check and the search are
                // both skipped.
                if (!PatchProxy.proxy(new Object[]{it, view}, null, HandwritingSearchActivity.changeQuickRedirect, true, 30847, new Class[]{HandwritingSearchActivity.class, View.class}, Void.TYPE).isSupported) {
                    // When offline, the search is not started and a toast reports the failed
                    // connection instead.
                    if (NetworkUtils.isNetworkConnected2()) {
                        it.startSearch();
                        return;
                    } else {
                        ToastUtil.showToast(it, 0, "网络连接失败");
                        return;
                    }
                } else {
                    return;
                }
            case 4:
                ShareImageDialog shareDialog = (ShareImageDialog) this.target;
                if (!PatchProxy.proxy(new Object[]{shareDialog, view}, null, ShareImageDialog.changeQuickRedirect, true, 8091, new Class[]{ShareImageDialog.class, View.class}, Void.TYPE).isSupported) {
                    // The dialog field is set to null whether or not getDialogInstance returned a dialog
                    // to dismiss.
                    Dialog dialog = shareDialog.getDialogInstance();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    shareDialog.dialog = null;
                    return;
                }
                return;
            // The other kinds were the practice-record item's click, which stands inline in
            // UserKeyFuncView (the item's click calls its practiceRecordClick); nothing builds them
            // here.
            default:
                throw new UnsupportedOperationException("UserKeyFuncView keeps its practice-record click inline");
        }
    }
}
