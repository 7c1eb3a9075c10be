/*
 * Displays a floating ad image, vertically centred on the end edge of the player. It appears only
 * when the video bean carries both an icon URL and a link and the stored click state is not 1.
 * setPlayerContext copies the icon and link, and a STATE_RENDERING_START event then positions the
 * view and starts a Glide load. The view is made visible only in the load-success callback, while
 * a failed load hides it and logs the failure. Controller visibility drives a delayed hide
 * runnable, and both the close and image clicks record a click time in preferences. Horizontal
 * margins follow the video size, which is why attach must run before rendering starts or the
 * configuration changes.
 */
package com.dradenor.sdk.player.ui.component;

import android.view.Gravity;
import com.dradenor.sdk.player.ui.R;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.support.v4.media.RouterAndAppendHelper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.homework.common.net.RecyclingImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.sdk.player.base.videoview.VideoViewState;
import com.dradenor.sdk.player.controller.ControlWrapper;
import com.dradenor.sdk.player.controller.IControlComponent;
import com.dradenor.sdk.player.ui.PlayerContext;
import com.dradenor.sdk.player.ui.component.util.ComponentLayoutHelper;
import com.dradenor.sdk.player.ui.model.MultipleVideoBean;
import com.dradenor.sdk.player.ui.preference.PlayerPreferenceUtil;
import com.dradenor.sdk.player.ui.router.IPlayerUIRouter;
import com.dradenor.sdk.player.ui.util.PlayerClickUtil;
import com.dradenor.sdk.player.util.PlayerScreenUtil;
import com.dradenor.sdk.player.util.ViewUtil;

import org.jetbrains.annotations.NotNull;

import app.stat2.StatisticsLogger;

import app.ui4.ActivityUtils;

