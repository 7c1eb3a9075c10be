/*
 * Detects the on-screen keyboard by watching the visible window height of its first child. After
 * inflation it registers a global layout listener on that child. Each layout pass measures the
 * visible display frame, and when that height changes, the layout decides whether the keyboard is
 * showing and reports it to the single registered listener. Detection starts only from
 * onFinishInflate, so an instance built in code and never inflated reports nothing.
 */
package com.baidu.homework.activity.user.ugc;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SoftInputFrameLayout extends FrameLayout {
    private static final String TAG = "SoftInputFrameLayout";
    public static ChangeQuickRedirect changeQuickRedirect;
    private int mRawLayoutHeight = 0;
    private boolean isSoftInputShow = false;
    private OnSoftInputChangeListener mOnSoftInputChangeListener;

    /**
     * Receives the root view height, the visible frame height and the keyboard flag, in that
     * order.
     */
    public interface OnSoftInputChangeListener {
        void onSoftInputChanged(int height, int frameHeight, boolean isSoftInputDisplay);
    }

    public SoftInputFrameLayout(Context context) {
        super(context);
    }

    public static void handleGlobalLayout(SoftInputFrameLayout layout) {
        layout.possiblyResizeChildOfContent();
    }

    private int computeUsableHeight() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12610, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        Rect rect = new Rect();
        View mChildOfContent = this.mChildOfContent;
        if (mChildOfContent != null) {
            mChildOfContent.getWindowVisibleDisplayFrame(rect);
        }
        // With no child, the rect stays empty and this returns 0.
        return rect.bottom - rect.top;
    }

    private View mChildOfContent;

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12608, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the first child is watched. If the layout has no child at inflation, no listener is
        // registered and no changes are reported.
        mChildOfContent = ((View) getChildAt(0));
        if (mChildOfContent != null) {
            mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onGlobalLayout() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12611, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    handleGlobalLayout(SoftInputFrameLayout.this);
                }
            });
        }
    }

    private int visibleContentHeightPrevious;

    private void possiblyResizeChildOfContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12609, new Class[0], Void.TYPE).isSupported || mChildOfContent == null) {
            return;
        }
        int computeUsableHeight = computeUsableHeight();
        // Reports only on change. The previous height starts at 0, so the first nonzero visible
        // height is reported.
        if (computeUsableHeight != visibleContentHeightPrevious) {
            int height = mChildOfContent.getRootView().getHeight();
            // A keyboard is assumed when more than a fifth of the root height is hidden. A 2000 px
            // root with 1200 px visible hides 800, which is more than 400, so the keyboard counts
            // as shown; with 1900 px visible, 100 is not, so it counts as hidden.
            if (height - computeUsableHeight > height / 5) {
                isSoftInputShow = true;
            } else {
                isSoftInputShow = false;
            }
            if (mOnSoftInputChangeListener != null) {
                mOnSoftInputChangeListener.onSoftInputChanged(height, computeUsableHeight, isSoftInputShow);
            }
            // Updated even when no listener is set, so a change that happens before
            // setOnSoftInputChangeListener is not reported later.
            visibleContentHeightPrevious = computeUsableHeight;
        }
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12607, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();
        init();
    }

    public void setOnSoftInputChangeListener(OnSoftInputChangeListener listener) {
        mOnSoftInputChangeListener = listener;
    }

    public SoftInputFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
