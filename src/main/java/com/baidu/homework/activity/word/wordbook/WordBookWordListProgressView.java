/*
 * Composite progress widget that keeps a percentage label and a ThreeFourthCircleProgressView in
 * step. Every constructor calls init, which inflates the layout into this view and looks up both
 * children, so the setters can use them. Each call to setProgress or setColor goes to both
 * children.
 */
package com.baidu.homework.activity.word.wordbook;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WordBookWordListProgressView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ThreeFourthCircleProgressView progressView;
    private TextView progressText;

    public WordBookWordListProgressView(Context context) {
        super(context);
        init();
    }

    public WordBookWordListProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WordBookWordListProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15226, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Passing this as the root attaches the inflated views as children of this FrameLayout,
        // which is why the findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(2131494605, this);
        progressText = findViewById(2131302722);
        progressView = findViewById(2131302721);
    }

    public void setProgress(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 15227, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The label is the raw integer followed by a percent sign, so 42 shows as "42%". No
        // clamping happens here; any range limit is up to the arc view.
        progressText.setText(i + "%");
        progressView.setProgress(i);
    }

    public void setColor(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 15228, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A single colour drives both the text and the arc.
        progressText.setTextColor(i);
        progressView.setColor(i);
    }
}
