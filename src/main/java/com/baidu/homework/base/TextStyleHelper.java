/*
 * Applies one of three preset text styles, each a size plus a color, to a TextView chosen by an
 * int code. A null view or any code other than 0, 1 or 2 leaves the view unchanged.
 */
package com.baidu.homework.base;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.baidu.homework.login.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TextStyleHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void applyTextStyle(TextView textView, int i) {
        if (PatchProxy.proxy(new Object[]{textView, new Integer(i)}, null, changeQuickRedirect, true, 13460, new Class[]{TextView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (textView == null) {
            return;
        } else if (i == 0) {
            // The size follows the user's font scale.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.f_1));
        } else if (i == 1) {
            // Same size as style 0; only the color differs.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            // parseColor reads eight hex digits as alpha followed by red, green and blue, so this
            // color is partly transparent.
            textView.setTextColor(Color.parseColor("#640f8fff"));
        } else if (i == 2) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.c1_5));
        }
    }
}
