/*
 * A FrameLayout that inflates a loading layout and shows a percentage, a progress marker moved by
 * left padding, and a status text. vFetchNet fakes network progress by adding 5 and reposting the
 * shared runnable every 150 ms until 70 is reached. vLoadPdf maps a 0..100 load value onto
 * 70..100. setProgress is the one place that writes curProgress and the child views; reaching 100
 * cancels the pending runnable and hides the view. vGone and vVisibility reset the progress to 10,
 * and verify() makes every update a no-op until all child views are found.
 */
package com.dradenor.parent.activity.printer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.display2.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.knowledge.R;

public class LoadControllerView extends FrameLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last value applied by setProgress, always clamped to 10..100 once set; it starts at 0, so a
     * first vFetchNet computes 5, which is clamped up to 10.
     */
    private int curProgress;

    private String loadingText;
    protected View mRootView;
    private TextView progressStatus;
    private TextView progressV;
    private FrameLayout progressView;
    /**
     * Full track width in pixels; setProgress scales it by the percentage to get the marker's left
     * padding.
     */
    private final int PROGRESS_WIDTH;
    /**
     * Upper limit for that padding, so the marker stops short of the track end.
     */
    private final int PROGRESS_RIGHT;
    /**
     * Read once at construction; when true, setProgress logs each update.
     */
    private boolean isDebug = PrinterTool.isDebug;
    /**
     * The same instance is posted by vFetchNet and removed by setProgress at 100; removeCallbacks
     * only cancels this exact object.
     */
    Runnable runnable;

    /**
     * The three constructors repeat the same text, sizes and runnable before initView, so a change
     * to these defaults has to be made in all of them.
     */
    public LoadControllerView(Context context) {
        super(context);
        this.loadingText = "打印生成中...";
        this.PROGRESS_WIDTH = DisplayUtils.dpToPx(156.0f);
        this.PROGRESS_RIGHT = DisplayUtils.dpToPx(147.0f);
        // Calling vFetchNet, which reposts this runnable, is what keeps the 150 ms loop going
        // until progress reaches 70.
        this.runnable = new Runnable() { // from class: com.dradenor.parent.activity.printer.LoadControllerView.1
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35930, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                LoadControllerView.this.vFetchNet();
            }
        };
        initView(context);
    }

    public LoadControllerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.loadingText = "打印生成中...";
        this.PROGRESS_WIDTH = DisplayUtils.dpToPx(156.0f);
        this.PROGRESS_RIGHT = DisplayUtils.dpToPx(147.0f);
        this.runnable = new Runnable() { // from class: com.dradenor.parent.activity.printer.LoadControllerView.1
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35930, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                LoadControllerView.this.vFetchNet();
            }
        };
        initView(context);
    }

    public LoadControllerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.loadingText = "打印生成中...";
        this.PROGRESS_WIDTH = DisplayUtils.dpToPx(156.0f);
        this.PROGRESS_RIGHT = DisplayUtils.dpToPx(147.0f);
        this.runnable = new Runnable() { // from class: com.dradenor.parent.activity.printer.LoadControllerView.1
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35930, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                LoadControllerView.this.vFetchNet();
            }
        };
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35919, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // With attachToRoot true, inflate returns this view itself, so mRootView is this
        // FrameLayout and setPaddingTop pads it directly.
        this.mRootView = LayoutInflater.from(context).inflate(R.layout.print_pdf_loading_status, this, true);
        this.progressV = this.mRootView.findViewById(R.id.progress_v);
        this.progressView = this.mRootView.findViewById(R.id.progress_view);
        this.progressStatus = this.mRootView.findViewById(R.id.progress_status);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35920, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        view.getId();
    }

    /**
     * Does nothing when any child view is missing or status is null; otherwise it clamps, updates
     * the text, marker and status, and hides the view at 100.
     */
    private void setProgress(int progress, String status) {
        if (PatchProxy.proxy(new Object[]{new Integer(progress), status}, this, changeQuickRedirect, false, 35921, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (verify() || status == null) {
            return;
        }
        // Clamp to the range 10..100
        if (progress < 10) {
            progress = 10;
        } else if (progress > 100) {
            progress = 100;
        }
        // The logged value is the previous progress, since curProgress is only overwritten on the
        // next line.
        if (this.isDebug) {
            Log.d("LoadControllerView", "curProgress:" + this.curProgress);
        }
        this.curProgress = progress;
        this.progressV.setText(progress + "%");
        // Integer arithmetic. In dp terms, 94% gives about 146.6 dp, within the 147 dp cap, while
        // 95% gives about 148.2 dp, so from there on the padding stays at its last value.
        int padding = (this.PROGRESS_WIDTH * progress) / 100;
        if (padding <= this.PROGRESS_RIGHT) {
            this.progressView.setPadding(padding, 0, 0, 0);
        }
        this.progressStatus.setText(status);
        // At 100 the fake network loop is cancelled and the whole view is hidden.
        if (this.curProgress == 100) {
            removeCallbacks(this.runnable);
            setVisibility(View.GONE);
        }
    }

    /**
     * Steps run 10, 15 … 70. From 65 the step sets 70 and posts once more; that last run sees 70
     * and stops reposting.
     */
    public void vFetchNet() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35922, new Class[0], Void.TYPE).isSupported || verify()) {
            return;
        }
        int progress = this.curProgress;
        // Advance step by step up to 70% while waiting for the network
        if (progress < 70) {
            int next = progress + 5;
            setProgress(next, this.loadingText);
            // Reposts itself on this view's handler; nothing but reaching 100 in setProgress
            // removes it.
            postDelayed(this.runnable, 150L);
        }
    }

    /**
     * Example: i = 50 gives 50*30/100 + 70 = 85; i = 3 gives 0 + 70 = 70 by integer division; i =
     * 100 gives 100 and hides the view. Once this pushes progress to 70 or above, the next
     * vFetchNet tick stops the loop.
     */
    public void vLoadPdf(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 35923, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || verify()) {
            return;
        }
        setProgress((i * 30 / 100) + 70, this.loadingText);
    }

    /**
     * A non-ViewGroup argument is silently ignored and this view stays detached.
     */
    public void bindViewGroup(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35924, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).addView(this);
        }
    }

    public void bindViewGroup(View view, ViewGroup.LayoutParams layoutParams) {
        if (PatchProxy.proxy(new Object[]{view, layoutParams}, this, changeQuickRedirect, false, 35925, new Class[]{View.class, ViewGroup.LayoutParams.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).addView(this, layoutParams);
        }
    }

    /**
     * Keeps this view's other paddings and replaces only the top; it is skipped until the layout
     * has been inflated.
     */
    public void setPaddingTop(int i) {
        View view;
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 35926, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || (view = this.mRootView) == null) {
            return;
        }
        view.setPadding(getPaddingLeft(), i, getPaddingRight(), getPaddingBottom());
    }

    /**
     * True means the view is not ready; setProgress, vFetchNet and vLoadPdf all bail out on it.
     */
    private boolean verify() {
        return this.mRootView == null || this.progressV == null || this.progressView == null || this.progressStatus == null;
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35927, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Resetting to 10 means the next vFetchNet starts from 15.
     */
    public void vGone() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35928, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.curProgress = 10;
        setVisibility(View.GONE);
    }

    public void vVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35929, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.curProgress = 10;
        setVisibility(View.VISIBLE);
    }
}
