/*
 * A LinearLayout subclass that can be created from XML layouts; it adds no layout or drawing
 * behaviour of its own.
 */
package com.baidu.homework.activity.user;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;

public class UserTitleView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Layout inflation uses this two-argument constructor and hands the XML attributes straight to
     * LinearLayout.
     */
    public UserTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData() {
    }
}
