package com.baidu.homework.common.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * The view helpers under the name these callers use (see ViewUtils).
 */
public class ViewHelper extends ViewUtils {

    public static void setBottomMargin(View view, int bottomMargin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = bottomMargin;
            view.setLayoutParams(params);
        }
    }
}
