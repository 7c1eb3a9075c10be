/*
 * Handles a failed request to remove a word from the favorites by re-enabling the favorite icon
 * and showing a fixed failure toast. isFavorite and the local collection rows are left as they
 * were.
 */
package com.baidu.homework.activity.word;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

/**
 * * @Description: 単語コレクション削除エラーリスナー
 */
public final class CollectDeleteErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WordSearchEnglishWordDetailsFragment fragment;

    public CollectDeleteErrorListener(WordSearchEnglishWordDetailsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(NetException netException) {
        // When Robust's PatchProxy reports isSupported, an installed patch has already handled
        // this call, so the original body is skipped.
        if (PatchProxy.proxy(new Object[]{netException}, this,
                changeQuickRedirect, false, 14756,
                new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        fragment.favoriteIcon.setEnabled(true);
        ToastUtil.showToast(fragment.searchActivity, 0, "\u53d6\u6d88\u6536\u85cf\u5931\u8d25");
    }
}
