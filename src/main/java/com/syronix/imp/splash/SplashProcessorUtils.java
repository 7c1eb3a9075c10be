/*
 * Holds shared splash helpers behind a lazily created singleton. getInstance keeps whatever
 * factory.InstanceFactory.create returns for this class and falls back to a plain instance when
 * that is null. That plain instance's createIntent returns null and its getSplashTimeout returns
 * 0. addClickScreenArea is static and enlarges a view's touch area through its parent's
 * TouchDelegate.
 */
package com.syronix.imp.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import com.baidu.homework.common.utils.INoProguard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SplashProcessorUtils implements INoProguard {

    public static final String EXTRA_AD_FOREGROUND_TYPE = "adx_foregroundType";
    public static final int TYPE_NO_AD = 0;
    public static final int TYPE_REQUEST = 1;

    public static SplashProcessorUtils getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 39081, new Class[0], SplashProcessorUtils.class);
        if (result.isSupported) {
            return (SplashProcessorUtils) result.result;
        }
        // Double-checked: the outer test skips the lock once an instance exists, and the inner
        // test keeps two racing threads from both creating one.
        if (instance == null) {
            synchronized (SplashProcessorUtils.class) {
                if (instance == null) {
                    instance =  factory.InstanceFactory.create(SplashProcessorUtils.class);
                }
                if (instance == null) {
                    instance = new SplashProcessorUtils();
                }
            }
        }
        return instance;
    }

    /**
     * SplashProcessorUtils_Impl overrides this; the base version always returns null.
     */
    public Intent createIntent(Activity activity, Intent intent, long interval) {
        return null;
    }

    public int getSplashTimeout() {
        return 0;
    }

    public static final int BUTTON_EXTEND_AREA = 16;

    /**
     * 扩展屏幕触摸的响应区域
     */
    public static void addClickScreenArea(final View view, final Context activity, final float padding) {
        if (PatchProxy.proxy(new Object[]{view, activity, new Float(padding)}, null, changeQuickRedirect, true, 39082, new Class[]{View.class, Context.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The view must already have a parent that is a View, since it is cast and used at once.
        // Posting to it defers the work until after layout, when getHitRect gives real bounds.
        View parent = (View) view.getParent();
        // Converts dp to pixels with rounding: a padding of 16 at density 2.75 gives 16 * 2.75 +
        // 0.5 = 44.5, truncated to 44.
        final int extraPixels = (int) (padding * activity.getResources().getDisplayMetrics().density + 0.5f); //直接获取density值
        parent.post(new Runnable() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39083, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                final Rect bounds = new Rect();
                view.setEnabled(true);
                view.getHitRect(bounds);
                // Grows the hit rect by extraPixels on every side; a 100x40 rect with 44 extra
                // pixels becomes 188x128.
                bounds.top -= extraPixels;
                bounds.bottom += extraPixels;
                bounds.left -= extraPixels;
                bounds.right += extraPixels;
                TouchDelegate touchDelegate = new TouchDelegate(bounds, view);
                // The parent is read again at run time, and nothing is installed if it is no
                // longer a View. A parent holds a single TouchDelegate, so a later call for a
                // sibling view replaces this one.
                if (View.class.isInstance(view.getParent())) {
                    ((View) view.getParent()).setTouchDelegate(touchDelegate);
                }
            }
        });
    }

    private static SplashProcessorUtils instance;
    public static ChangeQuickRedirect changeQuickRedirect;
}
