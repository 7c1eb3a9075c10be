/*
 * Connects the player UI to a VideoPlayerViewModel taken from the FragmentActivity. The
 * constructor creates six LiveData observers and registers them with the activity as lifecycle
 * owner, and onDestroy removes them. The observers open, navigate back in, and hide the
 * half-screen, full-screen and bottom-left web views. They also close the page through a back
 * press, refresh the video after a purchase through DownloadComponent, and replay through the
 * ControlWrapper. The web views and DownloadComponent come in through setters, and the
 * ControlWrapper through attach, so they are null until then, and the observers skip work for a
 * target that is still null. Play-state changes switch interactive videos to full screen at
 * rendering start and hide both web panels at completion.
 */
package com.dradenor.sdk.player.ui.component;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.sdk.player.base.videoview.VideoViewState;
import com.dradenor.sdk.player.controller.ControlWrapper;
import com.dradenor.sdk.player.controller.IControlComponent;
import com.dradenor.sdk.player.ui.PlayerContext;
import com.dradenor.sdk.player.ui.component.mask.widget.LifeCycleCacheHybridWebView;
import com.dradenor.sdk.player.ui.model.InteractiveDataConvertUtils;
import com.dradenor.sdk.player.ui.model.MultipleVideoBean;
import com.dradenor.sdk.player.ui.viewmodel.LeftMaskSize;
import com.dradenor.sdk.player.ui.viewmodel.VideoHasBuyData;
import com.dradenor.sdk.player.ui.viewmodel.VideoPlayerPageParamsData;
import com.dradenor.sdk.player.ui.viewmodel.VideoPlayerReplayData;
import com.dradenor.sdk.player.ui.viewmodel.VideoPlayerRightPanelCloseData;
import com.dradenor.sdk.player.ui.viewmodel.VideoPlayerRightPanelData;
import com.dradenor.sdk.player.ui.viewmodel.VideoPlayerViewModel;
import com.dradenor.sdk.player.ui.viewmodel.VideoPlayerYinLiuMaskCloseData;
import com.dradenor.sdk.player.util.ViewUtil;

/**
 * 控制播放过程中ViewModel中的一些业务
 */
public class PlayerUIViewModelComponent implements IControlComponent, DefaultLifecycleObserver {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final PlayerContext mPlayerContext;
    private HalfScreenWebView mHalfScreenWebView;
    private FullScreenWebView mFullScreenWebView;
    private BottomLeftWebView mBottomLeftWebView;
    /**
     * Stays null when the activity is null or no view model is returned. In that case no observer
     * is registered and onDestroy returns early.
     */
    private VideoPlayerViewModel mViewModel;
    private LifeCycleCacheHybridWebView mWebView;
    /**
     * The observers are kept in fields so that onDestroy can remove exactly the instances that
     * were registered.
     */
    private Observer<VideoPlayerRightPanelData> mVideoRightPanelObserver;
    private Observer<VideoPlayerRightPanelCloseData> mVideoRightPanelCloseObserver;
    private Observer<VideoPlayerYinLiuMaskCloseData> mVideoYinLiuMaskCloseObserver;
    private Observer<LeftMaskSize> mLeftMaskSizeObserver;
    private Observer<VideoHasBuyData> mVideoHasBuyObserver;
    private Observer<VideoPlayerReplayData> mVideoReplayObserver;
    protected ControlWrapper mControlWrapper;
    private final FragmentActivity mFragmentActivity;
    private DownloadComponent mDownloadComponent;

    public PlayerUIViewModelComponent(FragmentActivity fragmentActivity, PlayerContext playerContext) {
        this.mFragmentActivity = fragmentActivity;
        this.mPlayerContext = playerContext;
        // Observers are registered here, before any setter or attach has run. Events that arrive
        // while a target is still null are ignored for that target.
        observerLiveData(fragmentActivity);
    }

