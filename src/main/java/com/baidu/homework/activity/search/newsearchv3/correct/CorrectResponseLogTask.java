/*
 * Does one of two jobs, picked by caseIndex, as a posted task. Case 0 passes a search NetException
 * to the activity's error handler. Any other case logs a request URL together with its response,
 * but only when request logging is enabled. Logging is enabled when a token file in the app's
 * external files directory decrypts, with the bundled RSA public key, to the expected text. The
 * result of that check is cached in RequestLogger.tokenState, so the file is read at most once per
 * process.
 */
package com.baidu.homework.activity.search.newsearchv3.correct;

import android.util.Base64;
import android.util.Log;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.utils.RsaPublicKeyUtils;
import com.google.gson.Gson;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.security.PublicKey;

import org.json.JSONException;
import org.json.JSONObject;

import requestlog.RequestLogger;

/**
 * 按 caseIndex 执行的小任务:处理搜索请求错误,或在开启请求日志时整理请求日志。
 */
public final class CorrectResponseLogTask
        implements Runnable
{
    /**
     * 0 handles a search error. Every other value is the request-log path, where target is the URL
     * String.
     */
    public final int caseIndex;
    public final Object target;
    /**
     * A NetException in case 0. On the log path it is any object that Gson can serialize.
     */
    public final Object payload;

    public CorrectResponseLogTask(int caseIndex, Object target, Object payload) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0: {
                NewV2CorrectSearchActivity activity = (NewV2CorrectSearchActivity) target;
                NetException exception = (NetException) payload;
                // The patch key comes from the SearchResultCallback class, although the arguments
                // are the activity and the exception.
                if (!PatchProxy.proxy(new Object[]{activity, exception}, null,
                        NewV2CorrectSearchActivity$SearchResultCallback.changeQuickRedirect, true, 7657,
                        new Class[]{NewV2CorrectSearchActivity.class, NetException.class},
                        void.class).isSupported) {
                    activity.handleRequestError(exception);
                }
                return;
            }
            default: {
                String url = (String) target;
                // Two hookable entry points wrap the log call. Either one being patched skips the
                // log body entirely.
                if (!PatchProxy.proxy(new Object[]{url, payload}, null, RequestLogger.changeQuickRedirect, true, 16868,
                        new Class[]{String.class, Object.class}, void.class).isSupported
                        && !PatchProxy.proxy(new Object[]{url, payload}, null, RequestLogger.changeQuickRedirect, true, 16864,
                        new Class[]{String.class, Object.class}, void.class).isSupported) {
                    // This third proxy lets a patch decide whether logging is enabled, bypassing
                    // the token file.
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, RequestLogger.changeQuickRedirect,
                            true, 16862, new Class[0], boolean.class);
                    boolean logEnabled;
                    if (result.isSupported) {
                        logEnabled = (Boolean) result.result;
                    } else {
                        // 首次检查时读取外部目录中的令牌文件,用内置 RSA 公钥解密校验后开启日志
                        if (RequestLogger.tokenState == -1) {
                            try {
                                // The state is set to 0 before the file is read, so a missing
                                // file, a bad key or any exception leaves logging off without
                                // rereading on later calls.
                                RequestLogger.tokenState = 0;
                                File externalFilesDir = AppContext.context.getExternalFilesDir(null);
                                if (externalFilesDir != null) {
                                    File file = new File(externalFilesDir, "REQUEST_LOG_TOKEN");
                                    if (file.exists()) {
                                        Reader reader = null;
                                        try {
                                            // The public key comes from the app's assets. A
                                            // missing asset throws, the exception is caught, and
                                            // the state stays 0.
                                            PublicKey key = RsaPublicKeyUtils.loadPublicKey(AppContext.context.getAssets()
                                                    .open("rsa_public_key.pem"));
                                            reader = new FileReader(file);
                                            char[] buffer = new char[172];
                                            reader.read(buffer);
                                            byte[] decrypted = RsaPublicKeyUtils.decrypt(
                                                    Base64.decode(new String(buffer), 2), key);
                                            // Only an exact match of the decrypted text turns
                                            // logging on.
                                            if (new String(decrypted, "UTF-8").equals("homework")) {
                                                RequestLogger.tokenState = 1;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        } finally {
                                            if (reader != null) {
                                                try {
                                                    reader.close();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Both a state of 0 and the initial -1 count as disabled.
                        logEnabled = RequestLogger.tokenState == 1;
                    }
                    if (logEnabled) {
                        try {
                            JSONObject object = new JSONObject();
                            object.put("url", url);
                            // The response is serialized with a new Gson instance on each call.
                            object.put("response", new Gson().toJson(payload));
                            String message = object.toString();
                            // The message is logged in 999-character chunks. For example, a
                            // 2100-character message prints 999, then 999, then the remaining 102
                            // characters.
                            for (; message.length() > 999; message = message.substring(999)) {
                                Log.d("RequestLogger", message.substring(0, 999));
                            }
                            Log.d("RequestLogger", message);
                        } catch (JSONException ignored) {
                        }
                    }
                }
                return;
            }
        }
    }
}
