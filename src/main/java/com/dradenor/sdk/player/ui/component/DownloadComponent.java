package com.dradenor.sdk.player.ui.component;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.baidu.homework.eventbus.Subscribe;
import com.baidu.homework.eventbus.ThreadMode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.sdk.player.base.videoview.BaseVideoView;
import com.dradenor.sdk.player.base.videoview.VideoViewState;
import com.dradenor.sdk.player.controller.ControlWrapper;
import com.dradenor.sdk.player.controller.IControlComponent;
import com.dradenor.sdk.player.player.exo.opt.VideoDecoderRecordUtils;
import com.dradenor.sdk.player.ui.BaseVipActivity;
import com.dradenor.sdk.player.ui.PlayerContext;
import com.dradenor.sdk.player.ui.VideoPerformance;
import com.dradenor.sdk.player.ui.abtest.PlayerABUtil;
import com.dradenor.sdk.player.ui.component.mask.MaskViewProxy;
import com.dradenor.sdk.player.ui.download.MPlayInfoRetriever;
import com.dradenor.sdk.player.ui.download.RetrieverListener;
import com.baidu.homework.common.video.multiple.model.VideoInfo;
import com.dradenor.sdk.player.ui.download.VideoPreDownloadData;
import com.dradenor.sdk.player.ui.model.MultipleVideoBean;
import com.dradenor.sdk.player.ui.multipledomain.DomainUtil;
import com.dradenor.sdk.player.ui.multipledomain.PlayerDomain;
import com.dradenor.sdk.player.ui.net.model.v1.Vipols_videoplayurl;
import com.dradenor.sdk.player.ui.net.model.v1.Vipsearch_search_packagestatus;
import com.dradenor.sdk.player.ui.router.IPlayerUIRouter;
import com.dradenor.sdk.player.ui.util.MediaNLogManager;
import com.dradenor.sdk.player.ui.util.PlayerEventBusUtils;
import com.dradenor.sdk.player.ui.util.PlayerTimeUtil;
import com.dradenor.sdk.player.ui.util.StudyDataReporter;
import com.dradenor.sdk.player.ui.util.TimeUtil;
import com.dradenor.sdk.player.ui.util.UrlUtils;
import com.dradenor.sdk.player.ui.viewmodel.ReloadNewVideoData;
import com.dradenor.sdk.player.ui.viewmodel.VideoPlayerViewModel;
import com.dradenor.sdk.player.ui.viewmodel.VideoStatusCheckRefreshData;
import com.dradenor.sdk.player.util.PlayerLog;
import com.dradenor.sdk.player.util.PlayerUtils;
import com.dradenor.sdk.player.util.ViewUtil;

import diagnostics.Logger2;

import eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.network2.HwNetwork;

import org.jetbrains.annotations.NotNull;

import app.stat2.StatisticsLogger;

import com.baidu.homework.common.task.Task;
import com.baidu.homework.common.task.TaskExecutor;

import ui.ToastUtil;

//下载
public class DownloadComponent implements IControlComponent, DefaultLifecycleObserver {
    /**
     * Redirect hook read by PatchProxy.proxy; in every method that starts with that check, a
     * supported result makes the method return it (or just return) without running the rest of its
     * body. Each anonymous class and WattingWork has its own copy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private FullScreenWebView mFullScreenWebView;//全屏优惠券弹层
    private BaseVideoView mVideoView;
    private ControlWrapper mControlWrapper;
    private CompleteView mCompleteView;
    private TitleView mTitleView;//整体屏幕点击dispatch事件，监听控制器隐藏显示

    private boolean mHasOnceComplete;//是否完成了一次播放
    private BaseVipActivity mActivity;
    private PlayerContext mPlayerContext;
    private ToastUtil mDialogUtil;
    private boolean mIsJumpToPackage;//是否是进入套餐页
    private boolean mLastLoginStatus;
    private long mLastPos;//最后播放的位置
    /**
     * Milliseconds; updateSeekPosition fills it from the server played time or the local record,
     * and attach hands it to the controller as the start position.
     */
    private long mSeekPosition;//可能开始播放的位置：本地播放记录时间or服务器返回播放时间
    private int mLastHasBuy;
    private int mLastIsShowAd;
    /**
     * An empty value means the host inside mVideoUrl is used; handlerNetworkError fills it,
     * resetFallbackDomainData clears it, and getPlayInfoRetriever pushes it into the retriever
     * before each startLoad.
     */
    private String mFallbackDomain = "";//第一次都为“”
    private String mTsOriginalDomain = "";//服务器下发的原始域名，仅作为打点记录使用
    /**
     * Compared with mDomainList.size() in handlerNetworkError, so the number of domain retries
     * equals the list size; reset to 0 by resetFallbackDomainData.
     */
    private int mDomainReplaceNum;//降级域名的替换次数,为了尝试域名降级
    private int mVideoCodecSwitchNum;//解码器切换次数,为了尝试解码器降级
    /**
     * Filled at most once per retry cycle in onRetrieveSuccess, and only while empty, so repeated
     * successes do not append duplicates; cleared by resetFallbackDomainData.
     */
    private List<PlayerDomain> mDomainList = new ArrayList<>();
    /**
     * True while another domain or decoder attempt is pending or possible; listeners receive it
     * through notifyUpdateAutoRetryStatus, and every reset path sets it back to false.
     */
    public volatile boolean mIsAutoRetry = false;
    /**
     * Set by onRetrieveFail for the type "error_url_expired"; while true both error handlers
     * return at once, so neither a retry nor finalError runs for later player errors.
     */
    public boolean mIsUrlExpired = false;//表示当前地址是否失效

    private IPlayerUIRouter mPlayerUIRouter;
    private VideoPlayerViewModel mViewModel;
    private Observer<ReloadNewVideoData> mReloadNewVideoDataObserver;
    private Observer<VideoStatusCheckRefreshData> mVSCRDataObserver;

    private Logger2 mCommonLog;

    private MaskViewProxy mMaskViewProxy;
    private PlayerRecord mPlayerRecord;
    private int mHasBuy;
    private boolean isRechargeShowed;
    private boolean mIsAdShowChecked;

