/*
 * Holds the string keys that name request and response fields, plus a few endpoint URLs built from
 * private base addresses. The class has no behavior, and other classes read these values by name.
 * Many fields are public static but not final, so any code can reassign them and every later
 * reader sees the new value. The URL fields are computed once, when the class loads.
 */
package com.tencent.tendinsv.settings;

public class ParamKeys {

    /**
     * Each *_KEY and *_NAME pair holds the same string, and so does APP_ID_PARAM further down, so
     * lookups with either name match. Changing only one of a pair would make them differ.
     */
    public static final String APP_ID_KEY = "appId";
    public static final String APP_ID_NAME = "appId";
    public static final String RANDOMS_KEY = "randoms";
    public static final String RANDOMS_NAME = "randoms";
    public static final String CLIENT_KEY = "client";
    public static final String CLIENT_NAME = "client";
    public static final String VERSION_KEY = "version";
    public static final String VERSION_NAME = "version";
    public static final String DEVICE_KEY = "device";
    public static final String DEVICE_NAME = "device";
    public static final String SIGN_KEY = "sign";
    public static final String PACKAGE_NAME_KEY = "packageName";
    public static final String PACKAGE_NAME_NAME = "packageName";
    public static final String PACKAGE_SIGN_KEY = "packageSign";
    public static final String PACKAGE_SIGN_NAME = "packageSign";

    public static final String A7_KEY = "a7";
    public static final String A8_KEY = "a8";
    public static final String AB_KEY = "ab";
    public static final String AC_KEY = "ac";

    public static final String A5_KEY = "a5";

    /**
     * SUCCESS_CODE is an int rather than a key, and it is the only non-String constant here.
     */
    public static final String RET_CODE_KEY = "retCode";
    public static final int SUCCESS_CODE = 0;
    public static final String DATA_KEY = "data";

    /**
     * The path begins with a slash, and ACCOUNT_INIT_V3_URL below appends it to NSV_BASE_URL.
     */
    public static final String ACCOUNT_INIT_V3_PATH = "/tendinsv/accountInit/v3";

    public static final String CUCC_CONTROL_KEY = "cuccControl";
    /**
     * This base has no trailing slash, while SYSDK_BASE_URL has one. So the account-init paths
     * start with a slash and the log suffix does not, and both joins give exactly one slash.
     */
    private static final String NSV_BASE_URL = "https://nsv.tencentcloudapi.com";
    private static final String SYSDK_BASE_URL = "https://sdk.provider.example/";

    public static final String ACC_OFF_KEY = "accOff";
    public static final String CTCC_APP_ID_KEY = "ctccAppid";
    public static final String CMCC_APP_ID_KEY = "cmccAppid";
    public static final String INIT_FLAG_KEY = "initFlag";
    public static final String AUTH_PAGE_FLAG_KEY = "authPageFlag";
    public static final String REPORT_MAX_KEY = "reportMax";
    public static final String CTCC_PRE_FLAG_KEY = "ctccPreFlag";
    public static final String CMCC_PRE_FLAG_KEY = "cmccPreFlag";
    public static final String REPORT_DELAY_KEY = "rptDly";
    public static final String REPORT_COUNT_KEY = "reportCount";
    public static final String REPORT_FLAG_KEY = "reportFlag";
    public static final String ISP_STATUS_KEY = "ispStatus";
    public static final String BACK_REPORT_KEY = "backrp";
    public static final String STO_KEY = "sto";
    public static final String ACCOUNT_FLAG_KEY = "accountFlag";
    public static final String APP_ID_PARAM = "appId";
    public static final String CUCC_APP_KEY_KEY = "cuccAppkey";
    public static final String CUCC_PRE_FLAG_KEY = "cuccPreFlag";
    public static final String CMCC_APP_KEY_KEY = "cmccAppkey";
    public static final String CUCC_APP_ID_KEY = "cuccAppid";
    public static final String CTCC_APP_KEY_KEY = "ctccAppkey";
    public static final String PRE_FAIL_FLAG_KEY = "preFailFlag";
    public static final String PKS_KEY = "pks";
    public static final String NS_KEY = "ns";
    public static final String SIMC_KEY = "simc";
    public static final String CHANNEL_KEY = "channel";

    /**
     * From here on many keys are non-final statics, so reassigning one at runtime changes it for
     * every class that reads it afterwards.
     */
    public static String VS_KEY = "vs";
    public static String TP_KEY = "tp";
    public static String NLT_KEY = "nlt";

    /**
     * Because this field is not final, later assignment can redirect it without touching the path
     * constant.
     */
    public static String ACCOUNT_INIT_V3_URL = NSV_BASE_URL + ACCOUNT_INIT_V3_PATH;
    public static final String ACCOUNT_INIT_V4_PATH = "/tendinsv/accountInit/v4";
    public static String ACCOUNT_INIT_V4_URL = NSV_BASE_URL + ACCOUNT_INIT_V4_PATH;
    /**
     * Unlike the account-init URLs, this one is final and cannot be reassigned.
     */
    public static final String LOG_FDR_V3_URL = SYSDK_BASE_URL + "log/fdr/v3";
    public static String TOKEN_KEY = "token";
    public static String RESULT_CODE_KEY = "resultCode";
    public static String DESC_KEY = "desc";
    public static String TRACE_ID_KEY = "traceId";
    public static String INNER_CODE_KEY = "innerCode";
    public static String INNER_DESC_KEY = "innerDesc";
    public static String MESSAGE_KEY = "message";
    public static String RESULT_KEY = "result";
    public static String MSG_KEY = "msg";

    /**
     * Holds the same string as the final DATA_KEY but can be reassigned, after which the two no
     * longer match.
     */
    public static String DATA_FIELD_KEY = "data";
    public static String ACCESS_CODE_KEY = "accessCode";
    public static String GW_AUTH_KEY = "gwAuth";


    /**
     * Each prefix is one letter followed by a comma.
     */
    public static String FIELD_PREFIX_U = "u,";
    public static String FIELD_PREFIX_T = "t,";
    public static String FIELD_PREFIX_M = "m,";
    public static String FLAG_A = "A";


    public static String AP_KEY = "ap";

    public static String TK_KEY = "tk";
    public static String AU_KEY = "au";
    public static String AUTH_TYPE_KEY = "authType";
    public static String DD_KEY = "dd";
    public static String UD_KEY = "ud";

}