    private MultipleVideoBean getVideoBean() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52943, new Class[0],
                MultipleVideoBean.class);
        if (result.isSupported) {
            return (MultipleVideoBean) result.result;
        }
        if (mPlayerContext == null) {
            return null;
        }
        return mPlayerContext.getMultipleVideoBean();
    }

    private void observerLiveData(FragmentActivity fragmentActivity) {
        if (PatchProxy.proxy(new Object[]{fragmentActivity}, this, changeQuickRedirect, false, 52942,
                new Class[]{FragmentActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null activity leaves every observer and the view model unset.
        if (fragmentActivity == null) {
            return;
        }
        mVideoRightPanelObserver = new Observer<VideoPlayerRightPanelData>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(VideoPlayerRightPanelData data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 52950,
                        new Class[]{VideoPlayerRightPanelData.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null item or an empty URL is ignored.
                if (data != null && !TextUtils.isEmpty(data.getPageUrl())) {
                    String pageUrl = data.getPageUrl();
                    int type = data.getType();
                    boolean canGoBack = data.getCanGoBack();
                    //半屏的Webview
                    if (type == 1 || type == 2) {
                        if (mHalfScreenWebView != null) {
                            //面板已显示且可回退时在面板内加载，否则重新加载并显示
                            if (ViewUtil.isVisibleView(mHalfScreenWebView) && canGoBack) {
                                mHalfScreenWebView.loadUrlInPanel(pageUrl);
                            } else {
                                mHalfScreenWebView.loadUrl(pageUrl);
                                mHalfScreenWebView.showView();
                            }
                        }
                    } else if (type == 3) {
                        //全屏的Webview
                        if (mFullScreenWebView != null) {
                            //面板已显示且可回退时在面板内加载，否则重新加载并显示
                            if (ViewUtil.isVisibleView(mFullScreenWebView) && canGoBack) {
                                mFullScreenWebView.loadUrlInPanel(pageUrl);
                            } else {
                                mFullScreenWebView.loadUrl(pageUrl);
                                mFullScreenWebView.showView();
                                // If the bottom-left view was visible, the view model remembers it
                                // before hiding it, so the close observer can restore it after the
                                // full-screen panel closes.
                                if (ViewUtil.isVisibleView(mBottomLeftWebView)) {
                                    mViewModel.setBottomLeftShowBeforeFullShow(true);
                                    ViewUtil.hideView(mBottomLeftWebView);
                                }
                            }
                        }
                    }
                }

            }

        };

        mVideoRightPanelCloseObserver = new Observer<VideoPlayerRightPanelCloseData>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(VideoPlayerRightPanelCloseData data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 52952,
                        new Class[]{VideoPlayerRightPanelCloseData.class}, Void.TYPE).isSupported) {
                    return;
                }
                // An empty close event does nothing.
                if (data == null) {
                    return;
                }
                int type = data.getType();
                //半屏的Webview
                if (type == 1 || type == 2) {
                    if (mHalfScreenWebView != null) {
                        //无法回退时隐藏半屏Webview
                        if (!mHalfScreenWebView.tryGoBack()) {
                            mHalfScreenWebView.hideView();
                        }
                    }
                } else if (type == 3) {
                    //全屏的Webview
                    if (mFullScreenWebView != null) {
                        //是否可以回退
                        if (!mFullScreenWebView.tryGoBack()) {
                            mFullScreenWebView.hideView();
                            //全屏webview消失后，恢复左下角webview的显示
                            if (mViewModel.isBottomLeftShowBeforeFullShow()) {
                                //被手动隐藏时不恢复显示
                                if (mBottomLeftWebView != null && !mBottomLeftWebView.isForceHidden()) {
                                    ViewUtil.showView(mBottomLeftWebView);
                                }
                                mViewModel.setBottomLeftShowBeforeFullShow(false);
                            }
                            //非互动视频时显示控制器
                            if (null != mControlWrapper && !InteractiveDataConvertUtils.isInteractiveVideo(getVideoBean())) {
                                mControlWrapper.show();
                            }
                        }
                    }
                } else if (type == 4) {
                    //隐藏所有webview
                    if (mHalfScreenWebView != null) {
                        mHalfScreenWebView.onlyHideView();
                    }
                    if (mFullScreenWebView != null) {
                        mFullScreenWebView.onlyHideView();
                    }
                }
            }

        };

        mVideoYinLiuMaskCloseObserver = new Observer<VideoPlayerYinLiuMaskCloseData>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(VideoPlayerYinLiuMaskCloseData data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 52954,
                        new Class[]{VideoPlayerYinLiuMaskCloseData.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (data == null) {
                    return;
                }
                // A true close flag sends the activity through its normal back-press handling, the
                // same path as the back key.
                if (data.getClose()) {
                    mFragmentActivity.onBackPressed();
                }
            }

        };

        mLeftMaskSizeObserver = new Observer<LeftMaskSize>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(LeftMaskSize data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 52956,
                        new Class[]{LeftMaskSize.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (data == null) {
                    return;
                }
                int showStatus = data.getShowStatus();
                int height = data.getHeight();
                if (mBottomLeftWebView != null) {
                    //显示状态不为0且未被手动隐藏时显示，否则隐藏
                    if (showStatus != 0 && !mBottomLeftWebView.isForceHidden()) {
                        ViewUtil.showView(mBottomLeftWebView);
                        mBottomLeftWebView.resizeLeftWebViewSize(height);
                    } else {
                        ViewUtil.hideView(mBottomLeftWebView);
                    }
                }
            }

        };

        mVideoHasBuyObserver = new Observer<VideoHasBuyData>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(VideoHasBuyData data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 52958
                        , new Class[]{VideoHasBuyData.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (data == null) {
                    return;
                }
                int hasBuy = data.getHasBuy();
                //如果在播放器中购买成功，则发起视频刷新
                if (mDownloadComponent != null && hasBuy == 1) {
                    mDownloadComponent.updateViewStatusRefreshVideo();
                }
            }

        };

        mVideoReplayObserver = new Observer<VideoPlayerReplayData>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(VideoPlayerReplayData data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 52960
                        , new Class[]{VideoPlayerReplayData.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (data == null) {
                    return;
                }
                if (mControlWrapper != null) {
                    mControlWrapper.replay(true);
                }
            }

        };

        // The observers are bound to the activity's lifecycle, so they only receive values while
        // the activity is active.
        mViewModel = VideoPlayerViewModel.get(fragmentActivity);
        if (mViewModel != null) {
            mViewModel.getVideoPlayerRightPanelData().observe(fragmentActivity, mVideoRightPanelObserver);
            mViewModel.getVideoPlayerRightPanelCloseData().observe(fragmentActivity, mVideoRightPanelCloseObserver);
            mViewModel.getVideoPlayerYinLiuMaskCloseData().observe(fragmentActivity, mVideoYinLiuMaskCloseObserver);
            mViewModel.getLeftMaskSize().observe(fragmentActivity, mLeftMaskSizeObserver);
            mViewModel.getVideoHasBuy().observe(fragmentActivity, mVideoHasBuyObserver);
            mViewModel.getVideoPlayerReplayData().observe(fragmentActivity, mVideoReplayObserver);
        }
        // This is a static field, so the most recently built instance that has a bean decides the
        // page params that everyone reads.
        if (getVideoBean() != null) {
            VideoPlayerPageParamsData.pageParams = getVideoBean().getPageParams();
        }
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        if (PatchProxy.proxy(new Object[]{controlWrapper}, this, changeQuickRedirect, false, 52944, new Class[]{ControlWrapper.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Playback is paused as soon as this component is attached, so whatever should play must
        // start it after attach.
        mControlWrapper = controlWrapper;
        //绑定后暂停播放
        controlWrapper.pause();

    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayerStateChanged(VideoViewState playerState) {

    }

    @Override
    public void onPlayStateChanged(VideoViewState playState) {
        if (PatchProxy.proxy(new Object[]{playState}, this, changeQuickRedirect, false, 52948, new Class[]{VideoViewState.class},
                Void.TYPE).isSupported) {
            return;
        }
        //互动视频开始渲染时进入全屏
        if (playState == VideoViewState.STATE_RENDERING_START) {
            if (InteractiveDataConvertUtils.isInteractiveVideo(getVideoBean())) {
                if (mControlWrapper != null) {
                    mControlWrapper.startFullScreen();
                }
            }
        }
        // Completion uses hideView on both panels, unlike type 4, which uses onlyHideView.
        if (playState == VideoViewState.STATE_PLAYBACK_COMPLETED) {
            //隐藏半屏的 Webview
            if (mHalfScreenWebView != null) {
                mHalfScreenWebView.hideView();
            }
            //隐藏全屏的 Webview
            if (mFullScreenWebView != null) {
                mFullScreenWebView.hideView();
            }
        }
    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 52945, new Class[]{LifecycleOwner.class},
                Void.TYPE).isSupported) {
            return;
        }
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 52946, new Class[]{LifecycleOwner.class},
                Void.TYPE).isSupported) {
            return;
        }
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 52947, new Class[]{LifecycleOwner.class},
                Void.TYPE).isSupported) {
            return;
        }
        // The removal below needs the same view model that registration used. If it was never
        // obtained, nothing was registered.
        DefaultLifecycleObserver.super.onDestroy(owner);
        if (mViewModel == null) {
            return;
        }
        //销毁时移除所有监听
        mViewModel.getVideoPlayerRightPanelData().removeObserver(mVideoRightPanelObserver);
        mViewModel.getVideoPlayerRightPanelCloseData().removeObserver(mVideoRightPanelCloseObserver);
        mViewModel.getVideoPlayerYinLiuMaskCloseData().removeObserver(mVideoYinLiuMaskCloseObserver);
        mViewModel.getLeftMaskSize().removeObserver(mLeftMaskSizeObserver);
        mViewModel.getVideoHasBuy().removeObserver(mVideoHasBuyObserver);
        mViewModel.getVideoPlayerReplayData().removeObserver(mVideoReplayObserver);
    }

    /**
     * Web views injected here are read by the observers, so events that arrive before injection
     * are skipped for that view.
     */
    public void setHalfScreenWebView(HalfScreenWebView halfScreenWebView) {
        this.mHalfScreenWebView = halfScreenWebView;
    }

    public void setFullScreenWebView(FullScreenWebView fullScreenWebView) {
        this.mFullScreenWebView = fullScreenWebView;
    }

    public void setBottomLeftWebView(BottomLeftWebView bottomLeftWebView) {
        this.mBottomLeftWebView = bottomLeftWebView;
    }

    /**
     * Needed for the refresh after a purchase. Until it is set, purchase events have no effect.
     */
    public void setDownloadComponent(DownloadComponent downloadComponent) {
        this.mDownloadComponent = downloadComponent;
    }

}
