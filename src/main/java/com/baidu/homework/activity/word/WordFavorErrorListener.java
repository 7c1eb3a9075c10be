/*
 * Network error callback for a word details fragment's favorite request. It sets the fragment's
 * favorite icon enabled and shows a failure toast on the fragment's search activity. Unless a
 * Robust patch claims the call, both steps run on every error, whatever the NetException holds.
 */
package com.baidu.homework.activity.word;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class WordFavorErrorListener extends NetRequest.ErrorListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final WordSearchEnglishWordDetailsFragment fragment;

    public WordFavorErrorListener(WordSearchEnglishWordDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(NetException exception) {
        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 14759,
                new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return ;
        }
        fragment.favoriteIcon.setEnabled(true);
        ToastUtil.showToast(fragment.searchActivity, 0, "收藏失败");
    }
}
