/*
 * Drives a two-sided camera sub-tab and remembers which side was last picked through
 * SubTabLastTypeUtil. After construction, init wires a click callback onto mSubTabView and then
 * selects the starting side via setDefaultSubMode. Every tab click first goes through
 * onSubTabClickCheckBefore. A switch to the left side while the SDK delegate still caches items
 * for the current mode is blocked, and the confirm dialog is shown instead. Allowed clicks are
 * saved, passed to the control listener and to mSubTabClickConfig. mSubTabClickConfig also
 * receives activity results.
 */
package com.dradenor.camera.subtab;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.camera.activity.CameraSDKBaseActivity;
import com.dradenor.camera.enter.CameraDelegateManager;
import com.dradenor.camera.enter.config.ISubTabClickConfig;
import com.dradenor.camera.view.CameraViewControlLayout;
import com.dradenor.camera.view.SubTabView;
import com.dradenor.nlog.statistics.Statistics;

import app.dialog2.DialogFactory;

import ui.ToastUtil;

public class CameraWrongRetrainingAllHelper extends BaseCameraSubTabHelper {
    /**
     * Robust patch hook shared by this class's PatchProxy.proxy calls. When a call reports
     * isSupported, the method skips its own body and either returns at once or returns the proxied
     * result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These values line up with what setDefaultSubMode tests on wrongRetrainingIntentSetType: 0
     * restores the saved side, 1 forces left, and any other value forces right. That method
     * compares literals, not these constants.
     */
    private static final int INTENT_DEFAULT = 0;
    public static final int INTENT_COLLECT_WRONG = 1;
    public static final int INTENT_PAPER_RETRAINING = 2;

    /**
     * Only stores the activity and parent. mParentView is later cast to CameraViewControlLayout
     * and mActivity to CameraSDKBaseActivity, so other types fail with ClassCastException when
     * those casts run.
     */
    public CameraWrongRetrainingAllHelper(Activity activity, ViewGroup parentView) {
        mParentView = parentView;
        mActivity = activity;
    }

