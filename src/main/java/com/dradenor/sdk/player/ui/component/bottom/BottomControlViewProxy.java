/*
 * Stands in for the player's bottom control bar and forwards visibility, playback, progress and
 * lock events to a real bar that it builds on demand. getView is where that bar is made: it reads
 * the MultipleVideoBean from PlayerContext and picks a plain, segment, key-point or interactive
 * bar, then gives it the shared SpeedView and PlayerContext. Until getView has run, every
 * forwarding method does nothing, and attach reaches the real bar only if the bar already exists.
 * The mask and slice views set on the proxy are handed to the bar when rendering starts. Each
 * method first calls PatchProxy and returns that result instead when it is marked as supported.
 */
package com.dradenor.sdk.player.ui.component.bottom;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.sdk.player.base.videoview.VideoViewState;
import com.dradenor.sdk.player.controller.ControlWrapper;
import com.dradenor.sdk.player.controller.IControlComponent;
import com.dradenor.sdk.player.ui.PlayerContext;
import com.dradenor.sdk.player.ui.component.bottom.segment.model.catedata.CateDataUtil;
import com.dradenor.sdk.player.ui.component.bottom.segment.model.catedata.FlatCateData;
import com.dradenor.sdk.player.ui.component.bottom.speedview.SpeedView;
import com.dradenor.sdk.player.ui.component.bottom.utils.SegmentABUtils;
import com.dradenor.sdk.player.ui.component.mask.MaskViewProxy;
import com.dradenor.sdk.player.ui.component.slice.SliceVideoView;
import com.dradenor.sdk.player.ui.model.InteractiveDataConvertUtils;
import com.dradenor.sdk.player.ui.model.MultipleVideoBean;
import com.dradenor.sdk.player.ui.webview.IWebViewWidget;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import crashrecovery.CrashRecoveryHelper;

/**
 * Holds no bar of its own; which bar it delegates to is decided per video in
 * getActualBottomControlComponent.
 */
public class BottomControlViewProxy implements IControlComponent, IWebViewWidget {
    /**
     * Passed to every PatchProxy.proxy call in the class; when a call comes back unsupported, the
     * method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private PlayerContext mPlayerContext;
    /**
     * Null before the first getView and replaced by a new instance on each later call, so every
     * forwarding method checks it for null.
     */
    private IControlComponent mRealControlComponent;
    private ControlWrapper mControlWrapper;

    /**
     * Only reaches a bar built after this call: each factory hands it to the new view and
     * registers that view as the speed listener.
     */
    public void setSpeedView(@NotNull SpeedView speedView) {
        this.mSpeedView = speedView;
    }

    private SpeedView mSpeedView;

    private MaskViewProxy mMaskViewProxy;

    private SliceVideoView mSliceVideoView;

    /**
     * Delivered to the bar only in onPlayStateChanged at rendering start, and only when a mask
     * proxy is also set.
     */
    public void setSliceVideoView(SliceVideoView sliceVideoView) {
        this.mSliceVideoView = sliceVideoView;
    }

    public BottomControlViewProxy(Context context, PlayerContext playerContext) {
        mContext = context;
        mPlayerContext = playerContext;
    }

    /**
     * Required for onPlayStateChanged to push the mask and slice views into the bar; with no mask
     * proxy neither is delivered.
     */
    public void setMaskViewProxy(@NotNull MaskViewProxy maskViewProxy) {
        mMaskViewProxy = maskViewProxy;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        // A null wrapper returns at once. Otherwise the wrapper is kept and forwarded only when a
        // real bar already exists, because getView does not attach the bar it builds.
        if (PatchProxy.proxy(new Object[]{controlWrapper}, this, changeQuickRedirect, false, 53069, new Class[]{ControlWrapper.class}, Void.TYPE).isSupported || controlWrapper == null) {
            return;
        }
        mControlWrapper = controlWrapper;
        if (mRealControlComponent != null) {
            mRealControlComponent.attach(controlWrapper);
        }
    }

    /**
     * Returns null until getView has built a bar.
     */
    public IControlComponent getRealControlComponent() {
        return mRealControlComponent;
    }

