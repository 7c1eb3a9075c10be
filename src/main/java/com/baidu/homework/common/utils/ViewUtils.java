/*
 * Static helpers for view chores: consuming touches, showing and hiding the soft keyboard,
 * detaching a view, changing one side of padding, showing views, releasing a web view and giving a
 * ViewPager a fixed page-scroll duration. Showing the keyboard runs in two posted steps,
 * FocusAndShowKeyboardRunnable then ShowKeyboardRunnable, so the field has focus before the input
 * method is asked. Several methods are aliases that forward to others. Methods that consult
 * PatchProxy return early when it reports a patch.
 */
package com.baidu.homework.common.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;

public class ViewUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One stateless listener is shared by every view passed to setConsumeTouch.
     */
    public static final ConsumeTouchListener consumeTouchListener = new ConsumeTouchListener();

    public static final class ConsumeTouchListener implements View.OnTouchListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // android.view.View.OnTouchListener
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Returning true consumes every touch event, so the view's own touch and click
            // handling never runs and the event isn't passed on to views behind it.
            return true;
        }
    }

    public static void setConsumeTouch(View view) {
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 21484, new Class[]{View.class}, Void.TYPE).isSupported || view == null) {
            return;
        }
        view.setOnTouchListener(consumeTouchListener);
    }

    public static void hideKeyboard(EditText editText, Context context) {
        if (PatchProxy.proxy(new Object[]{editText, context}, null, changeQuickRedirect, true, 21489, new Class[]{EditText.class, Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Focus is cleared even when the window isn't visible; the keyboard is only hidden while
        // the window is visible (0 is View.VISIBLE).
        editText.clearFocus();
        if (editText.getWindowVisibility() != 0) {
            return;
        }
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void removeFromParent(View view) {
        ViewParent parent;
        // No-op for a null view, a view without a parent, or a parent that isn't a ViewGroup.
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 21486, new Class[]{View.class}, Void.TYPE).isSupported || view == null || (parent = view.getParent()) == null || !(parent instanceof ViewGroup)) {
            return;
        }
        ((ViewGroup) parent).removeView(view);
    }

    public static void setPaddingBottom(int paddingBottom, View view) {
        // The view must be non-null. setPadding runs only when the bottom differs, and the other
        // three sides are copied from the view so they stay unchanged.
        if (!PatchProxy.proxy(new Object[]{view, new Integer(paddingBottom)}, null, changeQuickRedirect, true, 21493, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported && paddingBottom != view.getPaddingBottom()) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), paddingBottom);
        }
    }

    public static void setPaddingTop(int paddingTop, View view) {
        // Same rule as setPaddingBottom, for the top side.
        if (!PatchProxy.proxy(new Object[]{view, new Integer(paddingTop)}, null, changeQuickRedirect, true, 21491, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported && paddingTop != view.getPaddingTop()) {
            view.setPadding(view.getPaddingLeft(), paddingTop, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    // Replaces the pager's private scroller via reflection so page changes take 300 ms.
    public static void setFixedScroller(ViewPager viewPager) {
        if (PatchProxy.proxy(new Object[]{viewPager, new Integer(300)}, null, changeQuickRedirect, true, 21495, new Class[]{ViewPager.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // If the field can't be found or set, the exception is swallowed and the pager keeps its
        // own scroller and timing.
        try {
            Field declaredField = ViewPager.class.getDeclaredField("mScroller");
            declaredField.setAccessible(true);
            FixedDurationScroller fixedDurationScroller = new FixedDurationScroller(viewPager.getContext(), new DecelerateInterpolator());
            // Set after construction because startScroll reads this field; left at its default 0,
            // page changes would jump with no animation.
            fixedDurationScroller.duration = 300;
            declaredField.set(viewPager, fixedDurationScroller);
        } catch (Exception e2) {
        }
    }

    /** Pads the view's top by the status bar's height, so an overlay on a full-screen page starts below it. */
    public static void adjustView(View view) {
        // The status bar height replaces the current top padding rather than adding to it; nothing
        // changes if the two are already equal.
        setPaddingTop(StatusBarHelper.getStatusBarHeight(view.getContext()), view);
    }

    /** The helpers above under the names some callers use. */
    public static void showSoftInput(EditText editText, Context context) {
        showKeyboard(editText, context);
    }

    public static void hideSoftInput(EditText editText, Context context) {
        hideKeyboard(editText, context);
    }

    public static void setTopPadding(int paddingTop, View view) {
        setPaddingTop(paddingTop, view);
    }

    public static void setupViewPager(ViewPager viewPager) {
        setFixedScroller(viewPager);
    }

    /** Makes each given view visible; null entries are skipped. */
    public static void showViews(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /** Takes a web view out of its parent and destroys it. */
    public static void releaseWebView(com.syronix.common.web.WebView webView) {
        if (webView == null) {
            return;
        }
        // Detached from the hierarchy first, then destroyed.
        removeFromParent(webView);
        webView.destroy();
    }

    public static void showKeyboard(EditText editText, Context context) {
        if (PatchProxy.proxy(new Object[]{editText, context}, null, changeQuickRedirect, true, 21488, new Class[]{EditText.class, Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Posted rather than run now, so focus and the keyboard request happen on a later pass of
        // the UI thread's queue, after the caller's current work.
        editText.post(new FocusAndShowKeyboardRunnable(editText, context));
    }

    /**
     * Scroller whose every scroll lasts duration milliseconds, whatever duration the caller
     * passes.
     */
    public static final class FixedDurationScroller extends Scroller {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int duration;

        public FixedDurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override // android.widget.Scroller
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            if (PatchProxy.proxy(new Object[]{new Integer(startX), new Integer(startY), new Integer(dx), new Integer(dy), new Integer(duration)}, this, changeQuickRedirect, false, 21499, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The caller's duration is ignored; for example, ViewPager asking for a 600 ms scroll
            // still gets duration, which is 300 when set by setFixedScroller.
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override // android.widget.Scroller
        public void startScroll(int startX, int startY, int dx, int dy) {
            if (PatchProxy.proxy(new Object[]{new Integer(startX), new Integer(startY), new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 21500, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The four-argument form would use Scroller's default duration; it is routed to the
            // same fixed value.
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }

    /**
     * First step of showKeyboard: takes focus for the field, then posts the keyboard request as a
     * second step.
     */
    public static final class FocusAndShowKeyboardRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final Context context;
        public final EditText text;

        public FocusAndShowKeyboardRunnable(EditText editText, Context context) {
            this.text = editText;
            this.context = context;
        }

        @Override // java.lang.Runnable
        public final void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21497, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            this.text.requestFocus();
            this.text.setFocusable(true);
            // If the window isn't visible, the field keeps focus but no keyboard is requested.
            if (this.text.getWindowVisibility() != 0) {
                return;
            }
            // A second post queues the keyboard request behind the focus change's work on the UI
            // thread.
            this.text.post(new ShowKeyboardRunnable(this));
        }

        /**
         * Second step: asks the input method service, through the owner's context, to show the
         * keyboard for the owner's field with no flags.
         */
        public static final class ShowKeyboardRunnable implements Runnable {
            public static ChangeQuickRedirect changeQuickRedirect;
            public final FocusAndShowKeyboardRunnable owner;

            public ShowKeyboardRunnable(FocusAndShowKeyboardRunnable focusAndShowKeyboardRunnable) {
                this.owner = focusAndShowKeyboardRunnable;
            }

            @Override // java.lang.Runnable
            public final void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21498, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ((InputMethodManager) this.owner.context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.owner.text, 0);
            }
        }
    }
}
