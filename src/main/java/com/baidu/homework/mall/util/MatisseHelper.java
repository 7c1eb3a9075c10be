/*
 * Opens an image picker and reads back its selection. The openMatisse overloads fill in defaults
 * and forward down a chain; the Fragment chain switches to the fragment's host activity, and the
 * Activity overload taking isGridEnable configures a MatissePicker and starts it. The result
 * Intent is then read by getSelectedUris or getSelectedPaths through Matisse, and only these two
 * readers consult PatchProxy first.
 */
package com.baidu.homework.mall.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.matisse.MatissePicker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.R;

import java.util.List;

/**
 * 知乎 Matisse 图片选择封装
 */

public class MatisseHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Resolved once at class initialization, so DirectoryManager must be ready before this class
     * is first used.
     */
    private static final String tmpDir = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP).getPath();

    @Deprecated
    public static void openMatisse(Fragment fragment, int count, int reqCode) {
        // isTogglable defaults to false here and is later passed to setCountable.
        openMatisse(fragment, count, reqCode, false);
    }

    @Deprecated
    public static void openMatisse(Fragment fragment, int count, int reqCode, boolean isTogglable) {
        // Camera capture defaults to enabled via setCapturable.
        openMatisse(fragment, count, reqCode, isTogglable, true);
    }

    @Deprecated
    public static void openMatisse(Fragment fragment, int count, int reqCode, boolean isTogglable, boolean isCapable) {
        // ThemeId defaults to a color resource, which setThemeColor receives.
        openMatisse(fragment, count, reqCode, isTogglable, isCapable, R.color.main_theme_color);
    }

    @Deprecated
    public static void openMatisse(Fragment fragment, int count, int reqCode, boolean isTogglable, boolean isCapable, int ThemeId) {
        openMatisse(fragment, count, reqCode, isTogglable, isCapable, ThemeId, true);
    }

    @Deprecated
    public static void openMatisse(Fragment fragment, int count, int reqCode, boolean isTogglable, boolean isCapable, int ThemeId, boolean isGridEnable) {
        // getActivity returns null when the fragment is not attached, and that null is passed on
        // to the picker.
        Activity activity = fragment.getActivity();
        openMatisse(activity, count, reqCode, isTogglable, isCapable, ThemeId, isGridEnable);
    }

    @Deprecated
    public static void openMatisse(Activity activity, int count, int reqCode, boolean isTogglable, boolean isCapable, int ThemeId) {
        openMatisse(activity, count, reqCode, isTogglable, isCapable, ThemeId, true);
    }

    @Deprecated
    public static void openMatisse(Activity activity, int count, int reqCode, boolean isTogglable, boolean isCapable, int ThemeId, boolean isGridEnable) {
        // count limits the selection through setMaxCount and reqCode goes to setRequestCode; start
        // launches the picker.
        new MatissePicker(activity)
                .setMaxCount(count)
                .setRequestCode(reqCode)
                .setCountable(isTogglable)
                .setCapturable(isCapable)
                .setThemeColor(ThemeId)
                .setGridEnabled(isGridEnable)
                .start();
    }

    public static List<Uri> getSelectedUris(Intent data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 19929, new Class[]{Intent.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // data should be the result Intent delivered after the picker finishes;
        // Matisse.obtainResult reads the chosen URIs from it.
        return Matisse.obtainResult(data);
    }

    public static List<String> getSelectedPaths(Intent data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 19930, new Class[]{Intent.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Same Intent as getSelectedUris, read by Matisse.obtainPathResult as file path strings.
        return Matisse.obtainPathResult(data);
    }



}
