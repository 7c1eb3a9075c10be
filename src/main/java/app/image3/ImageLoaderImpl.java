/*
 * Loads a Uri into an ImageView through ImageRequestOptions. loadImageWithSize fits the image
 * inside the view, optionally at a fixed size, while loadImage crops it to fill the view. Both use
 * one scale type for the placeholder, the fallback and the loaded image.
 */
package app.image3;

import android.net.Uri;
import android.widget.ImageView;

import app.image2.ImageLoader;
import imageloader.ImageRequestOptions;

public final class ImageLoaderImpl implements ImageLoader {
    @Override
    public final void loadImageWithSize(int i, int i2, ImageView imageView, Uri uri) {
        ImageRequestOptions create = ImageRequestOptions.create();
        // uri must be non-null; its string form becomes the request url.
        create.url = uri.toString();
        // The size is overridden only when both values are non-zero; for example, (300, 0) loads
        // at the default size.
        if (!(i == 0 || i2 == 0)) {
            create.overrideWidth = i;
            create.overrideHeight = i2;
        }
        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
        create.placeholderScaleType = scaleType;
        create.fallbackScaleType = scaleType;
        create.scaleType = scaleType;
        create.loadInto(imageView);
    }

    @Override
    public final void loadImage(ImageView imageView, Uri uri) {
        ImageRequestOptions create = ImageRequestOptions.create();
        create.url = uri.toString();
        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
        create.placeholderScaleType = scaleType;
        create.fallbackScaleType = scaleType;
        create.scaleType = scaleType;
        create.loadInto(imageView);
    }
}
