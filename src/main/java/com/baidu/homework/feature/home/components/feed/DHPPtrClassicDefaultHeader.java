package com.baidu.homework.feature.home.components.feed;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The feed lists' load-more footer (DHPPtrClassicFrameLayout's footer view, and the footer that
 * DHPListFragment shows while the next page loads): the same view as the header.
 */
public class DHPPtrClassicDefaultHeader extends HPPtrClassicDefaultHeader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DHPPtrClassicDefaultHeader(Context context) {
        super(context);
    }

    public DHPPtrClassicDefaultHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
