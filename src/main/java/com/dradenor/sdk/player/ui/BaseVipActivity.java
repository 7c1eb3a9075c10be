/*
 * Sets up a video player screen whose player state lives in a PlayerContext created before the
 * base activity's onCreate. The intent's VIDEO_BEAN extra is loaded into that context, and the
 * context then drives screen orientation, immersive full screen for interactive videos, and the
 * BackComponent that takes over back presses. Activity results are forwarded to the pending
 * actions of every registered web view widget. A block flag lets callers stop the video from
 * resuming.
 */
package com.dradenor.sdk.player.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.app.DisplayCutoutHelper;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.sdk.player.base.BaseActivity;
import com.dradenor.sdk.player.base.videoview.BaseVideoView;
import com.dradenor.sdk.player.controller.BaseVideoController;
import com.dradenor.sdk.player.ui.component.BackComponent;
import com.dradenor.sdk.player.ui.model.InteractiveDataConvertUtils;
import com.dradenor.sdk.player.ui.model.MultipleVideoBean;
import com.dradenor.sdk.player.ui.router.PlayerRouterUtils;
import com.dradenor.sdk.player.ui.webview.IWebViewWidget;

import java.util.ArrayList;
import java.util.List;

public class BaseVipActivity<T extends BaseVideoView> extends BaseActivity {
    public static final String TIPS_URL_FILTER_MARK = "&videoMark=3657ZybVideoMark373461";
    /**
     * Request code for a login screen; nothing in this class reads it.
     */
    public static final int REQUEST_CODE_LOGIN = 10010;
    /**
     * Intent extra key holding the Serializable MultipleVideoBean read in initParam.
     */
    public static final String VIDEO_BEAN = "VIDEO_BEAN";

    protected PlayerContext mPlayerContext;

    /**
     * 是否需要检查vip状态
     */
    private boolean mIsNeedCheckVipStatus = false;

    /**
     * 是否从广告页跳转而来
     */
    private boolean mIsFromAdPage = false;
    /**
     * While true, resumeVideo does nothing; it is set only through setBlockResume.
     */
    private boolean mIsBlockResume;


    /**
     * Web view widgets whose pending actions receive every activity result; created lazily in
     * initParam.
     */
    protected List<IWebViewWidget> mWebViewWidgets;

    /**
     * Stays null unless getVideoController returns a controller, and onBackPressed then falls back
     * to the default behaviour.
     */
    protected BackComponent mBackComponent;

    /**
     * Returns null here, so initView adds no BackComponent unless a subclass returns a real
     * controller.
     */
    public BaseVideoController getVideoController() {
        return null;
    }

    public PlayerContext getPlayerContext() {
        return mPlayerContext;
    }

    public boolean isNeedCheckVipStatus() {
        return mIsNeedCheckVipStatus;
    }

    public void setNeedCheckVipStatus(boolean isNeedCheckVipStatus) {
        mIsNeedCheckVipStatus = isNeedCheckVipStatus;
    }

    public boolean isFromAdPage() {
        return mIsFromAdPage;
    }

    public void setFromAdPage(boolean fromAdPage) {
        mIsFromAdPage = fromAdPage;
    }

