/*
 * Builds every part of a title bar in code inside a RelativeLayout: a left row, a centre frame and
 * a right frame that later setters empty and refill, plus a bottom progress bar and divider. Taps
 * on the built-in back button, right button and right text all go through dispatchClick to the one
 * registered listener, tagged left or right. The custom-view, array-button, double-tab and
 * progress setters replace the contents of one container, so views fetched earlier through getters
 * may no longer be in the bar; setSearchView instead hides all three containers and lays a
 * SearchView over the bar.
 */
package com.syronix.design.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.design.title.template.CenterDoubleTabView;
import com.syronix.design.title.template.ProgressView;
import com.syronix.design.title.template.SearchView;
import com.syronix.design.title.template.MultipleIconButtonView;

/**
 * The page title bar: a back button and optional label on the left, the title (or a custom or
 * two-tab view) in the middle, an optional text, icon row or custom view on the right, a progress
 * bar and a divider line at the bottom. Taps on the back button report CLICK_LEFT (81), taps on
 * the right button or text report CLICK_RIGHT (96) to the OnTitleBarClickListener.
 */
public class CommonTitleBar extends RelativeLayout {
    /**
     * Both right-side views report CLICK_RIGHT, so a listener tells the right button from the
     * right text by the View it receives.
     */
    public static final int CLICK_LEFT = 81;
    public static final int CLICK_RIGHT = 96;
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface OnTitleBarClickListener {
        void onTitleBarClick(View view, int clickType);
    }

    /** The same listener under the name some pages implement. */
    public interface TitleBarClickListener extends OnTitleBarClickListener {
    }

