/*
 * Shows a full-screen overlay above the video player once rendering starts, but only when an A/B
 * switch is on and the bound video bean has member type 0 and VIP status 2; while shown it pauses
 * playback. The player controller calls onPlayStateChanged, which first fits the side margins to
 * the controller's video size and then runs the show check. The bean must be set through
 * setMultipleVideoBean and the controller through attach before that callback, since showing,
 * hiding and margin updates all use them. The buttons either hide the overlay and resume, ask a
 * MaskViewProxy to open the membership page, or go back, and a BaseVipActivity host is told to
 * block resuming while the overlay is up.
 */
package com.dradenor.sdk.player.ui.component;

import com.dradenor.sdk.player.base.videoview.VideoViewState;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.stat2.StatisticsLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.knowledge.R;
import com.dradenor.sdk.player.controller.ControlWrapper;
import com.dradenor.sdk.player.controller.IControlComponent;
import com.dradenor.sdk.player.ui.BaseVipActivity;
import com.dradenor.sdk.player.ui.abtest.PlayerABUtil;
import com.dradenor.sdk.player.ui.component.mask.IMaskView;
import com.dradenor.sdk.player.ui.component.mask.MaskViewProxy;
import com.dradenor.sdk.player.ui.component.util.ComponentLayoutHelper;
import com.dradenor.sdk.player.ui.model.MultipleVideoBean;
import com.dradenor.sdk.player.ui.util.MediaNLogManager;
import com.dradenor.sdk.player.ui.util.PlayerClickUtil;
import com.dradenor.sdk.player.ui.util.PlayerScreenUtil;
import com.dradenor.sdk.player.util.PlayerUtils;
import com.dradenor.sdk.player.util.ViewUtil;

