/*
 * Declares loading an image from a Uri into an ImageView, optionally at a given size.
 */
package app.image2;

import android.net.Uri;
import android.widget.ImageView;

public interface ImageLoader {
  void loadImageWithSize(int width, int height, ImageView imageView, Uri uri);

  void loadImage(ImageView imageView, Uri uri);
}
