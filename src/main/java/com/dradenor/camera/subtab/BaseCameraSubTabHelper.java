/*
 * Builds and manages the sub-tab bar shown over a camera mode, keeping the activity, the parent
 * container, the current mode item and the bar itself as shared state for subclasses. Subclasses
 * set mActivity and mParentView before init runs. init reads the mode's two or three tab labels,
 * creates and attaches the bar, fetches the click config from the delegate manager and logs a
 * statistics event for the selected tab. Each method first asks the patch proxy, and when a patch
 * reports it is supported, returns the patch's result instead of running its own body. Removal is
 * posted to the parent view, so it runs on a later pass of that view's message queue.
 */
package com.dradenor.camera.subtab;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.camera.enter.CameraDelegateManager;
import com.dradenor.camera.enter.config.ISubTabClickConfig;
import com.dradenor.camera.entity.CustomConfigEntity;
import com.dradenor.camera.entity.cameramode.ModeItem;
import com.dradenor.camera.view.CameraViewControlLayout;
import com.dradenor.camera.view.SubTabView;
import com.dradenor.nlog.statistics.Statistics;

import app.display2.DisplayUtils;

public abstract class BaseCameraSubTabHelper {
    /**
     * Each class in this hierarchy declares its own static redirect field, so the subclass field
     * hides this one and the methods of each class consult their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 当前模式
    public ModeItem mCurrentMode;
    // activity实例
    Activity mActivity;

    /**
     * Container the bar is added to and removed from; the bar gets FrameLayout.LayoutParams, and
     * CameraCorrectAllHelper casts it to CameraViewControlLayout.
     */
    ViewGroup mParentView;

    /**
     * Null until init has run; getCurrentSubMode and selectThird check for that, selectLeft and
     * selectRight do not.
     */
    SubTabView mSubTabView;

    /**
     * Set in init from the config delegate and stays null when the delegate supplies none.
     */
    @Nullable
    ISubTabClickConfig mSubTabClickConfig;

    // 添加动态定制
    CustomConfigEntity mCustomConfigEntity;

    /**
     * Detaches the bar from the parent, reached through the runnable posted by removeSubTabView or
     * through runRemoveSubTabView.
     */
    private void removeSubTabViewInternal() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43354, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mParentView.removeView(mSubTabView);
    }

    /** Runs a posted removal for the helper (the merged task runnables call it in this form). */
    public static void runRemoveSubTabView(BaseCameraSubTabHelper helper) {
        helper.removeSubTabViewInternal();
    }

    /**
     * Subclasses persist which tab is selected so it can be restored the next time the bar opens.
     */
    public abstract void saveLastMode();

    /**
     * The bar is centred 144dp
     * above the bottom edge. The view is already added to viewGroup when returned, so callers must
     * not add it again.
     */
    public SubTabView createSubTabView(ViewGroup viewGroup) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup}, this, changeQuickRedirect, false, 43347, new Class[]{ViewGroup.class}, SubTabView.class);
        if (proxy.isSupported) {
            return (SubTabView) proxy.result;
        }
        SubTabView subTabView = new SubTabView(this.mActivity);
        // Wrap-content width lets init size the bar to its longest label through
        // setDynamicWidthByMaxText.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layoutParams.bottomMargin = DisplayUtils.dpToPx(144.0f);
        subTabView.setLayoutParams(layoutParams);
        viewGroup.addView(subTabView);
        return subTabView;
    }

    public ModeItem getCurrentMode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43346, new Class[0], ModeItem.class);
        if (proxy.isSupported) {
            return (ModeItem) proxy.result;
        }
        // Lazily creates an empty mode, so the label reads in init never see null; setCurrentMode
        // replaces it.
        if (this.mCurrentMode == null) {
            this.mCurrentMode = new ModeItem();
        }
        return this.mCurrentMode;
    }

    public int getCurrentSubMode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43349, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Before init there is no bar, so index 0 is reported.
        SubTabView subTabView = this.mSubTabView;
        if (subTabView == null) {
            return 0;
        }
        return subTabView.getCurrentMode();
    }

    public String getSubTabTitleByPosition(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 43353, new Class[]{Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Index 0 maps to the left label, 1 to the right label and 2 to the third label; any other
        // index gives an empty string.
        if (i == 0) {
            return this.mCurrentMode.getSubTabLeftText();
        }
        if (i == 1) {
            return this.mCurrentMode.getSubTabRightText();
        }
        if (i == 2) {
            return this.mCurrentMode.getSubTabThirdText();
        }
        return "";
    }

    public void init(CameraViewControlLayout.ControlButtonClickListener controlButtonClickListener) {
        if (PatchProxy.proxy(new Object[]{controlButtonClickListener}, this, changeQuickRedirect, false, 43345, new Class[]{CameraViewControlLayout.ControlButtonClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reading through getCurrentMode guarantees mCurrentMode is non-null for the direct field
        // reads later in this method.
        String subTabLeftText = getCurrentMode().getSubTabLeftText();
        String subTabThirdText = getCurrentMode().getSubTabThirdText();
        String subTabRightText = getCurrentMode().getSubTabRightText();
        this.mSubTabView = createSubTabView(this.mParentView);
        // A non-empty third label yields three tabs, passed in the order left, third, right; a
        // null or empty third label yields two tabs.
        if (!TextUtils.isEmpty(subTabThirdText)) {
            this.mSubTabView.setText(subTabLeftText, subTabThirdText, subTabRightText);
            this.mSubTabView.setDynamicWidthByMaxText(subTabLeftText, subTabThirdText, subTabRightText);
        } else {
            this.mSubTabView.setText(subTabLeftText, subTabRightText);
            this.mSubTabView.setDynamicWidthByMaxText(subTabLeftText, subTabRightText);
        }
        // The config is fetched after the bar exists and is kept for the subclass click callbacks
        // and result forwarding.
        ISubTabClickConfig iSubTabClickConfig = CameraDelegateManager.Companion.getInstance().getConfigDelegate().getSubTabClickConfig();
        this.mSubTabClickConfig = iSubTabClickConfig;
        // The logged tab name is the title at the bar's current index, which right after creation
        // is whatever SubTabView selects by default.
        Statistics.INSTANCE.onNlogStatEvent("HMI_003", "tab_name", getSubTabTitleByPosition(this.mSubTabView.getCurrentMode()), "mode", this.mCurrentMode.getStatistic());
    }

    /**
     * No-op hook; subclasses override it to pass results on.
     */
    public void onActivityResult(int i, int i2, Intent intent) {
    }

    public void removeSubTabView() {
        View view;
        // Does nothing when a patch handles the call or when no parent container was set.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43348, new Class[0], Void.TYPE).isSupported || (view = this.mParentView) == null) {
            return;
        }
        view.post(() -> removeSubTabViewInternal());
    }

    public void selectLeft() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43351, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Needs init to have created the bar.
        this.mSubTabView.defaultSelectLeft();
    }

    public void selectRight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43350, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mSubTabView.defaultSelectRight();
    }

    public void selectThird() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43352, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SubTabView subTabView = this.mSubTabView;
        if (subTabView != null) {
            // Index 2 is the third tab; before init this is a no-op.
            subTabView.defaultSelect(2);
        }
    }

    public void setCurrentMode(ModeItem modeItem) {
        this.mCurrentMode = modeItem;
    }

    public void setCustomConfigEntity(CustomConfigEntity customConfigEntity) {
        this.mCustomConfigEntity = customConfigEntity;
    }
}