public class MaskVipExpiredView extends FrameLayout implements View.OnClickListener, IControlComponent,
        IBaseVideoSizeContainer, IMaskView {
    /**
     * Taken from getContext() once the superclass is built; used for inflation and for the margin
     * helper.
     */
    private Context mContext;
    /**
     * Set only by attach; showing, hiding and margin updates all dereference it, so attach must
     * come before the first play-state callback.
     */
    protected ControlWrapper mControlWrapper;
    /**
     * Root of the inflated content; its left and right margins are the ones recomputed from the
     * video size.
     */
    private RelativeLayout mRLContainer;
    protected ImageView mBackImageView;
    private Button mCancelBtn;
    protected Button mPopBtn;
    /**
     * Stays null until setMultipleVideoBean is called, and while it is null the overlay never
     * shows.
     */
    private MultipleVideoBean mVideoBean;
    /**
     * Optional: when null, the back button falls back to the host Activity and the pay button does
     * nothing beyond logging.
     */
    private MaskViewProxy mMaskViewProxy;
    /**
     * Robust patch slot read by every PatchProxy.proxy call in this class; when a patch handles a
     * method, isSupported is true and the original body returns at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both shorter constructors delegate to the three-argument one, so initView runs once
     * whichever constructor is used.
     */
    public MaskVipExpiredView(Context context) {
        this(context,null);
    }

    public MaskVipExpiredView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MaskVipExpiredView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = getContext();
        initView();
    }

    private void initView() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40460, new Class[0], Void.TYPE).isSupported) return;
        // A clickable view consumes touches, so taps on the overlay do not reach the player
        // beneath; it starts GONE until the show check passes.
        setClickable(true);
        setVisibility(GONE);

        // attachToRoot is true, so the inflated views become children of this layout; any layout
        // from getLayoutId must contain all four ids looked up below, or findViewById returns null
        // and setOnClickListener throws.
        LayoutInflater.from(mContext).inflate(getLayoutId(), this, true);
        mRLContainer = findViewById(R.id.rl_container);
        mBackImageView = findViewById(R.id.mn_vip_back);
        mBackImageView.setOnClickListener(this);
        mCancelBtn = findViewById(R.id.mn_vip_free_btn);
        mCancelBtn.setOnClickListener(this);
        mPopBtn = findViewById(R.id.mn_vip_btn);
        mPopBtn.setOnClickListener(this);
    }

    public void setMaskViewProxy(MaskViewProxy maskViewProxy) {
        this.mMaskViewProxy = maskViewProxy;
    }

    public void setMultipleVideoBean(MultipleVideoBean videoBean) {
        this.mVideoBean = videoBean;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayStateChanged(VideoViewState playState) {
        if (PatchProxy.proxy(new Object[]{playState}, this, changeQuickRedirect, false, 40461,
                new Class[]{VideoViewState.class}, Void.TYPE).isSupported)
            return;
        // Only STATE_RENDERING_START (301) can show the mask. Margins are recomputed first, so it is laid out
        // for the current video size before it appears.
        if (playState == VideoViewState.STATE_RENDERING_START){
            updateLayoutParamsBaseVideoSize();
            showExpiredVipMaskView();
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

    private void showExpiredVipMaskView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40462, new Class[0], Void.TYPE).isSupported)
            return;
        // Without a bean there is nothing to decide on, so the overlay stays hidden.
        if (mVideoBean == null) return;
        // Example: switch on, member type 0, VIP status 2 shows the overlay; the same bean with
        // VIP status 1 leaves it hidden and playback untouched.
        if (PlayerABUtil.isVipExpiredMaskShow() && mVideoBean.getMemberType() == 0 && mVideoBean.getVipStatus() == 2) {
            ViewUtil.showView(this);
            // Raising this view above its siblings keeps the overlay drawn over other player
            // components added after it.
            bringToFront();
            // Playback is paused and the host is told to block resuming, so a host resume cannot
            // restart the video behind the overlay.
            mControlWrapper.pause();
            if (getContext() instanceof BaseVipActivity) {
                ((BaseVipActivity<?>) getContext()).setBlockResume(true);
            }
            StatisticsLogger.logEvent("ExpiredUserFloat_show");
            MediaNLogManager.videoLayerLog("PlayerSDK_Float_Show", mVideoBean);
        }
    }

    public void hideExpiredVipMaskView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40463, new Class[0], Void.TYPE).isSupported)
            return;
        // Playback is always restarted here, even if the overlay was not showing when this public
        // method was called.
        ViewUtil.hideView(this);
        if (getContext() instanceof BaseVipActivity) {
            ((BaseVipActivity<?>) getContext()).setBlockResume(false);
        }
        mControlWrapper.start();
    }

    @Override
    public void setAdBtnShow(boolean isShow) {
    }

    @Override
    public void updateUIData() {
    }

    @Override
    public void updateLayoutParamsBaseVideoSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40464, new Class[0], Void.TYPE)
                .isSupported)
            return;
        // Example: if the helper returns 40 px for this video size and cutout, and 16 dp converts
        // to 48 px, both side margins become 88 px.
        int margin = ComponentLayoutHelper.getBaseVideoSizeMarginH(mContext,
                mControlWrapper.getVideoSize(), mControlWrapper.hasCutout());
        int realLeft = margin + PlayerScreenUtil.dp2px(16.0F);
        ComponentLayoutHelper.setMarginHorizontal(mRLContainer, realLeft, realLeft);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40465, new Class[]{View.class},
                Void.TYPE).isSupported)
            return;
        if (v == null) {
            return;
        }
        int id = v.getId();
        // The left button hides the overlay, which also clears the resume block and restarts
        // playback, before logging the click.
        if (id == R.id.mn_vip_free_btn) {
            hideExpiredVipMaskView();
            StatisticsLogger.logEvent("ExpiredUserFloat_clickleft");
        } else if (id == R.id.mn_vip_btn) {
            // When isFastClick reports true the tap is dropped before logging, so a quick repeat
            // tap does not log or navigate twice.
            if (PlayerClickUtil.isFastClick()) return;
            StatisticsLogger.logEvent("ExpiredUserFloat_clickright");
            if (mMaskViewProxy != null) {
                mMaskViewProxy.goToVipPage();
            }
        } else if (id == R.id.mn_vip_back) {
            // Without a proxy, the Activity is found from the context and sent a back press,
            // unless it is already finishing; the return event is logged in both branches.
            if (mMaskViewProxy == null){
                Activity activity = PlayerUtils.scanForActivity(getContext());
                if (activity != null && !activity.isFinishing()) {
                    activity.onBackPressed();
                }
            }else{
                mMaskViewProxy.onBackPressed();
            }
            StatisticsLogger.logEvent("ExpiredUserFloat_return");
        }
    }


    /**
     * Public and non-final, so a subclass may supply another layout; it is called from initView
     * during construction, before a subclass's own fields are initialized.
     */
    public int getLayoutId() {
        return R.layout.lib_vp_layout_vip_mask_expired_view;
    }
}
