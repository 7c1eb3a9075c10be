/*
 * Runs the two-tab bar of a correction camera mode. init builds the bar through the base class,
 * then installs a click callback that records the chosen tab, forwards it to the control listener
 * and the click config, and blocks a switch to the left tab behind a confirm dialog while
 * multi-page cache exists for the mode. It then picks the default tab from the custom config or
 * the remembered last tab, logs that choice and shows the red dot. SubTabLastTypeUtil holds the
 * last tab index, written by clicks, selectLeft, selectRight and saveLastMode. mCustomConfigEntity
 * must be set before init, because setDefaultSubMode reads it.
 */
package com.dradenor.camera.subtab;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.camera.activity.CameraSDKBaseActivity;
import com.dradenor.camera.enter.CameraDelegateManager;
import com.dradenor.camera.enter.config.ISubTabClickConfig;
import com.dradenor.camera.preference.SearchPreference;
import com.dradenor.camera.view.CameraViewControlLayout;
import com.dradenor.camera.view.SubTabView;
import com.dradenor.nlog.statistics.Statistics;

import app.dialog2.DialogFactory;

import ui.ToastUtil;

public class CameraCorrectAllHelper extends BaseCameraSubTabHelper {
    /**
     * These values match correctIntentSetType as read in setDefaultSubMode: 0 restores the
     * remembered tab, 1 selects the left tab, and any other value selects the right tab.
     */
    public static final int INTENT_CORRECT_SINGLE = 1;
    public static final int INTENT_CORRECT_MANY = 2;
    private static final int INTENT_DEFAULT = 0;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only stores the activity and the container; the mode and the custom config arrive through
     * the setters before init.
     */
    public CameraCorrectAllHelper(Activity activity, ViewGroup viewGroup) {
        this.mParentView = viewGroup;
        this.mActivity = activity;
    }

