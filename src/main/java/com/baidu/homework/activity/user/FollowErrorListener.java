/*
 * Reports a failed follow or unfollow request by showing a toast with the message from the
 * exception's error code, using the adapter's activity as context. The row's follow status is left
 * unchanged.
 */
package com.baidu.homework.activity.user;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class FollowErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FanAttentionAdapter adapter;

    public FollowErrorListener(FanAttentionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(
            NetException exception) {
        // A patch installed for this method replaces the toast.
        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 10702, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        // 请求关注失败
        ToastUtil.showToast(adapter.activity, 0, exception.getErrorCode().message);
    }
}
