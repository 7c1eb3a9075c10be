/*
 * Handles a failed Chinese-to-English search by dismissing the fragment's loading dialog. No
 * message is shown, and the result list and contentLayout are left as they were.
 */
package com.baidu.homework.activity.word;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * * @Description: 単語クエリCN2ENエラーリスナーカテゴリ
 */
public final class WordSearchCn2EnErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WordSearchCn2EnDetailsFragment fragment;

    public WordSearchCn2EnErrorListener(WordSearchCn2EnDetailsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(NetException netException) {
        // A patch reporting isSupported has handled the failure itself, and the dialog then stays
        // as the patch leaves it.
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 14717,
                new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        fragment.loadingDialog.dismissDialog();
    }
}
