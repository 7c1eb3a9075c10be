/*
 * A circular download button that inflates a layout holding a progress ring and an icon. setState
 * maps each DownloadState to the ring's progress and to the icon's visibility and drawable.
 * onMeasure keeps the measured width and derives the height from heightFactor, so setHeightFactor
 * must be called before the view shows a nonzero height. Each method first asks PatchProxy whether
 * the Robust redirect handles the call, and if it does, the method returns without running its own
 * body.
 */
package com.baidu.homework.activity.pointread.mainlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.homework.R;
import com.baidu.homework.activity.user.CircleProgressView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 下载状态的圆形进度控件
 */
public class DownloadProgressBtn extends FrameLayout {

    /**
     * Hook that PatchProxy consults on every call, with each method passing its own numeric id
     * alongside it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private CircleProgressView progressView;
    private ImageView iconView;
    private DownloadState state;
    private float progress;
    /**
     * Height-to-width ratio; it starts at 0, which measures the view as 0 pixels tall.
     */
    private float heightFactor;

    public enum DownloadState {
        // 已下载
        Downloaded,
        // 暂停
        Stopped,
        // 下载中
        Downloading;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public DownloadProgressBtn(Context context) {
        super(context);
        init(context);
    }

    public DownloadProgressBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 5930, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this as root attaches the layout's children, so the findViewById lookups
        // below must come after it.
        LayoutInflater.from(context).inflate(R.layout.point_read_center_download_progress_btn_layout, this);
        progressView = findViewById(R.id.center_download_progress_view);
        iconView = findViewById(R.id.center_download_icon);
        progressView.setShowText(false);
    }

    public CircleProgressView getProgressView() {
        return progressView;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 5933, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The cast truncates: a width of 101 with a factor of 0.75 gives 75.75, stored as 75.
        int newHeight = (int) (getMeasuredWidth() * heightFactor);
        setMeasuredDimension(getMeasuredWidth(), newHeight);
    }

    /**
     * 设置按钮高度因子，用高宽比例计算高度
     */
    public void setHeightFactor(float heightFactor) {
        if (PatchProxy.proxy(new Object[]{new Float(heightFactor)}, this, changeQuickRedirect, false, 5934, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.heightFactor = heightFactor;
        // requestLayout makes the new ratio take effect on the next measure pass.
        requestLayout();
    }

    /**
     * 设置下载状态
     */
    public void setState(DownloadState state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 5931, new Class[]{DownloadState.class}, Void.TYPE).isSupported) {
            return;
        }
        // Shorthand that always resets progress to 0.
        setState(state, 0);
    }

    /**
     * 设置下载状态
     */
    public void setState(DownloadState state, float progress) {
        if (PatchProxy.proxy(new Object[]{state, new Float(progress)}, this, changeQuickRedirect, false, 5932, new Class[]{DownloadState.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null state throws NullPointerException at the switch, after state and progress have
        // already been stored.
        this.state = state;
        this.progress = progress;
        progressView.setProgress(progress);
        switch (state) {
            case Downloaded:
                // Downloaded hides the icon, leaving only the ring visible.
                iconView.setVisibility(GONE);
                break;
            case Stopped:
                iconView.setVisibility(VISIBLE);
                iconView.setImageDrawable(getResources().getDrawable(R.drawable.point_read_stroke_download_start));
                break;
            case Downloading:
                iconView.setVisibility(VISIBLE);
                iconView.setImageDrawable(getResources().getDrawable(R.drawable.point_read_stroke_download_pause));
                break;
        }
    }

}
