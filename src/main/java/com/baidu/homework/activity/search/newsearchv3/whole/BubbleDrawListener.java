/*
 * Keeps overlays on the question image in step with its zoom and pan: on each draw it passes the
 * view's current image matrix and drawable bounds to the activity's decor container and crop view.
 * On the first draw while the activity's firstPageFlag is set, it also maps each bubble's
 * image-space bounds through the matrix and tests each bubble's screen box against the next one in
 * the list. It then clears the flag, so that pass runs once. The state it shares with the activity
 * is firstPageFlag, the bubbles list, imageDecorContainer and photoCropView.
 */
package com.baidu.homework.activity.search.newsearchv3.whole;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.baidu.homework.activity.search.newsearchv3.base.BaseImageDecorV2Container;
import com.baidu.homework.activity.search.newsearchv3.widget.SearchResultV2TouchImageView;
import com.baidu.homework.activity.search.whole.ManyBubble;
import app.search.cache2.ImageShareHelper;
import com.meituan.robust.PatchProxy;
import com.brivolix.framework.view.SimplePhotoCropView;

import java.util.ArrayList;
import java.util.List;

public final class BubbleDrawListener implements SearchResultV2TouchImageView.OnDrawListener {

    public final NewV2PicManySearchActivity activity;

    public BubbleDrawListener(NewV2PicManySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDraw2(SearchResultV2TouchImageView qus_image) {
        NewV2PicManySearchActivity activity = this.activity;
        // When the patch proxy reports the call as supported, the whole draw step is skipped,
        // including the flag reset below.
        if (PatchProxy.proxy(new Object[]{activity, qus_image}, null, NewV2PicManySearchActivity.changeQuickRedirect, true, 8830,
                new Class[]{NewV2PicManySearchActivity.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        Drawable drawable = qus_image.getDrawable();
        // Stays null when the view has no drawable, and that null is passed on to both the
        // container and the crop view.
        Rect bounds = null;
        if (drawable != null) {
            bounds = drawable.getBounds();
        }
        if (activity.firstPageFlag) {
            Matrix imageMatrix = qus_image.getImageMatrix();
            ArrayList bubbles = activity.bubbles;
            if (!PatchProxy.proxy(new Object[]{imageMatrix, bubbles}, null, ImageShareHelper.changeQuickRedirect, true, 9530,
                    new Class[]{Matrix.class, List.class}, Void.TYPE).isSupported) {
                // Every bubble gets the same screen box: its height is two small sizes plus one
                // medium, and its width is the large size. For example, small 10 and medium 20
                // give a height of 40.
                int bubbleHeight = ManyBubble.sizeSmall * 2 + ManyBubble.sizeMedium;
                int bubbleWidth = ManyBubble.sizeLarge;
                RectF mapped = new RectF();
                RectF nextMapped = new RectF();
                int index = 0;
                // Checks each bubble against the next one on screen; the results are only computed, nothing is moved
                while (index < bubbles.size()) {
                    RectF rect = ((ManyBubble) bubbles.get(index)).bounds;
                    rect.centerX();
                    rect.centerY();
                    // mapRect writes into the reused mapped rectangle, so each box is rebuilt from
                    // the image-space bounds through the current matrix.
                    imageMatrix.mapRect(mapped, rect);
                    float width = bubbleWidth;
                    float height = bubbleHeight;
                    RectF area = ImageShareHelper.createCenteredRect(mapped.centerX(), mapped.centerY(), width, height);
                    // The index moves on before the neighbour check, so only adjacent list entries
                    // are paired (0–1, then 1–2, never 0–2), and the last bubble has no partner.
                    index++;
                    if (index < bubbles.size()) {
                        imageMatrix.mapRect(nextMapped, ((ManyBubble) bubbles.get(index)).bounds);
                        if (RectF.intersects(area, ImageShareHelper.createCenteredRect(nextMapped.centerX(), nextMapped.centerY(), width, height))) {
                            rect.width();
                            rect.centerY();
                        }
                    }
                }
            }
            // Cleared even when the proxy handled the overlap pass, so the pass is tried on the
            // first draw only.
            activity.firstPageFlag = false;
        }
        BaseImageDecorV2Container container = activity.imageDecorContainer;
        if (container != null) {
            // The matrix is read again from the view here, because imageMatrix above is fetched
            // only on the first-page path.
            container.setMatrixAndBounds(qus_image.getImageMatrix(), bounds, qus_image.getWidth());
        }
        SimplePhotoCropView photoCropView = activity.photoCropView;
        if (photoCropView != null) {
            photoCropView.setMaxRectFAndMatrix(bounds, qus_image.getImageMatrix());
        }
    }

}
