/*
 * Turns an image content URI into a JPEG in the app's temporary directory. saveImageToTempFile
 * measures the image through calculateSampleSize, decodes a downsampled bitmap, then recompresses
 * it at falling JPEG quality until it is at most 500 KB and writes it out. Each step first asks
 * PatchProxy, under a numeric id, whether a replacement result exists, and uses that result when
 * isSupported is true. The method returns null when the URI is null or no bitmap could be decoded.
 */
package app.image4;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.concurrent.futures.SuffixText;

import com.baidu.homework.activity.search.newsearchv3.core.FormatBundleCreator;
import com.baidu.homework.common.utils.DirectoryManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapSaver {
    /**
     * Static redirect slot passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns an inSampleSize aimed at about 1,048,576 pixels, while keeping each edge near 512 or
     * more. The bounds decode consumes the stream, so callers must open a new stream to decode
     * pixels.
     */
    public static int calculateSampleSize(BufferedInputStream inputStream) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inputStream, 1024, 1024}, null, changeQuickRedirect, true, 39999, new Class[]{InputStream.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) return ((Integer) proxyResult.result).intValue();
        int i = 1024;
        int sampleSize = 1;
        int lcm;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeStream fills only outWidth and outHeight and
        // allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream,null,options);
        // Half of the 1024 target edge, so 512.
        int smallerEdgeSize = i/2;
        PatchProxyResult pr1 = PatchProxy.proxy(new Object[]{options,smallerEdgeSize,1048576}, null, changeQuickRedirect, true, 40000, new Class[]{BitmapFactory.Options.class,int.class,int.class}, Integer.TYPE);
        if (pr1.isSupported) return ((Integer) pr1.result).intValue();
        PatchProxyResult pr2 = PatchProxy.proxy(new Object[]{options,smallerEdgeSize,1048576}, null, changeQuickRedirect, true, 40001, new Class[]{BitmapFactory.Options.class,int.class,int.class}, Integer.TYPE);
        if (pr2.isSupported) {
            lcm = ((Integer) pr2.result).intValue();
        } else {
            // Factor that brings the pixel count near 1,048,576. For a 4000x3000 image,
            // sqrt(12,000,000 / 1,048,576) ≈ 3.38, which rounds up to 4.
            lcm = (int) Math.ceil(Math.sqrt(((double) options.outWidth * options.outHeight) / 1048576));
            // Largest factor that still leaves both edges at least 512. For 4000x3000 this is
            // min(7, 5) = 5.
            int h = smallerEdgeSize == -1 ? 128 : (int) Math.min(Math.floor((double) options.outWidth / smallerEdgeSize), Math.floor((double) options.outHeight / smallerEdgeSize));
            // The larger factor wins, so 4000x3000 ends with lcm = 5.
            if (h >= lcm && smallerEdgeSize != -1) {
                lcm = h;
            }
        }
        // Small factors round up to a power of two: lcm 5 doubles through 1, 2, 4, 8 and returns
        // 8.
        if (lcm <= 8) {
            while (sampleSize < lcm) {
                sampleSize <<= 1;
            }
            return sampleSize;
        }
        // Larger factors round up to a multiple of 8, so 10 becomes 16 and 16 stays 16.
        return ((lcm + 7) / 8) * 8;
    }

    /**
     * Write errors are only printed, and the File is still returned after them.
     */
    public static File saveImageToTempFile(Activity activity, Uri imageUri, String tag) {
        Bitmap bitmap = null;
        Object[] objArr = new Object[]{activity, imageUri, tag, 1024, 1024, Integer.valueOf(100), Integer.valueOf(500), new Byte((byte) 0)};
        Class cls = Integer.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 40018, new Class[]{Context.class, Uri.class, String.class, cls, cls, cls, cls, Boolean.TYPE}, File.class);

        if (proxyResult.isSupported) {
            return (File) proxyResult.result;
        }
        if (imageUri != null) {
            int maxSize = 1024;
            PatchProxyResult proxyResult2 = PatchProxy.proxy(new Object[]{activity, imageUri, Integer.valueOf(maxSize), Integer.valueOf(maxSize)}, null, changeQuickRedirect, true, 39998, new Class[]{Context.class, Uri.class, cls, cls}, Bitmap.class);
            if (proxyResult2.isSupported) {
                bitmap = (Bitmap) proxyResult2.result;
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                try {
                    // This first stream only measures bounds and is consumed by that decode, so it
                    // is closed here.
                    try (BufferedInputStream boundsStream = new BufferedInputStream(activity.getContentResolver().openInputStream(imageUri), 16384)) {
                        options.inSampleSize = calculateSampleSize(boundsStream);
                    }
                    // A freshly opened second stream decodes the pixels with the computed
                    // inSampleSize.
                    try (BufferedInputStream decodeStream = new BufferedInputStream(activity.getContentResolver().openInputStream(imageUri), 16384)) {
                        options.inDither = false;
                        options.inJustDecodeBounds = false;
                        bitmap = BitmapFactory.decodeStream(decodeStream, null, options);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bitmap != null) {
                // The two helpers build the name from the "tmp-" prefix and a ".jpg" suffix.
                String filePath = SuffixText.d(FormatBundleCreator.appendTimestamp(new StringBuilder("tmp-")), ".jpg");
                File tempFile = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP), filePath);
                ByteArrayOutputStream byteArrayOutputStream = null;
                Object[] objArr2 = new Object[]{Integer.valueOf(100), Integer.valueOf(500), bitmap};
                int quality = 100;
                cls = Integer.TYPE;
                PatchProxyResult proxyResult3 = PatchProxy.proxy(objArr2, null, changeQuickRedirect, true, 40019, new Class[]{cls, cls, Bitmap.class}, ByteArrayOutputStream.class);
                if (proxyResult3.isSupported) {
                    byteArrayOutputStream = (ByteArrayOutputStream) proxyResult3.result;
                } else {
                    quality = 100;
                    int maxKB = 500;
                    byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
                    // Lower the JPEG quality step by step until the image fits the size limit
                    while (byteArrayOutputStream.toByteArray().length / 1024 > maxKB && quality > 0) {
                        // reset drops the previous attempt, so each pass measures a single JPEG.
                        byteArrayOutputStream.reset();
                        // The size is compared in whole KB, so anything up to 513,023 bytes counts
                        // as 500 and passes. After at most 20 steps of 5 the quality reaches 0 and
                        // the loop stops, even if the image is still too large.
                        quality -= 5;
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
                        int length = byteArrayOutputStream.toByteArray().length;
                    }
                }
                // close runs in finally, so the stream is released even when the write fails.
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                    try {
                        fileOutputStream.write(byteArrayOutputStream.toByteArray());
                        fileOutputStream.flush();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    } finally {
                        try {
                            fileOutputStream.close();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                return tempFile;
            }
        }
        return null;
    }
}
