/*
 * Holds SDK state in static fields and runs initialization. Package name, channel and start time
 * are stored, App ID, Key and Secret are read from manifest meta-data, then a token request is
 * followed by a device-names request. SdkGuard checks the initialized flag set along that chain
 * before most device calls. Status codes are reported to PrinterManager2 as the chain advances,
 * and the final result goes to the InitStatusCallback. Apps whose package name is one of three
 * fixed names are treated as initialized regardless of the outcome.
 */
package app.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import app.api.endpoints.CommonApi;
import app.api.endpoints.DeviceApi;
import app.net.callback.ResponseCallback;
import app.print.callback.InitStatusCallback;
import app.print.listener.progress.ProgressUpdateListener;
import app.print.support.ClassTag;
import app.print.support.FeatureFlags;
import app.printer.PrinterManager2;
import com.lanlavo.sdk.api.entity.base.BaseRespEntity;
import com.lanlavo.sdk.api.entity.model.m.NamesResponse;
import com.lanlavo.sdk.api.entity.model.m.TokenResponse;

import java.util.List;

/**
 * SDK Basic<p>
 * - 初始化SDK.<br>
 * - 加载<meta-data>数据.
 *
 */
public class SdkCore {

    private static final String TAG = ClassTag.classTag(SdkCore.class);

    private static long initTime;

    /**
     * 渠道
     */
    private static String channel;

    /**
     * Read by SdkGuard through isInitialized; it is only written through setInitialized, so the
     * built-in package rule applies to every write.
     */
    private static boolean initialized;
    private static String appId = "";                       // App ID.
    private static String appKey = "";                      // App Key.
    private static String appSecret = "";                   // App Secret.

    /**
     * readMetaData looks up application info by this name, and isBuiltInPackage returns false
     * while it is still empty.
     */
    private static String packageName = "";

    private static ProgressUpdateListener config;

    public static String getPackageName() {
        return packageName;
    }

    /**
     * 获取<meta>-data值
     */
    private static String readMetaData(Context context, String key) {
        String result;
        try {
            // A missing key gives "". A missing metaData bundle throws NullPointerException,
            // which is caught and gives "" too.
            Object value = context.getApplicationContext().getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData.get(key);
            // Any non-null value is turned into a string, so numeric meta-data such as 123 comes
            // back as "123".
            result = value == null ? "" : "" + value;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            Log.e(TAG, "Do you have correct <meta> tag [" + key + "] in AndroidManifest?");
            result = "";
        }
        return result;
    }

    /**
     * 请求设备名称列表前上报的状态码.<br>
     * 核对 {@link PrinterManager2#loadSearchNames(int)}.
     * <p>
     * 0x04
     */
    private static final int INIT_CODE_COMPLETE = 0x04;
    /**
     * 设备名称请求无需鉴权时上报的状态码
     * <p>
     * 0x09
     */
    private static final int INIT_CODE_RE_NETWORK = 0x09;

    private static void reportState(int code) {
        // Status codes go to PrinterManager2.loadSearchNames; SdkCore reports 0x04 or 0x09 through
        // here.
        PrinterManager2.getInstance().loadSearchNames(code);
    }

    public static void setInitTime(long time) {
        SdkCore.initTime = time;
    }

    static void init(Context context, InitStatusCallback callback) {
        // Short form used by SdkFacade: empty channel and an init time of 0.
        init(context, "", 0L, callback);
    }

    /**
     * 加载<meta-data>中的 App ID / App Key / App Secret
     */
    private static void loadMetaData(Context context) {
        // When the feature flag is on, none of the three values is read and each keeps whatever it
        // held, initially an empty string.
        if (FeatureFlags.isEnabled()) {
            return;
        }
        loadAppId(context);       // App ID.
        loadAppKey(context);      // App Key.
        loadAppSecret(context);   // App Secret.
    }

    static void init(Context context, String channel, long initTime, InitStatusCallback callback) {
        // region 初始化参数

        setPackageName(context.getPackageName());

        setChannel(channel);
        setInitTime(initTime);

        // endregion

        loadMetaData(context);
        // Sends the token request; the names request and the callback result follow from its
        // response handlers.
        authenticate(callback);
        // Built-in packages are marked initialized here whatever the requests return. For other
        // packages this stores false, leaving the request handlers to set it to true.
        setInitialized(isBuiltInPackage());
    }

    public static void setChannel(String channel) {
        SdkCore.channel = channel;
    }

    private static void setInitialized(boolean initialized) {
        // A false request is ignored for built-in packages, so for them the flag stays true, for
        // example after a failed token request. Any other package gets exactly the value passed.
        if (!initialized && isBuiltInPackage()) {
            SdkCore.initialized = true;
        } else {
            SdkCore.initialized = initialized;
        }
    }

    /**
     * App ID.
     *
     * @see #applyAppId
     */
    public static String getAppId() {
        return appId;
    }

    private static void loadAppId(Context context) {
        applyAppId(context);
    }

