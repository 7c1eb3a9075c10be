/*
 * Reports to the page how many times each of three VIP player overlays has been shown today, keyed
 * by the type codes below. The counts live in preferences. The action zeroes them when the stored
 * query time is unset or falls on another day, stamps the current time, and returns the stored
 * values without changing them.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.common.video.multiple.db.MultiSpeedPlayerPreference;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description VIP播放器浮层显示的个数
 */
@FeAction(name = "VIPVideoMaskShowNum")
public class VipVideoMaskShowNumAction extends WebAction {

    /**
     * These codes become the string keys of the result object: 1 for split, 2 for card, 3 for
     * renew.
     */
    public static final int VIDEO_SPLIT = 1;
    public static final int VIDEO_CARD = 2;
    public static final int VIDEO_RENEW = 3;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject param, HybridWebView.JsCallback returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, param, returnCallback}, this, changeQuickRedirect, false, 14313, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        long timeLayerShow = PreferenceUtils2.getLong(MultiSpeedPlayerPreference.KEY_LAYER_TIME);
        long now = System.currentTimeMillis();
        // For example, a stored time of yesterday 22:00 against now at today 08:00 is not the same
        // day, so all three counts become 0; a stored 0 also resets them.
        if (!TimeUtils.isSameDay(timeLayerShow, now) || timeLayerShow == 0) {
            PreferenceUtils2.setInt(MultiSpeedPlayerPreference.KEY_LAYER_VIDEO_CARD_SHOW_NUM, 0);
            PreferenceUtils2.setInt(MultiSpeedPlayerPreference.KEY_LAYER_SPLIT_SHOW_NUM, 0);
            PreferenceUtils2.setInt(MultiSpeedPlayerPreference.KEY_LAYER_RENEW_SHOW_NUM, 0);
        }
        // Written on each call, so the next day check compares against the latest query, not the
        // latest overlay display.
        PreferenceUtils2.setLong(MultiSpeedPlayerPreference.KEY_LAYER_TIME, now);

        int showCardNum = PreferenceUtils2.getInt(MultiSpeedPlayerPreference.KEY_LAYER_VIDEO_CARD_SHOW_NUM);
        int showSplitNum = PreferenceUtils2.getInt(MultiSpeedPlayerPreference.KEY_LAYER_SPLIT_SHOW_NUM);
        int showRenewNum = PreferenceUtils2.getInt(MultiSpeedPlayerPreference.KEY_LAYER_RENEW_SHOW_NUM);

        JSONObject resultJson = new JSONObject();
        JSONObject show = new JSONObject();
        show.put(VIDEO_SPLIT + "", showSplitNum);
        show.put(VIDEO_CARD + "", showCardNum);
        show.put(VIDEO_RENEW + "", showRenewNum);
        // The reply maps result to an object holding the three counts under keys 1, 2 and 3.
        resultJson.put("result", show);
        returnCallback.call(resultJson);

    }
}
