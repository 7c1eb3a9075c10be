/*
 * Decides when a paywall mask covers the video player, builds the concrete mask view and forwards
 * player callbacks to it. getView creates the mask from the video bean's member type, redirect URL
 * and renewal state, and later callbacks are passed on to that mask. Each setProgress call stores
 * duration and position and runs tryShowMaskView. For a video that is not bought, that call pauses
 * playback and shows the mask once the position reaches the free time. Showing the mask closes the
 * right panel, sets the wrapper's mask state and sets block-resume on the host activity.
 * goToVipPage and goToAdPage route the user to purchase, login or an ad.
 */
package com.dradenor.sdk.player.ui.component.mask;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.dradenor.sdk.player.base.videoview.VideoViewState;
import com.dradenor.sdk.player.controller.ControlWrapper;
import com.dradenor.sdk.player.controller.IControlComponent;
import com.dradenor.sdk.player.ui.BaseVipActivity;
import com.dradenor.sdk.player.ui.PlayerContext;
import com.dradenor.sdk.player.ui.component.BackComponent;
import com.dradenor.sdk.player.ui.component.DownloadComponent;
import com.dradenor.sdk.player.ui.component.IBaseVideoSizeContainer;
import com.dradenor.sdk.player.ui.model.MultipleVideoBean;
import com.dradenor.sdk.player.ui.router.IPlayerUIRouter;
import com.dradenor.sdk.player.ui.util.MediaNLogManager;
import com.dradenor.sdk.player.ui.viewmodel.VideoPlayerRightPanelCloseData;
import com.dradenor.sdk.player.ui.viewmodel.VideoPlayerViewModel;
import com.dradenor.sdk.player.util.PlayerUtils;
import com.dradenor.sdk.player.util.ViewUtil;

import org.jetbrains.annotations.NotNull;

import ui.ToastUtil;

/**
 * Implements the control component itself while the real mask lives in mRealControlComponent, so
 * the controller can hold this proxy and every callback reaches whichever mask getView built last.
 */
public class MaskViewProxy implements IControlComponent {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Free preview length in the same unit as progress positions; computed in tryShowMaskView,
     * sent with logs, and reset to 0 once bought.
     */
    protected long mFreeTime;
    private Context mContext;
    private PlayerContext mPlayerContext;
    /**
     * 0 means not bought and lets tryShowMaskView show the mask; any other value makes it hide the
     * mask.
     */
    protected int mHasBuy;
    // 是否显示蒙层
    private boolean mIsMaskViewShow;
    private boolean mAdBtnShow;
    /**
     * Last duration from setProgress; 0 until the first call, which skips the free-time
     * computation.
     */
    private long mVideoTotalTime;
    private IControlComponent mRealControlComponent;
    private ControlWrapper mControlWrapper;
    private ToastUtil mDialogUtil;
    private BackComponent mBackComponent;
    //需要外部传入的组件
    private DownloadComponent mDownloadComponent;
    private long mPosition;
    /**
     * Re-read from the bean each time a mask is created; 1 selects the SVIP mask, 0 and every
     * other value the VIP mask.
     */
    private int mMemberType = 0;

    public MaskViewProxy(Context context, PlayerContext responseBean, DownloadComponent downloadComponent) {
        mContext = context;
        mDownloadComponent = downloadComponent;
        if (responseBean != null) {
            mPlayerContext = responseBean;
            // A missing bean or a hasBuy other than 0 or 1 is treated as not bought. With a null
            // responseBean, mPlayerContext stays null, so getVideoBean returns null for the life
            // of the proxy.
            if (getVideoBean() != null && (getVideoBean().getHasBuy() == 0 || getVideoBean().getHasBuy() == 1)) {
                mHasBuy = getVideoBean().getHasBuy();
            } else {
                mHasBuy = 0;
            }
        }
    }

    /**
     * 创建蒙层容器
     */
    private IControlComponent createMaskControlComponent(Context context, MultipleVideoBean bean) {

        if (context == null) {
            return null;
        }
        if (bean == null) {
            return null;
        }
        if (getVideoBean() != null) {
            mMemberType = getVideoBean().getMemberType();
        }
        IControlComponent maskControlComponent = null;
        switch (mMemberType) {
            case 0:
                maskControlComponent = initVipFreeEndMask(context, bean);
                break;
            case 1:
                maskControlComponent = initSVipFreeEndMask(context, bean);
                break;
            default:
                maskControlComponent = initVipFreeEndMask(context, bean);
                break;
        }
        // Gives the mask this proxy and the player context so it can call back into the proxy.
        if (maskControlComponent != null && maskControlComponent instanceof IMaskView) {
            IMaskView maskView = (IMaskView) maskControlComponent;
            maskView.setMaskViewProxy(this);
            maskView.setPlayerContext(mPlayerContext);
        }
        return maskControlComponent;
    }

