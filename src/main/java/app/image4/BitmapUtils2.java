/*
 * Rotates a JPEG on disk upright when its EXIF orientation tag says it is turned.
 * fixImageOrientation reads the screen size and the image's header bounds and picks a sample size
 * from both. It then decodes the file downsampled, rotates the bitmap and writes it back over the
 * same path as a quality-100 JPEG. Every public method first asks the patch proxy through the
 * shared changeQuickRedirect field, and when the proxy reports the call as handled it returns that
 * result and skips its own body.
 */
package app.image4;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.baidu.homework.common.utils.FileUriUtils;
import com.baidu.homework.common.photo.core.PhotoImageUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Rewrites the image upright according to its EXIF orientation, downsampled to about the screen size.
    public static void fixImageOrientation(Activity context, String imagePath) {
        if (PatchProxy.proxy(new Object[]{context, imagePath}, null, changeQuickRedirect, true, 39917, new Class[]{Context.class, String.class}, Uri.class).isSupported) {
            return;
        }
        try {
            int orientation;
            // Tag values 6, 3 and 8 are the EXIF rotations by 90, 180 and 270 degrees. Any other
            // value, including the default 1 used when the tag is missing, leaves the file
            // untouched, and so does an empty path.
            if (TextUtils.isEmpty(imagePath) || (orientation = new ExifInterface(imagePath).getAttributeInt("Orientation", 1)) != 6 && orientation != 3 && orientation != 8) {
                return;
            }

            Bitmap bitmap = null;
            File f = new File(imagePath);
            Rect screenRect = new Rect();
            getScreenRect(context, screenRect);
            Rect imgRect = new Rect();
            // If the header can't be read, imgRect stays empty, so zero width and height reach
            // calculateInSampleSize.
            readImageBounds(f, imgRect);
            int inSampleSize = calculateInSampleSize(screenRect.width(), screenRect.height(), imgRect.width(), imgRect.height());
            bitmap = decodeSampledFile(f, inSampleSize);
            if (orientation == 6) {
                bitmap = rotateBitmap(bitmap, 90);
            } else if (orientation == 3) {
                bitmap = rotateBitmap(bitmap, 180);
            } else if (orientation == 8) {
                bitmap = rotateBitmap(bitmap, 270);
            }
            // A null bitmap means the decode or every rotation attempt failed; returning here
            // keeps the original file on disk.
            if (bitmap == null) {
                return;
            }
            // The file is deleted, recreated and overwritten in place, so afterwards the path
            // holds the rotated, downsampled image.
            if (f.exists()) {
                f.delete();
            }
            f.createNewFile();
            FileOutputStream stream = null;
            try {
                stream = new FileOutputStream(f);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing in finally releases the file even when compress throws; a close failure
                // is an IOException and lands in the outer catch.
                if (stream != null) {
                    stream.close();
                }
            }
            FileUriUtils.getFileUriFromAppContext(f);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ExceptionInInitializerError e2) {
            e2.printStackTrace();
        } catch (NullPointerException e3) {
            e3.printStackTrace();
        } catch (IllegalArgumentException e4) {
            e4.printStackTrace();
        } catch (Error e5) {
            e5.printStackTrace();
        }
    }

    /**
     * Opens the file and decodes it at the given sample size through decodeSampledStream. Returns
     * null when the file can't be opened.
     */
    public static Bitmap decodeSampledFile(File file, int sampleSize) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file, new Integer(sampleSize)}, null, changeQuickRedirect, true, 39929, new Class[]{File.class, Integer.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            return decodeSampledStream(new BufferedInputStream(fileInputStream), sampleSize);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap decodeSampledStream(BufferedInputStream bufferedInputStream, int sampleSize) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bufferedInputStream, new Integer(sampleSize)}, null, changeQuickRedirect, true, 39928, new Class[]{InputStream.class, Integer.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        return PhotoImageUtils.decodeSampledStream(bufferedInputStream, sampleSize);
    }

    /**
     * Fills rect with the image's pixel size, read at sample size 1. The private overload's
     * boolean is dropped, so on failure rect keeps what it already held.
     */
    public static void readImageBounds(File file, Rect rect) {
        if (PatchProxy.proxy(new Object[]{file, new Integer(1), rect}, null, changeQuickRedirect, true, 39924, new Class[]{File.class, Integer.TYPE, Rect.class}, Boolean.TYPE).isSupported) {
            return;
        }
        InputStream bufferedInputStream = null;
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            bufferedInputStream = toBufferedInputStream(fileInputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        InputStream inputStream = bufferedInputStream;
        readImageBounds(inputStream, 1, rect);
    }

    /**
     * Uses inJustDecodeBounds, so only outWidth and outHeight are filled and no pixels are
     * allocated. When both are positive it sets rect to (0, 0, width, height) and returns true;
     * otherwise it returns false and leaves rect unchanged.
     */
    private static boolean readImageBounds(InputStream inputStream, int sampleSize, Rect rect) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inputStream, new Integer(sampleSize), rect}, null, changeQuickRedirect, true, 39930, new Class[]{InputStream.class, Integer.TYPE, Rect.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        InputStream bufferedInputStream = toBufferedInputStream(inputStream);
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeStream(bufferedInputStream, null, options);
            try {
                bufferedInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (OutOfMemoryError e2) {
            // On an out-of-memory error the decode is retried on the same stream with inSampleSize
            // doubled, for three attempts in all. The last failure is swallowed, and the size
            // check below decides the result.
            options.inSampleSize *= 2;
            try {
                BitmapFactory.decodeStream(bufferedInputStream, null, options);
                try {
                    bufferedInputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            } catch (OutOfMemoryError e4) {
                options.inSampleSize *= 2;
                try {
                    BitmapFactory.decodeStream(bufferedInputStream, null, options);
                } catch (OutOfMemoryError e5) {
                }
                try {
                    bufferedInputStream.close();
                } catch (IOException e6) {
                    e6.printStackTrace();
                }
            }
        }
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            return false;
        }
        rect.set(0, 0, width, height);
        return true;
    }

    /**
     * Requires a non-null context that can supply the window service; the size comes from the
     * default display's metrics.
     */
    public static void getScreenRect(Context context, Rect rect) {
        if (PatchProxy.proxy(new Object[]{context, rect}, null, changeQuickRedirect, true, 39925, new Class[]{Context.class, Rect.class}, Void.TYPE).isSupported) {
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        rect.set(0, 0, dm.widthPixels, dm.heightPixels);
    }

    public static InputStream toBufferedInputStream(InputStream in) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, null, changeQuickRedirect, true, 39923, new Class[]{InputStream.class}, InputStream.class);
        if (result.isSupported) {
            return (InputStream) result.result;
        }
        // The buffer is 524288 bytes, which is 512 KiB.
        return new BufferedInputStream(in, 524288);
    }

    /**
     * Returns null for a null input. Each out-of-memory error adds another 0.5 scale to the same
     * matrix before retrying. A 4000×3000 image turned 90 degrees therefore comes out 3000×4000,
     * then 1500×2000, 750×1000 and 375×500, and the method returns null after the fourth failure.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap, new Integer(degrees)}, null, changeQuickRedirect, true, 39926, new Class[]{Bitmap.class, Integer.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);
        try {
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            try {
                matrix.postScale(0.5f, 0.5f);
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } catch (OutOfMemoryError e2) {
                e2.printStackTrace();
                try {
                    matrix.postScale(0.5f, 0.5f);
                    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                } catch (OutOfMemoryError e3) {
                    try {
                        matrix.postScale(0.5f, 0.5f);
                        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    } catch (OutOfMemoryError e4) {
                        e4.printStackTrace();
                        return null;
                    }
                }
            }
        }
    }

    /**
     * Takes integer ratios of image to screen for the image both as given and turned a quarter,
     * and keeps the smaller. For a 1080×1920 screen and a 4000×3000 image, r1 = max(3, 1) = 3 and
     * r2 = max(2, 2) = 2, so the result is 2. A zero screen dimension returns 1, and an image
     * smaller than the screen both ways gives 0.
     */
    public static int calculateInSampleSize(int screenWidth, int screenHeight, int width, int height) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(screenWidth), new Integer(screenHeight), new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, 39927, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (screenHeight == 0 || screenWidth == 0) {
            return 1;
        }
        int r1 = Math.max(width / screenWidth, height / screenHeight);
        int r2 = Math.max(height / screenWidth, width / screenHeight);
        return Math.min(r1, r2);
    }
}
