/*
 * Click handler for the title bar's submit text, installed by AddressActivity.initRightButton. It
 * forwards the click to the static onSaveClicked, which runs the network check, validation and
 * submission.
 */
package com.baidu.homework.activity.mall;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 右边按钮点击事件
 */
public final class RightButtonClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final AddressActivity activity;

    public RightButtonClickListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4110, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        AddressActivity.onSaveClicked(activity, view);
    }
}
