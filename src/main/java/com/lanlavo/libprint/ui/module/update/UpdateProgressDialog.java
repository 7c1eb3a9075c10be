/*
 * Non-cancelable dialog that shows update progress in a NumberProgressBar. The value is pushed in
 * through showProgress once BaseDialog has looked up the bar.
 */
package com.lanlavo.libprint.ui.module.update;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lanlavo.libprint.ui.dialog.BaseDialog;
import com.lanlavo.libprint.ui.widget.progress.NumberProgressBar;
import com.syronix.knowledge.R;

public class UpdateProgressDialog extends BaseDialog {

    private NumberProgressBar progressBar;

    public UpdateProgressDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void findViewById() {
        progressBar = findViewById(R.id.bl_np_bar);
    }

    @Override
    public void setViewData() {
        
    }

    @Override
    public void setViewListener() {
        
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pe_dialog_update_progress;
    }

    /**
     * Requires findViewById to have run so progressBar is set; the value goes straight to the bar
     * with no clamping here.
     */
    public void showProgress(int progress) {
        progressBar.setProgress(progress);
    }
    
    /**
     * Reports the dialog as not cancelable to BaseDialog, so it stays up until closed in code.
     */
    @Override
    public boolean isCancelable() {
        return false;
    }
}
