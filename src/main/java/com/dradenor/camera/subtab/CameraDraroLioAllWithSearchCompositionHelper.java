/*
 * Runs a three-position camera sub-tab bar (0 left, 1 right, 2 third) that opens on a configured
 * or previously stored position. init registers a callback that accepts every click. It stores the
 * position through SubTabLastTypeUtil, notifies the listener and forwards to the matching
 * click-config handler. The stored value uses its own key, separate from the two-tab helper, and
 * the same click config also receives activity results.
 */
package com.dradenor.camera.subtab;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.camera.view.CameraViewControlLayout;
import com.dradenor.camera.view.SubTabView;

public class CameraDraroLioAllWithSearchCompositionHelper extends BaseCameraSubTabHelper {

    public static final int INTENT_PIC_SEARCH_MANY = 1;
    public static final int INTENT_PIC_SEARCH_SINGLE = 2;
    /**
     * Compared only with the configured default type, where 3 selects the third tab; tab positions
     * themselves run 0 to 2.
     */
    public static final int INTENT_SEARCH_COMPOSITION = 3;

    private static final int INTENT_DEFAULT = 0;
    public static ChangeQuickRedirect changeQuickRedirect;

    public CameraDraroLioAllWithSearchCompositionHelper(Activity activity, ViewGroup parentView) {
        mParentView = parentView;
        mActivity = activity;
    }

    private void setDefaultSubMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43393, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //根据设置取默认选项
        int defaultSetType = mCustomConfigEntity.draroLioIntentSetType;
        // A setting of 0 restores the stored type: 0 left, 1 right, 2 third, and any unknown value
        // falls back to left.
        if (defaultSetType == 0) {
            int lastType = SubTabLastTypeUtil.getSubTabLastDraroLioWithSearchCompositionType();
            if (lastType == INTENT_DEFAULT) {
                selectLeft();
            } else if (lastType == INTENT_PIC_SEARCH_MANY) {
                selectRight();
            } else if (lastType == 2) {
                selectThird();
            } else {
                selectLeft();
            }
        } else if (defaultSetType == 1) {
            selectLeft();
        } else if (defaultSetType == INTENT_SEARCH_COMPOSITION) {
            selectThird();
        } else {
            selectRight();
        }
    }

    @Override
    public void init(CameraViewControlLayout.ControlButtonClickListener buttonClickListener) {
        if (PatchProxy.proxy(new Object[]{buttonClickListener}, this, changeQuickRedirect, false, 43392, new Class[]{CameraViewControlLayout.ControlButtonClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        super.init(buttonClickListener);
        mSubTabView.setITabClickCallBack(new SubTabView.ITabClickCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSubTabClickAction(int position) {
                if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 43395, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Stored before dispatch, so the choice survives even when no listener or click
                // config is set.
                SubTabLastTypeUtil.updateSubTabLastDraroLioWithSearchCompositionType(position);
                if (buttonClickListener != null) {
                    buttonClickListener.subTabClick(position);
                }
                if (mSubTabClickConfig != null) {
                    if (position == INTENT_DEFAULT) {
                        mSubTabClickConfig.leftButtonClick(mActivity, mCurrentMode);
                    } else if (position == 2) {
                        mSubTabClickConfig.thirdButtonClick(mActivity, mCurrentMode);
                    } else {
                        mSubTabClickConfig.rightButtonClick(mActivity, mCurrentMode);
                    }
                }
            }

            @Override
            public boolean onSubTabClickCheckBefore(int position) {
                // Every click is allowed; unlike the essay helper, no cache prompt guards the
                // switch.
                return true;
            }
        });
        // Runs after the callback is registered and chooses the opening tab from the configured
        // setting.
        setDefaultSubMode();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 43394, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results reach the click config only when one is set, after the base class has
        // handled them.
        if (mSubTabClickConfig != null) {
            mSubTabClickConfig.onActivityResult(mActivity, requestCode, resultCode, data);
        }
    }

    @Override
    public void saveLastMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43391, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Persists the view's current position under this helper's own key.
        SubTabLastTypeUtil.updateSubTabLastDraroLioWithSearchCompositionType(mSubTabView.getCurrentMode());
    }
}