    /**
     * 关闭右侧面板
     */
    private void hidePanelIfShowing() {
        // Casts mContext to FragmentActivity, so the constructor's context must be one by the time
        // the mask is shown.
        VideoPlayerViewModel viewModel =
                VideoPlayerViewModel.get((FragmentActivity) mContext);

        if (viewModel != null) {
            viewModel.getVideoPlayerRightPanelCloseData()
                    .setValue(new VideoPlayerRightPanelCloseData(4, true));
        }
    }

    private IControlComponent initSVipFreeEndMask(Context context, MultipleVideoBean bean) {
        if (bean == null) {
            return null;
        }
        // The SVIP path ignores renewal state: a redirect URL alone chooses the web view.
        if (StringUtils.isEmpty(bean.getYinliuURL())) {
            return new MaskSVipNormalView(mContext);
        }
        return new MaskWebViewYinLiuView(context);
    }

    private IControlComponent initVipFreeEndMask(Context context, MultipleVideoBean bean) {
        if (bean == null) {
            return null;
        }
        // The VIP path uses the web view when a redirect URL exists or when isRechargeStatus
        // reports that the renewal entry applies to the ad flow.
        if (StringUtils.isEmpty(bean.getYinliuURL()) && !isRechargeStatus(bean, true)) {
            return new MaskVipNormalView(mContext);
        }
        return new MaskWebViewYinLiuView(context);
    }

    /**
     * 显示蒙层
     */
    private void showMaskView() {
        // Without a view nothing changes and mIsMaskViewShow stays false, so the next progress
        // update evaluates the mask again.
        View view = mRealControlComponent.getView();
        if (view != null) {
            hidePanelIfShowing();
            ViewUtil.showView(view);
            // Keeps the mask above the sibling player controls in the same parent.
            view.bringToFront();

            //设置容器宽高为video的宽高
            if (mRealControlComponent instanceof IBaseVideoSizeContainer) {
                ((IBaseVideoSizeContainer) mRealControlComponent).updateLayoutParamsBaseVideoSize();
            }

            if (mRealControlComponent instanceof IMaskView) {
                IMaskView maskView = (IMaskView) mRealControlComponent;
                if (maskView != null) {
                    // The ad button flag is pushed before updateUIData so the refresh uses the
                    // latest setAdBtnShow value.
                    maskView.setAdBtnShow(mAdBtnShow);
                    maskView.updateUIData();
                }
            }
            mIsMaskViewShow = true;
            mControlWrapper.setMaskShowState(true);
            Activity activity = PlayerUtils.scanForActivity(mContext);
            if (activity instanceof BaseVipActivity) {
                BaseVipActivity baseVipActivity = (BaseVipActivity) activity;
                baseVipActivity.setBlockResume(true);
            }
            if (getVideoBean() != null) {
                MediaNLogManager.videoLayerLog("PlayerSDK_Float_Show", getVideoBean());
            }
        }
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        if (controlWrapper == null) {
            return;
        }
        // The wrapper is stored for tryShowMaskView; only a mask that already exists is attached
        // here, and one created later by getView is not attached by this method.
        mControlWrapper = controlWrapper;
        if (mRealControlComponent != null) {
            mRealControlComponent.attach(controlWrapper);
        }
    }

    public long getFreeTime() {
        return mFreeTime;
    }

    @Nullable
    @Override
    public View getView() {
        // Each call builds a new mask and replaces the previous one, so later callbacks reach the
        // mask whose view was returned last.
        mRealControlComponent = createMaskControlComponent(mContext, getVideoBean());
        if (mRealControlComponent != null) {
            return mRealControlComponent.getView();
        } else {
            return null;
        }
    }

    public void goToAdPage() {
        if (getVideoBean() == null) {
            return;
        }
        // The waiting dialog is dismissed in the callback, and a false result shows a retry toast.
        // The activity is flagged as coming from the ad page as soon as the request is issued,
        // without waiting for the result. The final log runs even when the router is null.
        IPlayerUIRouter router = (IPlayerUIRouter) android.support.v4.media.RouterAndAppendHelper.b(IPlayerUIRouter.class);
        if (router != null) {
            if (mDialogUtil == null) {
                mDialogUtil = new ToastUtil();
            }
            mDialogUtil.showWaitingDialog((Activity) mContext, "请稍后");
            router.requestVideoAd((Activity) mContext, getVideoBean().getTid(), getVideoBean().getVideoCategory(), new ResultCallback<Boolean>() {
                @Override
                public void callback(Boolean flag) {
                    mDialogUtil.dismissWaitingDialog();
                    if (!flag) {
                        ToastUtil.showToast("广告拉取失败，请重试");
                    }
                }
            });
            Activity activity = PlayerUtils.scanForActivity(mContext);
            if (activity instanceof BaseVipActivity) {
                BaseVipActivity baseVipActivity = (BaseVipActivity) activity;
                baseVipActivity.setFromAdPage(true);
            }
        }
        MediaNLogManager.videoLayerLog("G03_093", getVideoBean(), mFreeTime + "");
    }

