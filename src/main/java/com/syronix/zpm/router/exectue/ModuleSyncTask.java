/*
 * Synchronizes module configuration with the router server and merges the result into the locally
 * cached router config. run() sends a POST form describing the app, the device and the given
 * modules, and reports start, success and failure events; a successful body goes to parseResponse.
 * parseResponse overlays the server's data fields and changed modules on the cached config, or on
 * a default bean when no cache exists. It builds one Record per changed module and, if the merged
 * bean holds modules, writes the cache, saves the refresh period and passes both to the listener.
 * A missing network or a thrown exception reaches the listener as update(null, null).
 */
package com.syronix.zpm.router.exectue;

import android.os.Build;
import android.text.TextUtils;

import com.baidu.homework.base.AppContextHolder;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.google.gson.JsonParseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.zpm.bean.Record;
import com.syronix.zpm.bean.UpdateModuleBean;
import com.syronix.zpm.bean.ZPMBean;
import com.syronix.zpm.router.RouterConfig;
import com.syronix.zpm.router.callback.UpdateListener;
import com.syronix.zpm.util.CacheFileUtil;
import com.syronix.zpm.util.JsonUtils;
import com.syronix.zpm.util.PrefUtil;
import com.syronix.zpm.util.ReportBuilder;
import com.syronix.zpm.util.ZpmLog;
import com.dradenor.net.OkHttpClientFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 模块信息同步任务
 */
public class ModuleSyncTask implements Runnable {

    /**
     * Static, so every instance shares it: a run() that starts while another sync is in progress
     * returns at once, without a request and without calling the listener.
     */
    private static AtomicBoolean running = new AtomicBoolean(false);

    public static ChangeQuickRedirect changeQuickRedirect;

    private UpdateListener listener;
    /**
     * Serialized into the "modules" form field of the request.
     */
    private ArrayList<UpdateModuleBean> modules;
    /**
     * Names of modules whose resources this client manages; a server module is marked
     * isManageResource when its name appears here.
     */
    private ArrayList<String> resourceModules;