    private final LinearLayout leftLayout;
    private final FrameLayout centerLayout;
    private final FrameLayout rightLayout;
    private final ImageButton leftButton;
    private final TextView leftTextView;
    private final TextView titleTextView;
    private final ImageButton rightButton;
    private final View lineView;
    private final ProgressBar progressBar;
    private TextView rightTextView;
    /**
     * Only one listener is kept; dispatchClick skips taps while it is null.
     */
    private OnTitleBarClickListener titleBarClickListener;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFFFFFFF);
        int buttonSize = dp(44);

        leftLayout = new LinearLayout(context);
        leftLayout.setOrientation(LinearLayout.HORIZONTAL);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        leftButton = new ImageButton(context);
        leftButton.setBackground(null);
        leftButton.setImageResource(R.drawable.syronix_title_bar_back);
        leftButton.setOnClickListener(v -> dispatchClick(v, CLICK_LEFT));
        leftLayout.addView(leftButton, new LinearLayout.LayoutParams(buttonSize, LayoutParams.MATCH_PARENT));
        leftTextView = createText(context, 14);
        leftTextView.setVisibility(GONE);
        leftLayout.addView(leftTextView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftLayout, leftParams);

        centerLayout = new FrameLayout(context);
        titleTextView = createText(context, 18);
        titleTextView.setSingleLine(true);
        centerLayout.addView(titleTextView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // The title frame is centred on the whole bar rather than between the side containers, so
        // it stays in the middle whatever width the left and right views take.
        centerParams.addRule(CENTER_IN_PARENT);
        addView(centerLayout, centerParams);

        rightLayout = new FrameLayout(context);
        rightButton = new ImageButton(context);
        rightButton.setBackground(null);
        rightButton.setVisibility(GONE);
        rightButton.setOnClickListener(v -> dispatchClick(v, CLICK_RIGHT));
        rightLayout.addView(rightButton, new FrameLayout.LayoutParams(buttonSize, LayoutParams.MATCH_PARENT));
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightLayout, rightParams);

        // progressBarStyleHorizontal gives a flat bar; with max 100 a setProgress value reads as a
        // percentage, e.g. 40 fills two fifths.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(GONE);
        LayoutParams progressParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(2));
        progressParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(progressBar, progressParams);

        lineView = new View(context);
        lineView.setBackgroundColor(0xFFE5E5E5);
        // The divider is 1 raw pixel, not 1dp; added after the progress bar at the same bottom
        // edge, it is drawn over the progress bar's lowest pixel row.
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lineParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(lineView, lineParams);
    }

    private TextView createText(Context context, int sizeSp) {
        TextView textView = new TextView(context);
        textView.setTextSize(sizeSp);
        textView.setTextColor(0xFF333333);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private int dp(int value) {
        // Converts dp to whole pixels by rounding: dp(2) at density 2.75 is 5.5, which Math.round
        // makes 6; dp(44) is 121.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private void dispatchClick(View view, int clickType) {
        if (titleBarClickListener != null) {
            titleBarClickListener.onTitleBarClick(view, clickType);
        }
    }

    public void setTitleBarClickListener(OnTitleBarClickListener listener) {
        this.titleBarClickListener = listener;
    }

    public ImageButton getLeftButton() {
        return leftButton;
    }

    public TextView getLeftTextView() {
        // The left label starts GONE, so asking for it makes it visible; a caller that only wants
        // to read it shows it as well.
        leftTextView.setVisibility(VISIBLE);
        return leftTextView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageButton getRightButton() {
        return rightButton;
    }

    public View getLineView() {
        return lineView;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * The right text, created on first call and put beside the right views already there (an icon
     * row that a page shows in turn with it, as the records page does with its edit entry and 取消).
     */
    public TextView setRightTextView() {
        // The right text is created once and kept, so repeated calls return the same view with its
        // single click wiring.
        if (rightTextView == null) {
            rightTextView = createText(getContext(), 15);
            rightTextView.setPadding(dp(12), 0, dp(12), 0);
            rightTextView.setOnClickListener(v -> dispatchClick(v, CLICK_RIGHT));
        }
        // setRightCustomView's removeAllViews detaches this text and leaves its parent null; this
        // check adds it back then, and skips adding it twice, which would throw because a view can
        // have only one parent.
        if (rightTextView.getParent() != rightLayout) {
            rightLayout.addView(rightTextView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        }
        return rightTextView;
    }

    public TextView getRightTextView() {
        return setRightTextView();
    }

    public MultipleIconButtonView setRightArrayButton(int[] iconResIds) {
        MultipleIconButtonView view = new MultipleIconButtonView(getContext(), iconResIds);
        // The icon row replaces all right views, including the built-in right button; its buttons
        // are not tied to dispatchClick, so callers set their own click listeners on them.
        setRightCustomView(view);
        return view;
    }

    public MultipleIconButtonView setLeftArrayButton(int[] iconResIds) {
        MultipleIconButtonView view = new MultipleIconButtonView(getContext(), iconResIds);
        // Removing all left views also drops the back button and left label, so the back button
        // leaves the bar and taps can no longer produce CLICK_LEFT from it.
        leftLayout.removeAllViews();
        leftLayout.addView(view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    public void setLeftCustomView(View view) {
        leftLayout.removeAllViews();
        // A view may sit in only one parent and addView throws IllegalStateException otherwise, so
        // a view reused from elsewhere is detached from its old parent first.
        if (view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        leftLayout.addView(view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setRightCustomView(View view) {
        // Emptying the right frame also detaches the right button and right text; setRightTextView
        // re-adds the text on its next call, while the button stays out of the bar.
        rightLayout.removeAllViews();
        if (view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        rightLayout.addView(view, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL));
    }

    public void setCenterCustomView(View view) {
        // Replacing the centre contents takes out titleTextView, so text later set through
        // getTitleTextView no longer shows.
        centerLayout.removeAllViews();
        if (view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        centerLayout.addView(view, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public CenterDoubleTabView setCenterDoubleTabView(String leftText, String rightText) {
        CenterDoubleTabView view = new CenterDoubleTabView(getContext(), leftText, rightText);
        setCenterCustomView(view);
        return view;
    }

    /** Turns the bar into a search bar: its own views give way to a SearchView filling it. */
    public SearchView setSearchView() {
        // The three containers are set GONE rather than removed, so their views and getters stay
        // valid; each call adds a further SearchView on top of the bar.
        leftLayout.setVisibility(GONE);
        centerLayout.setVisibility(GONE);
        rightLayout.setVisibility(GONE);
        SearchView searchView = new SearchView(getContext());
        addView(searchView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return searchView;
    }

    /** Puts an icon button that can give way to a progress bar at the right end. */
    public ProgressView setRightProgressView() {
        ProgressView view = new ProgressView(getContext());
        setRightCustomView(view);
        return view;
    }
}
