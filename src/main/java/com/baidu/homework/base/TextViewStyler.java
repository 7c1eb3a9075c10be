/*
 * Applies one of three preset text styles to a TextView, setting the size in sp and a color taken
 * either from resources or from a literal ARGB string.
 */
package com.baidu.homework.base;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TextViewStyler {
   public static ChangeQuickRedirect changeQuickRedirect;

   /**
    * Style 0 and 1 use 14sp text and style 2 uses 12sp. Any other style, or a null
    * view, leaves the view unchanged.
    */
   public static void applyTextStyle(TextView textView, int style) {
       if (PatchProxy.proxy(new Object[]{textView, Integer.valueOf(style)}, null, changeQuickRedirect, true, 15936, new Class[]{TextView.class, Integer.TYPE}, Void.TYPE).isSupported || textView == null) {
           return;
       }
       // Colors for styles 0 and 2 are read from the view's own context resources on each call.
       if (style == 0) {
           textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
           textView.setTextColor(textView.getContext().getResources().getColor(2131100061));
       } else if (style == 1) {
           textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
           // An eight-digit string is parsed by Color.parseColor as #AARRGGBB, so its first two
           // digits give the alpha.
           textView.setTextColor(Color.parseColor("#640f8fff"));
       } else if (style == 2) {
           textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
           textView.setTextColor(textView.getContext().getResources().getColor(2131099798));
       }
   }
}
