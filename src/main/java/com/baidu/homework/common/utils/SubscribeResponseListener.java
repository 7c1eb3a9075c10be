/*
 * Handles the server reply to a subscribe request. For the confirm action it shows a message
 * dialog built by the helper's loading helper, and through WeChatShareClickListener the dialog's
 * right button opens WeChat. Any other action value does nothing, as does a reply the patch proxy
 * takes over.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Savesubscribeuser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ConfirmDialogBuilder;

/**
 * desc : 订阅通知回调
 */
public final class SubscribeResponseListener extends NetRequest.ResponseListener<Savesubscribeuser> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WxSubscribeHelper shareHelper;
    public final String action;
    public final Activity activity;

    public SubscribeResponseListener(Activity activity, WxSubscribeHelper shareHelper, String action) {
        this.shareHelper = shareHelper;
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onResponse(Savesubscribeuser response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 21550, new Class[]{Savesubscribeuser.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the exact string confirm triggers the dialog. A null action simply compares false,
        // because equals is called on the literal.
        if ("confirm".equals(this.action)) {
            WxSubscribeHelper helper = this.shareHelper;
            String appId = helper.params.appId;
            // A second patch check runs on the helper's behalf under the helper's redirect field,
            // so a patch for that helper step can skip the dialog entirely.
            if (PatchProxy.proxy(new Object[]{this.activity, appId}, helper, WxSubscribeHelper.changeQuickRedirect, false, 21543, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // 提示消息已发送，点击按钮后打开微信
            ConfirmDialogBuilder builder = helper.getLoadingHelper().messageDialog(this.activity);
            builder.message2 = "\u6d88\u606f\u5df2\u6210\u529f\u53d1\u9001\u81f3\u5fae\u4fe1";
            // Clears message and footer, leaving message2 as the only text set here.
            builder.message = "";
            builder.footer = "";
            builder.setListener(new WeChatShareClickListener(this.activity, helper, appId)).show();
        }
    }
}
