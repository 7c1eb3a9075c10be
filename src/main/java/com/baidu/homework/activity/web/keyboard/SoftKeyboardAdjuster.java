/*
 * Keeps a full-screen activity's content above the soft keyboard by sizing its first content child
 * to the visible window height. The constructor registers a global layout listener. Its first
 * callback only records the visible height, and later ones call resizeContent, which on a change
 * sets the child's layout height and requests layout. lastVisibleHeight and firstLayout are shared
 * between the listener and the methods. Each method returns early when PatchProxy reports
 * isSupported.
 */
package com.baidu.homework.activity.web.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Resizes the activity's content view to the visible window area on layout changes,
 * so that content stays visible above the soft keyboard in full-screen mode.
 */
public class SoftKeyboardAdjuster {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View contentView;
    private boolean firstLayout = true;
    private int lastVisibleHeight;

    private FrameLayout.LayoutParams contentLayoutParams;

    /**
     * The instance is not stored; the registered listener keeps it reachable. A null activity does
     * nothing.
     */
    public static void attach(Activity activity, boolean isFullScreen) {
        if (PatchProxy.proxy(new Object[]{activity, new Byte(isFullScreen ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true,
                12135, new Class[]{Activity.class, Boolean.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        if (activity == null) {
            return;
        }
        new SoftKeyboardAdjuster(activity, isFullScreen);
    }


    private SoftKeyboardAdjuster(Activity activity, boolean isFullScreen) {
        // With isFullScreen false nothing is registered and contentView stays null; the content
        // view must already be set, since its first child is taken.
        if (activity != null && isFullScreen) {
            contentView = ((FrameLayout)activity.findViewById(android.R.id.content)).getChildAt(0);
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                            false, 12140, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (firstLayout) {
                        lastVisibleHeight = getVisibleHeight();
                        firstLayout = false;
                    } else {
                        resizeContent();
                    }
                }
            });
            contentLayoutParams = (FrameLayout.LayoutParams)contentView.getLayoutParams();
        }
    }


    private void resizeContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12136, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        if (contentView == null) {
            return;
        }
        int visibleHeight = getVisibleHeight();
        // Equal heights are skipped, so the layout pass started by requestLayout stops here: e.g.
        // the bottom drops from 1920 to 1100, the height becomes 1100, and the next callback sees
        // 1100 again and does nothing.
        if (visibleHeight != lastVisibleHeight) {
            int keyboardHeight = contentView.getRootView().getHeight() / 5;
            contentLayoutParams.height = visibleHeight;
            lastVisibleHeight = visibleHeight;
            contentView.requestLayout();
        }
    }


    private int getVisibleHeight() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12137,
                new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        Rect r = new Rect();
        if (contentView != null) {
            contentView.getWindowVisibleDisplayFrame(r);
        }
        // The frame's bottom serves as the height; without contentView the empty Rect gives 0.
        return (r.bottom - 0);
    }
}
