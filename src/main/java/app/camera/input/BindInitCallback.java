/*
 * On every draw of the touch image view, passes its image matrix, its drawable's bounds and its
 * width to the activity's decor container, so the container always works from the image's current
 * placement.
 */
package app.camera.input;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.baidu.homework.activity.search.newsearchv3.correct.ImageDecorV2FuseContainer;
import com.baidu.homework.activity.search.newsearchv3.correct.NewV2CorrectSearchActivity;
import com.baidu.homework.activity.search.newsearchv3.widget.SearchResultV2TouchImageView;

/**
 * Keeps the correction page's bubble layer on the photo: each draw hands the photo's matrix and
 * bounds on to the layer.
 */
public final class BindInitCallback implements SearchResultV2TouchImageView.OnDrawListener {
    public final NewV2CorrectSearchActivity activity;

    public BindInitCallback(NewV2CorrectSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDraw2(SearchResultV2TouchImageView view) {
        Drawable drawable = view.getDrawable();
        Rect bounds = drawable != null ? drawable.getBounds() : null;
        ImageDecorV2FuseContainer container = activity.imageDecorContainer;
        // Draws before the container exists are skipped; the first draw after it is set brings it
        // up to date.
        if (container != null) {
            container.setMatrixAndBounds(view.getImageMatrix(), bounds, view.getWidth());
        }
    }
}
