/*
 * Coordinates per-app registration for view resolution. register records the app name, initializes
 * the shared settings and the core once, and attaches each app's callback. setParam passes a
 * name-to-class-path mapping to the core, and resolve turns an app name and access key into a
 * class name through a KeyResolver. Views reported through trackView are kept as weak references,
 * grouped by their current access key, but only in strict mode. Each method first asks the patch
 * proxy and returns the patched result instead when the proxy reports it as supported.
 */
package com.syronix.bridano.shell;

import android.app.Application;
import android.text.TextUtils;

import diagnostics.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.bridano.core.BridaNoCore;
import com.syronix.bridano.wrapper.HiveCallback;
import com.syronix.bridano.wrapper.HiveSettings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *
 * 以应用为单位，进行视图解析的management工作
 */

public final class HiveManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Guards the one-time settings init in register. It is per instance, though the instance is a
     * singleton.
     */
    private boolean initialized = false;
    /**
     * Stays -1 until the first register parses the built-in version name.
     */
    public static int versionCode = -1;

    // 按accessKey持有视图的弱引用
    private static Map<String, List<WeakReference<HiveView>>> viewsByAccessKey;
    // 注册的应用
    public static Set<String> registeredNames = new HashSet<>(1);

    /**
     * register combines this with the debuggable flag to pick the strict flag passed to
     * HiveSettings. resolve and trackView read HiveSettings' own flag instead of this field.
     */
    public static boolean strictMode = true;

    private final KeyResolver resolver = new KeyResolver();

    /**
     * Returns the holder's singleton unless a patch supplies a replacement instance.
     */
    public static HiveManager getInstance() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 26730, new Class[0], HiveManager.class);
        if (patchProxyResult.isSupported) {
            return (HiveManager) patchProxyResult.result;
        }
        return InstanceHolder.INSTANCE;
    }

    /**
     * The singleton is created when this holder class is first initialized, on first access from
     * getInstance.
     */
    public static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final HiveManager INSTANCE = new HiveManager();
    }

    /**
     * 该应用注册初始化函数
     * @param application APP
     * @param appName 应用名称
     */
    public void register(String appName, Application application, HiveCallback callback) {
        Object[] objArr = {appName, application, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        boolean z = false;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 26731, new Class[]{String.class, Application.class, HiveCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A repeated name only logs a warning, and the callback below is still added again for it.
        if (!registeredNames.add(appName)) {
            Logger2.forTag("Hive").warnFormat("%s", appName + " already register，don't need twice！");
        }
        if (!this.initialized) {
            // Bit value 2 of ApplicationInfo.flags is the debuggable flag, so strict settings are
            // requested only for debuggable builds while strictMode is true.
            if (((application.getApplicationInfo().flags & 2) != 0) && strictMode) {
                z = true;
            }
            String hkVersionName = "1.0.23.2";
            versionCode = parseVersion(hkVersionName);
            HiveSettings.getInstance().init(application, hkVersionName, z);
            this.initialized = true;
        }

        HiveSettings.getInstance().addCallback(appName, callback);
        // The core is initialized only by a register call that finds no application set on it.
        if (BridaNoCore.getInstance().application == null) {
            BridaNoCore.getInstance().init(application);
        }
    }

    public void setParam(String hiveName, String classPath) {
        Object[] objArr = {hiveName, classPath};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 26733, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        BridaNoCore.getInstance().registerClassPath(hiveName, classPath);
    }

    /**
     * 根据accesskey返回代码路径
     *
     * @return 对应的代码位置
     */
    String resolve(String appName, String accessKey){
        Object[] objArr = {appName, accessKey};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 26736, new Class[]{String.class, String.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        String className = null;
        try {
            // Resolver failures are caught here, so a lookup error yields null unless the checks
            // below escalate it.
            className = resolver.resolve(appName, accessKey);
        } catch (IllegalArgumentException e) {
            // 仅在应用名为空或应用未注册时报告
            if (TextUtils.isEmpty(appName) || !registeredNames.contains(appName)) {
                // In strict mode the exception reaches the caller; otherwise the trace is printed
                // and null is returned. For a registered, non-empty name the error is dropped
                // silently.
                if (HiveSettings.getInstance().strictMode) {
                    throw e;
                } else {
                    e.printStackTrace();
                }
            }
        }
        return className;
    }

    void trackView(HiveView view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 26737, new Class[]{HiveView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Outside strict mode tracking is skipped entirely, so the map may stay null.
        if (!HiveSettings.getInstance().strictMode) {
            return;
        }
        if (viewsByAccessKey == null) {
            viewsByAccessKey = new HashMap<>(2);
        }
        // Views are grouped by the access key they hold at the time of this call.
        List<WeakReference<HiveView>> refs = viewsByAccessKey.get(view.getCurAccessKey());
        if (refs == null) {
            refs = new ArrayList();
            viewsByAccessKey.put(view.getCurAccessKey(), refs);
        }

        // Drops an existing reference to the same view, so repeated tracking leaves one entry,
        // moved to the end of the list.
        for (int i = 0; i < refs.size(); i++) {
            if (refs.get(i).get() == view) {
                refs.remove(i);
                break;
            }
        }
        refs.add(new WeakReference<>(view));
    }

    private static int parseVersion(String versionCodeStr) {
        Object[] objArr = {versionCodeStr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 26740, new Class[]{String.class}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        // Only the first two dot-separated parts count. Fewer than two parts gives -1, and so does
        // a non-numeric part, caught below.
        String[] versionSplit = versionCodeStr.split("\\.");
        if (versionSplit.length < 2) {
            return -1;
        }
        try {
            int i = (Integer.parseInt(versionSplit[0]) * 100) + Integer.parseInt(versionSplit[1]);
            return i;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
