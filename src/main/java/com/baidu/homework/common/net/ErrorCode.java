/*
 * Keeps a registry of int error codes, each with a message loaded through ResourceUtils at class
 * load and a flag saying whether a server detail may replace that message. Every constructor call
 * registers itself in the static codeMap and rejects a code already present, so the constant
 * fields and the unnamed static-block entries fill the map in textual order. define adds codes
 * later without throwing on a repeat. resolve turns a returned status code into its shared
 * instance, creating one for unknown codes and writing detail, and perhaps message, into it. Each
 * method first defers to PatchProxy when a patch reports support.
 */
package com.baidu.homework.common.net;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.baidu.homework.R;
import com.dradenor.utils.ResourceUtils;

/**
 * 业务错误-错误码定义
 */
public final class ErrorCode {
    /**
     * Handed to every PatchProxy.proxy call in this class; nothing in the shown code assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Key under which this instance sits in codeMap; the constructor keeps it unique across all
     * instances.
     */
    public final int code;
    /**
     * 详细的错误描述信息，由 resolve 写入。
     */
    public String detail;
    /**
     * Starts as the constructor's info and is not final because resolve replaces it on overridable
     * codes; the change is seen by every holder of the shared instance.
     */
    public String message;
    /**
     * 为 true 时，resolve 会用非空的 detail 覆盖 message。
     */
    public final boolean messageOverridable;

    /**
     * Must be declared before every constant and static block below: static initializers run in
     * textual order, so a constructor running earlier would find codeMap still null and throw a
     * NullPointerException.
     */
    public static final SparseArray<ErrorCode> codeMap = new SparseArray<ErrorCode>();

    /**
     * Overridable, so resolve(1, detail) with a non-empty detail replaces this message on the
     * shared constant itself.
     */
    public static final ErrorCode NETWORK_ERROR = new ErrorCode(
            1, ResourceUtils.getString(R.string.model_error_code_network_error), true
    );

    public static final ErrorCode SERVER_ERROR = new ErrorCode(
            2, ResourceUtils.getString(R.string.model_error_code_server_error), false
    );

    public static final ErrorCode PARSE_ERROR = new ErrorCode(
            3, ResourceUtils.getString(R.string.model_error_code_parse_error), false
    );

    // 以下静态块中的错误码只注册到 codeMap，不保留字段引用
    static {
        // These instances are reachable only through codeMap; codes 4 and 5 share the auth message
        // with 6 and 7, which is allowed because only codes must be unique.
        new ErrorCode(4, ResourceUtils.getString(R.string.model_error_code_auth_error), false);
        new ErrorCode(5, ResourceUtils.getString(R.string.model_error_code_auth_error), false);
    }

    public static final ErrorCode AUTH_ERROR = new ErrorCode(
            6, ResourceUtils.getString(R.string.model_error_code_auth_error), false
    );

    public static final ErrorCode LOGIN_EXPIRED = new ErrorCode(
            7, ResourceUtils.getString(R.string.model_error_code_auth_error), false
    );

    static {
        new ErrorCode(8, ResourceUtils.getString(R.string.model_error_code_other_error), false);
        new ErrorCode(9, ResourceUtils.getString(R.string.model_error_code_code_no_define_error), false);
        new ErrorCode(10, ResourceUtils.getString(R.string.model_error_code_code_no_define_error), false);
    }

    public static final ErrorCode UNKNOWN_ERROR = new ErrorCode(
            99, ResourceUtils.getString(R.string.model_error_code_unknown_error), true
    );

    public static final ErrorCode FORBIDDEN_ERROR = new ErrorCode(
            21005, ResourceUtils.getString(R.string.model_error_code_forbidden_error), true
    );