    @Override
    @Nullable
    public View getView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53070, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Builds a new bar on every call, replacing the previous one, so a view from an earlier
        // call belongs to a component that no longer gets events.
        mRealControlComponent = getActualBottomControlComponent(mContext);
        if (mRealControlComponent != null) {
            return mRealControlComponent.getView();
        }
        return null;
    }

    @Override
    public CacheHybridWebView getWebView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53082, new Class[0], CacheHybridWebView.class);
        if (result.isSupported) {
            return (CacheHybridWebView) result.result;
        }
        // Expects the real bar to also implement IWebViewWidget; returns null while no bar exists
        // or the bar has no web view.
        if (mRealControlComponent != null && ((IWebViewWidget) mRealControlComponent).getWebView() != null) {
            return ((IWebViewWidget) mRealControlComponent).getWebView();
        } else {
            return null;
        }
    }

    @Override
    public final boolean onRenderCrash(CacheHybridWebView cacheHybridWebView) {
        // Delegates to CrashRecoveryHelper with this proxy as the widget; declared final, so
        // subclasses keep that behaviour.
        return CrashRecoveryHelper.onRenderCrash(this, cacheHybridWebView);
    }

    @Override
    public final void reloadUrlWhenCrash(String s) {
        CrashRecoveryHelper.reloadUrlWhenCrash(this, s);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // The boolean is boxed as a Byte of 1 or 0 for the PatchProxy argument array, with
        // boolean.class as its declared type.
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0), anim}, this, changeQuickRedirect, false, 53071, new Class[]{boolean.class, Animation.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mRealControlComponent != null) {
            mRealControlComponent.onVisibilityChanged(isVisible, anim);
        }
    }

    @Override
    public void onPlayStateChanged(VideoViewState state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 53072, new Class[]{VideoViewState.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mRealControlComponent != null) {
            // At rendering start the mask and slice views are pushed into the bar before the state
            // is forwarded, so the bar has them while it handles that state; the slice view may
            // still be null here.
            if (state == VideoViewState.STATE_RENDERING_START && mMaskViewProxy != null) {
                ((IBottomControl) mRealControlComponent).setMaskViewProxy(mMaskViewProxy);
                ((IBottomControl) mRealControlComponent).setSliceVideoView(mSliceVideoView);
            }
            mRealControlComponent.onPlayStateChanged(state);
        }
    }

    @Override
    public void onPlayerStateChanged(VideoViewState playerState) {
        if (PatchProxy.proxy(new Object[]{playerState}, this, changeQuickRedirect, false, 53073, new Class[]{VideoViewState.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mRealControlComponent != null) {
            mRealControlComponent.onPlayerStateChanged(playerState);
        }
    }

    @Override
    public void setProgress(int duration, int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(duration), new Integer(position)}, this, changeQuickRedirect, false, 53074, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mRealControlComponent != null) {
            // Duration and position are forwarded unchanged, and only once a bar exists.
            mRealControlComponent.setProgress(duration, position);
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLocked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 53075, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mRealControlComponent != null) {
            mRealControlComponent.onLockStateChanged(isLocked);
        }
    }

    //根据bean返回普通、碎片化、知识点或互动底部操作栏
    private IControlComponent getActualBottomControlComponent(Context context) {
        IControlComponent controlComponent = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 53077, new Class[]{Context.class}, IControlComponent.class);
        if (result.isSupported) {
            return (IControlComponent) result.result;
        }
        // A null context returns before any bar is built, so getView then returns null and the
        // forwarding methods keep doing nothing.
        if (context == null) {
            return null;
        }

        // The order of the checks decides the bar: with no bean the plain bar is used; an
        // interactive video gets the interactive key-point bar; otherwise the category marks are
        // flattened against the total time from getVideoTotalTime.
        if (getVideoBean() == null) {
            controlComponent = getBottomControlComponent(context);
        } else if (InteractiveDataConvertUtils.isInteractiveVideo(getVideoBean())) {
            controlComponent = getInteractiveBottomKeyPointControlComponent(context);
        } else {
            Pair<List<FlatCateData>, ?> data = CateDataUtil.flatCateMeta(getVideoBean().getCateMark(), getVideoTotalTime());
            if (data != null && data.first != null && !data.first.isEmpty()) {
                // Only the first flattened entry is checked. A type other than 2 with the
                // key-point switch off gives the segment bar; a type of 2, or the switch on, gives
                // the key-point bar. For example, a first type of 1 with the switch off picks
                // segment, while a first type of 2 picks key-point whatever the switch says.
                if (data.first.get(0).getType() != 2 && !SegmentABUtils.isShowKeyPointControl()) {
                    controlComponent = getBottomSegmentControlComponent(context);
                } else {
                    controlComponent = getBottomKeyPointControlComponent(context);
                }
            } else {
                // 查询不到知识点数据的情况使用这个组件
                // 分片数据查询失败时也使用原组件处理
                controlComponent = getBottomControlComponent(context);
            }
        }

        // 创建底部控件后刷新一次UI数据
        ((IBottomControl) controlComponent).updateUIData();
        // The new bar has been cast to IBottomControl and had updateUIData called, so every bar
        // built here must implement that interface.
        return controlComponent;
    }

    //卡片底部操作栏
    private IControlComponent getBottomControlComponent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 53078, new Class[]{Context.class}, IControlComponent.class);
        if (result.isSupported) {
            return (IControlComponent) result.result;
        }
        // Plain bar: shares the SpeedView, which then reports to this bar, and receives the
        // PlayerContext but leaves the bean untouched.
        BottomControlView bottomControlView = new BottomControlView(context);
        if (mSpeedView != null) {
            bottomControlView.setSpeedView(mSpeedView);
            mSpeedView.setSpeedViewListener(bottomControlView);
        }
        bottomControlView.setPlayerContext(mPlayerContext);
        return bottomControlView;
    }

    //碎片化底部操作栏
    private IControlComponent getBottomSegmentControlComponent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 53079, new Class[]{Context.class}, IControlComponent.class);
        if (result.isSupported) {
            return (IControlComponent) result.result;
        }
        BottomSegmentControlView bottomControlView = new BottomSegmentControlView(context);
        if (mSpeedView != null) {
            bottomControlView.setSpeedView(mSpeedView);
            mSpeedView.setSpeedViewListener(bottomControlView);
        }
        // Marks the bean with setZhangjie("1") when one exists; the plain and interactive bars do
        // not.
        if (getVideoBean() != null) {
            getVideoBean().setZhangjie("1");
        }
        bottomControlView.setPlayerContext(mPlayerContext);
        return bottomControlView;
    }

    //知识点底部操作栏
    private IControlComponent getBottomKeyPointControlComponent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 53080, new Class[]{Context.class}, IControlComponent.class);
        if (result.isSupported) {
            return (IControlComponent) result.result;
        }
        BottomKeyPointControlView bottomControlView = new BottomKeyPointControlView(context);
        if (mSpeedView != null) {
            bottomControlView.setSpeedView(mSpeedView);
            mSpeedView.setSpeedViewListener(bottomControlView);
        }
        // Same bean marking as the segment bar, done before the PlayerContext is set.
        if (getVideoBean() != null) {
            getVideoBean().setZhangjie("1");
        }
        bottomControlView.setPlayerContext(mPlayerContext);
        return bottomControlView;
    }

    private IControlComponent getInteractiveBottomKeyPointControlComponent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 53081, new Class[]{Context.class}, IControlComponent.class);
        if (result.isSupported) {
            return (IControlComponent) result.result;
        }
        // Interactive bar: wired the same way as the plain bar and also leaves the bean unmarked.
        BottomInteractiveKeyPointControlView bottomControlView = new BottomInteractiveKeyPointControlView(context);
        if (mSpeedView != null) {
            bottomControlView.setSpeedView(mSpeedView);
            mSpeedView.setSpeedViewListener(bottomControlView);
        }
        bottomControlView.setPlayerContext(mPlayerContext);
        return bottomControlView;
    }

    private MultipleVideoBean getVideoBean() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53068, new Class[0], MultipleVideoBean.class);
        if (result.isSupported) {
            return (MultipleVideoBean) result.result;
        }
        // With no PlayerContext there is no bean, which sends getActualBottomControlComponent to
        // the plain bar.
        if (mPlayerContext == null)
            return null;
        return mPlayerContext.getMultipleVideoBean();
    }

    /**
     * 获取视频的总时长
     */
    private long getVideoTotalTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53076, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        // The bean's video time is multiplied by 1000 before it is passed to flatCateMeta; a time
        // of 90 gives 90000. With no bean the total is 0.
        return (int) (getVideoBean() != null ? getVideoBean().getVideoTime() * 1000L : 0);
    }


    /**
     * 将set方法放到接口中
     */
    public interface IBottomControl {
        /**
         * 是否显示底部分段条
         *
         */
        boolean isShowBottomSegmentBar();

        /**
         * 当用户按下底部分段条的时候
         */
        void onStartSlide(boolean isSegmentBar);

        /**
         * 当用户松开底部分段条的时候
         */
        void onStopSlide(boolean isSegmentBar);

        /**
         * 当滑动过程中回调，更新用户观看的区域位置
         */
        boolean onSlideChangeProgress(long position);

        /**
         * 设置蒙层
         */
        void setMaskViewProxy(MaskViewProxy maskViewProxy);

        /**
         * Called by the proxy right after setMaskViewProxy when rendering starts; the argument can
         * be null if no slice view was set.
         */
        void setSliceVideoView(SliceVideoView sliceVideoView);

        // 返回底部栏的总容器
        View getRealBottomControlContainer();

        // 返回底部分片条容器，没有则返回null
        View getBottomSegmentBarContainer();

        /**
         * 更新UI数据
         */
        void updateUIData();
    }
}
