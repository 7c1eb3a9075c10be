/*
 * Handles a failed favorite request for the paper detail screen. It dismisses the dialog shown
 * through the activity's dialog manager, shows a server-error toast and re-enables the favorite
 * button.
 */
package com.baidu.homework.activity.papers;

import com.baidu.homework.R;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class CollectErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaperDetailActivity activity;

    public CollectErrorListener(PaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(NetException error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 5405, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        PaperDetailActivity paperDetailActivity = activity;
        paperDetailActivity.dialogManager.dismissDialog();
        ToastUtil.showToast(paperDetailActivity.getString(R.string.toast_server_exception));
        // Re-enabling lets the user tap favorite again after a failure. CollectSuccessListener
        // does the same on its path, so the button ends up enabled on every outcome.
        paperDetailActivity.favoriteButton.setEnabled(true);
    }
}