public class FloatAdView extends FrameLayout implements IControlComponent, IBaseVideoSizeContainer, View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by attach. updateLayoutParamsBaseVideoSize dereferences it, so calling that method
     * before attach throws a NullPointerException.
     */
    protected ControlWrapper mControlWrapper;
    private RecyclingImageView mFloatAdView;
    private View mFloatAdViewLayout;
    /**
     * mIcon and mLink stay null until setPlayerContext finds an ad, and isValidData then rejects
     * them.
     */
    private String mIcon;
    private String mLink;
    private PlayerContext mPlayerContext;
    /**
     * Posted by onVisibilityChanged(false), and removed when the controls become visible or the
     * view is detached.
     */
    private Runnable mHideRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52878, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            ViewUtil.hideView(FloatAdView.this);
        }
    };
    /**
     * Field initialisers run after the super constructor but before the body that calls initView,
     * so this value is already set when initView inflates the layout.
     */
    private Context mContext = getContext();

    public FloatAdView(@NonNull Context context) {
        this(context, null);
    }

    private void bindImageUrl(RecyclingImageView recyclingImageView, String str) {
        // Skips loading when the target is null or its context is reported destroyed, so the view
        // stays hidden.
        if (PatchProxy.proxy(new Object[]{recyclingImageView, str}, this, changeQuickRedirect, false, 52873, new Class[]{RecyclingImageView.class, String.class}, Void.TYPE).isSupported || recyclingImageView == null || ActivityUtils.isContextDestroyed(recyclingImageView.getContext())) {
            return;
        }
        // Both callbacks return false, which lets Glide go on with its default handling: it sets
        // the drawable on success or handles the error. The callbacks only toggle visibility and
        // log.
        Glide.with(recyclingImageView.getContext()).asDrawable().load(str).listener(new RequestListener<Drawable>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object obj, Target<Drawable> target, boolean isFirstResource) {
                Object[] objArr = {e, obj, target, new Byte(isFirstResource ? (byte) 1 : (byte) 0)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                Class[] clsArr = new Class[4];
                clsArr[0] = GlideException.class;
                clsArr[1] = Object.class;
                clsArr[2] = Target.class;
                PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 52879, clsArr, clsArr[3] = Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // A failed image load hides the whole ad and logs the link that could not be
                // shown.
                ViewUtil.hideView(FloatAdView.this);
                StatisticsLogger.logEvent("PlayerSDK_BallAD_ShowFail", "url", FloatAdView.this.mLink);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                Object[] objArr = {drawable, obj, target, dataSource, new Byte(isFirstResource ? (byte) 1 : (byte) 0)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                Class[] clsArr = new Class[5];
                clsArr[0] = Drawable.class;
                clsArr[1] = Object.class;
                clsArr[2] = Target.class;
                clsArr[3] = DataSource.class;
                PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 52880, clsArr, clsArr[4] = Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // This is the only place the ad becomes visible. Showing waits for a decoded
                // image, so no empty frame is displayed.
                ViewUtil.showView(FloatAdView.this);
                FloatAdView.this.bringToFront();
                StatisticsLogger.logEvent("PlayerSDK_BallAD_ShowSuccess", "url", FloatAdView.this.mLink);
                return false;
            }
        }).into(recyclingImageView);
    }

    private MultipleVideoBean getVideoBean() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52868, new Class[0], MultipleVideoBean.class);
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
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52866, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setVisibility(View.GONE);
        LayoutInflater.from(this.mContext).inflate(getLayoutId(), this, true);
        this.mFloatAdViewLayout = findViewById(2131297881);
        // The cast assumes the container sits in a FrameLayout. Any other parent type throws a
        // ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.mFloatAdViewLayout.getLayoutParams();
        // Gravity.END | Gravity.CENTER_VERTICAL
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
        this.mFloatAdViewLayout.setLayoutParams(layoutParams);
        findViewById(R.id.img_ad_close).setOnClickListener(this);
        this.mFloatAdView = findViewById(R.id.img_float_ad);
        this.mFloatAdView.setOnClickListener(this);
    }

    private boolean isValidData(String str, String str2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, 52874, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Both strings must be non-empty. For example, an icon "a.png" with a link "" gives false,
        // and so does null for either string.
        return (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) ? false : true;
    }

    private void showFloatAdView() {
        // The load is skipped when the data is invalid or the stored click state equals 1.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52872, new Class[0], Void.TYPE).isSupported || !isValidData(this.mIcon, this.mLink) || PlayerPreferenceUtil.getFloatAdViewHasClickState() == 1) {
            return;
        }
        bindImageUrl(this.mFloatAdView, this.mIcon);
    }

    /**
     * This is called from the constructor through initView, so a subclass override runs before
     * that subclass's own fields are initialised.
     */
    public int getLayoutId() {
        return R.layout.sdk_player_float_ad_view;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public void onPlayerStateChanged(VideoViewState state) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    public FloatAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.mControlWrapper = controlWrapper;
    }

    public FloatAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void onClick(View v) {
        Context context;
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 52877, new Class[]{View.class}, Void.TYPE).isSupported || v == null) {
            return;
        }
        int id = v.getId();
        // Close hides the ad, logs the click and stores the current time, but leaves the ad data
        // in place. A later visibility change can therefore show it again.
        if (id == R.id.img_ad_close) {
            ViewUtil.hideView(this);
            StatisticsLogger.logEvent("PlayerSDK_BallADClose_Click", "url", "", "clear_state", "");
            PlayerPreferenceUtil.updateFloatAdViewClickTime(System.currentTimeMillis());
        } else if (id == R.id.img_float_ad && !PlayerClickUtil.isFastClick() && (context = this.mContext) != null && !TextUtils.isEmpty(this.mLink)) {
            IPlayerUIRouter iPlayerUIRouter = (IPlayerUIRouter) RouterAndAppendHelper.b(IPlayerUIRouter.class);
            // When no router is returned, nothing happens: no click time is stored and no event is
            // logged.
            if (iPlayerUIRouter != null) {
                PlayerPreferenceUtil.updateFloatAdViewClickTime(System.currentTimeMillis());
                iPlayerUIRouter.jumpToUrl(context, this.mLink);
                StatisticsLogger.logEvent("PlayerSDK_BallAD_Click", "url", "", "clear_state", "");
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 52876, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        // Margins are recomputed after rotation, because the video size and cutout offset can
        // change with orientation.
        super.onConfigurationChanged(newConfig);
        updateLayoutParamsBaseVideoSize();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52870, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Removing the pending hide stops it from running against a detached view.
        removeCallbacks(this.mHideRunnable);
    }

    @Override
    public void onPlayStateChanged(VideoViewState state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 52871, new Class[]{VideoViewState.class}, Void.TYPE).isSupported) {
            return;
        }
        if (state == VideoViewState.STATE_RENDERING_START) {
            // Margins are set before the image load begins, so the ad appears already in position.
            updateLayoutParamsBaseVideoSize();
            showFloatAdView();
        } else if (state == VideoViewState.STATE_ERROR) {
            // The failure is logged only when there was an ad to show, but the view is hidden in
            // every case.
            if (isValidData(this.mIcon, this.mLink)) {
                StatisticsLogger.logEvent("PlayerSDK_BallAD_ShowFail", "url", this.mLink);
            }
            ViewUtil.hideView(this);
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0), anim}, this, changeQuickRedirect, false, 52869, new Class[]{Boolean.TYPE, Animation.class}, Void.TYPE).isSupported) {
            return;
        }
        // Showing the controls cancels any pending hide and starts the image load again. Hiding
        // them removes the ad 5000 ms later. For example, controls hidden at t = 0 and shown again
        // at t = 3 s keep the ad visible.
        if (isVisible) {
            removeCallbacks(this.mHideRunnable);
            showFloatAdView();
            return;
        }
        postDelayed(this.mHideRunnable, 5000L);
    }

    public void setPlayerContext(@NotNull PlayerContext playerContext) {
        if (PatchProxy.proxy(new Object[]{playerContext}, this, changeQuickRedirect, false, 52867, new Class[]{PlayerContext.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mPlayerContext = playerContext;
        // With no bean or no ad, the icon and link keep their earlier values, which are null the
        // first time.
        if (getVideoBean() == null || getVideoBean().getVideoAd() == null) {
            return;
        }
        this.mIcon = getVideoBean().getVideoAd().getIcon();
        this.mLink = getVideoBean().getVideoAd().getLink();
    }

    @Override
    public void updateLayoutParamsBaseVideoSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52875, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The margin is the helper's margin for this video size and cutout, plus 16 dp. The same
        // value is applied to both the left and right sides.
        int baseVideoSizeMarginH = ComponentLayoutHelper.getBaseVideoSizeMarginH(this.mContext, this.mControlWrapper.getVideoSize(), this.mControlWrapper.hasCutout()) + PlayerScreenUtil.dp2px(getContext(), 16.0f);
        ComponentLayoutHelper.setMarginHorizontal(this.mFloatAdViewLayout, baseVideoSizeMarginH, baseVideoSizeMarginH);
    }
}
