/*
 * Receives an int array once the image scale is known. When the first entry is 0, it sets the
 * second entry as the decor container's scale, hands the container the activity's bubbles, and
 * installs a BubbleDrawListener on the image view. Nothing happens if either the image view or the
 * decor container is null.
 */
package com.baidu.homework.activity.search.newsearchv3.whole;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.PatchProxy;

public final class ImageScaleCallback implements ResultCallback {

    public final NewV2PicManySearchActivity activity;

    public ImageScaleCallback(NewV2PicManySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(Object result) {
        NewV2PicManySearchActivity activity = this.activity;
        int[] sizes = (int[]) result;
        if (PatchProxy.proxy(new Object[]{activity, sizes}, null, NewV2PicManySearchActivity.changeQuickRedirect, true, 8831,
                new Class[]{NewV2PicManySearchActivity.class, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        // sizes[0] acts as a status: {0, 3} sets scale 3, while {1, 3} stops here.
        if (sizes[0] != 0) {
            return;
        }
        if (activity.imageView == null) {
            return;
        }
        if (activity.imageDecorContainer == null) {
            return;
        }
        activity.imageDecorContainer.setImgScale(sizes[1]);
        if (activity.imageDecorContainer != null) {
            activity.imageDecorContainer.setBubbles(activity.bubbles);
        }
        if (activity.imageView != null) {
            // The scale and bubbles are already set on the container when the listener's first
            // draw pushes the matrix and bounds to it.
            activity.imageView.setOnDrawListener(new BubbleDrawListener(activity));
        }
    }

}