    /**
     * When the multi red-dot feature is on, the dot's visibility mirrors the stored shown flag.
     */
    private void getAndShowRedMultiDotState() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43357, new Class[0], Void.TYPE).isSupported && CameraDelegateManager.Companion.getInstance().getConfigDelegate().isMultiRedDotOpen()) {
            this.mSubTabView.setRedMultiDotVisibility(PreferenceHelper.getBoolean(SearchPreference.CAMERA_CORRECT_TYPE_MULTI_RED_DOT_HAS_SHOW));
        }
    }

    private void setDefaultSubMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43360, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Example: type 0 with a stored last type of 0 selects left, and any other stored value
        // selects right; type 1 selects left; type 2 selects right. The overridden select methods
        // store the index again.
        int i = this.mCustomConfigEntity.correctIntentSetType;
        if (i == 0) {
            if (SubTabLastTypeUtil.getSubTabLastCorrectType() == 0) {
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

    /**
     * Stores the shown flag as true and shows the dot, only when the feature switch is on.
     */
    private void setRedMultiDotState() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43358, new Class[0], Void.TYPE).isSupported && CameraDelegateManager.Companion.getInstance().getConfigDelegate().isMultiRedDotOpen()) {
            PreferenceHelper.setBoolean(SearchPreference.CAMERA_CORRECT_TYPE_MULTI_RED_DOT_HAS_SHOW, true);
            this.mSubTabView.setRedMultiDotVisibility(true);
        }
    }

    private void showModeConfirmDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43359, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The dialog appears only when the multi-page cache count for the mode's id is above zero
        // and the mode asks for a dialog on sub-tab change; the cast requires the parent to be a
        // CameraViewControlLayout.
        if (CameraDelegateManager.Companion.getInstance().getSdkDelegate().getMultipleCacheCount(this.mCurrentMode.getId()) > 0 && this.mCurrentMode.getModeChangeShowDialogWithSubTab()) {
            ((CameraViewControlLayout) this.mParentView).showModeConfirmDialog(this.mActivity, new DialogFactory(), this.mCurrentMode, new ToastUtil.DialogButtonListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void OnLeftButtonClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43368, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The cancel button only logs; the tab stays where it was, because
                    // onSubTabClickCheckBefore already refused the switch.
                    Statistics.INSTANCE.onNlogStatEvent("F1P_023", "mode", CameraCorrectAllHelper.this.mCurrentMode.getStatistic(), "type", "2");
                }

                @Override
                public void OnRightButtonClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43369, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // 清空多页缓存
                    CameraDelegateManager.Companion.getInstance().getSdkDelegate().clearAllMultiple();
                    // 刷新页面
                    ((CameraSDKBaseActivity) CameraCorrectAllHelper.this.mActivity).refreshUI();
                    // 切换到第一个tab
                    CameraCorrectAllHelper.this.mSubTabView.getLeftButton().performClick();
                    // Logged after the cache clear, the UI refresh and the left-tab click, which
                    // run through onSubTabClickCheckBefore again with the cache already cleared.
                    Statistics.INSTANCE.onNlogStatEvent("F1P_024", "mode", CameraCorrectAllHelper.this.mCurrentMode.getStatistic(), "type", "2");

                }
            });
        }
    }

    /**
     * 初始化SubTabView
     */
    @Override
    public void init(final CameraViewControlLayout.ControlButtonClickListener controlButtonClickListener) {
        if (PatchProxy.proxy(new Object[]{controlButtonClickListener}, this, changeQuickRedirect, false, 43356, new Class[]{CameraViewControlLayout.ControlButtonClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base init creates the bar and loads mSubTabClickConfig, both of which the callback
        // below depends on.
        super.init(controlButtonClickListener);
        this.mSubTabView.setITabClickCallBack(new SubTabView.ITabClickCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSubTabClickAction(int i) {
                if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 43367, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // 记录最后一次切换的tab，下次打开作为默认优先tab
                SubTabLastTypeUtil.updateSubTabLastCorrectType(i);
                // 切换的同时cameraSdk逻辑也需要切换
                CameraViewControlLayout.ControlButtonClickListener controlButtonClickListener2 = controlButtonClickListener;
                // A null listener skips the camera-side switch, but the config callbacks still
                // run.
                if (controlButtonClickListener2 != null) {
                    controlButtonClickListener2.subTabClick(i);
                }
                // 增加切换Tab的回调处理
                if (CameraCorrectAllHelper.this.mSubTabClickConfig != null) {
                    // Index 0 goes to the left callback; any other index goes to the right
                    // callback and marks the red dot read. Nothing here runs when the config is
                    // null, so the dot is then left as it was.
                    if (i == 0) {
                        CameraCorrectAllHelper.this.mSubTabClickConfig.leftButtonClick(CameraCorrectAllHelper.this.mActivity, CameraCorrectAllHelper.this.mCurrentMode);
                    } else {
                        CameraCorrectAllHelper.this.mSubTabClickConfig.rightButtonClick(CameraCorrectAllHelper.this.mActivity, CameraCorrectAllHelper.this.mCurrentMode);
                        // 如果用户点击了大模式 点击Tab设置为已读
                        CameraCorrectAllHelper.this.setRedMultiDotState();
                    }
                }

            }

            @Override
            public boolean onSubTabClickCheckBefore(int i) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 43366, new Class[]{Integer.TYPE}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // Only a switch to index 0 is guarded: with cached pages and the dialog flag set,
                // it returns false to cancel the switch and opens the dialog instead.
                if (i == 0 && CameraDelegateManager.Companion.getInstance().getSdkDelegate().getMultipleCacheCount(CameraCorrectAllHelper.this.mCurrentMode.getId()) > 0 && CameraCorrectAllHelper.this.mCurrentMode.getModeChangeShowDialogWithSubTab()) {
                    CameraCorrectAllHelper.this.showModeConfirmDialog();
                    return false;
                }
                return true;
            }
        });

        // 设置SubTabView默认打开状态
        setDefaultSubMode();

        // Logged after the default tab is chosen: index 0 logs the left label, and any other index
        // logs the right label.
        Statistics.INSTANCE.onNlogStatEvent("F1P_026", "subtab_name",
                mSubTabView.getCurrentMode() == 0 ? mCurrentMode.getSubTabLeftText() : mCurrentMode.getSubTabRightText());
        // 显示小红点
        getAndShowRedMultiDotState();
    }

    /**
     * 回调ActivityResult
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // The base hook does nothing; the result goes on to the click config only when one was
        // loaded.
        if (!PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, 43363, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            super.onActivityResult(i, i2, intent);
            ISubTabClickConfig iSubTabClickConfig = this.mSubTabClickConfig;
            if (iSubTabClickConfig != null) {
                iSubTabClickConfig.onActivityResult(this.mActivity, i, i2, intent);
            }
        }
    }

    /**
     * 保存最后一次打开的mode
     */
    @Override
    public void saveLastMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43355, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Requires init to have created the bar; stores its current index as the last tab.
        SubTabLastTypeUtil.updateSubTabLastCorrectType(this.mSubTabView.getCurrentMode());
    }

    @Override
    public void selectLeft() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43362, new Class[0], Void.TYPE).isSupported) {
            super.selectLeft();
            // Stores index 0 so the left tab is restored the next time the bar opens.
            SubTabLastTypeUtil.updateSubTabLastCorrectType(0);
        }
    }

    @Override
    public void selectRight() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43361, new Class[0], Void.TYPE).isSupported) {
            super.selectRight();
            // Stores index 1; choosing the right tab also counts as having seen the red dot.
            SubTabLastTypeUtil.updateSubTabLastCorrectType(1);
            // 如果用户点击了大模式 点击Tab设置为已读
            setRedMultiDotState();
        }
    }
}
