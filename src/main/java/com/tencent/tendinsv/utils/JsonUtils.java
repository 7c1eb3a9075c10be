/*
 * Builds and reads the small JSON result strings and holds string and percentage checks. The build
 * methods put fields into a fresh JSONObject and return its text, printing any exception instead
 * of throwing.
 */
package com.tencent.tendinsv.utils;

import android.content.Context;

import java.util.Random;

import org.json.JSONObject;

import com.tencent.tendinsv.settings.OperatorConfig;
import com.tencent.tendinsv.settings.ParamKeys;
import com.tencent.tendinsv.settings.ResultCode;

public class JsonUtils {

    /**
     * For the two success codes, returns the parsed token field, which is "" when absent;
     * otherwise returns the message field, or str itself when that is empty. Null or unparseable
     * str comes back as given.
     */
    public static String getJsonMessage(int i, String str) {
        if (str != null) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                String message;
                if (ResultCode.AUTH_TOKEN_SUCCESS_CODE.getCode() == i || ResultCode.LOGIN_SUCCESS_CODE.getCode() == i) {
                    message = jSONObject.optString(ParamKeys.TOKEN_KEY);
                } else {
                    message = jSONObject.optString(ParamKeys.MESSAGE_KEY);
                    if (isEmptyString(message)) {
                        return str;
                    }
                }
                str = message;
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.error("ExceptionNSVTask", str, "getJsonMessage  Exception", e);
            }
        }
        return str;
    }

    public static String buildJsonMessage(int i, String str, String str2) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(ParamKeys.INNER_CODE_KEY, i);
            jSONObject.put(ParamKeys.INNER_DESC_KEY, str);
            jSONObject.put(ParamKeys.MESSAGE_KEY, str2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jSONObject.toString();
    }

    /**
     * The four extra values come from OperatorConfig's static fields as last set; telecom is also
     * saved in preferences under "cl_jm_f6".
     */
    public static String buildJsonMessageWithNumber(int i, String str, String str2, Context context) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(ParamKeys.INNER_CODE_KEY, i);
            jSONObject.put(ParamKeys.INNER_DESC_KEY, str);
            jSONObject.put(ParamKeys.MESSAGE_KEY, str2);
            jSONObject.put("number", OperatorConfig.number);
            jSONObject.put("telecom", OperatorConfig.telecom);
            jSONObject.put("protocolName", OperatorConfig.protocolName);
            jSONObject.put("protocolUrl", OperatorConfig.protocolUrl);
            PrefsUtils.putString(context, "cl_jm_f6", OperatorConfig.telecom);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jSONObject.toString();
    }

    public static String buildJsonMessageWithTelecom(int i, String str, String str2, String str3) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(ParamKeys.INNER_CODE_KEY, i);
            jSONObject.put(ParamKeys.INNER_DESC_KEY, str);
            jSONObject.put(ParamKeys.MESSAGE_KEY, str2);
            jSONObject.put("number", "");
            jSONObject.put("telecom", str3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jSONObject.toString();
    }

    public static String buildCaptchaResult(String str, String str2, String str3, String str4, String str5) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("ret", str);
            jSONObject.put("ticket", str2);
            jSONObject.put("appid", str3);
            jSONObject.put("bizState", str4);
            jSONObject.put("randstr", str5);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jSONObject.toString();
    }

    /**
     * True with probability i percent: nextInt(100) draws 0..99, so i=30 succeeds on draws 0..29;
     * i<=0 never succeeds and i>=100 always does.
     */
    public static boolean isHitPercent(int i) {
        return i > new Random().nextInt(100);
    }

    public static boolean isEmptyString(String str) {
        // Treats null, whitespace-only text and the literal "null" as empty; isValidString differs
        // by accepting whitespace-only text such as " ".
        return str == null || "".equals(str) || str.trim().length() == 0 || "null".equals(str);
    }

    public static boolean isValidString(String str) {
        return (str == null || "null".equals(str) || "".equals(str)) ? false : true;
    }
}
