/*
 * Runs a camera sub-tab bar with three positions (0 left, 1 right, 2 third) and keeps the chosen
 * position stored through SubTabLastTypeUtil. init registers a click callback. That callback
 * vetoes a switch while a multi-capture cache is non-empty and the mode asks for a prompt, showing
 * a confirm dialog instead; confirming clears the cache and replays the click. Each accepted click
 * stores the position, notifies the listener and hands off to mSubTabClickConfig. Choosing the
 * right tab also marks the multi red dot as shown when the remote config enables it.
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
import com.dradenor.camera.preference.SearchPreference;
import com.dradenor.camera.view.CameraViewControlLayout;
import com.dradenor.camera.view.SubTabView;
import com.dradenor.nlog.statistics.Statistics;

import app.dialog2.DialogFactory;

import ui.ToastUtil;

public class CameraCorrectAllWithEssayCorrectHelper extends BaseCameraSubTabHelper {
    /**
     * These constants serve two scales: as configured default types in setDefaultSubMode (1 picks
     * left, 3 picks third) and as tab positions elsewhere (1 right, 2 third).
     */
    public static final int INTENT_CORRECT_SINGLE = 1;
    public static final int INTENT_CORRECT_MANY = 2;
    public static final int INTENT_CORRECT_ESSAY = 3;

    /**
     * Position of the left tab; also what selectLeft stores as the last type.
     */
    private static final int INTENT_DEFAULT = 0;
    /**
     * Robust hot-patch redirect read by every PatchProxy.proxy guard in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * parentView is later cast to CameraViewControlLayout in showModeConfirmDialog, so it must be
     * one whenever that dialog can be reached.
     */
    public CameraCorrectAllWithEssayCorrectHelper(Activity activity, ViewGroup parentView) {
        mParentView = parentView;
        mActivity = activity;
    }

    /**
     * 获得多选红点显示状态，配置项，并展示
     */
    private void getAndShowRedMultiDotState() {
        // When a loaded Robust patch handles this call, the original body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43372, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With the red-dot config off, visibility is left untouched; otherwise the stored
        // has-shown flag is passed straight to setRedMultiDotVisibility.
        if (CameraDelegateManager.Companion.getInstance().getConfigDelegate().isMultiRedDotOpen()) {
            boolean multiRedDotClick = PreferenceHelper.getBoolean(SearchPreference.CAMERA_CORRECT_TYPE_MULTI_RED_DOT_HAS_SHOW);
            mSubTabView.setRedMultiDotVisibility(multiRedDotClick);
        }
    }

    private void setDefaultSubMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43375, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //根据设置取默认选项
        int defaultSetType = mCustomConfigEntity.correctWithEssayCorrectIntentSetType;
        // A setting of 0 restores the last stored position, e.g. a stored 2 reopens the third tab;
        // any stored value other than 1 or 2 falls back to left.
        if (defaultSetType == 0) {
            int lastType = SubTabLastTypeUtil.getSubTabLastCorrectWithEssayCorrectType();
            if (lastType == INTENT_DEFAULT) {
                selectLeft();
            } else if (lastType == 2) {
                selectThird();
            } else if (lastType == 1) {
                selectRight();
            } else {
                selectLeft();
            }
        } else if (defaultSetType == INTENT_CORRECT_SINGLE) {
            selectLeft();
        } else if (defaultSetType == INTENT_CORRECT_ESSAY) {
            selectThird();
        } else {
            selectRight();
        }
    }

    /**
     * 刷新sp配置，并更新多选红点状态
     */
    private void setRedMultiDotState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43373, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stores the flag before updating the view, so the next init reads it back through
        // getAndShowRedMultiDotState.
        if (CameraDelegateManager.Companion.getInstance().getConfigDelegate().isMultiRedDotOpen()) {
            PreferenceHelper.setBoolean(SearchPreference.CAMERA_CORRECT_TYPE_MULTI_RED_DOT_HAS_SHOW, true);
            mSubTabView.setRedMultiDotVisibility(true);
        }
    }

    /**
     * 模式切换提醒弹窗
     */
    private void showModeConfirmDialog(final int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 43374, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Same condition as the pre-click check, so a direct call with an empty cache or a mode
        // without the prompt flag shows nothing.
        if (CameraDelegateManager.Companion.getInstance().getSdkDelegate().getMultipleCacheCount(mCurrentMode.getId()) > 0
            && mCurrentMode.getModeChangeShowDialogWithSubTab()) {
            ((CameraViewControlLayout)mParentView).showModeConfirmDialog(mActivity, new DialogFactory(), mCurrentMode, new ToastUtil.DialogButtonListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void OnLeftButtonClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43384, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Cancel only logs the event; the tab switch that was vetoed stays undone.
                    Statistics.INSTANCE.onNlogStatEvent("F1P_023",new String[]{"mode",mCurrentMode.getStatistic(),"type","2"});
                }

                @Override
                public void OnRightButtonClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43385, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Clears the cache first so that the replayed click below can pass
                    // onSubTabClickCheckBefore instead of reopening this dialog, once the cache
                    // count is no longer above zero.
                    CameraDelegateManager.Companion.getInstance().getSdkDelegate().clearAllMultiple();
                    ((CameraSDKBaseActivity)mActivity).refreshUI();
                    // Maps the vetoed position back to its button: 0 left, 1 right, 2 third; any
                    // other position replays nothing.
                    switch (position) {
                        case INTENT_DEFAULT:
                            mSubTabView.getLeftButton().performClick();
                            break;
                        case INTENT_CORRECT_SINGLE:
                            mSubTabView.getRightButton().performClick();
                            break;
                        case INTENT_CORRECT_MANY:
                            mSubTabView.getThirdButton().performClick();
                            break;
                    }
                    Statistics.INSTANCE.onNlogStatEvent("F1P_024",new String[]{"mode",mCurrentMode.getStatistic(),"type","2"});
                }
            });
        }
    }

    @Override
    public void init(CameraViewControlLayout.ControlButtonClickListener buttonClickListener) {
        if (PatchProxy.proxy(new Object[]{buttonClickListener}, this, changeQuickRedirect, false, 43371, new Class[]{CameraViewControlLayout.ControlButtonClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Base set-up runs before the callback is registered and the default tab is chosen.
        super.init(buttonClickListener);
        mSubTabView.setITabClickCallBack(new SubTabView.ITabClickCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSubTabClickAction(int position) {
                if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 43383, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The position is stored before anything else, so it is kept even when no listener
                // or click config is set.
                SubTabLastTypeUtil.updateSubTabLastCorrectWithEssayCorrectType(position);
                if (buttonClickListener != null) {
                    buttonClickListener.subTabClick(position);
                }
                // Position 0 goes to left, 2 to third, and every other value to right; only the
                // right branch updates the red-dot state.
                if (mSubTabClickConfig != null) {
                    if (position == INTENT_DEFAULT) {
                        mSubTabClickConfig.leftButtonClick(mActivity, mCurrentMode);
                    } else if (position == 2) {
                        mSubTabClickConfig.thirdButtonClick(mActivity, mCurrentMode);
                    } else {
                        mSubTabClickConfig.rightButtonClick(mActivity, mCurrentMode);
                        setRedMultiDotState();
                    }
                }
            }

            @Override
            public boolean onSubTabClickCheckBefore(int position) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 43382, new Class[]{Integer.TYPE},
                        Boolean.TYPE);
                // A patch result replaces the check; otherwise returning false blocks the switch
                // while the dialog decides.
                if (result.isSupported) {return (Boolean) result.result;}

                // Each branch applies the same cache-and-flag test and differs only in the
                // position handed to the dialog.
                if (position == INTENT_DEFAULT) {
                    if (CameraDelegateManager.Companion.getInstance().getSdkDelegate().getMultipleCacheCount(mCurrentMode.getId()) > 0
                        && mCurrentMode.getModeChangeShowDialogWithSubTab()) {
                        showModeConfirmDialog(INTENT_DEFAULT);
                        return false;
                    }
                    return true;
                } else if (position == 2) {
                    if (CameraDelegateManager.Companion.getInstance().getSdkDelegate().getMultipleCacheCount(mCurrentMode.getId()) > 0
                        && mCurrentMode.getModeChangeShowDialogWithSubTab()) {
                        showModeConfirmDialog(2);
                        return false;
                    }
                    return true;
                } else {
                    // Any position other than 0 or 2 is treated as the right tab and passed to the
                    // dialog as 1.
                    if (CameraDelegateManager.Companion.getInstance().getSdkDelegate().getMultipleCacheCount(mCurrentMode.getId()) > 0
                        && mCurrentMode.getModeChangeShowDialogWithSubTab()) {
                        showModeConfirmDialog(1);
                        return false;
                    }
                    return true;
                }
            }
        });
        //设置默认项
        setDefaultSubMode();
        // Label logged for the opening tab: 0 takes the left text, 2 the third, and anything else
        // the right.
        String text = mSubTabView.getCurrentMode() == INTENT_DEFAULT ? mCurrentMode.getSubTabLeftText() :
            (mSubTabView.getCurrentMode() == 2 ? mCurrentMode.getSubTabThirdText() : mCurrentMode.getSubTabRightText());
        Statistics.INSTANCE.onNlogStatEvent("F1P_026",new String[]{"subtab_name",text});
        // Runs after the default selection, so a right-tab default that just set the flag is
        // shown.
        getAndShowRedMultiDotState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 43379, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Base handling runs first, then the click config gets the same result when one is set.
        super.onActivityResult(requestCode, resultCode, data);
        if (mSubTabClickConfig != null) {
            mSubTabClickConfig.onActivityResult(mActivity, requestCode, resultCode, data);
        }
    }

    @Override
    public void saveLastMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43370, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Persists whatever position the view currently reports, independent of the select
        // methods.
        SubTabLastTypeUtil.updateSubTabLastCorrectWithEssayCorrectType(mSubTabView.getCurrentMode());
    }

    @Override
    public void selectLeft() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43377, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stores 0 after the base selection, so setDefaultSubMode also rewrites the last type with
        // what it picked.
        super.selectLeft();
        SubTabLastTypeUtil.updateSubTabLastCorrectWithEssayCorrectType(INTENT_DEFAULT);
    }

    @Override
    public void selectRight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43376, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.selectRight();
        // Stores position 1 and marks the red dot shown, matching what a right-tab click does.
        SubTabLastTypeUtil.updateSubTabLastCorrectWithEssayCorrectType(INTENT_CORRECT_SINGLE);
        setRedMultiDotState();
    }

    @Override
    public void selectThird() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43378, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.selectThird();
        // Stores position 2, the third tab's position.
        SubTabLastTypeUtil.updateSubTabLastCorrectWithEssayCorrectType(INTENT_CORRECT_MANY);
    }
}
