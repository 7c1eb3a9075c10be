/*
 * Acts as the video controller for short videos. getLayoutId returns 0 instead of a layout
 * resource id, and the constructor passes the context straight to BaseVideoController.
 */
package com.syronix.homework.video.clip.player.render;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.dradenor.sdk.player.controller.BaseVideoController;

public class ShortVideoController extends BaseVideoController {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.dradenor.sdk.player.controller.BaseVideoController
    public int getLayoutId() {
        return 0;
    }

    public ShortVideoController(@NonNull Context context) {
        super(context);
    }


}
