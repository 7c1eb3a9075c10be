/*
 * Loads stored report events and uploads them, through a lazily created singleton that hands each
 * loaded event map to the inherited uploadEvents, either on the caller's thread or on a
 * ThreadUtils worker. getReportUrl builds the server URL from the UbaManager config plus session,
 * device, app and network query parameters. Each public method first asks PatchProxy; when the
 * result reports isSupported, the patched result is returned and the body is skipped.
 */
package com.homework.lib_uba.report;

import android.os.Build;
import android.text.TextUtils;

import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.uba.api.UbaConfig;
import com.homework.lib_datareport.base.BaseReporter;
import com.homework.lib_datareport.store.EventLoader;
import com.homework.lib_datareport.store.ReportEvent;
import com.homework.lib_datareport.util.AppInfoUtils;
import com.homework.lib_datareport.util.DeviceIdUtils;
import com.homework.lib_datareport.util.NetworkUtils;
import com.homework.lib_datareport.util.SessionUtils;
import com.homework.lib_datareport.util.ThreadUtils;
import com.homework.lib_uba.core.manager.UbaManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UbaReporter extends BaseReporter {
    /**
     * Redirect consulted by every PatchProxy call in this class; each nested class holds its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * INSTANCE is built when this holder class is first initialised, which happens on the first
     * unpatched getInstance call.
     */
    public static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static UbaReporter INSTANCE = new UbaReporter();
    }

    public static UbaReporter getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21391, new Class[0], UbaReporter.class);
        return proxy.isSupported ? (UbaReporter) proxy.result : InstanceHolder.INSTANCE;
    }

    /**
     * Private, so the holder is the only place an instance is created.
     */
    private UbaReporter() {
    }

    public void reportInBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21392, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Moves the event load and upload off the calling thread; the method returns before any
        // event is sent.
        ThreadUtils.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21395, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                UbaReporter.this.sendPendingReports();
            }
        });
    }

    public void sendPendingReports() {
        // Nothing is loaded while the inherited context is null.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21393, new Class[0], Void.TYPE).isSupported && context != null) {
            new EventLoader(context).load(new EventLoader.OnLoadListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.homework.lib_datareport.store.EventLoader.OnLoadListener
                public void onStart() {
                }

                @Override // com.homework.lib_datareport.store.EventLoader.OnLoadListener
                public void onComplete() {
                }

                @Override // com.homework.lib_datareport.store.EventLoader.OnLoadListener
                public boolean onEvents(Map<String, List<ReportEvent>> map) {
                    // Returns whatever boolean uploadEvents gives for this batch, keyed by String,
                    // unless a patch supplies the answer.
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 21396, new Class[]{Map.class}, Boolean.TYPE);
                    return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : UbaReporter.this.uploadEvents(map);
                }
            });
        }
    }

    /**
     * Builds the report URL with the common query parameters; the trailing "t" value is a format placeholder.
     */
    @Override
    public String getReportUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21394, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // With no config the method returns an empty string, before any parameter is read.
        UbaConfig config = UbaManager.getInstance().getConfig();
        // A flat list of alternating entries: each key at an even index, its value at the next odd
        // index.
        List arrayList = new ArrayList();
        if (config == null) {
            return "";
        }
        arrayList.add("ssi");
        arrayList.add(SessionUtils.getSsi(config.getContext()));
        arrayList.add("psi");
        arrayList.add(SessionUtils.getPsi(config.getContext()));
        arrayList.add("ssc");
        arrayList.add(SessionUtils.getSsc(config.getContext()));
        arrayList.add("auth");
        arrayList.add(config.getAuth());
        arrayList.add("dev");
        arrayList.add(Build.MODEL);
        arrayList.add("pkg");
        arrayList.add(config.getContext().getPackageName());
        arrayList.add("plt");
        arrayList.add("Android");
        arrayList.add("mf");
        arrayList.add(Build.MANUFACTURER);
        arrayList.add("did");
        arrayList.add(DeviceIdUtils.getDeviceId(config.getContext()));
        arrayList.add("os");
        arrayList.add(Build.VERSION.RELEASE);
        arrayList.add("ip");
        arrayList.add(NetworkUtils.getIpAddress());
        arrayList.add("av");
        arrayList.add(AppInfoUtils.getAppVersion(config.getContext()));
        arrayList.add("net");
        arrayList.add(NetworkUtils.getNetworkType(config.getContext()));
        arrayList.add("sdk");
        arrayList.add("0.1.6-rc1");
        arrayList.add("oid");
        arrayList.add(NetworkUtils.getOperatorId(config.getContext()));
        // Channel and cuid are optional; an empty or null value leaves out both the key and the
        // value.
        String channel = UbaManager.getInstance().getConfig().getChannel();
        if (!TextUtils.isEmpty(channel)) {
            arrayList.add("ch");
            arrayList.add(channel);
        }
        if (!TextUtils.isEmpty(config.getCuid())) {
            arrayList.add("cuid");
            arrayList.add(config.getCuid());
        }
        StringBuilder sb = new StringBuilder();
        sb.append(config.getServerUrl());
        // The list always holds the fixed pairs by this point, so "?" is always appended.
        if (arrayList.size() != 0) {
            sb.append("?");
        }
        int size = arrayList.size();
        // Steps by two over key/value pairs; the first pair gets no '&' before it.
        for (int i = 0; i < size; i += 2) {
            String key = (String) arrayList.get(i);
            String value = (String) arrayList.get(i + 1);
            if (i > 0) {
                sb.append('&');
            }
            sb.append(key);
            // A null value, such as a missing session id, is written as the bare key with no '='.
            if (value != null) {
                sb.append('=');
                // Percent signs from URL encoding are doubled so that a later format call filling
                // the %s leaves them as literals: for example, "a%20b" is written as "a%%20b" and
                // becomes "a%20b" again after formatting.
                sb.append(StringUtils.urlEncode(value).replace("%", "%%"));
            }
        }
        // The t pair is always appended last.
        sb.append('&');
        sb.append("t");
        sb.append('=');
        sb.append("%s");
        return sb.toString();
    }
}
