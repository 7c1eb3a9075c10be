package com.baidu.homework.base;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * The view of a layout for a screen: the one preloaded for it if any (see AsyncViewLoader).
 */
public class BaseViewInflater {

    public static View inflate(FragmentActivity activity, int layoutId) {
        return AsyncViewLoader.obtainView(activity, layoutId);
    }
}