    private boolean mIsEncryption;
    private String mVideoId;
    private String mVideoPlayKey = "";
    private String mVideoUrl = "";
    private MPlayInfoRetriever mInfoRetriever;
    private VideoInfo mVideoInfo;
    private List<INetDataListener> mNetDataListeners = new ArrayList<>();
    /**
     * Bridges retriever callbacks to this class; onFail receives the URL first, and it is passed
     * on as the last argument of onRetrieveFail.
     */
    private RetrieverListener mRetrieveListener = new RetrieverListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSuccess(VideoInfo info) {
            if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 52841, new Class[]{VideoInfo.class}, Void.TYPE).isSupported) {
                return;
            }

            onRetrieveSuccess(info);
        }

        @Override
        public void onFail(String videoUrl, String type, String msg) {
            if (PatchProxy.proxy(new Object[]{videoUrl, type, msg}, this, changeQuickRedirect, false, 52842, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }

            onRetrieveFail(type, msg, videoUrl);
        }
    };
    /**
     * True once the current play segment has been added to mStudyTime; STATE_PLAYING clears it, so
     * a pause followed by completion without playing in between counts the segment once.
     */
    private boolean mIsUseLastStudyTime = false;

    private String mStayTimeStart = "";//播放开始时间
    private String mStayTimeEnd = "";//暂停或者播放完成时间
    /**
     * Sum of getExpendSecond results over all play segments, passed as the time value to
     * doReportStudyData.
     */
    private int mStudyTime = 0;//累计学习时长

    /**
     * Largest progress position seen, in whole seconds; reported together with mStudyTime.
     */
    private long maxStudyPosition = 0;//最大学习时长
    /**
     * True only for the URL given at construction; a reload or anti-spam URL sets it false, which
     * stops the T3, T4, T5 and total-time logs for later loads.
     */
    private boolean mIsFirstLaunchVideoUrl;
    private long mStartActivityTimeF = 0;//全屏启动时间T1
    private long mActionInvokeBeginTimeF = 0;//PlayerSDK.play接口启动时间T0
    /**
     * Set in attach only when mStartActivityTimeF is nonzero; T3 in onRetrieveSuccess is logged
     * only when this is nonzero.
     */
    private long mDownloadM3u8FileBeginTime = 0;//获取key&&播放地址开始时间
    private long mDownloadM3u8FileEndTime = 0;//获取key&&播放地址结束时间
    private long mVideoRenderBeginTime = 0;//渲染开始时间

    //视频已经盖上面纱移动网络提示框，然后又没了，可能因为链接切换、文件丢失等然然后还是可以播放并渲染成功）
    private boolean isMobileTipShow = false;

    /**
     * Nothing in this class sets it back to false, so after the first error retry the T3, T4 and
     * T5 timings are no longer logged.
     */
    private boolean isErrorRetry = false; //是否错误重试导致走降纇或者降解码

    /**
     * Incremented on each STATE_BUFFERING and logged once in onDestroy.
     */
    private int mBufferCount = 0;//播放过程中缓冲次数

    /**
     * Set on STATE_RENDERING_START; until then setProgress does not advance countTime. A reload
     * clears it together with countTime.
     */
    private boolean isStartCount;//开始倒计时
    private int countTime;//倒计时开始播放5s，每播放一秒加一

    /**
     * The context is cast to BaseVipActivity, so any other context type throws ClassCastException
     * here. mActivity is assigned before observerLiveData, which needs it as the LiveData owner.
     */
    public DownloadComponent(Context context, final PlayerContext player,
                             final BaseVideoView videoView) {
        mActivity = (BaseVipActivity) context;
        mPlayerContext = player;

        mIsFirstLaunchVideoUrl = true;
        mPlayerUIRouter = (IPlayerUIRouter) android.support.v4.media.RouterAndAppendHelper.b(IPlayerUIRouter.class);
        // Registering here lets onPreDownloadCallback receive a sticky VideoPreDownloadData posted
        // earlier; registration is undone after the first delivery or in onDestroy.
        PlayerEventBusUtils.register(this);
        mDialogUtil = new ToastUtil();
        if (mPlayerUIRouter != null)
            mLastLoginStatus = mPlayerUIRouter.isLogin();
        observerLiveData(context);
        if (videoView != null) {
            mVideoView = videoView;
            mVideoView.addOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onErrorLog(int errorType, @Nullable String msg) {
                    if (PatchProxy.proxy(new Object[]{errorType, msg}, this, changeQuickRedirect, false, 52843, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    super.onErrorLog(errorType, msg);
                    getCommonLog().debug("onErrorLog errorCode=" + errorType + ", errorMs=" + msg);
                    //播放失败,请尝试切换网络,稍后重试
                    if (errorType >= 2000 && errorType <= 2008) {
                        String oldHost = "";
                        String retry = "0";
                        // For logging: without a fallback the host of mVideoUrl is reported with
                        // retry "0"; with a fallback in use, that domain with retry "1".
                        if (TextUtils.isEmpty(mFallbackDomain)) {
                            oldHost = TextUtils.isEmpty(mVideoUrl) ? "" : Uri.parse(mVideoUrl).getHost();
                        } else {
                            oldHost = mFallbackDomain;
                            retry = "1";
                        }
                       if (getVideoBean() != null) {
                            String statEvent = "multi_domain_download";
                            MediaNLogManager.videoMultiDomainDownloadLog(statEvent, retry, oldHost, mVideoUrl, "1", errorType, getVideoBean().getLogPlayerType(), getVideoBean().getLogPlayerApp());
                        }

                        // Marks that later loads come from a retry, which turns off the
                        // first-launch timing logs.
                        isErrorRetry = true;
                        handlerNetworkError(errorType, msg);
                    } else if (errorType >= 4001 && errorType <= 4005) {  //格式问题 解码问题 尝试 切换解码
                       isErrorRetry = true;
                        handleCodecError(errorType, msg);
                    } else {
                        finalError(errorType, 2900, msg);
                    }
                }
            });
        }
        // These copies are what the retriever is built from; the reload observer and the anti-spam
        // response overwrite them later.
        if(getVideoBean()!=null) {
            mVideoId = getVideoBean().getVideoId();
            mVideoPlayKey = getVideoBean().getVideoPlayKey();
            mVideoUrl = getVideoBean().getUrl();
            mIsEncryption = getVideoBean().getEncryption();
            mHasBuy = getVideoBean().getHasBuy();
            MediaNLogManager.videoCommonLog("PlayerSDK_Function_ShowNew", getVideoBean());
        }

        // Also called with a null bean, which leaves mSeekPosition at 0.
        updateSeekPosition(getVideoBean());
    }


    //追加视频水印参数
    private String addMarkParam(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 52819, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // When HwNetwork.shouldShowTips() is false, the URL is returned unchanged.
        if (!HwNetwork.shouldShowTips()) return url;

        StringBuilder sb = new StringBuilder();
        // The parameter is joined with '&', so the incoming URL is expected to already carry a
        // query string.
        sb.append(url).append("&videoMark=3657ExampleVideoMark373461");
        return sb.toString();
    }

    private void handleCodecError(int errorType, String msg) {
        if (PatchProxy.proxy(new Object[]{errorType, msg}, this, changeQuickRedirect, false, 52795, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // After an expired-URL failure, errors are ignored, leaving the page to close through the
        // listeners.
        if (mIsUrlExpired) {
            return;
        }

        // With 3 decoders, retries happen while mVideoCodecSwitchNum is 0 and 1, giving two
        // switches; the third codec error reaches finalError with code 2001. With one decoder, the
        // first error is final.
        int totalDecodecNum = VideoDecoderRecordUtils.getVideoDecoderListSize();
        mIsAutoRetry = mVideoCodecSwitchNum < totalDecodecNum - 1;
        if (mIsAutoRetry) { //降解码
            // The reload reuses the current fallback domain (startLoad(false) does not request
            // it); the counter moves up only after the request is issued.
            startLoad(false);
            mVideoCodecSwitchNum++;
        } else {
            //播放失败,请尝试切换网络,稍后重试
            finalError(errorType, 2001, msg);
        }
    }

    private void handlerNetworkError(int errorType, String msg) {
        if (PatchProxy.proxy(new Object[]{errorType, msg}, this, changeQuickRedirect, false, 52794, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (mIsUrlExpired) {
            return;
        }

        // With 2 cached domains, the first two network errors retry and the third goes to
        // finalError with code 2001; an empty list fails at once.
        mIsAutoRetry = mDomainReplaceNum < mDomainList.size();
        if (mIsAutoRetry) {
            // The domain is chosen by DomainUtil from the cached list and stored before startLoad,
            // because getPlayInfoRetriever copies mFallbackDomain into the retriever.
            mFallbackDomain = DomainUtil.getMostlyUsedDomain(mDomainList); //使用缓存域名进行降级
            startLoad(true);
            mDomainReplaceNum++;
        } else {
            //播放失败,请尝试切换网络,稍后重试
            finalError(errorType, 2001, msg);
        }

    }

    //最终失败
    private void finalError(int errorType, int finalError, String msg) {
        if (PatchProxy.proxy(new Object[]{errorType, finalError, msg}, this, changeQuickRedirect, false, 52797, new Class[]{int.class, int.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Reset runs first, so listeners always receive false from notifyUpdateAutoRetryStatus
        // here and the next load starts its retry counting from zero.
        resetFallbackDomainData();

        for (INetDataListener listener : mNetDataListeners) {
            if (listener != null) {
                listener.notifyUpdateAutoRetryStatus(mIsAutoRetry);
                listener.onM3u8DownloadFailed("");
            }
        }
        String uid = "";

        if (mPlayerUIRouter != null) {
            uid = mPlayerUIRouter.getUID();
        }
        if(getVideoBean()!=null) {
            MediaNLogManager.videoErrorLog("VIDEO_PLAY_ERROR", getVideoBean(), msg, uid, "",
                    "", "originalUrl", finalError, errorType);

            MediaNLogManager.videoErrorLog("RD_PLAYER_ERROR", getVideoBean(), msg, uid, "",
                    "", "originalUrl", finalError, errorType);
        }
        // The decoder order is also saved on successful rendering, so both the final-error and
        // success paths persist it.
        VideoDecoderRecordUtils.saveDecoderSortListToSP();
    }

    //获取资源地址
    public void launchVideoUrl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52802, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Without a URL there is nothing to retrieve, so the hosting activity is closed.
        if (TextUtils.isEmpty(mVideoUrl)) {
            mActivity.finish();
            return;
        }
        getPlayInfoRetriever().doRetrieve(mRetrieveListener);

    }

    public void startLoad(boolean useFallbackDomain) {
        if (PatchProxy.proxy(new Object[]{new Byte(useFallbackDomain ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 52808, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        // Reuses the cached retriever: only the fallback domain is refreshed, while URL, key and
        // encryption stay as they were when it was first built.
        getPlayInfoRetriever().doRetrieve(mRetrieveListener, useFallbackDomain);
    }

    //切换资源地址
    public void switchVideoUrl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52801, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (TextUtils.isEmpty(mVideoUrl)) {
            mActivity.finish();
            return;
        }

        // A new retriever is built so that a changed mVideoUrl, key or encryption flag takes
        // effect; it carries the current mFallbackDomain and the watermark parameter.
        mInfoRetriever = new MPlayInfoRetriever(addMarkParam(mVideoUrl), mFallbackDomain, mVideoPlayKey, mIsEncryption);
        mInfoRetriever.doRetrieve(mRetrieveListener);

    }

    /**
     * Builds the retriever lazily on first use; later calls only update its fallback domain.
     */
    private MPlayInfoRetriever getPlayInfoRetriever() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52803, new Class[0], MPlayInfoRetriever.class);
        if (result.isSupported) {
            return (MPlayInfoRetriever) result.result;
        }

        if (mInfoRetriever == null) {
            mInfoRetriever = new MPlayInfoRetriever(addMarkParam(mVideoUrl), mFallbackDomain, mVideoPlayKey, mIsEncryption);
        } else {
            mInfoRetriever.setFallbackDomain(mFallbackDomain);
        }

        return mInfoRetriever;
    }

    //重置降级域名信息
    private void resetFallbackDomainData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52796, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        mFallbackDomain = "";
        mDomainReplaceNum = 0;
        mVideoCodecSwitchNum = 0;
        mIsAutoRetry = false;
        // Clearing the list lets the next successful retrieve repopulate it from PlayerABUtil.
        mDomainList.clear();
    }

    //更新播放的位置
    private void updateSeekPosition(MultipleVideoBean videoBean) {
        if (PatchProxy.proxy(new Object[]{videoBean}, this, changeQuickRedirect, false, 52798, new Class[]{MultipleVideoBean.class}, Void.TYPE).isSupported) {
            return;
        }

        if (videoBean == null) {
            mSeekPosition = 0;
            return;
        }
        mSeekPosition = 0;

        // 1.本地拿播放历史
        mLastPos = (int) getVideoLastPlayPosition(videoBean);
        // 2.服务器拿播放历史
        if (videoBean.getPlayedTime() > 0) {
            mSeekPosition = videoBean.getPlayedTime() * 1000L;
        } else {
            if (mLastPos > 0) {
                mSeekPosition = mLastPos;
            }
        }
    }

    private long getVideoLastPlayPosition(MultipleVideoBean videoBean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{videoBean}, this, changeQuickRedirect, false, 52799, new Class[]{MultipleVideoBean.class}, Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }

        if (videoBean == null) {
            return 0;
        }
        long lastPos = 0;
        // Only videos with vip status 1 read the locally saved position; all others start from 0
        // unless the server supplies a time.
        if (videoBean.getVipStatus() == 1) {
            lastPos = PlayerTimeUtil.getLastPosById(videoBean.getVideoId());
        }
        return lastPos;
    }

    //绑定上层VideoView最红将控制器contol和VideoView
    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        if (PatchProxy.proxy(new Object[]{controlWrapper}, this, changeQuickRedirect, false, 52800, new Class[]{ControlWrapper.class}, Void.TYPE).isSupported) {
            return;
        }

        mControlWrapper = controlWrapper;
        // Baseline for isChangeToVipStatus, so a later purchase is detected as a change from this
        // value.
        mLastHasBuy = mHasBuy;
        // T2 is the time from the activity start timestamp to attach; the same instant becomes the
        // start of T3.
        if (mStartActivityTimeF != 0) {
            mDownloadM3u8FileBeginTime = SystemClock.elapsedRealtime();
            PlayerLog.d("duration", "render duration T2 " + (mDownloadM3u8FileBeginTime - mStartActivityTimeF));
            MediaNLogManager.logRenderPerformance(2, mDownloadM3u8FileBeginTime - mStartActivityTimeF);
        }

        // The saved position is applied through the controller so playback starts there.
        if (mControlWrapper != null) mControlWrapper.skipPositionWhenPlay(mSeekPosition); //跳转播放器到固定位置开始播放
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayerStateChanged(VideoViewState state) {
    }

    @Override
    public void onPlayStateChanged(VideoViewState state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 52815, new Class[]{VideoViewState.class}, Void.TYPE).isSupported) {
            return;
        }

        // Flags that the mobile-network tip interrupted start; while set, the next rendering start
        // skips the T5 and total-time logs.
        if(state== VideoViewState.STATE_START_ABORT){
            isMobileTipShow =true;
        }
        if (state == VideoViewState.STATE_RENDERING_START) {
            // Starts the recharge countdown that setProgress advances.
            isStartCount = true;
            // 第一次启动后，渲染优化这块需要统计总共的耗时
            // 如果没有出现提示移动网络的提示框，才算渲染成功
            if (!isMobileTipShow) {
                // T5 spans from the post in onRetrieveSuccess that started the player to the first
                // rendered frame, logged only on the first, error-free launch.
                if (mIsFirstLaunchVideoUrl && mVideoRenderBeginTime != 0 && !isErrorRetry) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    long duration = elapsedRealtime - mVideoRenderBeginTime;
                    PlayerLog.d("duration", "render duration T5 " + duration);
                    MediaNLogManager.logRenderPerformance(5, duration);
                }

                // Total time from the play call timestamp to first frame, only for the first
                // launch.
                if (mIsFirstLaunchVideoUrl && mActionInvokeBeginTimeF != 0) {
                    PlayerLog.d("duration", "render duration " + (SystemClock.elapsedRealtime() - mActionInvokeBeginTimeF));
                    VideoPerformance.performanceLog("RD_PLAYER_TOTAL_TIME", 1, SystemClock.elapsedRealtime() - mActionInvokeBeginTimeF);
                }
            }

            String domain = "";
            String retry = "0";
            if (TextUtils.isEmpty(mFallbackDomain)) {
                domain = TextUtils.isEmpty(mVideoUrl) ? "" : Uri.parse(mVideoUrl).getHost();
            } else {
                domain = mFallbackDomain;
                retry = "1";
            }
            if(getVideoBean()!=null) {
                String statEvent = "multi_domain_download";
                MediaNLogManager.videoMultiDomainDownloadLog(statEvent, retry, domain, mVideoUrl, "0", 0, getVideoBean().getLogPlayerType(), getVideoBean().getLogPlayerApp());
            }

            if(getVideoBean()!=null) {
                MediaNLogManager.videoCommonLog("PlayerSDK_Function_ShowSuccess", getVideoBean());
            }
            // Cleared after each rendering start, so a later abort must set it again to suppress
            // timing.
            isMobileTipShow =false;
            VideoDecoderRecordUtils.saveDecoderSortListToSP();
        } else if (state == VideoViewState.STATE_PLAYING) {
            // A new play segment starts: its start time is stored and the next pause or completion
            // will add it.
            mIsUseLastStudyTime = false;
            mStayTimeStart = TimeUtil.getCurrentTime();
            if(getVideoBean()!=null)
                MediaNLogManager.videoCommonLog("PlayerSDK_Function_Show", getVideoBean());
        } else if (state == VideoViewState.STATE_PAUSED) {
            videoPause();
        } else if (state == VideoViewState.STATE_PLAYBACK_COMPLETED) {
            // Marks at least one full play; it is passed into study reports from then on.
            mHasOnceComplete = true;
            videoPause();
        } else if (state == VideoViewState.STATE_BUFFERING) {
            mBufferCount++;
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }


    //这个位置，请注意
    @Override
    public void setProgress(int duration, int position) {
        if (PatchProxy.proxy(new Object[]{duration, position}, this, changeQuickRedirect, false, 52816, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        //统计学习记录 最长事件
        maxStudyPosition = Math.max(position / 1000, maxStudyPosition);

        // Only for unbought videos whose recharge page has not been shown; countTime advances only
        // after rendering start because of the short-circuit. The sixth call after that reaches
        // tryShowVipRechargePage, and later calls keep trying until it succeeds.
        if (mHasBuy != 1 && !isRechargeShowed ) {
            if(isStartCount && ++countTime > 5) {
                tryShowVipRechargePage();
            }
        }
    }

    //尝试去显示充值的页面
    private void tryShowVipRechargePage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52817, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        MultipleVideoBean videoBean = getVideoBean();
        // The mask proxy decides whether the bean is in recharge status; without a proxy nothing
        // is shown.
        if (mMaskViewProxy != null && mMaskViewProxy.isRechargeStatus(videoBean, false)) {
            showVipRechargePage(videoBean);
        }
    }

    //显示充值页面
    private void showVipRechargePage(MultipleVideoBean videoBean) {
        if (PatchProxy.proxy(new Object[]{videoBean}, this, changeQuickRedirect, false, 52818, new Class[]{MultipleVideoBean.class}, Void.TYPE).isSupported) {
            return;
        }

        // Returning without setting isRechargeShowed means each following progress tick tries
        // again.
        if (mFullScreenWebView == null) {
            return;
        }
        String url = videoBean.getRechargeUrl();
        // The two extra parameters are added to the bean's recharge URL before loading it.
        url = UrlUtils.appendParameter(url, "isFreeEnd", "0");
        url = UrlUtils.appendParameter(url, "from", "vipxufei_hpbfq_shikan5s");
        mFullScreenWebView.loadUrl(url);
        mFullScreenWebView.showView();
        // Stops further recharge attempts until a reload resets it.
        isRechargeShowed = true;
    }

    /**
     * The injected views and proxies may stay null; every method that uses them checks for null,
     * except that updateViewStatusRefreshVideo also needs mControlWrapper once a mask proxy is
     * set.
     */
    public void setMaskViewProxy(@NotNull MaskViewProxy maskViewProxy) {
        mMaskViewProxy = maskViewProxy;
    }

    public void setPlayerRecord(@NotNull PlayerRecord playerRecord) {
        mPlayerRecord = playerRecord;
    }

    public void setFullScreenWebView(FullScreenWebView fullScreenWebView) {
        mFullScreenWebView = fullScreenWebView;
    }

    public void setTitleView(TitleView titleView) {
        mTitleView = titleView;
    }

    public void setCompleteView(CompleteView completeView) {
        mCompleteView = completeView;
    }

    //检查视频的播放状态
    private void checkAndRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52805, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        PlayerLog.d("vipStatusRefresh", "checkAndRefresh: mActivity.isNeedCheckVipStatus()=" + mActivity.isNeedCheckVipStatus());
        // The first call always queries, because mIsAdShowChecked starts false; later calls query
        // only after a package-page jump, when the activity asks for a vip check, or when
        // returning from the ad page.
        if (!mIsAdShowChecked || mIsJumpToPackage || mActivity.isNeedCheckVipStatus() || mActivity.isFromAdPage()) {
            checkStatus(0);
            if (!mIsAdShowChecked) {
                mIsAdShowChecked = true;
            }
        }

        //检查是否登录，
        //已登录：则更新暂停按钮等逻辑;
        //未登录：去登录，在登录完成后再刷新，所以这里不用处理；
        if (isLoginStatusChanged()) {
            if (mTitleView != null) {
                mTitleView.updateUIData();
            }
            if (mCompleteView != null) {
                mCompleteView.updateUIData();
            }
        }
    }

    public void setJumpPackageState(boolean isJumpToPackage) {
        mIsJumpToPackage = isJumpToPackage;
    }

    private void checkStatus(final int resultCode) {
        if (PatchProxy.proxy(new Object[]{resultCode}, this, changeQuickRedirect, false, 52811, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }

        // The waiting dialog is dismissed on every exit: missing bean, response and error.
        mDialogUtil.showWaitingDialog(mActivity, "请稍后");
        if (getVideoBean() == null) {
            mIsJumpToPackage = false;
            mActivity.setNeedCheckVipStatus(false);
            mDialogUtil.dismissWaitingDialog();
            ToastUtil.showToast("页面数据异常，请退出播放器重试");
            return;
        }
        // Category and type are strings in the bean and are parsed to ints for the request.
        Vipsearch_search_packagestatus.Input input = Vipsearch_search_packagestatus.Input.buildInput(
                getVideoBean().getServiceId(),
                getVideoBean().getTid(),
                getVideoBean().getSid(),
                NumberParseUtils.parseInt(getVideoBean().getVideoCategory()),
                NumberParseUtils.parseInt(getVideoBean().getVideoType()),
                getVideoBean().getFromPage());

        PlayerLog.d("vipStatusRefresh", "checkStatus: request");
        NetRequest.request(mActivity,
                input,
                new NetRequest.ResponseListener<Vipsearch_search_packagestatus>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponse(Vipsearch_search_packagestatus data) {
                        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 52850, new Class[]{Vipsearch_search_packagestatus.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        mDialogUtil.dismissWaitingDialog();
                        // The reward-ad button shows only when isShowAd is 1 and both AB switches
                        // are on.
                        int isShowAd = data.isShowAd;
                        if (mMaskViewProxy != null) {
                            mMaskViewProxy.setAdBtnShow(isRewardAdShow(isShowAd));
                        }
                        PlayerLog.d("vipStatusRefresh", "checkStatus: isBuy=" + data.isBuy);
                        // A bought video reloads with the mask removed and clears the jump and
                        // vip-check flags and resume blocking.
                        if (data.isBuy == 1) {
                            if (mIsJumpToPackage) {
                                MediaNLogManager.videoLayerLog("ASK_VIDEO_VIPVIEW_VIP_PAYFINISH", getVideoBean());
                            }

                            updateViewStatusRefreshVideo();
                            mIsJumpToPackage = false;
                            mActivity.setNeedCheckVipStatus(false);
                            mActivity.setBlockResume(false);
                        } else {
                            // 说明本次刷新状态是看过激励模型导致的变化
                            if (mLastIsShowAd == 1 && mLastIsShowAd != isShowAd) {
                                ToastUtil.showToast("恭喜本次可免费观看这个视频");
                                updateViewStatusRefreshVideo();
                                mActivity.setFromAdPage(false);
                            } else if (resultCode == 10010) {
                                directJumpVip();
                            }
                        }
                        // Kept for comparison with the next response.
                        mLastIsShowAd = isShowAd;
                    }
                },
                new NetRequest.ErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onErrorResponse(NetException error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 52852, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // On failure the activity flags are cleared so later resumes do not keep
                        // re-querying for this jump.
                        mIsJumpToPackage = false;
                        mActivity.setNeedCheckVipStatus(false);
                        mActivity.setFromAdPage(false);
                        mDialogUtil.dismissWaitingDialog();
                        getCommonLog().debug("onErrorResponse: " + error.getErrorCode().message);
                    }
                });
    }

    //直接跳转充值页面
    private void directJumpVip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52814, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Any missing dependency silently skips the jump.
        if (mActivity == null || getVideoBean() == null || mPlayerUIRouter == null) {
            return;
        }

        String vipUrl = getVideoBean().getVipUrl();
        // Without a bean URL, the router's vip purchase page is opened with from, tid and videoId
        // appended after '?'.
        if (TextUtils.isEmpty(vipUrl)) {
            String vipBuyWebUrl = mPlayerUIRouter.getVipBuyWebViewUrl();
            mPlayerUIRouter.jumpToUrl(mActivity, vipBuyWebUrl + "?from=" + getVideoBean().getFrom()
                    + "&tid=" + getVideoBean().getTid() + "&videoId=" + getVideoBean().getVideoId());
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(vipUrl);
            // A URL that already has '?' gets "&tid=…&videoId=…"; one without gets
            // "?tid=…&videoId=…".
            if (vipUrl.contains("?")) {
                sb.append("&tid=")
                        .append(getVideoBean().getTid())
                        .append("&videoId=")
                        .append(getVideoBean().getVideoId());
            } else {
                sb.append("?tid=")
                        .append(getVideoBean().getTid())
                        .append("&videoId=")
                        .append(getVideoBean().getVideoId());
            }
            mPlayerUIRouter.jumpToUrl(mActivity, sb.toString());

        }
    }


    //注册通知中心
    private void observerLiveData(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 52793, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only a FragmentActivity can own the observers; for other contexts no LiveData is
        // observed. mActivity is the lifecycle owner, so delivery follows its lifecycle.
        if (context != null && context instanceof FragmentActivity) {
            mReloadNewVideoDataObserver = new Observer<ReloadNewVideoData>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(ReloadNewVideoData reloadNewVideoData) {
                    if (PatchProxy.proxy(new Object[]{reloadNewVideoData}, this, changeQuickRedirect, false, 52844, new Class[]{ReloadNewVideoData.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    if (reloadNewVideoData == null) {
                        return;
                    }

                    // The new bean replaces the context's bean first, because getVideoBean reads
                    // from the context.
                    if (mPlayerContext != null)
                        mPlayerContext.setMultipleVideoBeanSafely(reloadNewVideoData.getMultipleVideoBean());

                    if (getVideoBean() != null) {
                        mVideoId = getVideoBean().getVideoId();
                        mIsEncryption = getVideoBean().getEncryption();
                        mVideoPlayKey = getVideoBean().getVideoPlayKey();
                        mVideoUrl = getVideoBean().getUrl();
                        // A reload is not a first launch, so startup timing logs are skipped for
                        // it.
                        mIsFirstLaunchVideoUrl = false;
                    }

                    // switchVideoUrl builds a fresh retriever from the fields just refreshed; the
                    // fallback domain in use is carried over.
                    switchVideoUrl();

                    // The recharge countdown starts over for the new video.
                    isRechargeShowed = false;
                    isStartCount = false;
                    countTime = 0;
                    // 隐藏功能蒙层
                    if (mMaskViewProxy != null) {
                        mMaskViewProxy.hideMaskView();
                    }

                    mVideoView.setPlayState(VideoViewState.PLAYER_RELOAD_VIDEO);
                }
            };

            mVSCRDataObserver = new Observer<VideoStatusCheckRefreshData>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(VideoStatusCheckRefreshData checkRefreshData) {
                    if (PatchProxy.proxy(new Object[]{checkRefreshData}, this, changeQuickRedirect, false, 52846, new Class[]{VideoStatusCheckRefreshData.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    if (checkRefreshData == null) {
                        return;
                    }

                    // The vip-check flag is set even when no refresh is requested, so the next
                    // checkAndRefresh (for example on resume) queries status.
                    if (mActivity != null)
                        mActivity.setNeedCheckVipStatus(true);
                    PlayerLog.d("vipStatusRefresh", "onChanged: checkRefreshData.isCheckRefresh()=" + checkRefreshData.isCheckRefresh());
                    if (checkRefreshData.isCheckRefresh()) {
                        checkAndRefresh();
                    }
                }
            };

            // Observers are attached only if the view model exists.
            mViewModel = VideoPlayerViewModel.get(mActivity);
            if (mViewModel != null) {
                mViewModel.getReloadNewVideoData().observe(mActivity, mReloadNewVideoDataObserver);
                mViewModel.getVideoStatusCheckRefresh().observe(mActivity, mVSCRDataObserver);
            }
        }
    }

    //检查是否登录，
    //已登录：则更新暂停按钮等逻辑;
    //未登录：去登录，在登录完成后再刷新，所以这里不用处理；
    private boolean isLoginStatusChanged() {
        // Returns true once per change: it stores the current login state, so a second call
        // without a new change returns false.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52820, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        boolean result = false;

        if (mPlayerUIRouter != null) {
            if (mLastLoginStatus != mPlayerUIRouter.isLogin())
                result = true;
            mLastLoginStatus = mPlayerUIRouter.isLogin();
        }

        return result;
    }

    /**
     * 用户是否需要观看激励模型
     * abTestShowAd：激励模型观看开关
     * showAd：激励模型广告展示状态
     */
    private boolean isRewardAdShow(int showAd) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{showAd}, this, changeQuickRedirect, false, 52821, new Class[]{int.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // The router is looked up again here instead of using mPlayerUIRouter.
        IPlayerUIRouter playerUIRouter = (IPlayerUIRouter) android.support.v4.media.RouterAndAppendHelper.b(IPlayerUIRouter.class);
        return playerUIRouter != null && playerUIRouter.isAbTestAdEnable() && playerUIRouter.isAbTestRewardAdEnable() && showAd == 1;
    }

    //更新蒙层状态
    public void updateViewStatusRefreshVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52812, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        PlayerLog.d("vipStatusRefresh", "updateViewStatusRefreshVideo: ");
        // The status is forced to bought before the reload and before the views are updated.
        mHasBuy = 1;

        mVideoView.setPlayState(VideoViewState.PLAYER_RELOAD_VIDEO);


        if (mMaskViewProxy != null) {
            mMaskViewProxy.updateHasBuyState(mHasBuy);
            mMaskViewProxy.hideMaskView();
            // mControlWrapper is set in attach, so this path needs attach to have run whenever a
            // mask proxy is set.
            mControlWrapper.setMaskShowState(false);
        }

        if (mPlayerRecord != null) {
            mPlayerRecord.updateHasBuyState(mHasBuy);
        }

        if (mTitleView != null) {
            mTitleView.updateUIData();
        }

        if (mCompleteView != null) {
            mCompleteView.updateUIData();
        }

        // The recharge page is hidden only if it was shown.
        if (mFullScreenWebView != null && isRechargeShowed) {
            ViewUtil.hideView(mFullScreenWebView);
        }

        // 判断是否状态由非vip变成了vip，是则silentgetAPI
        if (isChangeToVipStatus()) {
            getAntiSpamUrl();
        }

        mLastHasBuy = mHasBuy;
    }

    //获取防作弊URL
    private void getAntiSpamUrl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52813, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (getVideoBean() == null) {
            return;
        }
        // Member type is turned into a string for the request input.
        Vipols_videoplayurl.Input input = Vipols_videoplayurl.Input.buildInput(
                getVideoBean().getTid(),
                getVideoBean().getMemberType() + "",
                getVideoBean().getVideoCategory(),
                getVideoBean().getVideoType(),
                getVideoBean().getSid(),
                getVideoBean().getFromPage());

        NetRequest.request(mActivity,
                input,
                new NetRequest.ResponseListener<Vipols_videoplayurl>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponse(Vipols_videoplayurl data) {
                        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 52853, new Class[]{Vipols_videoplayurl.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // For playType 1, the returned URL's query parameter "n" becomes the play
                        // key and "c" the video URL. If "c" is missing, getQueryParameter gives
                        // null and switchVideoUrl closes the activity.
                        if (data.playType == 1) {
                            Uri uri = Uri.parse(data.videoUrl);
                            if (null != uri) {
                                mVideoPlayKey = uri.getQueryParameter("n");
                                mVideoUrl = uri.getQueryParameter("c");
                                mIsFirstLaunchVideoUrl = false;
                                switchVideoUrl();
                            }
                        }
                    }
                },
                new NetRequest.ErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onErrorResponse(NetException error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 52855, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        getCommonLog().debug("onErrorResponse: " + error.getErrorCode().message);
                    }
                });
    }

    //判断是否切换成VIP状态
    private boolean isChangeToVipStatus() {
        // True only when the video is now bought and the last recorded state was not 1.
        return mHasBuy == 1 && mLastHasBuy != mHasBuy;
    }

    //视频解析返回的数据
    private void onRetrieveSuccess(VideoInfo videoInfo) {
        if (PatchProxy.proxy(new Object[]{videoInfo}, this, changeQuickRedirect, false, 52809, new Class[]{VideoInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        getCommonLog().debug("onRetrieveSuccess videoInfo=" + videoInfo.toString());
        getCommonLog().debug("onRetrieveSuccess: mIsFirstLaunchVideoUrl=" + mIsFirstLaunchVideoUrl + " mDownloadM3u8FileBeginTime=" + mDownloadM3u8FileBeginTime);
        // T3 spans from attach to this success, only for the first error-free launch; its end time
        // becomes the start of T4.
        if (mIsFirstLaunchVideoUrl && mDownloadM3u8FileBeginTime != 0 && !isErrorRetry) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            mDownloadM3u8FileEndTime = elapsedRealtime;
            long duration = elapsedRealtime - mDownloadM3u8FileBeginTime;
            PlayerLog.d("duration", "render duration T3 " + duration);
            MediaNLogManager.logRenderPerformance(3, duration);
        }
        // The retriever's result is tagged with this component's video id and bean fields before
        // it is stored.
        videoInfo.videoId = mVideoId;
        mVideoInfo = videoInfo;
        if (getVideoBean() != null) {
            mVideoInfo.autoRotate = getVideoBean().getAutoRotate();
            mVideoInfo.type = getVideoBean().getType();
            mVideoInfo.productLine = getVideoBean().getProductLine();
            mVideoInfo.courseId = getVideoBean().getCourseId();
            mVideoInfo.subId = getVideoBean().getSubId();
        }
        // An empty playable URL is handled like a failure: retry state is reset and listeners get
        // an empty failure type.
        if (mVideoInfo == null || mVideoInfo.videoUrl.isEmpty()) {
            resetFallbackDomainData(); //这里请注意一下，当前走降级逻辑 播放失败
            for (INetDataListener listener : mNetDataListeners) {
                if (listener != null) {
                    listener.onM3u8DownloadFailed("");
                    listener.notifyUpdateAutoRetryStatus(mIsAutoRetry);
                }
            }
        } else {
            mTsOriginalDomain = videoInfo.tsOriginalDomain;
            // Example: a 2-entry fallback list for the original domain fills mDomainList only if
            // it is still empty and enables auto retry.
            List<PlayerDomain> list = PlayerABUtil.getFallbackPlayerDomainList(mTsOriginalDomain);
            if (list != null && !list.isEmpty() && mDomainList.isEmpty()) {
                mIsAutoRetry = true;
                mDomainList.addAll(list);
            }

            // More than one decoder means a codec error can be retried, so auto retry is reported
            // as possible.
            if (VideoDecoderRecordUtils.getVideoDecoderListSize() > 1) {
                mIsAutoRetry = true;
            }

            for (INetDataListener listener : mNetDataListeners) {
                if (listener != null) {
                    listener.notifyUpdateAutoRetryStatus(mIsAutoRetry);
                }
            }

            if(getVideoBean()!=null) {
                String renewToast = getVideoBean().getRenewToast();
                if (!TextUtils.isEmpty(renewToast)) {
                    ToastUtil.showToast(renewToast);
                }
            }
            // The start task is handed to TaskExecutor together with WattingWork, which waits
            // until the video view is attached to a window.
            TaskExecutor.execute(new WattingWork(DownloadComponent.this), new Task() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void work() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52848, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }

                    if (mVideoView != null) {
                        // View.post runs the start on the UI thread.
                        mVideoView.post(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52849, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }

                                // The new URL is set, then release and start run, so playback
                                // begins from the new address.
                                mVideoView.setUrl(mVideoInfo.videoUrl);
                                mVideoView.release();
                                mVideoView.start();
                                if(getVideoBean()!=null)
                                    MediaNLogManager.videoCommonLog("RD_PLAYER_SHOW", getVideoBean());
                                // A sensor-landscape activity switches the player into full
                                // screen.
                                if (PlayerUtils.getActivityFrom(mVideoView).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                                    mVideoView.startFullScreen();
                                }
                                // T4 spans from the end of retrieval to starting the player; this
                                // instant also becomes the start of T5.
                                if (mIsFirstLaunchVideoUrl && mDownloadM3u8FileEndTime != 0 && !isErrorRetry) {
                                    mVideoRenderBeginTime = SystemClock.elapsedRealtime();
                                    long duration = mVideoRenderBeginTime - mDownloadM3u8FileEndTime;
                                    PlayerLog.d("duration", "render duration T4 " + duration);
                                    MediaNLogManager.logRenderPerformance(4, duration);
                                }

                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Also stores the end time of the current segment; the seconds come from TimeUtil comparing
     * the two stored times.
     */
    private int getExpendSecond() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52826, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        mStayTimeEnd = TimeUtil.getCurrentTime();
        int expendSecond = TimeUtil.getExpendSecond(mStayTimeStart, mStayTimeEnd);
        return expendSecond;
    }

    //获取资源地址失败后的错误处理
    private void onRetrieveFail(String keyErrno, String strErr, String videoUrl) {
        if (PatchProxy.proxy(new Object[]{keyErrno, strErr, videoUrl}, this, changeQuickRedirect, false, 52810, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        getCommonLog().debug(String.format("onRetrieveFail type=%s, msg=%s, videoUrl=%s", keyErrno, strErr, videoUrl));
        // Any retrieve failure ends retry state, so listeners receive false for auto retry.
        resetFallbackDomainData();
        String uid = "";
        if (mPlayerUIRouter != null) {
            uid = mPlayerUIRouter.getUID();
        }

        if(getVideoBean()!=null) {
            // Logged with final code 1001 and error type -1.
            MediaNLogManager.videoErrorLog("VIDEO_PLAY_ERROR", getVideoBean(), strErr, uid, "",
                    "", "decryptedUrl", 1001, -1);

            MediaNLogManager.videoErrorLog("RD_PLAYER_ERROR", getVideoBean(), strErr, uid, "",
                    "", "decryptedUrl", 1001, -1);
        }
        // Any type other than "error_url_expired" shows the message and clears the expired flag;
        // the expired case shows nothing and blocks later error retries.
        if (!TextUtils.equals(keyErrno, "error_url_expired")) { // 默认的处理，弹框
            ToastUtil.showToast(strErr);
            mIsUrlExpired = false;
        } else { // 页面消失，由透传信息 finish
            mIsUrlExpired = true;
        }

        for (INetDataListener listener : mNetDataListeners) {
            if (listener != null) {
                // Listeners get the failure type, then the retry status; finalError calls them in
                // the opposite order.
                listener.onM3u8DownloadFailed(keyErrno);
                listener.notifyUpdateAutoRetryStatus(mIsAutoRetry);
            }
        }
    }

    /**
     * 事件分发
     * 预下载结果回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPreDownloadCallback(VideoPreDownloadData retrieveEvent) {
        // Sticky main-thread event: a pre-download result posted before registration still
        // arrives. A null event or missing info is treated as failure with empty strings replacing
        // null message and type.
        if (PatchProxy.proxy(new Object[]{retrieveEvent}, this, changeQuickRedirect, false, 52827, new Class[]{VideoPreDownloadData.class}, Void.TYPE).isSupported) {
            return;
        }

        // Stored so the same sticky event can be removed below.
        mPreDownloadData = retrieveEvent;
        getCommonLog().debug("onPreDownloadCallback eventBus onPreDownloadCallback: ");
        if (retrieveEvent == null) {
            onRetrieveFail("", "onPreDownloadCallback data is null", "onPreDownloadCallback data is null");
        } else {
            Boolean isSuccess = retrieveEvent.isSuccess();
            if (Boolean.TRUE.equals(isSuccess) && retrieveEvent.getVideoInfo() != null) {
                onRetrieveSuccess(retrieveEvent.getVideoInfo());
            } else {
                String msg = retrieveEvent.getErrorMsg();
                if (msg == null) {
                    msg = "";
                }
                String type = retrieveEvent.getErrorType();
                if (type == null) {
                    type = "";
                }
                String videoUrl = retrieveEvent.getVideoInfo() != null ? retrieveEvent.getVideoInfo().videoUrl : "";
                onRetrieveFail(type, msg, videoUrl);
            }
        }

        // Removing the sticky event and unregistering means only the first pre-download result is
        // handled by this instance.
        if (mPreDownloadData != null) {
            EventBus.getDefault().removeStickyEvent(mPreDownloadData);
        }
        PlayerEventBusUtils.unregister(this);
    }

    /**
     * Last pre-download event received, kept only for removal from the sticky store.
     */
    private VideoPreDownloadData mPreDownloadData;

    /**
     * onStart, onStop and onCreate only call the interface defaults.
     */
    @Override
    public final void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 52804, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }

        // Each resume re-checks purchase and login state through checkAndRefresh.
        DefaultLifecycleObserver.super.onResume(owner);
        PlayerLog.d("vipStatusRefresh", "onResume: ");
        checkAndRefresh();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 52807, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }

        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 52806, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }

        DefaultLifecycleObserver.super.onDestroy(owner);
        // Clears the activity flags and dialog that checkStatus may have left, logs the buffer
        // count with the render AB value, and unregisters from the event bus.
        mIsJumpToPackage = false;
        mActivity.setNeedCheckVipStatus(false);
        mActivity.setFromAdPage(false);
        mActivity.setBlockResume(false);
        mDialogUtil.dismissWaitingDialog();
        if (mPlayerUIRouter != null) {
            StatisticsLogger.logEvent("RD_PLAYER_RENDER_OPT", "isRenderOptOpen", mPlayerUIRouter.getRenderOptAbTestValue(), "bufferCount", "" + mBufferCount);
        }
        PlayerEventBusUtils.unregister(this);
    }

    public void onFeAdRewardSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52828, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Re-queries status with code 0; a change of isShowAd from 1 then unlocks the video in
        // checkStatus.
        checkStatus(0);
    }

    /**
     * Callbacks this component makes about fetching the playable address and retry state.
     */
    public interface INetDataListener {
        void notifyUpdateAutoRetryStatus(boolean isAutoRetry);//通知自动切换状态：true->自动切换中，false->自动切换结束

        void onM3u8DownloadSuccess();//下载视频介绍成功，自动播放

        void onM3u8DownloadFailed(String type);//下载视频介绍失败，更换域名重试

        void onChangeToVip();//状态变为VIP
    }

    public void addNetDataListener(INetDataListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 52822, new Class[]{INetDataListener.class}, Void.TYPE).isSupported) {
            return;
        }

        // Duplicates are not filtered; null entries are skipped when notifying.
        mNetDataListeners.add(listener);
    }

    /**
     * Used by WattingWork to test whether the view is attached.
     */
    private View getVideoView() {
        return mVideoView;
    }

    //等待播放器View附加到窗口
    public static class WattingWork extends Task {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * A weak reference, so the waiting task does not keep the component alive; once it is
         * collected the loop ends.
         */
        private WeakReference<DownloadComponent> mDownloadComponentRef;

        public WattingWork(DownloadComponent component) {
            mDownloadComponentRef = new WeakReference<>(component);
        }

        @Override
        public void work() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52856, new Class[0], Void.TYPE).isSupported) {
                return;
            }

            // Polls every 20 ms until the view is attached to a window or the component is gone;
            // an interrupt is ignored and polling continues.
            while (true) {
                if (mDownloadComponentRef == null
                        || mDownloadComponentRef.get() == null
                        || (mDownloadComponentRef.get().getVideoView() != null
                        && mDownloadComponentRef.get().getVideoView().isAttachedToWindow())) {
                    return;
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                }
            }

        }
    }

    private Logger2 getCommonLog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52829, new Class[0], Logger2.class);
        if (result.isSupported) {
            return (Logger2) result.result;
        }

        // Created on first use and reused.
        if (mCommonLog == null) {
            mCommonLog = Logger2.forTag("DownloadComponent");
        }
        return mCommonLog;
    }

    //周期累计学习时长暂停的时候
    private void videoPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52823, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Adds the segment only once per play start, so a pause followed by completion counts it
        // once.
        if (!mIsUseLastStudyTime) {
            mStudyTime = mStudyTime + getExpendSecond();
        }
        mIsUseLastStudyTime = true;

        // A report is sent on every pause and completion with the running totals.
        reportStudyData();
    }

    private void reportStudyData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52824, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (getVideoBean() == null) {
            return;
        }

        // Needs mControlWrapper from attach; the millisecond position is turned into seconds.
        int currentPosition = (int) (mControlWrapper.getCurrentPosition() / 1000);
        doReportStudyData(mActivity, currentPosition, mStudyTime, mHasOnceComplete);
    }

    private void doReportStudyData(Context context, int currentPosition, int time, boolean mHasOnceComplete) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(currentPosition), new Integer(time), new Byte(mHasOnceComplete ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 52825, new Class[]{Context.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (getVideoBean() == null) {
            return;
        }

        // Statistics events are sent only when both the furthest position and the summed time are
        // nonzero.
        if (maxStudyPosition != 0 && time != 0) {
            StatisticsLogger.logEvent("PlayerSDK_Time_TotalStayTime",
                    "player_longest_time",
                    maxStudyPosition + "",
                    "player_totalstay_time",
                    time + "",
                    "tid", getVideoBean().getTid(),
                    "videoid", getVideoBean().getVideoId(),
                    "vipstatus", getVideoBean().getVipStatus() + "",
                    "videoCategory", getVideoBean().getVideoCategory());
            StatisticsLogger.logEvent("PlayerSDK_Time_LongestTime",
                    "player_longest_time",
                    maxStudyPosition + "",
                    "player_totalstay_time",
                    time + "", "tid",
                    getVideoBean().getTid(),
                    "videoid", getVideoBean().getVideoId(),
                    "vipstatus", getVideoBean().getVipStatus() + "",
                    "videoCategory",
                    getVideoBean().getVideoCategory());
        }

        // The study report goes through StudyDataReporter only for member type 1.
        if (getVideoBean().getMemberType() == 1) {
            StudyDataReporter.report(context, getVideoBean().getTypeId(), currentPosition, time, mHasOnceComplete);
        }

    }

    @Override
    public View getView() {
        // The component has no view of its own.
        return null;
    }

    /**
     * Reads the bean from the context on every call, so a bean replaced by the reload observer is
     * seen at once; null when there is no context.
     */
    private MultipleVideoBean getVideoBean() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52792, new Class[0], MultipleVideoBean.class);
        if (result.isSupported) {
            return (MultipleVideoBean) result.result;
        }

        if (mPlayerContext == null) {
            return null;
        } else {
            MultipleVideoBean videoBean = mPlayerContext.getMultipleVideoBean();
            return videoBean;
        }

    }

    public void setPerformanceTimestamp(long timestamp) {
        // Start of T2; must be set before attach, or T2 and T3 are not logged.
        mStartActivityTimeF = timestamp;
    }

    public void setPerformanceActionInvokeTimestamp(long timestamp) {
        // Start of the total-time log written at first render.
        mActionInvokeBeginTimeF = timestamp;
    }
}
