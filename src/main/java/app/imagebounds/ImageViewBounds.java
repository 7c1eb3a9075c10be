/*
 * Serializable holder of an image url, w and h, and an image view's position and size.
 */
package app.imagebounds;

import java.io.Serializable;

public class ImageViewBounds implements Serializable {
    public String url;
    public int w;
    public int h;
    public int imageViewX;
    public int imageViewY;
    public int imageViewWidth;
    public int imageViewHeight;
}