    static {
        // A code repeated anywhere in this list makes the constructor throw during class
        // initialization, so the whole class fails to load; the keys need not be in order, since
        // SparseArray keeps them sorted on insert.
        new ErrorCode(10000, ResourceUtils.getString(R.string.model_error_code_common_error), false);
        new ErrorCode(10001, ResourceUtils.getString(R.string.model_error_code_resource_que_error), false);
        new ErrorCode(10028, ResourceUtils.getString(R.string.model_error_code_user_dupl10028_bind), false);
        new ErrorCode(10002, ResourceUtils.getString(R.string.model_error_code_user_dupl10002_bind), false);
        new ErrorCode(10003, ResourceUtils.getString(R.string.model_error_code_user_dupl10003_bind), false);
        new ErrorCode(10004, ResourceUtils.getString(R.string.model_error_code_user_lock), false);
        new ErrorCode(10005, ResourceUtils.getString(R.string.model_error_code_user_no_login), false);
        new ErrorCode(10006, ResourceUtils.getString(R.string.model_error_code_user_profile_not_exist), false);
        new ErrorCode(10024, ResourceUtils.getString(R.string.model_error_code_user_dupl10024_bind), false);
        new ErrorCode(10025, ResourceUtils.getString(R.string.model_error_code_user_dupl10025_bind), false);
        new ErrorCode(10007, ResourceUtils.getString(R.string.model_error_code_user_token_not_found), false);
        new ErrorCode(10008, ResourceUtils.getString(R.string.model_error_code_device_dupl10008_bind), false);
        new ErrorCode(10009, ResourceUtils.getString(R.string.model_error_code_user_http_para_error), false);
        new ErrorCode(10010, ResourceUtils.getString(R.string.model_error_code_data_error_from_tall), false);
        new ErrorCode(10011, ResourceUtils.getString(R.string.model_error_code_use_token_timeout), false);
        new ErrorCode(10012, ResourceUtils.getString(R.string.model_error_code_baiduuid_already_update), false);
        new ErrorCode(10013, ResourceUtils.getString(R.string.model_error_code_user_dot_not_login_too_bad), false);
        new ErrorCode(10014, ResourceUtils.getString(R.string.model_error_code_user_level_er_than_user_level), false);
        new ErrorCode(10015, ResourceUtils.getString(R.string.model_error_code_old_error), false);
        new ErrorCode(10016, ResourceUtils.getString(R.string.model_error_code_param_bad), false);
        new ErrorCode(10017, ResourceUtils.getString(R.string.model_error_code_no_avatter_info), false);
        new ErrorCode(10018, ResourceUtils.getString(R.string.model_error_code_no_matching_user_data), false);
        new ErrorCode(10019, ResourceUtils.getString(R.string.model_error_code_user_have_no_level), false);
        new ErrorCode(10020, ResourceUtils.getString(R.string.model_error_code_user_isnot_stu), false);
        new ErrorCode(10021, ResourceUtils.getString(R.string.model_error_code_user_illege), false);
        new ErrorCode(10022, ResourceUtils.getString(R.string.model_error_code_no_any_user_face), false);
        new ErrorCode(10030, ResourceUtils.getString(R.string.model_error_code_school_auth_busy), false);
        new ErrorCode(10032, ResourceUtils.getString(R.string.model_error_code_nickname_already_use), false);
        new ErrorCode(11000, ResourceUtils.getString(R.string.model_error_code_auto_login_error_11000), false);
        new ErrorCode(11001, ResourceUtils.getString(R.string.model_error_code_auto_login_error_11001), false);
        new ErrorCode(11002, ResourceUtils.getString(R.string.model_error_code_auto_login_error_11001), false);
        new ErrorCode(11003, ResourceUtils.getString(R.string.model_error_code_auto_login_error_11003), false);
        new ErrorCode(11004, ResourceUtils.getString(R.string.model_error_code_auto_login_error_11003), false);
        new ErrorCode(11005, ResourceUtils.getString(R.string.model_error_code_auto_login_error_11003), false);
        new ErrorCode(11006, ResourceUtils.getString(R.string.model_error_code_auto_login_error_11003), false);
        new ErrorCode(11007, ResourceUtils.getString(R.string.model_error_code_auto_login_error_11003), false);
        new ErrorCode(11008, ResourceUtils.getString(R.string.model_error_code_auto_login_error_11008), false);
        new ErrorCode(11009, ResourceUtils.getString(R.string.model_error_code_auto_login_error_11009), false);
        new ErrorCode(11010, ResourceUtils.getString(R.string.model_error_code_auto_login_error_11003), false);
        new ErrorCode(11011, ResourceUtils.getString(R.string.model_error_code_auto_login_error_11011), false);
        new ErrorCode(11012, ResourceUtils.getString(R.string.model_error_code_auto_login_error_11012), false);
        new ErrorCode(11013, ResourceUtils.getString(R.string.model_error_code_auto_login_error_11013), false);
        new ErrorCode(11014, ResourceUtils.getString(R.string.model_error_code_auto_login_error_11014), false);
        new ErrorCode(11015, ResourceUtils.getString(R.string.model_error_code_auto_login_error_11015), false);
        new ErrorCode(50004, ResourceUtils.getString(R.string.model_error_code_auto_login_error_50004), false);
        new ErrorCode(11053, ResourceUtils.getString(R.string.model_error_code_auto_login_error_11053), false);
        new ErrorCode(11016, ResourceUtils.getString(R.string.model_error_code_auto_login_error_11016), false);
        new ErrorCode(11017, ResourceUtils.getString(R.string.model_error_code_auto_login_error_11017), false);
        new ErrorCode(11025, ResourceUtils.getString(R.string.model_error_code_auto_login_error_11025), false);
        new ErrorCode(11026, ResourceUtils.getString(R.string.model_error_code_auto_login_error_11026), false);
        new ErrorCode(11018, ResourceUtils.getString(R.string.model_error_code_auto_login_error_11018), false);
        new ErrorCode(11019, ResourceUtils.getString(R.string.model_error_code_auto_login_error_11019), false);
        new ErrorCode(11020, ResourceUtils.getString(R.string.model_error_code_auto_login_error_11020), false);
        new ErrorCode(11021, ResourceUtils.getString(R.string.model_error_code_auto_login_error_11021), false);
        new ErrorCode(11022, ResourceUtils.getString(R.string.model_error_code_auto_login_error_11022), false);
        new ErrorCode(11023, ResourceUtils.getString(R.string.model_error_code_auto_login_error_11023), false);
        new ErrorCode(12002, ResourceUtils.getString(R.string.model_error_code_register_error_12002), false);
        new ErrorCode(12003, ResourceUtils.getString(R.string.model_error_code_register_error_12003), false);
        new ErrorCode(12004, ResourceUtils.getString(R.string.model_error_code_register_error_12003), false);
        new ErrorCode(12005, ResourceUtils.getString(R.string.model_error_code_register_error_12003), false);
        new ErrorCode(12006, ResourceUtils.getString(R.string.model_error_code_register_error_12003), false);
        new ErrorCode(12007, ResourceUtils.getString(R.string.model_error_code_register_error_12007), false);
        new ErrorCode(12008, ResourceUtils.getString(R.string.model_error_code_register_error_12008), false);
        new ErrorCode(12009, ResourceUtils.getString(R.string.model_error_code_register_error_12009), false);
        new ErrorCode(12010, ResourceUtils.getString(R.string.model_error_code_register_error_12008), false);
        new ErrorCode(13100, ResourceUtils.getString(R.string.model_error_code_search_error_13100), false);
        new ErrorCode(13101, ResourceUtils.getString(R.string.model_error_code_search_error_13101), false);
        new ErrorCode(14003, ResourceUtils.getString(R.string.model_error_code_to_search_error_14003), false);
        new ErrorCode(11029, ResourceUtils.getString(R.string.model_error_code_voice_homework_reupload_error), false);
        new ErrorCode(16003, ResourceUtils.getString(R.string.model_error_code_pay_sys_error_16003), false);
        new ErrorCode(16002, ResourceUtils.getString(R.string.model_error_code_pay_sys_error_16002), false);
        new ErrorCode(16001, ResourceUtils.getString(R.string.model_error_code_pay_sys_error_16001), false);
        new ErrorCode(16000, ResourceUtils.getString(R.string.model_error_code_pay_sys_error_16000), false);
        new ErrorCode(18000, ResourceUtils.getString(R.string.model_error_code_zuobao_written_topic_commit_error), false);
        new ErrorCode(14005, ResourceUtils.getString(R.string.model_error_code_pay_error_14005), false);
        new ErrorCode(14008, ResourceUtils.getString(R.string.model_error_code_pay_error_14008), false);
        new ErrorCode(81200, ResourceUtils.getString(R.string.model_error_code_redpacket_shared_status_error), false);
        new ErrorCode(21000, ResourceUtils.getString(R.string.model_error_code_study_data_error_code_21000), false);
        new ErrorCode(21001, ResourceUtils.getString(R.string.model_error_code_study_data_error_code_21001), false);
        new ErrorCode(21002, ResourceUtils.getString(R.string.model_error_code_study_data_error_code_21002), false);
        new ErrorCode(21008, ResourceUtils.getString(R.string.model_error_code_study_data_error_code_21008), false);
        // 21004 is the only overridable entry in this block, so a non-empty server detail replaces
        // its message.
        new ErrorCode(21004, ResourceUtils.getString(R.string.model_error_code_study_data_error_code_21004), true);
        new ErrorCode(19006, ResourceUtils.getString(R.string.model_error_code_income_sys_error), false);
    }

