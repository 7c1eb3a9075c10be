/*
 * A control component with no view that records playback progress and decides what a back press
 * does. It shows a feedback page or a one-to-one entry page in a full-screen web view, or
 * otherwise saves progress and finishes the activity. The two URLs are read from the video bean
 * once, at construction. The web view and mask proxy come from setters and the wrapper comes from
 * attach, and the back press logic relies on all three. mIsFeedback is set once a page is shown,
 * so the next back press finishes.
 */
package com.dradenor.sdk.player.ui.component;

import android.support.v4.media.RouterAndAppendHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.common.utils.NumberParseUtils;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.dradenor.sdk.player.base.videoview.VideoViewState;
import com.dradenor.sdk.player.controller.ControlWrapper;
import com.dradenor.sdk.player.controller.IControlComponent;
import com.dradenor.sdk.player.ui.PlayerContext;
import com.dradenor.sdk.player.ui.component.mask.MaskViewProxy;
import com.dradenor.sdk.player.ui.component.util.FeedbackHelper;
import com.dradenor.sdk.player.ui.model.MultipleVideoBean;
import com.dradenor.sdk.player.ui.preference.PlayerPreference;
import com.dradenor.sdk.player.ui.router.IPlayerUIRouter;
import com.dradenor.sdk.player.ui.util.MediaNLogManager;
import com.dradenor.sdk.player.ui.util.TimeUtil;
import com.dradenor.sdk.player.ui.util.UrlUtils;

public class BackComponent implements IControlComponent {
    private FullScreenWebView mFullScreenWebView;
    private boolean mIsFeedback;
    private MaskViewProxy mMaskViewProxy;

    protected ControlWrapper mControlWrapper;

    private final PlayerContext mPlayerContext;
    private final FragmentActivity mFragmentActivity;


    private String oneToOneEnterUrl;

    private String mFeedbackUrl;
    private long mEnterPlayerTime;
    private long mCurrentPosition;
    private long mDuration;


    public BackComponent(FragmentActivity activity, PlayerContext playerContext) {
        this.mFragmentActivity = activity;
        this.mPlayerContext = playerContext;
        // The URLs are copied once, so later changes to the bean's URLs are not seen here.
        if (getVideoBean() != null) {
            mFeedbackUrl = getVideoBean().getFeedBackUrl();
            oneToOneEnterUrl = getVideoBean().getOneToOneEnterUrl();
        }
        // Start time for the 20000 ms minimum viewing time checked in isNonmemberShowRateMask.
        mEnterPlayerTime = System.currentTimeMillis();
    }


    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayStateChanged(VideoViewState state) {

    }

    @Override
    public void onPlayerStateChanged(VideoViewState videoViewState) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void setProgress(int duration, int position) {
        // A duration of 0 turns off the watched-ratio feedback path, because onBackPressed
        // requires mDuration > 0.
        mDuration = duration;
        mCurrentPosition = position;
    }