    public void goToVipPage() {
        goToVipPage("");
    }

    public void hideMaskView() {
        // Clears the download jump state set by goToVipPage, and clears the shown flag so
        // tryShowMaskView can show the mask again.
        ViewUtil.hideView(mRealControlComponent.getView());
        if (mDownloadComponent != null) {
            mDownloadComponent.setJumpPackageState(false);
        }
        mIsMaskViewShow = false;
        if (mControlWrapper != null) {
            mControlWrapper.setMaskShowState(false);
        }
    }

    public boolean isMaskViewShow() {
        return mIsMaskViewShow;
    }

    /**
     * 是否展示续费入口
     */
    public boolean isRechargeStatus(@Nullable MultipleVideoBean bean, boolean isAdFlow) {
        // True only when all of these hold: the bean has a renewal URL, the user is not VIP, the
        // AB value is not excluded for this flow, and the install is over seven days old. The AB
        // default "0" is excluded in both flows. For example, "2" enables only the non-ad flow,
        // "4" only the ad flow, and "6" both.
        if (bean != null && !TextUtils.isEmpty(bean.getRechargeUrl())) {
            IPlayerUIRouter router = (IPlayerUIRouter) android.support.v4.media.RouterAndAppendHelper.b(IPlayerUIRouter.class);
            if (router != null && !router.isVipUser()) {
                String valueString = router.getAbValue("VIP_xufei_rukou_hpbofangqi", "0");
                if (isAdFlow && ("0".equals(valueString) || "1".equals(valueString) || "2".equals(valueString) || "3".equals(valueString))) {
                    return false;
                }
                if (!isAdFlow && ("0".equals(valueString) || "1".equals(valueString) || "4".equals(valueString) || "5".equals(valueString))) {
                    return false;
                }

                // The current time in seconds minus the install time, divided by 86400. For
                // example, 700000 s gives about 8.1 days and passes, while 604800 s gives exactly
                // 7.0 and fails the strict comparison.
                long currentTimeMillis = System.currentTimeMillis() / 1000;
                long appInstallTime = router.getAppInstallTime();
                long timeSecond = currentTimeMillis - appInstallTime;
                float temp = timeSecond / (60 * 60 * 24.0f);
                if (temp > 7.0f) {//app安装到现在是否超过7天
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the back component when one was set; otherwise finishes the host activity unless it is
     * already finishing.
     */
    public void onBackPressed() {
        if (mBackComponent != null) {
            mBackComponent.onBackPressed();
        } else {
            Activity activity = PlayerUtils.scanForActivity(mContext);
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        if (mRealControlComponent != null) {
            mRealControlComponent.onLockStateChanged(isLocked);
        }
    }

    @Override
    public void onPlayStateChanged(VideoViewState playState) {
        if (mRealControlComponent != null) {
            mRealControlComponent.onPlayStateChanged(playState);
        }
    }

    @Override
    public void onPlayerStateChanged(VideoViewState playerState) {
        if (mRealControlComponent != null) {
            mRealControlComponent.onPlayerStateChanged(playerState);
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        if (mRealControlComponent != null) {
            mRealControlComponent.onVisibilityChanged(isVisible, anim);
        }
    }

    public void setAdBtnShow(boolean adBtnShow) {
        mAdBtnShow = adBtnShow;
    }

    public void setBackComponent(@NotNull BackComponent backComponent) {
        mBackComponent = backComponent;
    }

    /**
     * Duration and position are stored even before a mask exists. The mask check runs before
     * forwarding, so the mask receives this progress after it may have just been shown.
     */
    @Override
    public void setProgress(int duration, int position) {
        mVideoTotalTime = duration;
        mPosition = position;
        if (mRealControlComponent != null) {
            tryShowMaskView(position);
            mRealControlComponent.setProgress(duration, position);
        }
    }

    /**
     * 尝试显示蒙层
     *
     * @param position 当前播放位置
     * @return false 未展示蒙层，true展示蒙层
     */
    public boolean tryShowMaskView(int position) {
        // Once shown, the result stays true without recomputing until hideMaskView clears the
        // flag.
        if (mIsMaskViewShow) {
            return true;
        }
        if (mHasBuy == 0) {//未购买逻辑
            // The 10% default applies only without a bean. A bean percent of 0 or less leaves
            // mFreeTime unchanged (0 at first), which shows the mask at once.
            double freePercent = 0.1;
            if (getVideoBean() != null) {
                freePercent = getVideoBean().getFreePercent();
            }
            if (freePercent > 0 && mVideoTotalTime > 0) {
                long actualDuration = mControlWrapper.getActualDuration();
                // Free time is the smaller of duration × percent and the wrapper's actual
                // duration. Example: duration 600000 and percent 0.1 give 60000; an actual
                // duration of 40000 yields 40000, while 100000 yields 60000.
                if (mVideoTotalTime * freePercent > actualDuration) {
                    mFreeTime = actualDuration;
                } else {
                    mFreeTime = (int) (mVideoTotalTime * freePercent);
                }
            }
            // Playback is paused before the mask is shown, so the video stops under the mask.
            if (mFreeTime <= 0) {//直接认为是0秒，直接显示付费蒙层
                mControlWrapper.pause();
                showMaskView();
                return true;
            } else {
                if (position < mFreeTime) {
                    return false;
                } else {
                    mControlWrapper.pause();
                    showMaskView();
                    return true;
                }
            }
        } else {
            // For a bought video this runs on every progress tick, keeping the mask hidden and the
            // free time at 0.
            mFreeTime = 0;
            hideMaskView();
            return false;
        }
    }

    /**
     * Writes back to the bean so code reading it sees the same state; the next tryShowMaskView
     * call hides or shows the mask accordingly.
     */
    public void updateHasBuyState(int hasBuy) {
        mHasBuy = hasBuy;
        if (getVideoBean() != null) {
            getVideoBean().setHasBuy(mHasBuy);
        }
    }

    private MultipleVideoBean getVideoBean() {
        return mPlayerContext == null ? null : mPlayerContext.getMultipleVideoBean();
    }

    /**
     * 跳转会员购买页
     *
     * @param router 路由
     */
    private void directJumpVip(IPlayerUIRouter router) {
        if (getVideoBean() == null) {
            return;
        }
        // Without a bean URL, the router's default purchase page gets from, tid and videoId
        // appended. With one, tid and videoId are appended after '&' if it already has a query,
        // else after '?'; for example "page" becomes "page?tid=5&videoId=9".
        String vipUrl = getVideoBean().getVipUrl();
        if (TextUtils.isEmpty(vipUrl)) {
            String url = router.getVipBuyWebViewUrl();
            router.jumpToUrl(mContext, url + "?from=" + getVideoBean().getFrom() + "&tid=" + getVideoBean().getTid() + "&videoId=" + getVideoBean().getVideoId());
        } else {
            StringBuilder builder = new StringBuilder(vipUrl);
            if (vipUrl.contains("?")) {
                builder.append("&tid=");
                builder.append(getVideoBean().getTid());
                builder.append("&videoId=");
                builder.append(getVideoBean().getVideoId());
            } else {
                builder.append("?tid=");
                builder.append(getVideoBean().getTid());
                builder.append("&videoId=");
                builder.append(getVideoBean().getVideoId());
            }
            router.jumpToUrl(mContext, builder.toString());
        }
    }


    public void goToVipPage(String type) {
        if (getVideoBean() == null) {
            return;
        }
        IPlayerUIRouter router = (IPlayerUIRouter) android.support.v4.media.RouterAndAppendHelper.b(IPlayerUIRouter.class);
        if (router != null) {
            // An empty or null type falls back to the default click event name for the log.
            // Logged-out users with free type 25 or 14 are sent to login; everyone else goes
            // straight to purchase.
            if (TextUtils.isEmpty(type)) {
                type = "PlayerSDK_Float_Click";
            }
            MediaNLogManager.videoLayerLog(type, getVideoBean(), mFreeTime + "");
            if (router.isLogin()) {
                directJumpVip(router);
            } else {
                if (getVideoBean().getFreeType() == 25 || getVideoBean().getFreeType() == 14) {
                    router.login(mContext);
                } else {
                    directJumpVip(router);
                }
            }
            // Only with a download component is the jump state set and the activity's resume
            // blocked; hideMaskView later clears the jump state.
            if (mDownloadComponent != null) {
                mDownloadComponent.setJumpPackageState(true);
                Activity activity = PlayerUtils.scanForActivity(mContext);
                if (activity instanceof BaseVipActivity) {
                    BaseVipActivity baseVipActivity = (BaseVipActivity) activity;
                    baseVipActivity.setBlockResume(true);
                }
            }
        }
    }
}
