/*
 * Inflates a progress bar together with a text label and moves the label sideways to follow the
 * bar's fill. setProgress updates the bar, repositions the label, and writes the current value
 * through a format string resource.
 */
package com.lanlavo.libprint.ui.widget.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syronix.knowledge.R;

import java.util.Locale;

public class NumberProgressBar extends LinearLayout {

    private ProgressBar progressBar;

    private TextView tvProgress;

    private View layoutText;

    public NumberProgressBar(Context context) {
        super(context);
        init(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View layout = View.inflate(context, R.layout.ui_layout_number_progress_bar, this);
        progressBar = layout.findViewById(R.id.pb_progress);
        layoutText = layout.findViewById(R.id.layout_text);
        tvProgress = layout.findViewById(R.id.tv_progress);
    }

    public int getProgress() {
        return progressBar.getProgress();
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        int progressAll = 100;
        // The offset assumes a 0 to 100 scale. For example, a 400px bar at progress 25 gives 400 /
        // 100 * 25 = 100px. The width is read from the bar's current layout, which is 0 before the
        // first layout pass, so the label then stays at x 0.
        float width = (progressBar.getWidth() / (float)progressAll) * getProgress();
        layoutText.setX(width);
        // The value shown is read back from the bar, so it reflects any clamping the ProgressBar
        // applied to its range.
        tvProgress.setText(String.format(Locale.getDefault(), getContext().getString(R.string.print_progress_str), progressBar.getProgress()));
    }

}
