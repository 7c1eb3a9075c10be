/*
 * Bottom sheet with a step seek bar that sets a font size offset around the bar's middle step.
 * When the dialog is first shown, the saved offset is turned into a step index. Each step change
 * is passed to the callback and saved back as an offset, and getFontSize reads the current offset.
 */
package com.lanlavo.libprint.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.lanlavo.libprint.R;
import com.lanlavo.libprint.ui.preference.PreferenceUtils;
import com.lanlavo.libprint.ui.widget.avoidqiuckclick.OnAvoidQuickClickListener;
import com.lanlavo.libprint.ui.widget.seekbar.PageStepSeekBar;

public class PrintSettingDialog extends BaseDialog {

    private PageStepSeekBar pageStepSeekBar;

    /**
     * Middle step index, set in setViewData; it stays 0 until the dialog is first shown.
     */
    private int calculateData;

    private PrintSettingDialogCallback callback;

    public interface PrintSettingDialogCallback{
        void onStepChange(int stepIndex);
    }


    public void setCallback(PrintSettingDialogCallback callback) {
        this.callback = callback;
    }

    public PrintSettingDialog(@NonNull Context context) {
        super(context);
        setCancelable(true);
        // Overrides the base setup, which turns touch-outside cancelling off.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void findViewById() {
        pageStepSeekBar = findViewById(R.id.pageStepSeekBar);
    }

    /**
     * 获取字体修改大小
     * @return
     */
    public int getFontSize(){
        // Example: with 6 total steps the middle is 3, so a current step progress of 5 gives +2
        // and a progress of 1 gives -2.
        return pageStepSeekBar.getCurrentStepProgress() - calculateData;
    }

    @Override
    public void setViewListener() {
        findViewById(R.id.containSub).setOnClickListener(new OnAvoidQuickClickListener() {
            @Override
            public void onClicked(View v) {
                dismiss();
            }
        });
        pageStepSeekBar.setStepCallback(new PageStepSeekBar.StepCallback() {
            @Override
            public void onProgressShow(int leftLegend, int rightLegend) {

            }

            @Override
            public void onStepChange(int stepIndex) {
                // With no callback, the step change is neither forwarded nor saved.
                if (callback == null) return;
                callback.onStepChange(stepIndex);
                PreferenceUtils.setCacheFontSize(getContext(), stepIndex - calculateData);
            }
        });
    }

    @Override
    public void setViewData() {
        // Integer division: 6 steps give 3 and 5 steps give 2. A saved offset of 0 then selects
        // the middle step.
        calculateData = pageStepSeekBar.getTotalStep() / 2; //中间点
        pageStepSeekBar.setStepIndex(
                PreferenceUtils.getCacheFontSize(getContext()) + calculateData);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pp_dialog_print_setting;
    }

    @Override
    public void setWindowParams() {
        // super already set centre gravity, full width and a translucent format on the same
        // attributes. Only the gravity changes here, and the format stays translucent.
        super.setWindowParams();
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }
        //设置Dialog的位置
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置大小
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }
}