    /**
     * Picks the starting side from the configured intent type. For example, type 0 with a saved
     * value of 1 goes right, type 1 goes left, and type 2 goes right. Both select methods also
     * write the side back to preferences.
     */
    private void setDefaultSubMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43442, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int i = mCustomConfigEntity.wrongRetrainingIntentSetType;
        if (i == 0) {
            // Only a saved 0 restores left; a saved 1, 2 or any other value falls to right.
            if (SubTabLastTypeUtil.getSubTabLastWrongRetrainingType() == 0) {
                selectLeft();
                return;
            } else {
                selectRight();
                return;
            }
        }
        if (i == 1) {
            selectLeft();
        } else {
            selectRight();
        }
    }

    private void showModeConfirmDialog() {
        // Does nothing when the current mode has no cached items (count zero or below), since
        // there is nothing for the dialog to confirm discarding.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43441, new Class[0], Void.TYPE).isSupported || CameraDelegateManager.Companion.getInstance().getSdkDelegate().getMultipleCacheCount(this.mCurrentMode.getId()) <= 0) {
            return;
        }
        // The dialog only appears when the mode item asks for it; otherwise this method returns
        // without action.
        if (this.mCurrentMode.getModeChangeShowDialogWithSubTab()) {
            ((CameraViewControlLayout) this.mParentView).showModeConfirmDialog(this.mActivity, new DialogFactory(), this.mCurrentMode, new ToastUtil.DialogButtonListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // ui.ToastUtil.DialogButtonListener
                public void OnLeftButtonClick() {
                    // The left button only records the F1P_023 event; the cache and the selected
                    // tab stay as they were.
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43449, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    Statistics.INSTANCE.onNlogStatEvent("F1P_023", new String[]{"mode", CameraWrongRetrainingAllHelper.this.mCurrentMode.getStatistic(), "type", "2"});
                }

                @Override // ui.ToastUtil.DialogButtonListener
                public void OnRightButtonClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43450, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Clearing must come before the click below. Otherwise the click's pre-check
                    // would still see a positive cache count and open this dialog again instead of
                    // switching.
                    CameraDelegateManager.Companion.getInstance().getSdkDelegate().clearAllMultiple();
                    // This click goes back through onSubTabClickCheckBefore(0), which lets the
                    // switch through only if the cache count is now zero or below.
                    CameraWrongRetrainingAllHelper.this.mSubTabView.getLeftButton().performClick();
                    ((CameraSDKBaseActivity) CameraWrongRetrainingAllHelper.this.mActivity).refreshUI();
                    Statistics.INSTANCE.onNlogStatEvent("F1P_024", new String[]{"mode", CameraWrongRetrainingAllHelper.this.mCurrentMode.getStatistic(), "type", "2"});
                }
            });
        }
    }

    /**
     * Must run after construction and before the sub-tab is used. It relies on super.init, which
     * runs first, having set mSubTabView, because the callback is attached to it right after.
     */
    @Override // com.dradenor.camera.subtab.BaseCameraSubTabHelper
    public void init(final CameraViewControlLayout.ControlButtonClickListener controlButtonClickListener) {
        if (PatchProxy.proxy(new Object[]{controlButtonClickListener}, this, changeQuickRedirect, false, 43440, new Class[]{CameraViewControlLayout.ControlButtonClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        super.init(controlButtonClickListener);
        this.mSubTabView.setITabClickCallBack(new SubTabView.ITabClickCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.dradenor.camera.view.SubTabView.ITabClickCallBack
            public void onSubTabClickAction(int i) {
                if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 43448, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The clicked side is saved first, so it is stored even when no listener or click
                // config is set.
                SubTabLastTypeUtil.updateSubTabLastWrongRetrainingType(i);
                CameraViewControlLayout.ControlButtonClickListener controlButtonClickListener2 = controlButtonClickListener;
                if (controlButtonClickListener2 != null) {
                    controlButtonClickListener2.subTabClick(i);
                }
                ISubTabClickConfig iSubTabClickConfig = CameraWrongRetrainingAllHelper.this.mSubTabClickConfig;
                if (iSubTabClickConfig != null) {
                    // Side 0 goes to leftButtonClick; every other value, not just 1, goes to
                    // rightButtonClick.
                    if (i == 0) {
                        iSubTabClickConfig.leftButtonClick(CameraWrongRetrainingAllHelper.this.mActivity, CameraWrongRetrainingAllHelper.this.mCurrentMode);
                    } else {
                        iSubTabClickConfig.rightButtonClick(CameraWrongRetrainingAllHelper.this.mActivity, CameraWrongRetrainingAllHelper.this.mCurrentMode);
                    }
                }
            }

            @Override // com.dradenor.camera.view.SubTabView.ITabClickCallBack
            public boolean onSubTabClickCheckBefore(int i) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 43447, new Class[]{Integer.TYPE}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // Allows every click except one to side 0 while items are cached and the mode
                // wants a dialog. For example, clicking right with 3 cached items returns true.
                // Clicking left with 3 cached items and the dialog flag set shows the dialog and
                // returns false.
                if (i != 0 || CameraDelegateManager.Companion.getInstance().getSdkDelegate().getMultipleCacheCount(CameraWrongRetrainingAllHelper.this.mCurrentMode.getId()) <= 0 || !CameraWrongRetrainingAllHelper.this.mCurrentMode.getModeChangeShowDialogWithSubTab()) {
                    return true;
                }
                CameraWrongRetrainingAllHelper.this.showModeConfirmDialog();
                return false;
            }
        });
        // Runs last, after the callback is in place, so the starting side is chosen with the full
        // click handling already attached.
        setDefaultSubMode();
    }

    @Override // com.dradenor.camera.subtab.BaseCameraSubTabHelper
    public void onActivityResult(int i, int i2, Intent intent) {
        // Runs the base handling first, then forwards the same request code, result code and
        // intent to the click config, if one is set.
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, 43445, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(i, i2, intent);
        ISubTabClickConfig iSubTabClickConfig = this.mSubTabClickConfig;
        if (iSubTabClickConfig != null) {
            iSubTabClickConfig.onActivityResult(this.mActivity, i, i2, intent);
        }
    }

    /**
     * Stores whatever side mSubTabView currently reports, with no check of its range.
     */
    @Override // com.dradenor.camera.subtab.BaseCameraSubTabHelper
    public void saveLastMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43439, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SubTabLastTypeUtil.updateSubTabLastWrongRetrainingType(this.mSubTabView.getCurrentMode());
    }

    /**
     * The base class does the visual selection; this override also saves side 0 so the next launch
     * with intent type 0 restores left.
     */
    @Override // com.dradenor.camera.subtab.BaseCameraSubTabHelper
    public void selectLeft() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43444, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.selectLeft();
        SubTabLastTypeUtil.updateSubTabLastWrongRetrainingType(0);
    }

    /**
     * Mirrors selectLeft but saves side 1.
     */
    @Override // com.dradenor.camera.subtab.BaseCameraSubTabHelper
    public void selectRight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43443, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.selectRight();
        SubTabLastTypeUtil.updateSubTabLastWrongRetrainingType(1);
    }
}
