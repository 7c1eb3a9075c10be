/*
 * Wraps a media player control and overrides getDuration to report a total time based on the video
 * bean of an attached PlayerContext. Without a bean, it returns the player's own duration. With
 * one, the first call combines the player duration with the server time, flattens the category
 * marks once, and caches the results in mListListPair and mVideoTotalTime for later calls.
 * getVideoTimeActual always reads the live player duration instead.
 */
package com.dradenor.sdk.player.ui.controller;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.sdk.player.controller.ControlWrapper;
import com.dradenor.sdk.player.controller.IVideoController;
import com.dradenor.sdk.player.controller.MediaPlayerControl;
import com.dradenor.sdk.player.ui.PlayerContext;
import com.dradenor.sdk.player.ui.component.bottom.segment.model.catedata.CateDataUtil;
import com.dradenor.sdk.player.ui.component.bottom.segment.model.catedata.FlatCateData;
import com.dradenor.sdk.player.ui.model.MultipleVideoBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ZybControlWrapper extends ControlWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void setPlayerContext(@NotNull PlayerContext playerContext) {
        mPlayerContext = playerContext;
    }

    private PlayerContext mPlayerContext;

    public ZybControlWrapper(@NonNull MediaPlayerControl mediaPlayerControl, @NonNull IVideoController iVideoController) {
        super(mediaPlayerControl, iVideoController);
    }

    private void calculateVideoTotalTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53488, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mPlayerControl != null) {
            mVideoTimeActual = mPlayerControl.getDuration();
        } else {
            mVideoTimeActual = 0;
        }
        if (getVideoBean() != null) {
            // The server time is multiplied by 1000L before it is compared with the player
            // duration. The long literal keeps the product out of int range limits.
            mServerVideoTime = getVideoBean().getVideoTime() * 1000L;
        } else {
            mServerVideoTime = 0;
        }
        // A zero server time falls back to the player duration. Otherwise the larger value wins:
        // for example, server 120 gives 120000, which beats a player duration of 118500.
        if (mServerVideoTime == 0) {
            mVideoTotalTime = mVideoTimeActual;
        } else {
            mVideoTotalTime = Math.max(mServerVideoTime, mVideoTimeActual);
        }
    }

    private MultipleVideoBean getVideoBean() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53486, new Class[0], MultipleVideoBean.class);
        if (proxy.isSupported) {
            return (MultipleVideoBean) proxy.result;
        }
        return null == mPlayerContext ? null : mPlayerContext.getMultipleVideoBean();
    }

    private long mVideoTotalTime;
    private long mVideoTimeActual;
    private long mServerVideoTime;
    /**
     * Holds the flattened category data. A non-null value marks getDuration's one-time computation
     * as done.
     */
    private Pair<List<FlatCateData>, List<FlatCateData>> mListListPair;

    @Override
    public long getDuration() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53487, new Class[0], Long.TYPE);
        if (proxy.isSupported) {
            return (long) proxy.result;
        }
        if (getVideoBean() == null) {
            return mPlayerControl.getDuration();
        } else {
            // Computed only once. While mListListPair stays non-null, later calls return the
            // cached total even if the player duration changes. A null result from flatCateMeta
            // makes the next call repeat the work.
            if (mListListPair == null) {
                calculateVideoTotalTime();
                mListListPair = CateDataUtil.flatCateMeta(getVideoBean().getCateMark(), mVideoTotalTime);
                if (null!=mListListPair && null!=mListListPair.first){
                    // When a first flattened list exists, its first entry's total time replaces
                    // the computed value.
                    mVideoTotalTime = mListListPair.first.get(0).getVideoTotalTime();
                }
            }
            return mVideoTotalTime;
        }
    }

    /**
     * Unlike getDuration, this reads the live player duration every time, refreshes
     * mVideoTimeActual and bypasses the cache.
     */
    public long getVideoTimeActual() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53489, new Class[0], Long.TYPE);
        if (proxy.isSupported) {
            return (long) proxy.result;
        }
        mVideoTimeActual = mPlayerControl.getDuration();
        return mVideoTimeActual;
    }


}
