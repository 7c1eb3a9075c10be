/*
 * Runs a two-position camera sub-tab bar (0 left, 1 right) that opens on a configured or
 * previously stored position. init registers a callback that never vetoes a switch. Each click
 * stores the position through SubTabLastTypeUtil, notifies the listener and hands off to the click
 * config.
 */
package com.dradenor.camera.subtab;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.camera.view.CameraViewControlLayout;
import com.dradenor.camera.view.SubTabView;

public class CameraDraroLioAllHelper extends BaseCameraSubTabHelper {
    public static final int INTENT_PIC_SEARCH_MANY = 1;
    public static final int INTENT_PIC_SEARCH_SINGLE = 2;

    /**
     * Left tab position; any other position is handled as right.
     */
    private static final int INTENT_DEFAULT = 0;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only keeps the activity and parent view; sub-tab wiring waits for init.
     */
    public CameraDraroLioAllHelper(Activity activity, ViewGroup parentView) {
        mParentView = parentView;
        mActivity = activity;
    }

    private void setDefaultSubMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43388, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //根据设置取默认选项
        int defaultSetType = mCustomConfigEntity.draroLioIntentSetType;
        // A setting of 0 restores the stored type: 0 opens left and any other stored value opens
        // right.
        if (defaultSetType == 0) {
            int lastType = SubTabLastTypeUtil.getSubTabLastDraroLioType();
            if (lastType == INTENT_DEFAULT) {
                selectLeft();
            } else {
                selectRight();
            }
        } else if (defaultSetType == 1) {
            selectLeft();
        } else {
            selectRight();
        }
    }

    @Override
    public void init(CameraViewControlLayout.ControlButtonClickListener buttonClickListener) {
        if (PatchProxy.proxy(new Object[]{buttonClickListener}, this, changeQuickRedirect, false, 43387, new Class[]{CameraViewControlLayout.ControlButtonClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        super.init(buttonClickListener);
        mSubTabView.setITabClickCallBack(new SubTabView.ITabClickCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSubTabClickAction(int position) {
                if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 43390, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The position is stored first, so it is kept even without a listener or click
                // config.
                SubTabLastTypeUtil.updateSubTabLastDraroLioType(position);
                if (buttonClickListener != null) {
                    buttonClickListener.subTabClick(position);
                }
                if (mSubTabClickConfig != null) {
                    if (position == INTENT_DEFAULT) {
                        mSubTabClickConfig.leftButtonClick(mActivity, mCurrentMode);
                    } else {
                        mSubTabClickConfig.rightButtonClick(mActivity, mCurrentMode);
                    }
                }
            }

            @Override
            public boolean onSubTabClickCheckBefore(int position) {
                // Every click is allowed; no cache check or dialog guards the switch here.
                return true;
            }
        });
        //设置默认项
        setDefaultSubMode();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 43389, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (mSubTabClickConfig != null) {
            mSubTabClickConfig.onActivityResult(mActivity, requestCode, resultCode, data);
        }
    }

    @Override
    public void saveLastMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43386, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Persists the view's current position when the host asks to save the mode.
        SubTabLastTypeUtil.updateSubTabLastDraroLioType(mSubTabView.getCurrentMode());
    }
}
