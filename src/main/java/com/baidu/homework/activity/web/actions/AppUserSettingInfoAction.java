/*
 * Lets a hybrid web page read or change app setting switches through the "appUserSettingInfo"
 * action. onAction maps the request's operName to a stored preference key and keeps the request
 * and callback in fields. It then passes the key, operCode and the sent value to processSwitch for
 * boolean switches, or to processSwitchString for the parental supervision password. Those helpers
 * read or write the preference through PreferenceHelper and answer by adding the current value to
 * the request JSON and calling back. Two names only log a statistics event; unknown names, unknown
 * codes, or a null callback or activity produce no reply.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.message.MessagePreference;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.annotation.FeAction;
import app.stat2.StatisticsLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取与修改设置中的各个开关
 */
@FeAction(name = "appUserSettingInfo")
public class AppUserSettingInfoAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by onAction just before a helper runs; both helpers do nothing while either is null.
     */
    private HybridWebView.JsCallback mReturnCallback;
    private JSONObject mJsonObject;

    /**
     * For GET the isOpen argument is replaced by the stored value, so only SET uses what the page
     * sent; any code other than 0 or 1 gives no reply.
     */
    private <T extends Enum<T>> void processSwitch(T preference, int code, boolean isOpen) throws JSONException {
        // The boolean is boxed as a Byte of 1 or 0 for the patch hook.
        if (PatchProxy.proxy(new Object[]{preference, new Integer(code), new Byte(isOpen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13709, new Class[]{Enum.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.mReturnCallback != null && this.mJsonObject != null) {
            if (code == OperCode.GET.value()) {
                isOpen = PreferenceHelper.getBoolean(preference);
                // put returns the same request object, so the page gets its own JSON back with
                // switchValue set.
                this.mReturnCallback.call(this.mJsonObject.put("switchValue", isOpen));
            } else if (code == OperCode.SET.value()) {
                PreferenceHelper.setBoolean(preference, isOpen);
                this.mReturnCallback.call(this.mJsonObject.put("switchValue", isOpen));
            }
        }
    }

    /**
     * String counterpart of processSwitch; the reply key is "paramValue", while the request field
     * onAction reads is "paramsValue".
     */
    private <T extends Enum<T>> void processSwitchString(T preference, int code, String param) throws JSONException {
        // The patch check and the null guard are combined: the body runs only when no patch claims
        // the call and both fields are set.
        if (!PatchProxy.proxy(new Object[]{preference, new Integer(code), param}, this, changeQuickRedirect, false, 13710, new Class[]{Enum.class, Integer.TYPE, String.class}, Void.TYPE).isSupported && this.mReturnCallback != null && this.mJsonObject != null) {
            if (code == OperCode.GET.value()) {
                String paramValue = PreferenceHelper.getString(preference);
                this.mReturnCallback.call(this.mJsonObject.put("paramValue", paramValue));
            } else if (code == OperCode.SET.value()) {
                PreferenceHelper.setString(preference, param);
                this.mReturnCallback.call(this.mJsonObject.put("paramValue", param));
            }
        }
    }

    @Override
    public void onAction(Activity activity, JSONObject webData, HybridWebView.JsCallback callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, webData, callback}, this, changeQuickRedirect, false, 13708, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing operCode reads as 0, which is GET.
        int operCode = webData.optInt("operCode");
        String operName = webData.optString("operName");
        // Defaults to false when absent; GET ignores it.
        boolean isOpen = webData.optBoolean("switchValue", false);
        // Empty string when absent, so a SET of the password with no paramsValue stores that empty
        // string.
        String paramsValue = webData.optString("paramsValue");
        if (callback != null && activity != null) {
            this.mJsonObject = webData;
            this.mReturnCallback = callback;
            if (OperName.LIU_LIANG.value().equals(operName)) {
                processSwitch(MessagePreference.IS_SHOW_NOWIFI_UPLOAD_PICTURE_NOTIFICATION, operCode, isOpen);
            } else if (OperName.RECOMMEND_SEARCH.value().equals(operName)) {
                processSwitch(MessagePreference.IS_GUESS_PHOTOGRAPH, operCode, isOpen);
            } else if (OperName.PERSONAL_RECOMMEND.value().equals(operName)) {
                processSwitch(MessagePreference.IS_PERSONAL_RECOMMEND, operCode, isOpen);
            } else if (OperName.PARENTAL_SUPERVISION_MODEL.value().equals(operName)) {
                processSwitch(MessagePreference.IS_PARENTAL_SUPERVISION_MODEL, operCode, isOpen);
            } else if (OperName.KEY_PARENTAL_SUPERVISION_PASSWORD.value().equals(operName)) {
                processSwitchString(CommonPreference.KEY_PARENTAL_SUPERVISION_PASSWORD, operCode, paramsValue);
            } else if (OperName.HIDE_USER_HOME.value().equals(operName)) {
                // The event is logged whenever switchValue is true, also for GET requests, before
                // the preference is handled.
                if (isOpen) {
                    StatisticsLogger.logEvent("SYS_SETTING_HIDE_USER_HOME");
                }
                processSwitch(MessagePreference.IS_EYE_GROWTH_HOMEPAGE, operCode, isOpen);
            } else if (OperName.IS_EYE_PROTECTION_MODE.value().equals(operName)) {
                // Both eye protection names only log the click with isOpen as "1" or "0"; no
                // preference is read or written here and no reply is sent.
                StatisticsLogger.logEvent("SYE_PROTECT_SWITCH_CLICK", "isOpen", isOpen ? "1" : "0");
            } else if (OperName.IS_EYE_PROTECTION_MODE_AUTO_OPEN_NIGHTTIME.value().equals(operName)) {
                StatisticsLogger.logEvent("SYE_PROTECT_AUTO_SWITCH_CLICK", "isOpen", isOpen ? "1" : "0");
            } else if (OperName.IS_RIGNGTONE_WHEN_NEW_MESSAGE.value().equals(operName)) {
                processSwitch(MessagePreference.IS_RIGNGTONE_WHEN_NEW_MESSAGE, operCode, isOpen);
            } else if (OperName.IS_RECEIVE_EDIT_PLAN_NOTIFICATION.value().equals(operName)) {
                processSwitch(MessagePreference.IS_RECEIVE_EDIT_PLAN_NOTIFICATION, operCode, isOpen);
            } else if (OperName.IS_RECEIVE_ASK_MESSAGE_NOTIFICATION.value().equals(operName)) {
                processSwitch(MessagePreference.IS_RECEIVE_ASK_MESSAGE_NOTIFICATION, operCode, isOpen);
            } else if (OperName.IS_RECEIVE_ANSWER_MESSAGE_NOTIFICATION.value().equals(operName)) {
                processSwitch(MessagePreference.IS_RECEIVE_ANSWER_MESSAGE_NOTIFICATION, operCode, isOpen);
            } else if (OperName.IS_RECEIVE_SYSTEM_MESSAGE_NOTIFICATION.value().equals(operName)) {
                // Logged for every request with this name, before the switch is read or written.
                StatisticsLogger.logEvent("SYSTEM_MESSAGE_SWITCH_BUTTON_CLICK", "isOpen", isOpen ? "1" : "0");
                processSwitch(MessagePreference.IS_RECEIVE_SYSTEM_MESSAGE_NOTIFICATION, operCode, isOpen);
            } else if (OperName.IS_RECEIVE_FUDAO_CHAT_NOTIFICATION.value().equals(operName)) {
                processSwitch(MessagePreference.IS_RECEIVE_FUDAO_CHAT_NOTIFICATION, operCode, isOpen);
            }
        }
    }

    /**
     * GET is 0 and SET is 1, matching the integer operCode the page sends.
     */
    public enum OperCode implements Value {
        GET(0),
        SET(1);
        public static ChangeQuickRedirect changeQuickRedirect;
        int operCodeValue;

        private OperCode(int operCodeValue) {
            this.operCodeValue = operCodeValue;
        }

        public Integer value() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13713, new Class[0], Integer.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return this.operCodeValue;
        }
    }

    /**
     * Wire names differ from constant names, e.g. IS_RIGNGTONE_WHEN_NEW_MESSAGE is sent as
     * "allSound", so matching must use value().
     */
    public enum OperName implements Value {
        LIU_LIANG("liuLiang"),
        RECOMMEND_SEARCH("recommendSearch"),
        PERSONAL_RECOMMEND("personalRecommend"),
        PARENTAL_SUPERVISION_MODEL("parentalSupervisionModel"),
        KEY_PARENTAL_SUPERVISION_PASSWORD("parentalSupervisionPassword"),
        HIDE_USER_HOME("hideUserHome"),
        IS_EYE_PROTECTION_MODE("eyeProtectionMode"),
        IS_EYE_PROTECTION_MODE_AUTO_OPEN_NIGHTTIME("autoEyeProtectionMode"),
        IS_RIGNGTONE_WHEN_NEW_MESSAGE("allSound"),
        IS_RECEIVE_EDIT_PLAN_NOTIFICATION("practiceNotice"),
        IS_RECEIVE_ASK_MESSAGE_NOTIFICATION("ask"),
        IS_RECEIVE_ANSWER_MESSAGE_NOTIFICATION("answer"),
        IS_RECEIVE_SYSTEM_MESSAGE_NOTIFICATION("commentMsgNt"),
        IS_RECEIVE_FUDAO_CHAT_NOTIFICATION("ATChatMessage");
        String operNameValue;

        private OperName(String operNameValue) {
            this.operNameValue = operNameValue;
        }

        public String value() {
            return this.operNameValue;
        }
    }

    public interface Value<T> {
        T value();
    }
}
