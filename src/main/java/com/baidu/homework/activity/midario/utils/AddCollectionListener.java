/*
 * Handles the add-to-collection response: a state of 1 counts as success and reports true to the
 * optional callback, and anything else shows a failure toast and reports false.
 */
package com.baidu.homework.activity.midario.utils;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Searchv2_searchbook_addcollection;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class AddCollectionListener extends NetRequest.ResponseListener {
    public final BookCollectionUtil.ResultCallback listener;

    public static ChangeQuickRedirect changeQuickRedirect;

    public AddCollectionListener(BookCollectionUtil.ResultCallback resultCallback) {
        this.listener = resultCallback;
    }

    @Override
    public final void onResponse(Object obj) {
        BookCollectionUtil.ResultCallback resultCallback;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 10296, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // obj must be this response type or null; any other type throws ClassCastException.
        Searchv2_searchbook_addcollection searchv2_searchbook_addcollection = (Searchv2_searchbook_addcollection) obj;
        if (PatchProxy.proxy(new Object[]{searchv2_searchbook_addcollection}, this, changeQuickRedirect, false, 10295, new Class[]{Searchv2_searchbook_addcollection.class}, Void.TYPE).isSupported) {
            return;
        }
        // Success needs a non-null response with state exactly 1; a null response, or a state of 0
        // or 2, takes the failure path.
        boolean z = searchv2_searchbook_addcollection != null && searchv2_searchbook_addcollection.state == 1;
        if (!z) {
            ToastUtil.showToast("加入收藏失败");
        }
        // The toast shows even when no callback is set; a null listener only means no onResult
        // call.
        if (z && (resultCallback = this.listener) != null) {
            resultCallback.onResult(true);
        } else if (!z) {
            BookCollectionUtil.ResultCallback resultCallback2 = this.listener;
            if (resultCallback2 != null) {
                resultCallback2.onResult(false);
            }
        }
    }
}
