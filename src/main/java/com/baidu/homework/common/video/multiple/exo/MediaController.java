/*
 * Supplies the list-video controller for the player by extending the library's base controller.
 * Each constructor only passes its arguments to the matching base constructor. The class turns off
 * the network warning and points the base class at its own controller layout resource.
 */
package com.baidu.homework.common.video.multiple.exo;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.knowledge.R;

public class MediaController extends BaseVideoController {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MediaController(Context context) {
        super(context);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean showNetWarning() {
        // This always returns false, whatever the network state, so nothing reading this check is
        // told to show a warning.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.media_layout_listvideo_controller;
    }
}
