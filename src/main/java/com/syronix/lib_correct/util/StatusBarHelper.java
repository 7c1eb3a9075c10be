/*
 * Collects window metrics for an activity once, when it is constructed. These are whether the
 * status bar is translucent (from the theme or the window flags), the first Toolbar under the
 * content view, the system status bar height and the theme's action bar height. All of them are
 * computed in the constructor and kept in fields, so the getters never re-query the window or the
 * resources. A toolbar added after construction is not found.
 */
package com.syronix.lib_correct.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 状态栏辅助工具class
 */
public class StatusBarHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final int actionBarHeight;
    private final Activity activity;
    private ViewGroup contentView;
    private boolean translucentStatus;
    private Toolbar toolbar;
    private final int statusBarHeight;

    public StatusBarHelper(Activity activity) {
        this.activity = activity;
        Window window = activity.getWindow();
        // Translucent status only exists from KitKat on; below it translucentStatus keeps its
        // default of false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final TypedArray ta = activity.obtainStyledAttributes(
                    new int[]{
                            android.R.attr.windowTranslucentStatus,
                            android.R.attr.windowTranslucentNavigation}
            );
            try {
                // Index 0 is windowTranslucentStatus, the first entry of the attribute array; the
                // navigation entry at index 1 is requested but not read.
                translucentStatus = ta.getBoolean(0, false);
            } finally {
                // Recycling in finally returns the TypedArray even if reading the attribute
                // throws.
                ta.recycle();
            }
            // A translucent flag set on the window at runtime also counts, even when the theme
            // attribute said false.
            if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
                translucentStatus = true;
            }
        }
        // The toolbar search starts at the android.R.id.content frame, so a Toolbar placed outside
        // that frame is never found.
        contentView = (ViewGroup) activity.getWindow().getDecorView()
                .findViewById(android.R.id.content);
        findToolbar(contentView);
        statusBarHeight = getDimenByName(activity.getResources(), "status_bar_height");
        actionBarHeight = getActionBarHeight(activity);
    }


    public Activity getActivity() {
        return activity;
    }

    /**
     * This is a depth-first, pre-order search. Once toolbar is set, every further call returns at
     * once, so the first Toolbar met in child order is the one kept.
     */
    private void findToolbar(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 28004, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.toolbar != null) {
            return;
        }
        if (v instanceof Toolbar) {
            this.toolbar = (Toolbar) v;
        } else if (v instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) v;
            for (int i = 0; i < vp.getChildCount(); i++) {
                findToolbar(vp.getChildAt(i));
            }
        }
    }

    /**
     * Returns 0 below API 14. Otherwise it returns the theme's actionBarSize in pixels, converted
     * from the resolved dimension value.
     */
    private int getActionBarHeight(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 28005, new Class[]{Context.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int actionBarHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            final TypedValue tv = new TypedValue();
            if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                // Converts the complex dimension using the display metrics; for example, a 56dp
                // value at density 3.0 gives 168 px.
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
                        context.getResources().getDisplayMetrics());
            }
        }
        return actionBarHeight;
    }

    /**
     * 按名称从系统 android 包的 dimen 资源中获取像素值，找不到时返回 0
     */
    private int getDimenByName(Resources res, String stringName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{res, stringName}, this, changeQuickRedirect, false, 28006, new Class[]{Resources.class, String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int height = 0;
        final int resourceId = res.getIdentifier(stringName, "dimen", "android");
        // getIdentifier returns 0 when the android package has no such dimen, which leaves height
        // at 0.
        if (resourceId > 0) {
            height = res.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        return statusBarHeight;
    }


}
