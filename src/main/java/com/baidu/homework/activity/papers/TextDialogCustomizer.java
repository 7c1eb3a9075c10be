/*
 * Dialog customizer that lets the alert text wrap. customModify receives the dialog view and
 * restyles its alert_text view to span up to two lines with extra spacing between them.
 */
package com.baidu.homework.activity.papers;

import android.view.View;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 对话框定制类：提示文字多行显示.
 */
public final class TextDialogCustomizer extends BaseDialogCustomizer2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 修改提示文字样式
    @Override
    public void customModify(AlertController controller, View view) {
        if (PatchProxy.proxy(new Object[]{controller, view}, this, changeQuickRedirect, false, 5490, new Class[]{AlertController.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The passed view must contain R.id.alert_text; otherwise findViewById returns null and
        // the calls below throw.
        TextView alertText = view.findViewById(R.id.alert_text);
        // 设置text为多行样式
        alertText.setSingleLine(false);
        // 设置最大行数
        alertText.setMaxLines(2);
        // 设置行间距
        alertText.setLineSpacing(22.0f, 1.2f);
    }
}
