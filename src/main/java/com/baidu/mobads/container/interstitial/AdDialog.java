/*
 * Builds a title-less, undimmed dialog that hosts an ad inside a single RelativeLayout, either
 * full screen or as the bottom half of the display. All window setup happens once, in the
 * constructor. Callers then fill the layout from getContentLayout and use show and dismiss. In
 * full mode a system UI listener keeps forcing the decor view back to the visible UI flag.
 */
package com.baidu.mobads.container.interstitial;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class AdDialog {

    /**
     * Layout modes understood by initDialog; any other value leaves the content layout unattached
     * to the dialog.
     */
    public static final int MODE_FULL = 0;
    public static final int MODE_HALF = 1;

    int mode = MODE_FULL;

    Context context;
    ContainerDialog dialog;
    private RelativeLayout contentLayout;

    /**
     * The dialog is built immediately, so the mode cannot be changed afterwards.
     */
    public AdDialog(Context context, int mode) {
        this.mode = mode;
        this.context = context;
        initDialog();
    }

    public AdDialog(Context context) {
        // Passing 0 selects MODE_FULL.
        this(context, 0);
    }

    /**
     * Failures are only logged. The dialog or the content layout may then stay null, which show,
     * dismiss and getContentLayout tolerate or pass on.
     */
    private void initDialog() {
        try {
            dialog = new ContainerDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A dim amount of 0 leaves whatever is behind the dialog fully visible.
            dialog.getWindow().setDimAmount(0);
            Window dialogWindow = this.dialog.getWindow();

            if (dialogWindow != null) {
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                contentLayout = new RelativeLayout(context);
                switch (mode) {
                    // Pins the window to the bottom at full display width and half the height. For
                    // example, a 1080x1920 display gives a 1080x960 window.
                    case MODE_HALF:
                        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                        DisplayMetrics d = context.getResources().getDisplayMetrics();
                        lp.width = d.widthPixels;
                        lp.gravity = Gravity.BOTTOM;
                        lp.height = (int) (d.heightPixels * 0.5);
                        dialogWindow.setAttributes(lp);
                        dialog.setContentView(contentLayout);
                        break;
                    // Full mode fills the parent and uses a transparent window background. If any
                    // of this fails, the layout is still set as content, because setContentView
                    // sits outside the inner try.
                    case MODE_FULL:
                        try {
                            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
                            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            layoutParams.gravity = Gravity.BOTTOM;
                            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            contentLayout.setLayoutParams(params);
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                            // Registers the listener that resets the UI flag whenever system UI
                            // visibility changes.
                            dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener(this));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog.setContentView(contentLayout);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null if initialisation failed before the layout was created.
     */
    public RelativeLayout getContentLayout() {
        return contentLayout;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public Dialog getDialog() {
        return dialog;
    }
}
