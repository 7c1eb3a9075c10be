/*
 * Lets a hybrid web page read or change fields of the logged-in user through the "appUserInfo"
 * action. onAction reads operName, operCode and paramsValue from the request and stores the
 * request and callback in fields. For a GET, or for a SET that passes its checks, it then calls
 * callBack, which writes the value into the request object under "paramsValue" and sends that
 * object back. A SET writes the changed User through LoginManager before replying. With no
 * callback or no logged-in user, nothing is stored and no reply is sent.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.user.passport.ThirdPartyLoginHelper;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.annotation.FeAction;
import stats.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息：手机号、QQ、是否设置密码、登录方式
 */
@FeAction(name = "appUserInfo")
public class AppUserInfoAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by onAction before any callBack call; callBack returns silently while either field is
     * null.
     */
    private HybridWebView.JsCallback mReturnCallback;
    private JSONObject mJsonObject;

    private void callBack(String paramsValue) throws JSONException {
        if (PatchProxy.proxy(new Object[]{paramsValue}, this, changeQuickRedirect, false, 13700, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.mReturnCallback != null && this.mJsonObject != null) {
            // put adds to and returns the same object, so the web page's own request JSON comes
            // back with paramsValue overwritten.
            this.mJsonObject = this.mJsonObject.put("paramsValue", paramsValue);
            this.mReturnCallback.call(this.mJsonObject);
        }
    }

    @Override
    public void onAction(Activity activity, JSONObject webData, HybridWebView.JsCallback callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, webData, callback}, this, changeQuickRedirect, false, 13699, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // optInt returns 0 when operCode is missing, which matches GET, so a request without a
        // code reads the value.
        int operCode = webData.optInt("operCode");
        String operName = webData.optString("operName");
        String paramsValue = webData.optString("paramsValue");
        User user = LoginManager.getInstance().getUser();
        if (callback == null || user == null) {
            return;
        }
        // Stored before dispatch because callBack reads these fields rather than taking them as
        // arguments.
        this.mJsonObject = webData;
        this.mReturnCallback = callback;
        if (OperName.PHONE_NUMBER.value().equals(operName)) {
            if (operCode == OperCode.GET.value()) {
                callBack(user.phone);
                return;
            }
            // A phone number is accepted only when it is 11 characters and numeric, e.g.
            // "12345678901"; any other value for SET returns with no reply.
            if (operCode == OperCode.SET.value() && !StringUtils.isEmpty(paramsValue) && StringUtils.isNumeric(paramsValue) && paramsValue.length() == 11) {
                user.phone = paramsValue;
                LoginManager.getInstance().saveUser(user);
                // The number is saved both inside the User and separately through savePhoneNumber.
                LoginManager.getInstance().savePhoneNumber(paramsValue);
                callBack(paramsValue);
                return;
            }
            return;
        }
        if (OperName.QQ.value().equals(operName)) {
            if (operCode == OperCode.GET.value()) {
                callBack(user.qq);
                return;
            } else if (operCode == OperCode.SET.value()) {
                // QQ is stored without checks, so an empty paramsValue clears it and that empty
                // string is echoed back.
                user.qq = paramsValue;
                LoginManager.getInstance().saveUser(user);
                callBack(paramsValue);
                return;
            } else {
                return;
            }
        } else if (OperName.HAS_SET_PASSWORD.value().equals(operName)) {
            if (operCode == OperCode.GET.value()) {
                // The int flag is sent as text, e.g. 1 becomes "1".
                callBack(user.hasSetPassword + "");
                return;
            } else if (operCode == OperCode.SET.value()) {
                user.hasSetPassword = NumberParseUtils.parseInt(paramsValue);
                LoginManager.getInstance().saveUser(user);
                // The reply carries the parsed int rather than the raw string the page sent.
                callBack(user.hasSetPassword + "");
                return;
            } else {
                return;
            }
        } else if (OperName.LOGIN_TYPE.value().equals(operName)) {
            if (operCode == OperCode.GET.value()) {
                callBack(ThirdPartyLoginHelper.getLoginType() + "");
                return;
            } else if (operCode != OperCode.SET.value()) {
                return;
            } else {
                return;
            }
        } else {
            return;
        }
    }

    public enum OperCode implements Value {
        GET(0),
        SET(1);
        public static ChangeQuickRedirect changeQuickRedirect;
        int operCodeValue;

        private OperCode(int operCodeValue) {
            this.operCodeValue = operCodeValue;
        }

        /**
         * Boxed Integer; the comparisons in onAction unbox it against the int operCode.
         */
        public Integer value() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13703, new Class[0], Integer.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return this.operCodeValue;
        }
    }

    public enum OperName implements Value {
        PHONE_NUMBER("phoneNumber"),
        QQ("qq"),
        HAS_SET_PASSWORD("hasSetPassword"),
        LOGIN_TYPE("loginType");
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
