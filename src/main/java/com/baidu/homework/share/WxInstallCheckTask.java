/*
 * Checks whether WeChat can take a share before it starts. work shows a toast and returns true
 * when WeChat is not installed, or when the timeline channel is requested while the supported API
 * level is below 0x21020001. Otherwise it returns false, and post hands the result to the
 * callback.
 */
package com.baidu.homework.share;

import android.content.Context;

import app.webshare.ToastUtils2;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.syronix.knowledge.R;
import com.baidu.homework.common.task.TaskExecutor;

/**
 * Wx 的安装和支持情况检验任务。
 */
public final class WxInstallCheckTask extends TaskExecutor.TaskCallback {
    public final IWXAPI wxApi;
    public final Context context;
    public final WeChatShare.ShareChannel shareScene;
    public final ShareRegisterCallback callback;

    public WxInstallCheckTask(IWXAPI wxApi, Context context, WeChatShare.ShareChannel shareScene, ShareRegisterCallback callback) {
        this.wxApi = wxApi;
        this.context = context;
        this.shareScene = shareScene;
        this.callback = callback;
    }
    @Override
    public void post(Object o) {
        // The result is cast back to Boolean, where true means the share is blocked.
        callback.callback((Boolean) o);
    }

    @Override
    public Object work() {
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils2.showResToast(context, R.string.share_wx_not_install);
            return true;
        } else if (wxApi.getWXAppSupportAPI() < 0x21020001
                && shareScene == WeChatShare.ShareChannel.TIMELINE) {
            // For example, level 0x21020000 blocks TIMELINE shares, but other channels still
            // return false.
            ToastUtils2.showResToast(context, R.string.share_wx_timeline_not_supported);
            return true;
        }
        return false;
    }
}