    /**
     * Both lists are stored as given, without copying.
     */
    public ModuleSyncTask(ArrayList<UpdateModuleBean> list, ArrayList<String> resourceModules) {
        this.modules = list;
        this.resourceModules = resourceModules;
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30231, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (running.compareAndSet(false, true)) {
            Response response = null;
            try {
                boolean hasNet = NetworkUtils.isNetworkConnected();
                // With no network no request is sent, and the listener hears update(null, null).
                if (!hasNet) {
                    if (listener != null) {
                        listener.update(null, null);
                    }
                } else {
                    // The address is the configured base URL plus the fixed module-list path; the
                    // prefix from UrlConfig is not used here.
                    String pathUrl = RouterConfig.getUrlConfig().getBaseUrl() + "/zpm/module/modulelist";
                    // Each attempt reports a "start" event, then either a "suc" or a "fail" event
                    // under the same key.
                    ReportBuilder.create("UpcReqRatio")
                            .addParam("url", pathUrl)
                            .addParam("status", "start")
                            .addParam("err", "0")
                            .addParam("errMsg", "")
                            .report();
                    Request.Builder request = new Request.Builder().url(pathUrl);
                    request.post(buildRequestBody());
                    // Blocking call on the current thread; the client is allowed to retry after a
                    // connection failure.
                    response = OkHttpClientFactory.getInstance().createClientBuilder().retryOnConnectionFailure(true).build().newCall(request.build()).execute();
                    // Only a successful status with a body is parsed; otherwise a fail event
                    // carrying the status code and message is reported, and the listener is not
                    // called.
                    if (response.isSuccessful() && response.body() != null) {
                        String body = response.body().string();
                        ZpmLog.debug(" %s 总路由下载成功 : %s", "SyncTask", body);
                        ReportBuilder.create("UpcReqRatio")
                                .addParam("url", pathUrl)
                                .addParam("status", "suc")
                                .addParam("err", "0")
                                .addParam("errMsg", "")
                                .report();
                        parseResponse(body);
                    } else {
                        ZpmLog.debug(" %s 总路由下载失败 ", "SyncTask");
                        ReportBuilder.create("UpcReqRatio")
                                .addParam("url", pathUrl)
                                .addParam("status", " fail")
                                .addParam("err", "" + response.code())
                                .addParam("errMsg", response.message())
                                .report();
                    }
                }
            } catch (Exception e) {
                // Network, I/O and parsing errors thrown out of the request end here and notify
                // the listener with nulls.
                if (listener != null) {
                    listener.update(null, null);
                }
                e.printStackTrace();
            } finally {
                // Cleared in finally, so a failed sync still lets the next run() proceed.
                running.set(false);
                try {
                    // response stays null when execute() threw before returning.
                    if (response != null) {
                        response.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 请求入参
     */
    private FormBody buildRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30232, new Class[0], FormBody.class);
        if (proxyResult.isSupported) {
            return (FormBody) proxyResult.result;
        }
        // Fields are added in order; if one throws, for example while serializing modules, the
        // error is printed and the form is built from the fields added so far.
        FormBody.Builder formBodyBuilder = new FormBody.Builder();
        try {
            formBodyBuilder.add("appId", AppContextHolder.getAppId());
            formBodyBuilder.add("vc", String.valueOf(AppContextHolder.getVersionCode()));
            formBodyBuilder.add("appVer", AppContextHolder.getVersionName());
            formBodyBuilder.add("cuid", StringUtils.nullToEmpty(AppContextHolder.getCuid()));
            formBodyBuilder.add("osType", "android");
            // Sends the numeric API level, not the release name.
            formBodyBuilder.add("osVer", String.valueOf(Build.VERSION.SDK_INT));
            formBodyBuilder.add("sdkVer", RouterConfig.getSdkVersion());
            formBodyBuilder.add("phoneType", Build.MODEL);
            formBodyBuilder.add("channel", StringUtils.nullToEmpty(AppContextHolder.getChannel()));
            String modules = JsonUtils.serialize(this.modules);
            ZpmLog.debug(" %s: modules  %s ", "SyncTask", modules);
            formBodyBuilder.add("modules", modules);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formBodyBuilder.build();
    }

    /**
     * 解析更新入参
     */
    void parseResponse(String string) {
        if (PatchProxy.proxy(new Object[]{string}, this, changeQuickRedirect, false, 30233, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty body, a nonzero errNo and a data object without "modules" all return quietly
        // without notifying the listener.
        if (TextUtils.isEmpty(string)) {
            return;
        }
        Exception exception = null;
        try {
            JSONObject jsonObject = new JSONObject(string);
            int errNo = jsonObject.optInt("errNo");
            // 接口返回异常的话，不做处理
            if (errNo != 0) {
                return;
            }
            JSONObject data = jsonObject.getJSONObject("data");
            if (!data.has("modules")) {
                return;
            }
            // 检查是已经存在配置
            String configFile = CacheFileUtil.readRouterConfig();
            //提供个默认值,防止为空
            if (TextUtils.isEmpty(configFile)) {
                configFile = JsonUtils.toJson4(ZPMBean.createDebugBean());
            }
            // The local config is the base, so local fields the server does not send are kept,
            // while the server's status and data fields are written over it.
            JSONObject localDebugJsonObject = new JSONObject(configFile);
            localDebugJsonObject.put("errNo", jsonObject.getInt("errNo"));
            localDebugJsonObject.put("errstr", jsonObject.optString("errstr"));
            JSONObject dataDebug = localDebugJsonObject.getJSONObject("data");
            // data对象的每个属性，都需要更新
            dataDebug.put("app", data.optString("app"));
            dataDebug.put("desc", data.optString("desc"));
            // opt* getters fall back to empty strings and 0, so an omitted duration is stored as 0
            // and later saved as the period.
            dataDebug.put("duration", data.optInt("duration"));
            dataDebug.put("updateTime", data.optString("updateTime"));
            dataDebug.put("updateVersion", data.optInt("updateVersion"));

            JSONObject modulesServer = data.optJSONObject("modules");
            JSONObject modulesDebug = dataDebug.optJSONObject("modules");

            // Each server module is either skipped as unchanged or replaces the local entry and
            // yields one Record; local modules that the server omits stay as they were.
            Iterator iterator = modulesServer.keys();
            List<Record> recordList = new ArrayList<>();
            while (iterator.hasNext()) {
                String name = (String) iterator.next();
                // 返回结构的每个module属性，都需要更新
                JSONObject moduleServer = modulesServer.getJSONObject(name);
                boolean isManageResource = resourceModules.contains(name);
                // Written into the server JSON, so the flag is saved with the merged config and
                // parsed into the bean.
                moduleServer.put("isManageResource", isManageResource);
                // 模块版本没有变角、本地模块文被存在，就啥也不干,
                if (modulesDebug.has(name)) {
                    //本地局部资源更新的版本
                    long debugVersion = modulesDebug.getJSONObject(name).optLong("updateVersion");
                    String localPath = modulesDebug.getJSONObject(name).optString("url");
                    long serverVersion = moduleServer.optLong("updateVersion");
                    // 标记这个文件是否已经被存在了
                    File moduleFile = CacheFileUtil.getModuleFile(localPath, name);
                    // Example: local updateVersion 5, server 5 and a non-null module file means
                    // the module is skipped and gets no Record; server 6, or no file, means it is
                    // replaced and recorded. A module absent locally is always recorded.
                    if (debugVersion == serverVersion && moduleFile != null) {
                        continue;
                    }
                }
                // 现在数据才拿到手,不用原来状态
                modulesDebug.remove(name);
                // 进行更新对应节点
                modulesDebug.put(name, moduleServer);

                // 模块资源更新信息记录
                Record record = new Record();
                // Every changed module gets a Record with its name, version and resource flag; the
                // download fields are filled only in the branch below.
                record.name = name;
                record.upversion = moduleServer.optLong("updateVersion");
                record.isManageResource = isManageResource;
                // 只有manageResource为true且autoUpdate为true才需要更新模块资源
                boolean isNeedAutoUp = moduleServer.getInt("autoUpdate") == 1;
                if (isManageResource && isNeedAutoUp) {
                    // 预初始化
                    record.diffMode = moduleServer.getInt("diffMode");
                    record.net = moduleServer.optString("net");
                    record.autoUpdate = moduleServer.getInt("autoUpdate");
                    record.url = moduleServer.optString("url");
                    record.hash = moduleServer.optString("hash");
                    record.size = moduleServer.optInt("size");
                    record.dUrl = moduleServer.optString("diffUrl");
                    record.dHash = moduleServer.optString("diffHash");
                    record.diffSize = moduleServer.optInt("diffSize");
                    // 1 初始化状态
                    record.status = 1;
                    record.httpErrorRetry = true;
                }
                recordList.add(record);
            }
            // The merged JSON is parsed back into a bean and saved only when valid; an invalid
            // result returns without calling the listener.
            String newString = localDebugJsonObject.toString();
            ZPMBean debugReq = JsonUtils.parseZpmBean(newString);
            if (isValid(debugReq)) {
                CacheFileUtil.writeRouterConfig(newString);
                // 动态保存下更新间隔时间
                PrefUtil.putInt2("period", debugReq.data.duration);
                if (listener != null) {
                    listener.update(debugReq, recordList);
                }
            }
        } catch (JsonParseException ex) {
            if (listener != null) {
                listener.update(null, null);
            }
            exception = ex;
        } catch (Exception ex) {
            if (listener != null) {
                listener.update(null, null);
            }
            exception = ex;
        }
        // Both catches do the same thing; the exception is printed only after the listener has
        // been told.
        if (exception != null) {
            exception.printStackTrace();
        }
    }

    /**
     * 验证
     */
    private boolean isValid(ZPMBean debugReq) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{debugReq}, this, changeQuickRedirect, false, 30234, new Class[]{ZPMBean.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Valid means a non-null bean whose module collection is non-empty.
        if (debugReq == null || debugReq.data.modules == null || debugReq.data.modules.isEmpty()) {
            return false;
        }
        return true;
    }
}
