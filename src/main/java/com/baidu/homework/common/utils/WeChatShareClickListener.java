/*
 * Dialog button listener whose right button opens WeChat through the subscribe helper's shared API
 * object, creating that object on first use. The left button does nothing.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import ui.ToastUtil;

/**
 * desc: 弹窗按钮点击后打开微信
 */
public final class WeChatShareClickListener implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WxSubscribeHelper shareHelper;
    public final Activity activity;
    public final String appId;

    public WeChatShareClickListener(Activity activity, WxSubscribeHelper subscribeHelper, String appId) {
        this.shareHelper = subscribeHelper;
        this.activity = activity;
        this.appId = appId;
    }

    @Override
    public void OnLeftButtonClick() {
    }

    @Override
    public void OnRightButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21552, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        WxSubscribeHelper helper = shareHelper;
        // This second check runs under the helper's redirect field and id, so a patch can replace
        // the helper's open step separately from the click itself.
        if (PatchProxy.proxy(new Object[]{activity, appId}, helper, WxSubscribeHelper.changeQuickRedirect, false, 21544, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The API object is stored on the helper, so later clicks reuse it rather than creating
        // another.
        if (helper.wxApi == null) {
            helper.wxApi = WXAPIFactory.createWXAPI(activity, appId);
        }
        // When WeChat is not installed, a toast is shown and the app is not opened.
        if (!helper.wxApi.isWXAppInstalled()) {
            ToastUtil.showToast("\u60a8\u8fd8\u6ca1\u6709\u5b89\u88c5\u5fae\u4fe1");
            return;
        }
        helper.wxApi.openWXApp();
    }
}
