/*
 * Builds a two-tab switch for a title bar's centre: each label is wrapped in a padded
 * RelativeLayout that acts as the tappable tab, the chosen tab is shown through the views'
 * selected state, and taps go to one ITabClickCallBack.
 */
package com.syronix.design.title.template;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Two tabs side by side in the middle of a title bar; each tab is a RelativeLayout holding its
 * label.
 */
public class CenterDoubleTabView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RelativeLayout leftButton;
    private final RelativeLayout rightButton;

    public CenterDoubleTabView(Context context, String leftText, String rightText) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        leftButton = createTab(context, leftText);
        rightButton = createTab(context, rightText);
        addView(leftButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(rightButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    private static RelativeLayout createTab(Context context, String text) {
        RelativeLayout tab = new RelativeLayout(context);
        // Tabs get 12dp of side padding in pixels, e.g. 33px at density 2.75, so the tap area is
        // wider than the label.
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        tab.setPadding(padding, 0, padding, 0);
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextSize(16);
        label.setTextColor(0xFF333333);
        // The label is centred inside its tab, which fills the bar's height because its
        // LinearLayout params are MATCH_PARENT.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        tab.addView(label, params);
        return tab;
    }

    public RelativeLayout getLeftButton() {
        return leftButton;
    }

    public RelativeLayout getRightButton() {
        return rightButton;
    }

    /** Marks the left tab as the chosen one. */
    public void slideLeftLayout() {
        // setSelected on a ViewGroup passes the state to its children, so the label inside is
        // marked selected as well; neither tab is selected until one of these two methods runs.
        leftButton.setSelected(true);
        rightButton.setSelected(false);
    }

    /** Marks the right tab as the chosen one. */
    public void slideRightLayout() {
        leftButton.setSelected(false);
        rightButton.setSelected(true);
    }

    /**
     * Told which of the two tabs was tapped.
     */
    public interface ITabClickCallBack {
        void onLeftTabClick(View view);

        void onRightTabClick(View view);
    }

    public void setITabClickCallBack(final ITabClickCallBack callBack) {
        // The callback must not be null, as the lambdas call it unchecked; a later call replaces
        // both tab listeners.
        leftButton.setOnClickListener(v -> callBack.onLeftTabClick(v));
        rightButton.setOnClickListener(v -> callBack.onRightTabClick(v));
    }
}
