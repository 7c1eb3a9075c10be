package com.dradenor.camera.subtab;

import android.app.Activity;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.dradenor.camera.view.CameraViewControlLayout;
import com.dradenor.camera.view.SubTabView;

/**
 * Two-tab helper of the translate camera: the tabs are the two translation modes, and the tab last
 * used is restored. The mode string is the title of the tab on screen; the language type is the
 * direction that the custom config sets.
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
        if (SubTabLastTypeUtil.getSubTabLastTranslateType() == SubTabLastTypeUtil.LEFT_TYPE) {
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
        return getSubTabTitleByPosition(getCurrentSubMode());
    }

    public String getTranslateTypeStr() {
        return mCustomConfigEntity == null ? "" : String.valueOf(mCustomConfigEntity.translateType);
    }
}
