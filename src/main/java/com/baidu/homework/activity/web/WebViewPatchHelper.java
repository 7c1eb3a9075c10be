package com.baidu.homework.activity.web;

import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.os.Build;

import com.baidu.homework.common.utils.ReflectUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;

/**
 * Adds the resources of the installed WebView package to a page's AssetManager (ZybWebActivity
 * does it once per process; assetPathAdded remembers that it worked).
 */
public final class WebViewPatchHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean assetPathAdded;

    /**
     * The package of the WebView implementation in use, or null when it can't be told.
     */
    public static String getWebViewPackageName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13584, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        PackageInfo info = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            info = android.webkit.WebView.getCurrentWebViewPackage();
        } else {
            Object loaded = ReflectUtils.invokeWebViewFactoryMethod("getLoadedPackageInfo");
            if (loaded instanceof PackageInfo) {
                info = (PackageInfo) loaded;
            }
        }
        return info == null ? null : info.packageName;
    }

    /**
     * AssetManager.addAssetPath(String), made accessible, or null when the platform hides it.
     */
    public static Method getAddAssetPathMethod() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13586, new Class[0], Method.class);
        if (result.isSupported) {
            return (Method) result.result;
        }
        try {
            Method method = AssetManager.class.getDeclaredMethod("addAssetPath", String.class);
            method.setAccessible(true);
            return method;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
