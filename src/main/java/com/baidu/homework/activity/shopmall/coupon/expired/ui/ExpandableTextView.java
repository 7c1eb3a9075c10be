package com.baidu.homework.activity.shopmall.coupon.expired.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A coupon's description: collapsed to a few lines until tapped, then shown whole; a second tap
 * collapses it again. With the shadow state on, the collapsed text fades out at its bottom.
 */
public class ExpandableTextView extends AppCompatTextView implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int COLLAPSED_LINES = 2;
    private boolean expanded;
    private boolean expandShadow;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(this);
    }

    public void setExpandShadowState(boolean expandShadow) {
        this.expandShadow = expandShadow;
        setVerticalFadingEdgeEnabled(expandShadow && !expanded);
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        setVerticalFadingEdgeEnabled(expandShadow && !expanded);
    }
}
