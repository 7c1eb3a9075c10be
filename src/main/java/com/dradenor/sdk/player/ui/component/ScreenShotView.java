/*
 * Screenshot prompt overlay for the player. While its lifecycle owner is resumed it listens for
 * screenshots. When one is taken and the current video has a non-empty report URL, it stores the
 * file path and shows itself for 3 seconds. Tapping it uploads that file through IPlayerUIRouter
 * and, on the result, opens the full-screen web view at the report URL with the picture id
 * appended. setPlayerContext and setFullScreenWebView must be called first, or both callbacks skip
 * their work; the end margin is recomputed from the video size when rendering starts.
 */
package com.dradenor.sdk.player.ui.component;

import com.dradenor.sdk.player.ui.R;
import android.content.Context;
import android.support.v4.media.RouterAndAppendHelper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.homework.base.ResultCallback;
import com.dradenor.sdk.player.base.videoview.VideoViewState;
import com.dradenor.sdk.player.controller.ControlWrapper;
import com.dradenor.sdk.player.controller.IControlComponent;
import com.dradenor.sdk.player.ui.PlayerContext;
import com.dradenor.sdk.player.ui.component.screenshot.ScreenShotListener;
import com.dradenor.sdk.player.ui.component.util.ComponentLayoutHelper;
import com.dradenor.sdk.player.ui.model.MultipleVideoBean;
import com.baidu.homework.common.net.model.v1.Picture;
import com.dradenor.sdk.player.ui.router.IPlayerUIRouter;
import com.dradenor.sdk.player.ui.util.UrlUtils;
import com.dradenor.sdk.player.util.PlayerLog;
import com.dradenor.sdk.player.util.PlayerScreenUtil;
import com.dradenor.sdk.player.util.ViewUtil;

import org.jetbrains.annotations.NotNull;

/**
 * 截图回流场景组件
 */
public class ScreenShotView extends FrameLayout implements IControlComponent, IBaseVideoSizeContainer, DefaultLifecycleObserver {

    /**
     * Registered in onResume and unregistered in onPause through the start and stop helpers.
     */
    private ScreenShotListener mScreenShotListener;
    /**
     * True while registered; stops a repeated onResume from registering twice and makes onPause
     * without registration a no-op.
     */
    private boolean mIsHasScreenShotListener;
    /**
     * Path of the latest screenshot that passed the report-URL check; null until then, and
     * uploaded on tap.
     */
    private String mPicPath;
    /**
     * Supplied through setFullScreenWebView; while null, the upload result is dropped.
     */
    private FullScreenWebView mFullScreenWebView;
    private PlayerContext mPlayerContext;
    /**
     * Set by attach; updateLayoutParamsBaseVideoSize uses it without a null check, so attach must
     * come before rendering starts.
     */
    private ControlWrapper mControlWrapper;

    public ScreenShotView(Context context) {
        this(context, null);
    }

    public ScreenShotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScreenShotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScreenShotListener = new ScreenShotListener(context);
        initView();
    }

    private void initView() {
        // Starts hidden; only a qualifying screenshot reveals it.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.play_screen_shot_view, this, true);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Full width, wrapped height, pinned to the end edge and vertically centered; the end
        // margin is set later from the video size.
        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        setLayoutParams(layoutParams);
        findViewById(R.id.screen_shot_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((IPlayerUIRouter) RouterAndAppendHelper.b(IPlayerUIRouter.class)).uploadScreenShot(getContext(), mPicPath, new ResultCallback<Picture>() {
                    @Override
                    public void callback(Picture result) {
                        // The video bean and its report URL are read again when the upload
                        // returns, and the page opens only if both are still present.
                        if (mFullScreenWebView != null && getVideoBean() != null && !TextUtils.isEmpty(getVideoBean().getScreenShotReportUrl())) {
                            mFullScreenWebView.showView();
                            String url = getVideoBean().getScreenShotReportUrl();
                            // The returned picture id is added to the report URL as the
                            // screenShotImg parameter by UrlUtils.appendParameter.
                            mFullScreenWebView.loadUrl(UrlUtils.appendParameter(url, "screenShotImg", result.pid));
                        }
                    }
                });
            }
        });
    }

    private void startScreenShotListen() {
        if (!mIsHasScreenShotListener) {
            mScreenShotListener.setListener(new ScreenShotListener.OnScreenShotListener() {
                @Override
                public void onScreenShot(@NonNull String path) {
                    // Screenshots taken while there is no bean or no report URL are ignored,
                    // leaving the view hidden and mPicPath unchanged.
                    if (getVideoBean() != null && !TextUtils.isEmpty(getVideoBean().getScreenShotReportUrl())) {
                        mPicPath = path;
                        PlayerLog.d("ScreenShotLog", path);
                        ViewUtil.showView(ScreenShotView.this);
                        bringToFront();
                        // Each qualifying screenshot posts its own hide 3000 ms after showing the
                        // view.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ViewUtil.hideView(ScreenShotView.this);
                            }
                        }, 3000);
                    }
                }
            });
            mScreenShotListener.startListener();
            mIsHasScreenShotListener = true;
        }
    }

    private void stopScreenShotListen() {
        if (mIsHasScreenShotListener) {
            mScreenShotListener.stopListener();
            mIsHasScreenShotListener = false;
        }
    }

    @Override
    public void onPlayStateChanged(VideoViewState playState) {
        // The video size is known once rendering starts, so the margin is recomputed only on that
        // state.
        if (playState == VideoViewState.STATE_RENDERING_START) {
            updateLayoutParamsBaseVideoSize();
        }
    }

    @Override
    public void onPlayerStateChanged(VideoViewState playerState) {

    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        // Screenshot detection runs only between onResume and onPause of the lifecycle owner.
        startScreenShotListen();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        stopScreenShotListen();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    /**
     * Null when no player context has been set; callers check for null before reading the report
     * URL.
     */
    private MultipleVideoBean getVideoBean() {
        if (mPlayerContext == null) {
            return null;
        }
        return mPlayerContext.getMultipleVideoBean();
    }

    public void setPlayerContext(@NotNull PlayerContext playerContext) {
        this.mPlayerContext = playerContext;
    }

    public void setFullScreenWebView(@NotNull FullScreenWebView fullScreenWebView) {
        this.mFullScreenWebView = fullScreenWebView;
    }

    @Override
    public void updateLayoutParamsBaseVideoSize() {
        // End margin = horizontal margin from ComponentLayoutHelper for the video size and cutout,
        // plus 16 dp; for example, at density 2 with a helper result of 40 px, it is 40 + 32 = 72
        // px.
        int rightMargin = ComponentLayoutHelper.getBaseVideoSizeMarginH(getContext(), mControlWrapper.getVideoSize(), mControlWrapper.hasCutout()) + PlayerScreenUtil.dp2px(getContext(), 16);
        // The FrameLayout.LayoutParams set in initView is a MarginLayoutParams; setting it again
        // applies the new margin and requests layout.
        ViewGroup.MarginLayoutParams paramsFrame = (ViewGroup.MarginLayoutParams) getLayoutParams();
        paramsFrame.setMarginEnd(rightMargin);
        setLayoutParams(paramsFrame);
    }
}
