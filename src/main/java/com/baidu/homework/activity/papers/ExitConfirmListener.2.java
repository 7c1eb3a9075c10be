package com.baidu.homework.activity.papers;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

/**
 * 退出练习确认按钮监听器
 */
public final class ExitConfirmListener implements ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PaperDetailActivity activity;

    public ExitConfirmListener(PaperDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancel has no action of its own here.
     */
    @Override
    public void OnLeftButtonClick() {}

    @Override
    public void OnRightButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5611, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Exit confirmed. The activity closes without submitting, so the attempt is dropped.
        this.activity.finish();
    }
}
