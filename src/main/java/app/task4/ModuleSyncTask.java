/*
 * Fetches the module list from the server and merges it into the locally cached module JSON. run
 * lets only one sync proceed at a time through the static running flag. It POSTs app and device
 * fields plus the serialized moduleList to the host's /zpm/module/modulelist, then passes a
 * successful body to handleResponse. handleResponse overlays the response's top-level fields on
 * the stored JSON, replaces each module entry whose version changed or whose local directory is
 * missing, and builds a Record for each replaced entry. The merged result is saved and given to
 * RecordManager when it holds modules; request or parse failures reach callback as (null, null).
 */
package app.task4;

import android.os.Build;
import android.text.TextUtils;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.google.gson.JsonParseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.zpm.bean.Record;
import com.syronix.zpm.bean.UpdateModuleBean;
import com.syronix.zpm.bean.ZPMBean;
import com.dradenor.net.OkHttpClientFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import app.cache.download.AppHolder;
import app.config3.ZpmUpdateCallback;
import jsonadapter.GsonHolder;
import record.RecordManager;
import zpmutil.CacheFiles;
import zpmutil.Logger2;
import com.syronix.zpm.util.ReportBuilder;
import zpmutil.ZpmDuration;
import zpmutil.ZpmParser;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class ModuleSyncTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so the single-run rule holds across all instances; run sets it with compareAndSet
     * and clears it in its finally block.
     */
    public static final AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Optional; each use is null-checked, so with no callback the results are only saved, never
     * reported.
     */
    public ZpmUpdateCallback callback;
    /**
     * Sent to the server as the JSON "modules" form field.
     */
    public final ArrayList<UpdateModuleBean> moduleList;
    /**
     * Names of modules flagged isManageResource; only these can get download details in their
     * Record.
     */
    public final ArrayList<String> managedModules;

    public ModuleSyncTask(ArrayList<UpdateModuleBean> moduleList, ArrayList<String> managedModules) {
        this.moduleList = moduleList;
        this.managedModules = managedModules;
    }

    /**
     * 检查模块信息是否为空
     */
    public final boolean hasModules(ZPMBean resultBean) {
        // Expects resultBean.data to be non-null whenever resultBean itself is.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{resultBean}, this, changeQuickRedirect, false, 41751, new Class[]{ZPMBean.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else {
            return resultBean != null && (resultBean.data.modules != null && !resultBean.data.modules.isEmpty());
        }
    }

    //请求被收集的 所有模块 的更新的body
    public final FormBody buildRequestBody() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41749, new Class[0], FormBody.class);
        if (proxy.isSupported) {
            return (FormBody) proxy.result;
        }
        // All fields are added inside one try: if any call throws, the fields added so far are
        // still sent and the rest are dropped.
        FormBody.Builder builder = new FormBody.Builder();
        try {
            builder.add("appId", AppContext.getAppId());
            builder.add("vc", String.valueOf(AppContext.getVersionCode()));
            builder.add("appVer", AppContext.getVersionName());
            builder.add("cuid", StringUtils.nullToEmpty(AppContext.getCuid()));
            builder.add("osType", "android");
            builder.add("osVer", String.valueOf(Build.VERSION.SDK_INT));
            // AppHolder.tag gets a default on first use, and later requests keep that value.
            if (AppHolder.tag == null) {
                AppHolder.tag = "0.0.4-beta-4";
            }
            builder.add("sdkVer", AppHolder.tag);
            builder.add("phoneType", Build.MODEL);
            builder.add("channel", StringUtils.nullToEmpty(AppContext.getChannel()));

            ArrayList<UpdateModuleBean> modules = this.moduleList;
            // ZpmParser's redirect hook can supply the modules text; otherwise Gson serializes the
            // list, so an empty list is sent as "[]".
            PatchProxyResult modulesProxy = PatchProxy.proxy(new Object[]{modules}, null, ZpmParser.changeQuickRedirect, true, 41833, new Class[]{Object.class}, String.class);
            String modulesText;
            if (modulesProxy.isSupported) {
                modulesText = (String) modulesProxy.result;
            } else {
                modulesText = GsonHolder.getInstance().toJson(modules);
            }
            Logger2.log(" %s: modules  %s ", "SyncTask", modulesText);
            builder.add("modules", modulesText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.build();
    }

    //请求完成回调
    public final void handleResponse(String responseText) {
        if (PatchProxy.proxy(new Object[]{responseText}, this, changeQuickRedirect, false, 41750, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // TextUtils.isEmpty covers both null and "", which end in callback(null, null) and leave
        // the cache untouched.
        if (TextUtils.isEmpty(responseText)) {
            if (callback != null) {
                callback.update(null, null);
            }
            return;
        }

        try {
            JSONObject responseJson = new JSONObject(responseText);
            // optInt reads a missing errNo as 0, so only an explicit nonzero code is rejected.
            if (responseJson.optInt("errNo") != 0) {
                if (callback != null) {
                    callback.update(null, null);
                }
                return;
            }

            // getJSONObject throws when data is absent or not an object; the catch below turns
            // that into callback(null, null).
            JSONObject baseData = responseJson.getJSONObject("data");
            if (!baseData.has("modules")) {
                if (callback != null) {
                    callback.update(null, null);
                }
                return;
            }

            // The merge base is the cached module JSON, or a serialized debug bean when nothing is
            // cached; the code below expects it to contain data and data.modules.
            String jsonDest = CacheFiles.readModuleJson();
            if (TextUtils.isEmpty(jsonDest)) {
                jsonDest = ZpmParser.toJson(ZPMBean.createDebugBean());
            }
            JSONObject saveJson = new JSONObject(jsonDest);
            // Response fields overwrite the cached ones, and optInt or optString write 0 or "" for
            // any field the response omits.
            saveJson.put("errNo", responseJson.getInt("errNo"));
            saveJson.put("errstr", responseJson.optString("errstr"));
            JSONObject saveDataJson = saveJson.getJSONObject("data");
            saveDataJson.put("app", baseData.optString("app"));
            saveDataJson.put("desc", baseData.optString("desc"));
            saveDataJson.put("duration", baseData.optInt("duration"));
            saveDataJson.put("updateTime", baseData.optString("updateTime"));
            saveDataJson.put("updateVersion", baseData.optInt("updateVersion"));

            JSONObject modulesJson = baseData.optJSONObject("modules");
            // Only keys present in the response are touched, so cached modules the response does
            // not list stay in the saved JSON.
            JSONObject saveModulesJson = saveDataJson.optJSONObject("modules");

            Iterator<String> moduleKeys = modulesJson.keys();
            ArrayList<Record> recordSets = new ArrayList<>();
            while (moduleKeys.hasNext()) {
                String key = moduleKeys.next();
                JSONObject moduleJson = modulesJson.getJSONObject(key);

                boolean isManageResource = managedModules.contains(key);
                // The flag is written into the module JSON, so it is saved with the cache as well
                // as copied into the Record.
                moduleJson.put("isManageResource", isManageResource);

                // An entry is skipped only when the cached updateVersion equals the new one and
                // CacheFiles finds a directory for the cached url. For example, cached 5 and new 5
                // with a directory is skipped, while cached 5 and new 6, or a missing directory,
                // is replaced.
                if (saveModulesJson.has(key)) {
                    long version = saveModulesJson.getJSONObject(key).optLong("updateVersion");
                    String url = saveModulesJson.getJSONObject(key).optString("url");
                    long newVersion = moduleJson.optLong("updateVersion");

                    File storeModuleDir = CacheFiles.getModuleDir(url, key);
                    if (version == newVersion && storeModuleDir != null) {
                        // same version already stored locally
                        continue;
                    }
                }

                // Remove-then-put replaces the whole cached entry with the response's module
                // object.
                saveModulesJson.remove(key);
                saveModulesJson.put(key, moduleJson);

                // Each replaced module gets a Record holding its name, version and managed flag,
                // even when nothing will be downloaded for it.
                Record recordItem = new Record();
                recordItem.name = key;
                recordItem.upversion = moduleJson.optLong("updateVersion");
                recordItem.isManageResource = isManageResource;

                // getInt throws when autoUpdate is missing, which aborts the whole merge through
                // the catch and yields callback(null, null).
                boolean autoUpdateResult = moduleJson.getInt("autoUpdate") == 1;
                // Download details, status 1 and HTTP error retry are set only for managed modules
                // whose autoUpdate is 1.
                if (isManageResource && autoUpdateResult) {
                    recordItem.diffMode = moduleJson.getInt("diffMode");
                    recordItem.net = moduleJson.optString("net");
                    recordItem.autoUpdate = moduleJson.getInt("autoUpdate");
                    recordItem.url = moduleJson.optString("url");
                    recordItem.hash = moduleJson.optString("hash");
                    recordItem.size = moduleJson.optInt("size");
                    recordItem.dUrl = moduleJson.optString("diffUrl");
                    recordItem.dHash = moduleJson.optString("diffHash");
                    recordItem.diffSize = moduleJson.optInt("diffSize");
                    recordItem.status = 1;
                    recordItem.httpErrorRetry = true;
                }
                recordSets.add(recordItem);
            }

            String saveJsonText = saveJson.toString();
            // The merged text is parsed back into a ZPMBean, so the saved copy and the callback
            // both reflect the merged JSON.
            ZPMBean resultBean = ZpmParser.parse(saveJsonText);
            // Only a result with modules is written to disk and has its duration and records
            // applied. Otherwise the cache stays as it was, but the callback still receives the
            // parsed bean and records.
            if (hasModules(resultBean)) {
                CacheFiles.saveModuleJson(saveJsonText);
                ZpmDuration.saveDuration(resultBean.data.duration);
                RecordManager.getInstance().updateRecords(resultBean, recordSets);
                if (callback != null) {
                    callback.update(resultBean, recordSets);
                }
            } else {
                if (callback != null) {
                    callback.update(resultBean, recordSets);
                }
            }
        } catch (JsonParseException e) {
            if (callback != null) {
                callback.update(null, null);
            }
            e.printStackTrace();
        } catch (Exception e) {
            if (callback != null) {
                callback.update(null, null);
            }
            e.printStackTrace();
        }
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41748, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // only one sync may run at a time
        if (!running.compareAndSet(false, true)) {
            // A second call while a sync is running returns at once and never invokes the
            // callback.
            return;
        }

        Response response = null;
        try {
            // Without a connection, no request is sent and the callback gets (null, null).
            if (NetworkUtils.isNetworkConnected2()) {
                String url = AppHolder.getDownloader().getHost() + "/zpm/module/modulelist";
                // A start event is reported before the request, and a success or failure event
                // under the same name after it.
                ReportBuilder.create("UpcReqRatio")
                        .addParam("url", url)
                        .addParam("status", "start")
                        .addParam("err", "0")
                        .addParam("errMsg", "")
                        .report();
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(url);
                requestBuilder.method("POST", buildRequestBody());

                // 总路由下载slb的 okhttp client 单独配置
                OkHttpClient.Builder okHttpClientBuilder = OkHttpClientFactory.getInstance().createClientBuilder();
                // This lets OkHttp retry the call on some connection failures before execute gives
                // up.
                okHttpClientBuilder.retryOnConnectionFailure(true);
                OkHttpClient okHttpClient = okHttpClientBuilder.build();
                // execute is synchronous, so run blocks its thread until a response arrives or an
                // exception reaches the catch below.
                response = okHttpClient.newCall(requestBuilder.build()).execute();
                if (response.isSuccessful() && response.body() != null) {
                    // download success
                    String text = response.body().string();
                    Logger2.log(" %s 总路由下载成功 : %s", "SyncTask", text);
                    ReportBuilder.create("UpcReqRatio")
                            .addParam("url", url)
                            .addParam("status", "suc")
                            .addParam("err", "0")
                            .addParam("errMsg", "").report();

                    handleResponse(text);
                } else {
                    // download error
                    Logger2.log(" %s 总路由下载失败 ", "SyncTask");
                    ReportBuilder.create("UpcReqRatio")
                            .addParam("url", url)
                            .addParam("status", " fail")
                            .addParam("err", response.code() + "")
                            .addParam("errMsg", response.message()).report();

                    if (callback != null) {
                        callback.update(null, null);
                    }
                }

            } else {
                if (callback != null) {
                    callback.update(null, null);
                }
            }

        } catch (Exception e) {
            if (callback != null) {
                callback.update(null, null);
            }
            e.printStackTrace();

        } finally {
            // Cleared on every exit after the flag was taken, including exceptions, so a failed
            // sync does not block later ones.
            running.set(false);

            try {
                if (response != null) {
                    // Closing releases the connection; close errors are only printed.
                    response.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
