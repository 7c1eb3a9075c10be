package com.baidu.homework.base;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * Layouts inflated ahead of the screen that shows them (see AsyncViewLoader).
 */
public class ViewPreloader {

    public static void preload(Context context, int layoutId) {
        AsyncViewLoader.preload(context, false, layoutId);
    }

    public static View getPreloadedView(FragmentActivity activity, int layoutId) {
        return AsyncViewLoader.obtainView(activity, layoutId);
    }
}
