package com.syronix.design.noticebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The notice bar of the design components: a horizontal strip, on a light orange background, that
 * holds the notice's own views (title and subtitle of the page's layout).
 */
public class NoticeBarView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NoticeBarView(Context context) {
        this(context, null);
    }

    public NoticeBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFFFFF4E5);
    }
}