    @Override
    public void initParam() {
        super.initParam();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra is replaced by an empty bean, so the context is never given null
            // from here; a null intent skips the step entirely.
            MultipleVideoBean videoBean = (MultipleVideoBean) intent.getSerializableExtra(VIDEO_BEAN);
            if (videoBean == null) {
                videoBean = new MultipleVideoBean();
            }
            mPlayerContext.setMultipleVideoBeanSafely(videoBean);
        }
        // Only created when absent, so widgets added before this call are kept.
        if (mWebViewWidgets == null) {
            mWebViewWidgets = new ArrayList<>();
        }
    }

    @Override
    public void initView() {
        super.initView();

        BaseVideoController controller = getVideoController();
        if (controller != null) {
            // The component shares this activity's PlayerContext, so it reads the same video bean
            // that initParam stored.
            controller.addControlComponent(mBackComponent = new BackComponent(this, mPlayerContext));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Created before super.onCreate so that any override run during it finds a non-null
        // context; initParam uses it without a null check.
        mPlayerContext = new PlayerContext();
        super.onCreate(savedInstanceState);
        // 设置屏幕方向
        applyOrientationSetting();
        // 设置交互视频全屏
        applyInteractiveVideoFullScreen();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive flags are applied again each time focus returns, because the system bars may
        // have been shown while focus was elsewhere.
        if (hasFocus && InteractiveDataConvertUtils.isInteractiveVideo(mPlayerContext != null
                ? mPlayerContext.getMultipleVideoBean() : null)) {
            applyInteractiveVideoFullScreen();
        }
    }

    private void applyInteractiveVideoFullScreen() {
        if (InteractiveDataConvertUtils.isInteractiveVideo(mPlayerContext != null
                ? mPlayerContext.getMultipleVideoBean() : null) && getWindow() != null
                && getWindow().getDecorView() != null) {
            View decorView = getWindow().getDecorView();
            // The new flags are ORed into the existing ones so that unrelated visibility flags
            // survive.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Cutout handling is applied only from Android P, the first release with display
            // cutout attributes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                DisplayCutoutHelper.d(lp);
            }
        }
    }

    /**
     * 设置屏幕方向
     */
    private void applyOrientationSetting() {
        int orientation;
        // In HD mode the requested orientation only decides which family to keep; for example
        // REVERSE_LANDSCAPE becomes SENSOR_LANDSCAPE, and USER_PORTRAIT becomes PORTRAIT.
        if (PlayerRouterUtils.isHDMode()) {
            // 保持已请求的横竖屏方向
            switch (getRequestedOrientation()) {
                case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                    break;
                case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                    break;
                case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                    break;
                case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                default: {
                    // With no specific request, the current configuration decides: a portrait
                    // configuration keeps PORTRAIT, and landscape or undefined becomes
                    // SENSOR_LANDSCAPE.
                    int currentOrientation = getResources().getConfiguration().orientation;
                    switch (currentOrientation) {
                        case Configuration.ORIENTATION_LANDSCAPE:
                            orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                            break;
                        case Configuration.ORIENTATION_PORTRAIT:
                            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                            break;
                        default:
                            orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                            break;
                    }
                }
            }
        } else {
            // 非高清模式默认横屏
            orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        }
        setRequestedOrientation(orientation);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to every widget, whatever the request code; each action decides
        // whether the result concerns it.
        if (mWebViewWidgets != null && !mWebViewWidgets.isEmpty()) {
            for (IWebViewWidget webViewWidget : mWebViewWidgets) {
                onActivityResultDealWebView(requestCode, resultCode, data, webViewWidget.getWebView());
            }
        }

    }

    private void onActivityResultDealWebView(int requestCode, int resultCode, final Intent data, HybridWebView webView) {
        if (webView != null) {
            // Pending actions are cleared after dispatch, so each one sees only a single result;
            // clearing works on the list the web view returns, so those actions are dropped from
            // it.
            if (!webView.allActivityResultActions().isEmpty()) {
                for (WebAction webAction : webView.allActivityResultActions()) {
                    webAction.onActivityResult(this, webView, requestCode, resultCode, data);
                }
                webView.allActivityResultActions().clear();
            }
        }
    }

    public void setBlockResume(boolean blockResume) {
        mIsBlockResume = blockResume;
    }

    public boolean isBlockResume() {
        return mIsBlockResume;
    }

    @Override
    public void resumeVideo() {
        // While blocked, the resume request is dropped rather than queued, so clearing the flag
        // later does not resume by itself.
        if (!mIsBlockResume) {
            super.resumeVideo();
        }
    }

    @Override
    public void onBackPressed() {
        // The default behaviour applies only when no BackComponent was attached; otherwise the
        // component decides whether to show a page or finish.
        if (mBackComponent == null) {
            super.onBackPressed();
        } else {
            mBackComponent.onBackPressed();
        }
    }
}
