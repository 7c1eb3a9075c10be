/*
 * Reacts to the authorization and login-expired error codes of one request. For AUTH_ERROR it
 * first asks the base utility service to reset antispam state from the input's sign map; for both
 * codes it then records a contentError stat event and an antispam failure report. The URL,
 * parameter string and sign it reports all come from the request and InputExtra given at
 * construction, and every other error code is ignored.
 */
package com.dradenor.net.v2.error;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.utils.Rc4Cipher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.base.ExceptionReporter;
import com.dradenor.net.v2.InputExtra;
import com.dradenor.service.BaseUtilService;
import com.dradenor.service.NLogService;
import com.dradenor.utils.AntispamStatUtil;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class AntispamErrorHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final InputExtra input;
    private final Request request;

    public AntispamErrorHandler(Request request, InputExtra input) {
        this.request = request;
        this.input = input;
    }

    private void antispamErrorStat(ErrorCode err) {
        if (!PatchProxy.proxy(new Object[]{err}, this, changeQuickRedirect, false, 46418, new Class[]{ErrorCode.class}, Void.TYPE).isSupported) {
            // A non-empty random key is RC4-encrypted and Base64-encoded with flag 2 (NO_WRAP, so
            // no line breaks) before going into the event; an empty or null key is sent as is.
            String tempKey = NetworkConfig.getRandomKey();
            if (!TextUtils.isEmpty(tempKey)) {
                tempKey = Base64.encodeToString(new Rc4Cipher("PARAM_PROTECTED_KEY_PLACEHOLDER").crypt(tempKey.getBytes()), 2);
            }
            String sign = getSign();
            // The event takes alternating key and value strings: eu is the URL, ec the code, em
            // the message, ep the parameters, es the sign and ak the key.
            NLogService.onNlogStatEvent("contentError", 100, new String[]{"eu", getUrl(), "ec", Integer.toString(err.code), "em", err.message, "ep", getParaString(), "es", sign, "ak", tempKey});
        }
    }

    @NonNull
    public String getParaString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46416, new Class[0], String.class);
        return result.isSupported ? (String) result.result : this.input.getParamString();
    }

    public String getSign() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46415, new Class[0], String.class);
        return result.isSupported ? (String) result.result : this.input.getSign();
    }

    @NonNull
    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46414, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        HttpUrl.Builder builder = this.request.url().newBuilder().query(null);
        builder.fragment(null);
        return builder.build().toString();
    }

    public void handleAntispamError(ErrorCode err) {
        if (!PatchProxy.proxy(new Object[]{err}, this, changeQuickRedirect, false, 46417, new Class[]{ErrorCode.class}, Void.TYPE).isSupported) {
            if (err == ErrorCode.AUTH_ERROR) {
                // A failed reset is reported but swallowed, so the stat reporting below still
                // runs.
                try {
                    BaseUtilService.getSService().resetAntispam(this.input.signMap());
                } catch (Throwable t) {
                    ExceptionReporter.report(t);
                }
            }
            if (err == ErrorCode.AUTH_ERROR || err == ErrorCode.LOGIN_EXPIRED) {
                antispamErrorStat(err);
                AntispamStatUtil.sendAntispamFail(err.code, getUrl(), err.detail, getParaString());
            }
        }
    }
}
