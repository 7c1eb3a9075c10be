package com.homework.fastad.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.homework.alrato.model.CodePos;
import com.homework.alrato.slot.AdSlot2;
import com.homework.alrato.util.AdError;

import java.lang.ref.SoftReference;

/**
 * Stand-in for the ad aggregator's base of the flow (express) network adapters: the ad networks are
 * not rebuilt, so nothing here starts a load. It keeps the activity, the flow setting and the code
 * position, hands the adapter's results to the setting, and puts the ad view into its container.
 */
public abstract class BaseExpressAdapter {
    protected final String TAG = getClass().getSimpleName() + " ";

    private final SoftReference<Activity> activityReference;
    protected AdSlot2 mFlowSetting;
    /** The code position this adapter serves, set by whoever loads it. */
    public CodePos codePos;
    private View adView;

    public BaseExpressAdapter(SoftReference<Activity> activityReference, AdSlot2 flowSetting) {
        this.activityReference = activityReference;
        this.mFlowSetting = flowSetting;
    }

    protected abstract void doLoadAD();

    protected abstract void doShowAD();

    public abstract void doDestroy();

    /** The network's bidding token for codePosId; none here, as no network is loaded. */
    public String getBiddingToken(String codePosId) {
        return null;
    }

    public Activity getActivity() {
        return activityReference == null ? null : activityReference.get();
    }

    protected void handleFailed(AdError error) {
        if (mFlowSetting != null) {
            mFlowSetting.onAdapterFailed(error, codePos);
        }
    }

    protected void handleFailed(int code, String message) {
        handleFailed(String.valueOf(code), message);
    }

    protected void handleFailed(String code, String message) {
        handleFailed(new AdError(code, message));
    }

    protected void handleSucceed() {
        if (mFlowSetting != null) {
            mFlowSetting.onAdapterSucceed(codePos);
        }
    }

    protected void handleExposure() {
        if (mFlowSetting != null) {
            mFlowSetting.onAdapterExposure(codePos);
        }
    }

    protected void handleClick() {
        if (mFlowSetting != null) {
            mFlowSetting.onAdapterClicked(codePos);
        }
    }

    protected void handleClose() {
        if (mFlowSetting != null) {
            mFlowSetting.onAdapterClose(codePos);
        }
    }

    /** Shows the ad view in the flow setting's container. */
    protected void addADView(View view) {
        ViewGroup container = mFlowSetting == null ? null : mFlowSetting.getContainer();
        if (container == null || view == null) {
            return;
        }
        removeADView();
        adView = view;
        container.addView(view);
    }

    protected void removeADView() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }
}
