/*
 * Shows a full-size error overlay above the player when playback fails or the download component
 * reports a playlist download failure, and offers back and retry controls. Two child panels are
 * swapped by the failure reason: a generic error panel and a URL-expired panel. The download
 * component's listener writes the shared mIsAutoRetry flag, which stops a STATE_ERROR from showing
 * the overlay while an automatic retry is under way. setDownloadComponent must be called for retry
 * and failure handling to work, and setPlayerContext supplies the video bean that the logging
 * calls need.
 */
package com.dradenor.sdk.player.ui.component;

import com.dradenor.sdk.player.ui.R;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.sdk.player.base.videoview.VideoViewState;
import com.dradenor.sdk.player.controller.ControlWrapper;
import com.dradenor.sdk.player.controller.IControlComponent;
import com.dradenor.sdk.player.ui.PlayerContext;
import com.dradenor.sdk.player.ui.component.util.NetDataListenerAdapter;
import com.dradenor.sdk.player.ui.model.MultipleVideoBean;
import com.dradenor.sdk.player.ui.util.MediaNLogManager;
import com.dradenor.sdk.player.util.PlayerUtils;
import com.dradenor.sdk.player.util.ViewUtil;

public class ErrorView extends FrameLayout implements IControlComponent, View.OnClickListener {
    /**
     * Read by every PatchProxy check below. When a registered patch reports the call as supported,
     * its result is used and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ControlWrapper mControlWrapper;
    private DownloadComponent mDownloadComponent;
    private LinearLayout mErrorView;
    /**
     * Written only by the download listener. While it is true, onPlayStateChanged ignores
     * STATE_ERROR.
     */
    private boolean mIsAutoRetry;
    private PlayerContext mPlayerContext;
    private LinearLayout mUrlExpiredView;

    public ErrorView(Context context) {
        this(context, null);
    }

    /**
     * Returns null until setPlayerContext has been called, so callers check for null before
     * logging.
     */
    private MultipleVideoBean getVideoBean() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52861, new Class[0], MultipleVideoBean.class);
        if (proxy.isSupported) {
            return (MultipleVideoBean) proxy.result;
        }
        PlayerContext playerContext = this.mPlayerContext;
        if (playerContext == null) {
            return null;
        }
        return playerContext.getMultipleVideoBean();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52857, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Starts hidden. It becomes visible only through onPlayStateChanged or a download failure.
        setVisibility(View.GONE);
        // Attaching to this FrameLayout makes the panels its children, so the findViewById calls
        // below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.sdk_player_error_view, this, true);
        this.mErrorView = findViewById(R.id.error_view);
        this.mUrlExpiredView = findViewById(R.id.url_expired_view);
        findViewById(R.id.text_back).setOnClickListener(this);
        findViewById(R.id.text_retry).setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
        // Being clickable lets the overlay take touches while visible, so they do not reach the
        // player views beneath it.
        setClickable(true);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public void onPlayStateChanged(VideoViewState state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 52859, new Class[]{VideoViewState.class}, Void.TYPE).isSupported) {
            return;
        }
        // bringToFront places the overlay above sibling components. While auto-retry is on, an
        // error leaves the visibility unchanged.
        if (!this.mIsAutoRetry && state == VideoViewState.STATE_ERROR) {
            bringToFront();
            setVisibility(View.VISIBLE);
            return;
        }
        // Only IDLE hides the overlay. Every other state leaves it as it is.
        if (state == VideoViewState.STATE_IDLE) {
            setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(VideoViewState state) {
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    public void setPlayerContext(PlayerContext playerContext) {
        this.mPlayerContext = playerContext;
    }

    public ErrorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.mControlWrapper = controlWrapper;
    }

    public ErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 52860, new Class[]{View.class}, Void.TYPE).isSupported || v == null) {
            return;
        }
        int id = v.getId();
        // Both back controls finish the host activity unless it is already finishing. The URL-lost
        // click event is logged for both, whichever panel is shown.
        if (id == R.id.text_back || id == R.id.btn_back) {
            Activity scanForActivity = PlayerUtils.scanForActivity(getContext());
            if (scanForActivity != null && !scanForActivity.isFinishing()) {
                scanForActivity.finish();
            }
            if (getVideoBean() != null) {
                MediaNLogManager.videoLayerLog("PlayerSDK_VideoUrlLost_Click", getVideoBean());
            }
        } else if (id == R.id.text_retry) {
            // Hides before reloading. With no download component set, retry only hides the
            // overlay.
            setVisibility(View.GONE);
            DownloadComponent downloadComponent = this.mDownloadComponent;
            if (downloadComponent != null) {
                downloadComponent.startLoad(false);
            }
        }
    }

    public void setDownloadComponent(DownloadComponent downloadComponent) {
        if (PatchProxy.proxy(new Object[]{downloadComponent}, this, changeQuickRedirect, false, 52858, new Class[]{DownloadComponent.class}, Void.TYPE).isSupported) {
            return;
        }
        // The listener is registered directly on the argument, so passing null throws a
        // NullPointerException after the field has been stored.
        this.mDownloadComponent = downloadComponent;
        downloadComponent.addNetDataListener(new NetDataListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void notifyUpdateAutoRetryStatus(boolean z) {
                if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 52865, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                ErrorView.this.mIsAutoRetry = z;
            }

            @Override
            public void onM3u8DownloadSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52863, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ErrorView.this.setVisibility(View.GONE);
            }

            @Override
            public void onM3u8DownloadFailed(String str) {
                if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 52864, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Matches the reason exactly. For example, a null or "timeout" reason shows the
                // generic panel, and only "error_url_expired" shows the expired panel and logs its
                // display.
                if (!TextUtils.equals(str, "error_url_expired")) {
                    ViewUtil.showView(ErrorView.this.mErrorView);
                    ViewUtil.hideView(ErrorView.this.mUrlExpiredView);
                } else {
                    ViewUtil.hideView(ErrorView.this.mErrorView);
                    ViewUtil.showView(ErrorView.this.mUrlExpiredView);
                    if (ErrorView.this.getVideoBean() != null) {
                        MediaNLogManager.videoLayerLog("PlayerSDK_VideoUrlLost_Show", ErrorView.this.getVideoBean());
                    }
                }
                // Shown whatever the value of mIsAutoRetry, unlike the STATE_ERROR path.
                ErrorView.this.bringToFront();
                ErrorView.this.setVisibility(View.VISIBLE);
            }
        });
    }
}
