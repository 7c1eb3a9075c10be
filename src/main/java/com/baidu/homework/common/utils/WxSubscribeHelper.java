/*
 * Requests WeChat subscribe-message authorization. sendSubscribeRequest keeps the parameters and
 * installs a WxSubscribeCallback as WXEntryActivity's pending callback. It then creates an IWXAPI
 * for the app id and sends a SubscribeMessage.Req carrying the template id, scene and reserved
 * value. showAuthRetryDialog offers a retry that resends the stored parameters, so
 * sendSubscribeRequest must have run first. Each step is also a patch point.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.syronix.knowledge.wxapi.WXEntryActivity;
import app.dialog2.DialogFactory;
import ui.ConfirmDialogBuilder;
import ui.ToastUtil;

public final class WxSubscribeHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on first use by getLoadingHelper; read it through that method.
     */
    public DialogFactory loadingHelper;
    /**
     * The parameters of the last send. The retry button resends exactly these.
     */
    public SubscribeParams params;
    /**
     * Replaced on every send with an API bound to that request's app id.
     */
    public IWXAPI wxApi;
    /** Told of each result besides the request's own listener; null = none. */
    public WXEntryActivity.SubscribeResultListener callback;

    /**
     * sendSubscribeRequest reads only activity, appId, templateId, reserved, scene and listener.
     * sceneType defaults to 1.
     */
    public static final class SubscribeParams {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Activity activity;
        public String appId;
        public String templateId;
        public String reserved;
        public int scene;
        public String extra;
        public String miniProgramType;
        public String path;
        public String scheme;
        public WXEntryActivity.SubscribeResultListener listener;
        public String tag;
        public int sceneType = 1;
    }

    public final DialogFactory getLoadingHelper() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21538, new Class[0], DialogFactory.class);
        if (result.isSupported) {
            return (DialogFactory) result.result;
        }
        if (this.loadingHelper == null) {
            this.loadingHelper = new DialogFactory();
        }
        return this.loadingHelper;
    }

    public final void showAuthRetryDialog(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 21545, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            // The dialog comes from the shared loading helper. The failure text, a cancel label
            // and a re-authorize label go into message2, message and footer.
            ConfirmDialogBuilder confirmDialogBuilder = getLoadingHelper().messageDialog(activity);
            confirmDialogBuilder.message2 = "微信授权失败，再试一次吧";
            confirmDialogBuilder.message = "取消";
            confirmDialogBuilder.footer = "重新授权";
            confirmDialogBuilder.setListener(new ToastUtil.DialogButtonListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void OnRightButtonClick() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21553, new Class[0], Void.TYPE).isSupported) {
                        WxSubscribeHelper helper = WxSubscribeHelper.this;
                        if (!PatchProxy.proxy(new Object[0], helper, WxSubscribeHelper.changeQuickRedirect, false, 21546, new Class[0], Void.TYPE).isSupported) {
                            helper.sendSubscribeRequest(helper.params);
                        }
                    }
                }

                @Override
                public void OnLeftButtonClick() {
                }
            }).build();
        }
    }

    public final void sendSubscribeRequest(SubscribeParams params) {
        if (!PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 21539, new Class[]{SubscribeParams.class}, Void.TYPE).isSupported) {
            this.params = params;
            Activity activity = params.activity;
            WXEntryActivity.SubscribeResultListener listener = params.listener;
            if (!PatchProxy.proxy(new Object[]{activity, listener}, this, changeQuickRedirect, false, 21540, new Class[]{Activity.class, WXEntryActivity.SubscribeResultListener.class}, Void.TYPE).isSupported) {
                // Installed before the request is sent, and replaced on each send, so only the
                // latest request's listener is kept.
                WXEntryActivity.pendingSubscribeCallback = new WxSubscribeCallback(this, activity, listener);
            }
            Activity activity2 = params.activity;
            String str = params.appId;
            String str2 = params.templateId;
            String str3 = params.reserved;
            int i = params.scene;
            if (!PatchProxy.proxy(new Object[]{activity2, str, str2, str3, Integer.valueOf(i)}, this, changeQuickRedirect, false, 21541, new Class[]{Context.class, String.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                IWXAPI api = WXAPIFactory.createWXAPI(activity2, str);
                this.wxApi = api;
                // If WeChat is not installed, a toast is shown and no request goes out, but the
                // callback above stays registered.
                if (!api.isWXAppInstalled()) {
                    ToastUtil.showToast("您还没有安装微信");
                    return;
                }
                SubscribeMessage.Req req = new SubscribeMessage.Req();
                req.templateID = str2;
                req.scene = i;
                req.reserved = str3;
                // The request carries no scheme, path or extra; those fields of SubscribeParams
                // are not read here.
                this.wxApi.sendReq(req);
            }
        }
    }
}
