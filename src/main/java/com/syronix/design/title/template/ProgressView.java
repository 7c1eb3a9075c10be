package com.syronix.design.title.template;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The right end of a title bar that shows an icon button, or in its place a small spinning
 * progress bar while the button's work runs (the caller swaps their visibility).
 */
public class ProgressView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ImageButton rightButton;
    private final ProgressBar progressBar;

    public ProgressView(Context context) {
        super(context);
        int size = Math.round(44 * getResources().getDisplayMetrics().density);
        rightButton = new ImageButton(context);
        rightButton.setBackground(null);
        addView(rightButton, new LayoutParams(size, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    public ImageButton getRightButton() {
        return rightButton;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }
}