    public void onBackPressed() {
        MultipleVideoBean multipleVideoBean = getVideoBean();
        if (multipleVideoBean == null) {
            doFinish();
            return;
        }

        // 如果已经显示点赞或者反馈则不再显示
        if (!mIsFeedback && mMaskViewProxy != null && !mMaskViewProxy.isMaskViewShow()) {
            // 优先显示反馈页面
            if (!TextUtils.isEmpty(mFeedbackUrl)) {
                String videoRate = getVideoBean().getVideoRate();

                if (!TextUtils.isEmpty(videoRate) && mDuration > 0) {
                    if (FeedbackHelper.checkFeedBackEnabledState(getVideoBean().getVideoId(), getVideoBean().getTid())) {
                        boolean dialogNotRemindAgain = PreferenceUtils2.getBoolean(PlayerPreference.KEY_USER_RATE_DIALOG_NOT_REMIND_AGAIN);
                        // Users who chose not to be reminded never get the feedback page, only the
                        // one-to-one page or an immediate finish.
                        if (dialogNotRemindAgain) {
                            if (!TextUtils.isEmpty(oneToOneEnterUrl)) {
                                getVideoBean().setFeedbackTrigger("1");
                                loadOneToOneEnterView();
                            } else {
                                doFinish();
                            }
                            return;
                        }

                        // 看完的比例>反馈规则设置比例
                        if ((mCurrentPosition * 1f / mDuration) > NumberParseUtils.parseFloat(videoRate)) {
                            getVideoBean().setFeedbackTrigger("1");
                            loadFeedbackView();
                            return;
                        }

                        // 规则距离上一次填充时间需要超过多少天
                        int interval = PreferenceUtils2.getInt(PlayerPreference.KEY_USER_CANCEL_RATE_DIALOG_INTERVAL_DAY);
                        String lastCancelTime = PreferenceUtils2.getString(PlayerPreference.KEY_USER_CANCEL_RATE_DIALOG_LAST_TIME);
                        // 距离上次取消评价弹窗的天数
                        int spaceDays = TimeUtil.getExpendDays(lastCancelTime, TimeUtil.getCurrentTime());
                        if (!dialogNotRemindAgain && spaceDays >= interval && isNonmemberShowRateMask()) {
                            getVideoBean().setFeedbackTrigger("1");
                            loadFeedbackView();
                            return;
                        }
                    }
                }
            }

            // Also reached when none of the feedback conditions match, so the one-to-one page is
            // the fallback before finishing.
            if (!TextUtils.isEmpty(oneToOneEnterUrl)) {
                getVideoBean().setFeedbackTrigger("1");
                loadOneToOneEnterView();
                return;
            }
        }
        doFinish();
    }


    private void doFinish() {
        // The saved position is the last value from setProgress, while the log uses the wrapper's
        // live position, so attach must have been called first.
        PreferenceUtils2.setLong(PlayerPreference.KEY_VIDEO_PLAY_TIME, mCurrentPosition);
        if (mFragmentActivity != null) {
            mFragmentActivity.finish();
        }
        MediaNLogManager.videoCommonLog("PlayerSDK_Function_Exit", getVideoBean(), "" + mControlWrapper.getCurrentPosition());
    }

    private MultipleVideoBean getVideoBean() {
        if (mPlayerContext == null) {
            return null;
        }
        return mPlayerContext.getMultipleVideoBean();
    }

    private boolean isNonmemberShowRateMask() {
        IPlayerUIRouter playerRouter = (IPlayerUIRouter) RouterAndAppendHelper.b(IPlayerUIRouter.class);
        // True only for a logged-in user whose VIP status is not 1 and who has been on the player
        // for more than 20000 ms.
        return (playerRouter != null && playerRouter.isLogin()) &&
                getVideoBean() != null
                && getVideoBean().getVipStatus() != 1
                && ((System.currentTimeMillis() - mEnterPlayerTime) > 20000);
    }

    private boolean loadFeedbackView() {
        if (mFullScreenWebView == null) {
            return false;
        }
        // Both parameters are appended to the stored URL itself, so it is changed in place on each
        // call.
        mFeedbackUrl = UrlUtils.appendParameter(mFeedbackUrl, "feedback_trigger", "1");
        mFeedbackUrl = UrlUtils.appendParameter(mFeedbackUrl, "isPassive", "1");
        if (TextUtils.isEmpty(mFeedbackUrl)) {
            return false;
        }
        mFullScreenWebView.showView();
        mFullScreenWebView.loadUrl(mFeedbackUrl);
        mIsFeedback = true;
        return true;
    }

    private boolean loadOneToOneEnterView() {
        // Returns false without showing anything if the web view was never set or the URL is
        // empty.
        if (mFullScreenWebView == null) {
            return false;
        }
        if (TextUtils.isEmpty(oneToOneEnterUrl)) {
            return false;
        }
        mFullScreenWebView.showView();
        mFullScreenWebView.loadUrl(oneToOneEnterUrl);
        mIsFeedback = true;
        return true;
    }

    public void setFullScreenWebView(FullScreenWebView fullScreenWebView) {
        this.mFullScreenWebView = fullScreenWebView;
    }

    public void setMaskViewProxy(MaskViewProxy maskViewProxy) {
        mMaskViewProxy = maskViewProxy;
    }
}
