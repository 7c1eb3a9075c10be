package com.baidu.homework.feature.home.components.feed;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * The home feed's pull-to-refresh header: the library's classic header, which also tells the
 * HeadLayoutCallback set on it when it is shown (refresh prepared), moved (from the last to the
 * current offset, with the header status) and hidden again (reset).
 */
public class HPPtrClassicDefaultHeader extends PtrClassicDefaultHeader {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HeadLayoutCallback mPtrClassicState;

    public HPPtrClassicDefaultHeader(Context context) {
        super(context);
    }

    public HPPtrClassicDefaultHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPtrClassicState(HeadLayoutCallback ptrClassicState) {
        this.mPtrClassicState = ptrClassicState;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        super.onUIReset(frame);
        if (mPtrClassicState != null) {
            mPtrClassicState.onHide();
        }
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        super.onUIRefreshPrepare(frame);
        if (mPtrClassicState != null) {
            mPtrClassicState.onShow();
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        super.onUIPositionChange(frame, isUnderTouch, status, indicator);
        if (mPtrClassicState != null && indicator != null) {
            mPtrClassicState.onHeightChanged(indicator.getLastPosY(), indicator.getCurrentPosY(), status);
        }
    }
}
