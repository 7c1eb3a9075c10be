/*
 * Shows a centered notice with an OK button and a never-notify toggle; OK saves the opt-out
 * preference when the toggle is selected, then notifies the caller and closes. All listeners are
 * wired in findViewById, which leaves setViewListener empty.
 */
package com.lanlavo.libprint.ui.module.device.paperwidth;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanlavo.libprint.R;
import com.lanlavo.libprint.ui.dialog.BaseDialog;
import com.lanlavo.libprint.ui.preference.PreferenceUtils;

public class DeviceOperateNotifyDialog extends BaseDialog {

    private TextView tvNeverNotify;

    public DeviceOperateNotifyDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void findViewById() {
        tvNeverNotify = findViewById(R.id.tv_never_notify);
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a selected toggle writes the preference; an unselected toggle never writes
                // false, so an earlier opt-out is kept.
                if (tvNeverNotify.isSelected()) {
                    PreferenceUtils.setCardMoveNeverShow(getContext(), true);
                }
                // The callback runs before dismiss and is skipped when no OnAction was set.
                if (onAction != null) {
                    onAction.onConfirmClick();
                }
                dismiss();
            }
        });
        tvNeverNotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's selected state is the only record of the choice; it flips on each tap
                // and is read when OK is pressed.
                tvNeverNotify.setSelected(!tvNeverNotify.isSelected());
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_device_operate_notify;
    }

    private OnAction onAction;

    public void setOnAction(OnAction onAction) {
        this.onAction = onAction;
    }

    @Override
    public void setViewData() {
    }

    @Override
    public void setViewListener() {

    }

    @Override
    public void setWindowParams() {
        super.setWindowParams();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.x = 0;
            layoutParams.y = 0;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }

    public interface OnAction {
        void onConfirmClick();
    }
}
