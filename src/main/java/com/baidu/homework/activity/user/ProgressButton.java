/*
 * Frame layout that shows either a CircleProgressView or a title TextView from one inflated
 * layout, and can make its height a fixed fraction of its width. setProgress passes values to the
 * progress view and switches to it, and setTitleText sets the text and switches to the title;
 * setShowProgress flips the two so exactly one is visible. setHeightFactor stores the ratio and
 * requests layout, and onMeasure then derives the height spec from the width spec, keeping the
 * parent's height mode. The default factor of 0 leaves measuring to FrameLayout.
 */
package com.baidu.homework.activity.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ProgressButton extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    private CircleProgressView progressView;
    private TextView titleView;

    /**
     * 0 means no aspect rule; onMeasure checks for exactly 0 before deriving a height.
     */
    private float heightFactor;

    public ProgressButton(Context context) {
        super(context);
        init(context);
    }

    public ProgressButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10751, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this as root attaches the layout's children directly to this frame, so
        // the findViewById calls below search them.
        LayoutInflater.from(context).inflate(2131494187, this);
        progressView = findViewById(R.id.user_pk_progress_button_progress);
        titleView = findViewById(R.id.user_pk_progress_button_title);
    }

    public CircleProgressView getProgressView() {
        return progressView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 10755, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (heightFactor == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int width = MeasureSpec.getSize(widthMeasureSpec);

        if (width >= 0) {
            // The height follows the width offered by the parent in this pass. For example, a
            // width of 200px with factor 0.5 gives 100px, and the cast truncates any fraction.
            int newHeight = (int) (width * heightFactor);
            // Keeping the parent's mode means EXACTLY forces the derived height while AT_MOST only
            // caps the height at that value.
            int newHeightSpec = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.getMode(heightMeasureSpec));
            super.onMeasure(widthMeasureSpec, newHeightSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setHeightFactor(float heightFactor) {
        if (PatchProxy.proxy(new Object[]{new Float(heightFactor)}, this, changeQuickRedirect, false, 10756, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.heightFactor = heightFactor;
        // requestLayout makes the next measure pass apply the new factor.
        requestLayout();
    }

    public void setProgress(long cValue, long fValue) {
        if (PatchProxy.proxy(new Object[]{new Long(cValue), new Long(fValue)}, this, changeQuickRedirect, false, 10754, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The values are passed on unchanged to the progress view, and this view is then shown in
        // place of the title.
        progressView.setProgress(cValue, fValue);
        setShowProgress(true);
    }

    public void setShowProgress(boolean showProgress) {
        if (PatchProxy.proxy(new Object[]{new Byte(showProgress ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10752, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // true shows the progress view and hides the title; false does the reverse, so the two are
        // never visible together.
        if (showProgress) {
            progressView.setVisibility(VISIBLE);
            titleView.setVisibility(GONE);
        } else {
            progressView.setVisibility(GONE);
            titleView.setVisibility(VISIBLE);
        }
    }

    public void setTitleText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 10753, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // After the text is set, the title is shown and the progress view hidden.
        titleView.setText(text);
        setShowProgress(false);
    }
}