    /**
     * Not overridable, so resolve(24003, detail) records detail but leaves message as constructed
     * here.
     */
    public static final ErrorCode RATE_LIMITED = new ErrorCode(24003, "", false);

    public static final ErrorCode NO_REEOR_PREPARE_RESULT = new ErrorCode(21003,
            ResourceUtils.getString(R.string.model_error_code_code_no_define_error), false);

    static {
        new ErrorCode(50206, ResourceUtils.getString(R.string.model_error_code_network_error_50206), false);
    }

    public static final ErrorCode WAIT_FOR_A_WHILE_18007 = new ErrorCode(18007,
            ResourceUtils.getString(R.string.model_error_code_wait_for_a_while_18007), false);

    /**
     * This run of negative codes cannot collide with any positive code registered above;
     * SparseArray accepts negative keys.
     */
    public static final ErrorCode LOCAL_ERROR_A = new ErrorCode(-100680000,
            ResourceUtils.getString(R.string.model_error_code_local_error_a), false);

    public static final ErrorCode LOCAL_ERROR_B = new ErrorCode(-100680001,
            ResourceUtils.getString(R.string.model_error_code_local_error_b), false);

    public static final ErrorCode LOCAL_ERROR_C = new ErrorCode(-100680002,
            ResourceUtils.getString(R.string.model_error_code_local_error_c), false);

