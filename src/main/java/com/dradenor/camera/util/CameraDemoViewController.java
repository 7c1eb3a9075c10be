package com.dradenor.camera.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.activity.init.MidaRioClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.dradenor.camera.demo.DemoOpCallback;
import com.dradenor.camera.enter.CameraDelegateManager;
import com.dradenor.camera.strategy.cameramode.BaseCameraStrategy;

/**
 * Shows the host's custom demo view (ICameraConfigDelegate.customDemoView) over the camera page
 * and takes it away again. The host's view talks back through DemoOpCallback.
 */
public class CameraDemoViewController {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final Activity mActivity;
    private final ViewGroup mRootView;
    private View mDemoView;

    public CameraDemoViewController(Activity activity, ViewGroup activityRootView) {
        mActivity = activity;
        mRootView = activityRootView;
    }

    /**
     * Adds the strategy's demo view, if the host gives one; a tap on it hides it.
     */
    public void showDemo(BaseCameraStrategy strategy) {
        removeDemoLayout();
        View view = CameraDelegateManager.Companion.getInstance().getConfigDelegate()
                .customDemoView(mActivity, strategy, new DemoOpCallback(this));
        if (view == null) {
            return;
        }
        mDemoView = view;
        view.setOnClickListener(new MidaRioClickListener(this, 2));
        mRootView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        CameraDelegateManager.Companion.getInstance().getEventDelegate().demoShow(mActivity, view);
    }

    /**
     * The host may animate the hide itself (demoHide returns true and later sends REMOVE);
     * otherwise the view is removed at once.
     */
    public void hideDemoLayout() {
        if (mDemoView == null) {
            return;
        }
        if (!CameraDelegateManager.Companion.getInstance().getEventDelegate()
                .demoHide(mActivity, mDemoView, new DemoOpCallback(this))) {
            removeDemoLayout();
        }
    }

    public void removeDemoLayout() {
        if (mDemoView != null) {
            mRootView.removeView(mDemoView);
            mDemoView = null;
        }
    }

    /**
     * The host's view has uploaded the demo picture itself; the camera only closes the demo.
     */
    public void uploadDemo() {
        removeDemoLayout();
    }

    public boolean isDemoShowing() {
        return mDemoView != null;
    }

    /** The demo view now shown, or null. */
    public static Object lazyValueOf(CameraDemoViewController controller) {
        return controller.mDemoView;
    }

    public static void onDemoViewClick(CameraDemoViewController controller, View view) {
        controller.hideDemoLayout();
    }

    public static void onViewClick(CameraDemoViewController controller, View view) {
        controller.uploadDemo();
    }

    public static void releaseDelayed(CameraDemoViewController controller) {
        controller.removeDemoLayout();
    }
}
