/*
 * Reacts to an int[] result by refreshing NewV2CorrectSearchActivity's image overlay. The
 * activity's current image scale is pushed into its decor container, then the activity's bubble
 * list, and finally a BindInitCallback over the activity is installed as the touch image view's
 * draw listener. The array itself is only handed to the proxy check.
 */
package com.baidu.homework.activity.search.newsearchv3.correct;

import com.baidu.homework.activity.search.newsearchv3.base.BaseImageDecorV2Container;
import com.baidu.homework.activity.search.newsearchv3.widget.SearchResultV2TouchImageView;
import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.PatchProxy;

import app.camera.input.BindInitCallback;

public final class CorrectImageScaleCallback implements ResultCallback {
    public final NewV2CorrectSearchActivity activity;

    public CorrectImageScaleCallback(NewV2CorrectSearchActivity correctSearchActivity) {
        this.activity = correctSearchActivity;
    }

    @Override // com.baidu.homework.base.ResultCallback
    public final void callback(Object obj) {
        int[] values = (int[]) obj;
        Object[] args = new Object[2];
        NewV2CorrectSearchActivity activity = this.activity;
        args[0] = activity;
        args[1] = values;
        // Skipped when a hot patch handles the call
        if (!PatchProxy.proxy(args, null, NewV2CorrectSearchActivity.changeQuickRedirect, true, 7576,
                new Class[]{NewV2CorrectSearchActivity.class, int[].class}, void.class).isSupported) {
            BaseImageDecorV2Container container = activity.imageDecorContainer;
            if (container != null) {
                container.setImgScale(activity.getImageScale());
            }
            // The container field is read again and null-checked for each step, so a missing
            // container or image view skips only that step and leaves the others to run.
            BaseImageDecorV2Container decorContainer = activity.imageDecorContainer;
            if (decorContainer != null) {
                decorContainer.setBubbles(activity.bubbles);
            }
            SearchResultV2TouchImageView imageView = activity.touchImageView;
            if (imageView != null) {
                imageView.setOnDrawListener(new BindInitCallback(activity));
            }
        }
    }
}