    public static final ErrorCode LOCAL_ERROR_D = new ErrorCode(-100680003,
            ResourceUtils.getString(R.string.model_error_code_local_error_d), false);

    public static final ErrorCode LOCAL_ERROR_E = new ErrorCode(-100680004,
            ResourceUtils.getString(R.string.model_error_code_local_error_e), false);

    /**
     * Reuses the local_error_c text of LOCAL_ERROR_C under its own code.
     */
    public static final ErrorCode LOCAL_ERROR_F = new ErrorCode(-100680005,
            ResourceUtils.getString(R.string.model_error_code_local_error_c), false);

    static {
        new ErrorCode(-100680006, ResourceUtils.getString(R.string.model_error_code_local_error_g), false);
        new ErrorCode(-100680007, ResourceUtils.getString(R.string.model_error_code_local_error_b), false);
        new ErrorCode(-100680008, ResourceUtils.getString(R.string.model_error_code_local_error_i), false);
    }

    public static final ErrorCode LOCAL_ERROR_J = new ErrorCode(-100680009,
            ResourceUtils.getString(R.string.model_error_code_local_error_j), false);

    public static final ErrorCode LOCAL_ERROR_K = new ErrorCode(-100680010,
            ResourceUtils.getString(R.string.model_error_code_local_error_k), false);

    /**
     * Login codes that callers compare against; each is one of the codes registered above, chosen
     * by its message (not-logged-in 10005, token timeout 10011, login failed 11000, log in again
     * 11003, phone format 11011, login environment 11022, request parameter 10009).
     */
    public static final ErrorCode USER_NOT_LOGIN = codeMap.get(10005);
    /**
     * Each lookup depends on the static blocks above having already run; placed above them, these
     * fields would be null, since get returns null for an absent key.
     */
    public static final ErrorCode SESSION_EXPIRED = codeMap.get(10011);
    public static final ErrorCode LOGIN_FAILED = codeMap.get(11000);
    public static final ErrorCode RELOGIN_REQUIRED = codeMap.get(11003);
    public static final ErrorCode PHONE_FORMAT_ERROR = codeMap.get(11011);
    public static final ErrorCode RELOGIN_RETRY = codeMap.get(11022);
    public static final ErrorCode CLIENT_TIME_ERROR = codeMap.get(10009);

