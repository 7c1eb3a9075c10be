/*
 * The view itself is the overlay: it fills the root it is added to and centres the box inside.
 * showLoading adds it to the root once and makes it visible. dismissLoading only hides it, so
 * later calls reuse the same view in place. The holder is only stored and returned.
 */
package com.syronix.design.spin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A loading spinner with an optional message. Bound to a root view (bindRootView), showLoading
 * puts it into that root if it is not yet in a layout; dismissLoading hides it. The rectangle style
 * draws the spinner on a dark rounded box.
 */
public class LoadingSpinView extends FrameLayout {

    /**
     * Any style other than STYLE_RECTANGLE leaves the box without a background.
     */
    public static final int STYLE_PLAIN = 1;
    public static final int STYLE_RECTANGLE = 2;

    private final LinearLayout box;
    private final TextView messageView;
    private View rootView;
    private SpinLoadingHolder loadingHolder;

    public LoadingSpinView(Context context) {
        this(context, null);
    }

    public LoadingSpinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int padding = (int) (16 * density);
        box.setPadding(padding, padding, padding, padding);
        box.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setVisibility(GONE);
        box.addView(messageView);
        addView(box, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts hidden, so adding it to a layout shows nothing until showLoading.
        setVisibility(GONE);
    }

    /** A rectangle-style spinner over the activity's content, or null when the activity is gone. */
    public static LoadingSpinView showLoadingRectangle(Activity activity) {
        // Returns null for a missing or finishing activity, so callers must check the result.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        LoadingSpinView view = new LoadingSpinView(activity);
        // This only binds the activity's content view; the spinner joins it at the first
        // showLoading.
        view.bindRootView(activity.findViewById(android.R.id.content), STYLE_RECTANGLE);
        return view;
    }

    public void bindRootView(View rootView, int style) {
        this.rootView = rootView;
        if (style == STYLE_RECTANGLE) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.argb(0xCC, 0, 0, 0));
            background.setCornerRadius(8 * getResources().getDisplayMetrics().density);
            box.setBackground(background);
        } else {
            box.setBackground(null);
        }
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String message) {
        messageView.setText(message);
        // A null or empty message hides the text view, leaving just the spinner.
        messageView.setVisibility(TextUtils.isEmpty(message) ? GONE : VISIBLE);
        // Adds itself only when it has no parent, the root is a ViewGroup and the root is not this
        // view. Otherwise only the visibility changes.
        if (getParent() == null && rootView instanceof ViewGroup && rootView != this) {
            ((ViewGroup) rootView).addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setVisibility(VISIBLE);
    }

    public void setLoadingHolder(SpinLoadingHolder loadingHolder) {
        this.loadingHolder = loadingHolder;
    }

    public SpinLoadingHolder getLoadingHolder() {
        return loadingHolder;
    }

    public void dismissLoading() {
        // Stays among the root's children, so the next showLoading makes it visible again without
        // adding it a second time.
        setVisibility(GONE);
    }
}
