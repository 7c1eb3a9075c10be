/*
 * Turns an integer code into one image treatment. An unusable bitmap gives null and code 1 returns
 * the input unchanged. Codes 3 through 9 each call one BubbleStyle method, and any other code
 * falls back to BubbleStyle's default style with a null second argument.
 */
package app.image.orient;

import lib.image.BubbleStyle;

import android.graphics.Bitmap;

public class BitmapRotator {

    public static Bitmap rotate(Bitmap src, int exifOrientation) {

        // This check runs before the switch, so no style method here receives a null, recycled or
        // zero-sized bitmap.
        if (isInvalid(src)) {
            return null;
        }


        switch (exifOrientation) {
            case 3:
                return BubbleStyle.threshold(src, 0);
            case 4:
                return BubbleStyle.dither(src, 255, 4);
            case 5:
                return BubbleStyle.sketch(src);
            case 6:
                return BubbleStyle.outline(src);
            case 7:
                return BubbleStyle.grayscale(src);
            case 8:
                return BubbleStyle.invert(src);
            case 9:
                return BubbleStyle.emboss(src);
            case 1:
                return src;
            default:
                return BubbleStyle.defaultStyle(src, null);
        }
    }

    public static boolean isInvalid(Bitmap bitmap) {
        return bitmap == null
                || bitmap.isRecycled()
                || bitmap.getWidth() == 0
                || bitmap.getHeight() == 0;
    }
}
