/*
 * Handles a failed English word search: the loading dialog is dismissed and the error code's
 * message is shown as a toast. popToSugFragment is then called on the search activity if that
 * activity is still active.
 */
package com.baidu.homework.activity.word;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

/**
 * * @Description: 単語クエリ英語エラーリスナーカテゴリ
 */
public final class WordSearchEnglishErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect; // changeQuickRedirect を使用して、update するかどうかを判断します。
    public final WordSearchEnglishWordDetailsFragment fragment;

    public WordSearchEnglishErrorListener(WordSearchEnglishWordDetailsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(NetException netException) {
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 14747,
                new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        fragment.loadingDialog.dismissDialog();
        // The toast uses getActivity() while the pop uses searchActivity, so each is checked on
        // its own terms.
        ToastUtil.showToast(fragment.getActivity(), 0, netException.getErrorCode().message);
        // The pop is skipped when searchActivity is null or finishing, so an error arriving after
        // the screen closes only dismisses the dialog and shows the toast.
        if (fragment.searchActivity != null && !fragment.searchActivity.isFinishing()) {
            fragment.searchActivity.popToSugFragment();
        }
    }
}