    private static void saveDeviceNames(List<String> names) {
        PrinterManager2.getInstance().setSearchNames(names);
    }

    private static void setPackageName(String pck) {
        packageName = pck;
    }

    private static void onInitFailed(InitStatusCallback callback, int code, String msg) {
        // The code argument is not passed on; the callback only gets false and the message.
        setInitialized(false);
        if (callback != null) {
            callback.initStatus(false, msg);
        }
    }

    /**
     * App Key.
     *
     * @see #applyAppKey
     */
    public static String getAppKey() {
        return appKey;
    }

    private static void loadAppKey(Context context) {
        applyAppKey(context);
    }

    private static void setAppId(String appId) {
        SdkCore.appId = appId;
    }

    /**
     * 鉴权授权
     */
    private static void authenticate(InitStatusCallback callback) {
        CommonApi.requestToken(new ResponseCallback<TokenResponse>() {
            @Override
            public void onSuccess(BaseRespEntity<TokenResponse> response) {
                Log.i(TAG, "Server Success");
                if (response != null && response.data != null) {
                    TokenResponse token = response.data;
                }
                // A token success and onNoAuthorizationRequired both continue to the names
                // request; only onFailed ends init at this stage.
                fetchDeviceNames(callback);  // next : request device names.
            }

            @Override
            public void onFailed(int code, String msg) {
                Log.i(TAG, "Server Failed");
                Log.e(TAG, "code: " + code + ", msg: " + msg);

                onInitFailed(callback, code, msg);
            }

            @Override
            public void onNoAuthorizationRequired() {
                Log.i(TAG, "Server onNoAuthorizationRequired");
                fetchDeviceNames(callback);
            }
        });
    }

    private static void setAppKey(String appKey) {
        SdkCore.appKey = appKey;
    }

    /**
     * App Secret.
     *
     * @see #applyAppSecret
     */
    public static String getAppSecret() {
        return appSecret;
    }

    private static void loadAppSecret(Context context) {
        applyAppSecret(context);
    }

    private static void fetchDeviceNames(InitStatusCallback callback) {
        // Marks the SDK initialized and reports 0x04 before the names request is sent, so guarded
        // calls already pass while it is pending.
        setInitRunning();
        DeviceApi.getDeviceNames(new ResponseCallback<NamesResponse>() {
            @Override
            public void onSuccess(BaseRespEntity<NamesResponse> response) {
                // A success with no data or no list is reported as a failed init.
                if (response != null && response.data != null && response.data.getList() != null) {
                    List<String> list = response.data.getList();
                    // Stored through PrinterManager2.setSearchNames before the callback hears of
                    // success.
                    saveDeviceNames(list);

                    onAuthSucceeded(callback);
                } else {
                    // Uses -98 as a local code for a success that carries no usable list.
                    onInitFailed(callback, -98, "no names data");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                Log.e(TAG, "msg: " + msg + ", code: " + code);

                onInitFailed(callback, code, msg);
            }

            @Override
            public void onNoAuthorizationRequired() {
                // This path reports 0x09 and still counts as success, with no names stored.
                setTokenExpired();

                onAuthSucceeded(callback);
            }
        });
    }

    private static void setAppSecret(String appSecret) {
        SdkCore.appSecret = appSecret;
    }

    private static void applyAppId(Context context) {
        setAppId(readMetaData(context, "LANLAVO_AppId"));
    }

    /**
     * 反馈结果
     *
     * @param callback 接收结果
     */
    private static void onAuthSucceeded(InitStatusCallback callback) {
        setInitialized(true);

        if (callback != null) {
            callback.initStatus(true, "ok");
        }
    }

    static boolean isInitialized() {
        return initialized;
    }

    public static String getChannel() {
        return channel;
    }

    /**
     * 从AndroidManifest的meta-data读取 App Key
     */
    private static void applyAppKey(Context context) {
        setAppKey(readMetaData(context, "LANLAVO_AppKey"));
    }

    public static long getInitTime() {
        return initTime;
    }

    /**
     * 从AndroidManifest的meta-data读取 App Secret
     */
    private static void applyAppSecret(Context context) {
        setAppSecret(readMetaData(context, "LANLAVO_AppSecret"));
    }

    public static ProgressUpdateListener getConfig() {
        return config;
    }

    private static void setInitRunning() {
        setInitialized(true);
        reportState(INIT_CODE_COMPLETE);
    }

    private static void setTokenExpired() {
        setInitialized(true);
        reportState(INIT_CODE_RE_NETWORK);
    }

    /**
     * 指定包名的应用始终视为已初始化
     */
    private static boolean isBuiltInPackage() {
        // Compares the stored package name against three fixed names; an empty name, as before
        // init sets it, gives false.
        String pck = getPackageName();
        if (!TextUtils.isEmpty(pck)) {
            if (TextUtils.equals(pck, "com.example.printer")) {
                return true;
            }
            if (TextUtils.equals(pck, "com.example.study")) {
                return true;
            }
            return TextUtils.equals(pck, "com.example.international");
        }
        return false;
    }

}
