/*
 * Reports a subscribe-message outcome to the server and passes it on to the listeners. onSuccess
 * runs the helper's reporting step inline, guarded by the helper's own patch hook. It builds a
 * Savesubscribeuser request from the helper's params, the encrypted open id and user id, the
 * device id and whether the user confirmed. onFailure skips the report and only shows the helper's
 * retry dialog. Both then notify this object's listener and then the helper's listener, the latter
 * only when it is a different object, so a listener registered both ways is called once.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.login.util.CipherHelper;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Savesubscribeuser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.knowledge.wxapi.WXEntryActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import stats.LoginManager;

/**
 * Handles a subscribe-message result: reports it to the server through the helper, then forwards
 * it unchanged to the wrapped listener, if there is one, and to the helper's callback.
 */
public final class WxSubscribeCallback implements WXEntryActivity.SubscribeResultListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the subscription params, the retry dialog and a second listener to notify.
     */
    public final WxSubscribeHelper action;
    public final Activity activity;
    /**
     * May be null; then only the helper's listener is told.
     */
    public final WXEntryActivity.SubscribeResultListener callback;

    public WxSubscribeCallback(WxSubscribeHelper wxSubscribeHelper, Activity activity, WXEntryActivity.SubscribeResultListener subscribeResultListener) {
        this.action = wxSubscribeHelper;
        this.activity = activity;
        this.callback = subscribeResultListener;
    }

    @Override // com.syronix.knowledge.wxapi.WXEntryActivity.SubscribeResultListener
    public void onSuccess(String openId, String templateId, String userAction, int scene, String reserved) {
        if (PatchProxy.proxy(new Object[]{openId, templateId, userAction, Integer.valueOf(scene), reserved}, this, changeQuickRedirect, false, 21548, new Class[]{String.class, String.class, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Activity activity = this.activity;
        WxSubscribeHelper helper = this.action;
        // Hook 21542 belongs to the helper, so a patch of its reporting step replaces this whole
        // block while the forwarding below still runs.
        if (!PatchProxy.proxy(new Object[]{activity, openId, templateId, userAction}, helper, WxSubscribeHelper.changeQuickRedirect, false, 21542, new Class[]{Activity.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            Long uid = LoginManager.getInstance().getUid();
            String deviceId = AppContext.getDeviceId();
            String configTemplateId = helper.params.templateId;
            // Gives "1" only for exactly "confirm"; any other action, null included, is reported
            // as "2".
            String status = "confirm".equals(userAction) ? "1" : "2";
            String encodedOpenId = null;
            String encodedUid = null;
            try {
                // An empty or null open id is sent as an empty string; otherwise it is encrypted,
                // then URL-encoded as UTF-8. Java guarantees UTF-8 support, so the catch should
                // not run, but if it did, both values would stay null.
                encodedOpenId = TextUtils.isEmpty(openId) ? "" : URLEncoder.encode(CipherHelper.getInstance().encryptString(openId), "utf-8");
                // A user id of 0 or below is encrypted as "0".
                encodedUid = URLEncoder.encode(CipherHelper.getInstance().encryptString(String.valueOf(uid.longValue() > 0L ? uid.longValue() : 0L)), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String sceneType = !TextUtils.isEmpty(String.valueOf(helper.params.sceneType)) ? String.valueOf(helper.params.sceneType) : "1";
            WxSubscribeHelper.SubscribeParams params = helper.params;
            Savesubscribeuser.Input input = Savesubscribeuser.Input.buildInput("347", configTemplateId, status, encodedOpenId, encodedUid, deviceId, sceneType, params.scheme, params.path, params.miniProgramType, params.extra);
            if (!"confirm".equals(userAction)) {
                // A declined request gets the retry dialog, and the report still goes out.
                helper.showAuthRetryDialog(activity);
            }
            // A failed save is not shown to the user.
            NetRequest.request(activity, input, new SubscribeResponseListener(activity, helper, userAction), new NetRequest.ErrorListener() {
            });
        }
        WXEntryActivity.SubscribeResultListener subscribeResultListener = this.callback;
        if (subscribeResultListener != null) {
            subscribeResultListener.onSuccess(openId, templateId, userAction, scene, reserved);
        }
        // Skipped when it is the same listener already called above.
        if (this.action.callback != null && this.action.callback != subscribeResultListener) {
            this.action.callback.onSuccess(openId, templateId, userAction, scene, reserved);
        }
    }

    @Override // com.syronix.knowledge.wxapi.WXEntryActivity.SubscribeResultListener
    public void onFailure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21549, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Failures are not reported to the server; the dialog is shown before the listeners are
        // told.
        this.action.showAuthRetryDialog(this.activity);
        WXEntryActivity.SubscribeResultListener subscribeResultListener = this.callback;
        if (subscribeResultListener != null) {
            subscribeResultListener.onFailure();
        }
        if (this.action.callback != null && this.action.callback != subscribeResultListener) {
            this.action.callback.onFailure();
        }
    }
}