    /**
     * The code on which the composition contribute screens open the game info screen to complete
     * the contributor's profile: 10006, the user profile does not exist.
     */
    public static final ErrorCode EMPTY_RESULT = codeMap.get(10006);

    /**
     * DefaultLocale is suppressed for the String.format call below, which formats with the default
     * locale.
     */
    @SuppressLint("DefaultLocale")
    public ErrorCode(int code, String info, boolean messageOverridable) {
        this.code = code;
        this.message = info;
        this.messageOverridable = messageOverridable;
        // The fields are assigned before this check, so on a duplicate the object is built but
        // never registered and the exception propagates; during static initialization it surfaces
        // as an ExceptionInInitializerError.
        if (codeMap.get(code) != null) {
            throw new RuntimeException(String.format("Error code repeated: %d:%s", code, info));
        } else {
            codeMap.put(code, this);
        }
    }

    /**
     * 定义错误码
     *
     * @param code 错误码
     * @return 已定义时返回已有的 ErrorCode，否则返回新建的 ErrorCode
     */
    public static ErrorCode define(int code, String info, boolean messageOverridable) {
        // The arguments are boxed, the boolean travelling as a Byte of 1 or 0, and the call is
        // marked static with a null receiver.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(code), info, new Byte(messageOverridable ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 17087, new Class[]{Integer.TYPE, String.class, Boolean.TYPE}, ErrorCode.class);
        if (result.isSupported) {
            return (ErrorCode) result.result;
        }
        // A repeat is logged and the existing instance returned unchanged, so its message and flag
        // win; for example define(1, "x", false) returns NETWORK_ERROR with its own message and a
        // true flag.
        ErrorCode errorCode = codeMap.get(code);
        if (errorCode != null) {
            Log.e("ErrorCode", "errorCode redefined code = " + code + " errorInfo = " + info);
            return errorCode;
        }
        // Reached only for a code absent from codeMap, so the constructor's duplicate check does
        // not throw here.
        return new ErrorCode(code, info, messageOverridable);
    }

    /**
     * 解析根据服务端返回的代码查找对应的错误码
     *
     * @param code   服务端返回的出错状态码
     * @param detail 如果接口返回错误时用户有传提示信息则填入detail
     * @return 对应的 ErrorCode，未定义时新建一个
     */
    public static ErrorCode resolve(int code, String detail) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(code), detail}, null, changeQuickRedirect, true,
                17089, new Class[]{Integer.TYPE, String.class}, ErrorCode.class);
        if (result.isSupported) {
            return (ErrorCode) result.result;
        }
        ErrorCode errorCode = codeMap.get(code);
        if (errorCode == null) {
            // An unknown code with an empty or null detail gets the no-define text joined with the
            // code, so resolve(12345, null) yields that text followed by ":12345"; a non-empty
            // detail becomes the message instead.
            String message = TextUtils.isEmpty(detail) ? ResourceUtils.getString(R.string.model_error_code_no_define_error) + ":" + code : detail;
            // The new instance stays registered and overridable, so a later resolve(12345, "busy")
            // finds it and replaces its message with busy.
            errorCode = new ErrorCode(code, message, true);
        } else {
            if (errorCode.messageOverridable) {
                // An empty or null detail keeps the current message, which may itself be an
                // earlier detail, so the message ends up as the last non-empty detail rather than
                // the constructor's text.
                errorCode.message = TextUtils.isEmpty(detail) ? errorCode.message : detail;
            }
        }
        // This is written on every resolve, so for a known code a null detail clears the
        // previous one.
        errorCode.detail = detail;
        return errorCode;
    }

    @Override
    public final String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17088, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Joins code and message with a colon, so UNKNOWN_ERROR prints as 99, a colon and its
        // unknown-error text.
        return code + ":" + message;
    }

}
