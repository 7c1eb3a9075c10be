/*
 * Loading indicator over pp_dialog_loading using the dialog_disable_touch theme. Its frame
 * animation starts while the dialog is being constructed, and no listeners or data are bound.
 */
package com.lanlavo.libprint.ui.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanlavo.libprint.R;

public class LoadingDialog extends BaseDialog {

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.dialog_disable_touch);
    }

    @Override
    public void findViewById() {
        ImageView imgLoading = findViewById(R.id.imgLoading);
        // The image's drawable must be an AnimationDrawable, or this cast throws
        // ClassCastException during construction.
        AnimationDrawable animationDrawable = (AnimationDrawable) imgLoading.getDrawable();
        if (!animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    @Override
    public void setViewListener() {

    }

    @Override
    public void setViewData() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.pp_dialog_loading;
    }
}
