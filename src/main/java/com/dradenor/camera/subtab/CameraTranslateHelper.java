package com.dradenor.camera.subtab;

import android.app.Activity;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.dradenor.camera.view.CameraViewControlLayout;
import com.dradenor.camera.view.SubTabView;

/**
 * Two-tab helper of the translate camera: the tabs are the two translation types (0 翻译, 1 取词);
 * the custom config's translateType picks one (1 the left, 2 the right), else the tab last used is
 * restored. The type string is the tab on screen; the mode string is the direction, English to
 * Chinese ("0"), as the camera has no direction switch.
 */
public class CameraTranslateHelper extends BaseCameraSubTabHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CameraTranslateHelper(Activity activity, ViewGroup parentView) {
        mParentView = parentView;
        mActivity = activity;
    }

    @Override
    public void init(CameraViewControlLayout.ControlButtonClickListener buttonClickListener) {
        super.init(buttonClickListener);
        mSubTabView.setITabClickCallBack(new SubTabView.ITabClickCallBack() {
            @Override
            public void onSubTabClickAction(int position) {
                SubTabLastTypeUtil.updateSubTabLastTranslateType(position);
                if (buttonClickListener != null) {
                    buttonClickListener.subTabClick(position);
                }
                if (mSubTabClickConfig != null) {
                    if (position == SubTabLastTypeUtil.LEFT_TYPE) {
                        mSubTabClickConfig.leftButtonClick(mActivity, mCurrentMode);
                    } else {
                        mSubTabClickConfig.rightButtonClick(mActivity, mCurrentMode);
                    }
                }
            }

            @Override
            public boolean onSubTabClickCheckBefore(int position) {
                return true;
            }
        });
        int translateType = mCustomConfigEntity == null ? 0 : mCustomConfigEntity.translateType;
        if (translateType == 1 || translateType == 0
                && SubTabLastTypeUtil.getSubTabLastTranslateType() == SubTabLastTypeUtil.LEFT_TYPE) {
            selectLeft();
        } else {
            selectRight();
        }
    }

    @Override
    public void saveLastMode() {
        SubTabLastTypeUtil.updateSubTabLastTranslateType(mSubTabView.getCurrentMode());
    }

    public String getTranslateModeStr() {
        return "0";
    }

    public String getTranslateTypeStr() {
        return String.valueOf(getCurrentSubMode());
    }
}
