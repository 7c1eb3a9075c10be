/*
 * Loads, measures, rotates and tags photo files on disk. fixImageOrientation drives the main path:
 * it reads the EXIF orientation, gets the screen size from getScreenRect and the image size from
 * getImageBounds, and picks a sample size with calculateInSampleSize. It then decodes through
 * decodeSampledFile and decodeSampledStream, turns the bitmap with rotateBitmap and rewrites the
 * file as a JPEG. Decoding and rotating both retry at a smaller size after an OutOfMemoryError
 * instead of failing at once. Every public method first asks the patch proxy and returns early
 * when the proxy handles the call.
 */
package com.baidu.homework.common.photo.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.utils.FileUriUtils;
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

import org.json.JSONException;
import org.json.JSONObject;

public final class PhotoImageUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Decodes a bitmap at the given sample size and closes the stream before returning. It gives
     * null if all three decode attempts run out of memory.
     */
    public static Bitmap decodeSampledStream(BufferedInputStream bufferedInputStream, int sampleSize) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bufferedInputStream, new Integer(sampleSize)}, null, changeQuickRedirect, true, 19051, new Class[]{InputStream.class, Integer.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        InputStream bufferedStream = toBufferedStream(bufferedInputStream);
        // Only sizes above 1 are set. A value of 0 or 1 keeps the default, which decodes at full
        // size; this is the case when calculateInSampleSize returns 0 for an image smaller than
        // the request.
        if (sampleSize > 1) {
            options.inSampleSize = sampleSize;
        }
        Bitmap bitmap = null;
        // Marks the start with an unbounded read limit, so rewind can go back to the first byte
        // after a failed decode however much the decoder has read.
        bufferedStream.mark(Integer.MAX_VALUE);
        // On out-of-memory, retry twice with a doubled sample size
        try {
            bitmap = BitmapFactory.decodeStream(bufferedStream, null, options);
        } catch (OutOfMemoryError e) {
            // Math.max covers the default of 0, so the tries go 1, 2, 4, while a requested size of
            // 3 goes 3, 6, 12.
            options.inSampleSize = Math.max(options.inSampleSize, 1) * 2;
            try {
                rewind(bufferedStream);
                bitmap = BitmapFactory.decodeStream(bufferedStream, null, options);
            } catch (OutOfMemoryError e2) {
                options.inSampleSize *= 2;
                try {
                    rewind(bufferedStream);
                    bitmap = BitmapFactory.decodeStream(bufferedStream, null, options);
                } catch (OutOfMemoryError ignore) {
                }
            }
        }
        try {
            bufferedStream.close();
        } catch (IOException e3) {
            e3.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Opens the file and passes it to decodeSampledStream, which closes it. A missing file gives
     * null.
     */
    public static Bitmap decodeSampledFile(File file, int sampleSize) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file, new Integer(sampleSize)}, null, changeQuickRedirect, true, 19052, new Class[]{File.class, Integer.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        try {
            return decodeSampledStream(new BufferedInputStream(new FileInputStream(file)), sampleSize);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the smaller of two downscale ratios, one for the image as it is and one for the
     * image turned a quarter turn, so the result fits the request in either orientation. A zero
     * request dimension gives 1.
     */
    public static int calculateInSampleSize(int reqWidth, int reqHeight, int width, int height) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(reqWidth), new Integer(reqHeight), new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, 19050, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        int sampleSize = 1;
        if (!(reqHeight == 0 || reqWidth == 0)) {
            // Integer division. Request 1000x2000 and image 8000x6000 give max(8, 3) = 8 and
            // max(6, 4) = 6, so the result is 6. A 500x500 image gives 0, which the decoder treats
            // as full size.
            sampleSize = Math.min(Math.max(width / reqWidth, height / reqHeight), Math.max(height / reqWidth, width / reqHeight));
        }
        return sampleSize;
    }

    /**
     * Fills rect with (0, 0, width, height) of the default display in pixels, as DisplayMetrics
     * reports them.
     */
    public static void getScreenRect(Context context, Rect rect) {
        if (PatchProxy.proxy(new Object[]{context, rect}, null, changeQuickRedirect, true, 19048, new Class[]{Context.class, Rect.class}, Void.TYPE).isSupported) {
            return;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        rect.set(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    /**
     * Decodes only the image header (inJustDecodeBounds), so no pixels are allocated, and stores
     * the pixel size in rect.
     */
    public static void getImageBounds(File file, Rect rect) {
        if (PatchProxy.proxy(new Object[]{file, new Integer(1), rect}, null, changeQuickRedirect, true, 19047, new Class[]{File.class, Integer.TYPE, Rect.class}, Boolean.TYPE).isSupported) {
            return;
        }
        InputStream inputStream;
        try {
            inputStream = toBufferedStream(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            inputStream = null;
        }
        // A second proxy check, keyed on the opened stream, lets a patch take over once the file
        // is open.
        if (PatchProxy.proxy(new Object[]{inputStream, new Integer(1), rect}, null, changeQuickRedirect, true, 19053, new Class[]{InputStream.class, Integer.TYPE, Rect.class}, Boolean.TYPE).isSupported) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        InputStream bufferedStream = toBufferedStream(inputStream);
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeStream(bufferedStream, null, options);
        } catch (OutOfMemoryError e) {
            options.inSampleSize *= 2;
            try {
                BitmapFactory.decodeStream(bufferedStream, null, options);
            } catch (OutOfMemoryError e2) {
                options.inSampleSize *= 2;
                try {
                    BitmapFactory.decodeStream(bufferedStream, null, options);
                } catch (OutOfMemoryError ignore) {
                }
            }
        }
        try {
            bufferedStream.close();
        } catch (IOException e3) {
            e3.printStackTrace();
        }
        // rect is written only when both sizes are positive. Otherwise it keeps what the caller
        // put there, which is an empty rect in fixImageOrientation.
        int width = options.outWidth;
        if (width > 0) {
            int height = options.outHeight;
            if (height > 0) {
                rect.set(0, 0, width, height);
            }
        }
    }

    /**
     * Wraps the stream with a 524288-byte (512 KiB) buffer. The wrapper supplies the mark and
     * reset that decodeSampledStream relies on, since FileInputStream has no mark support.
     */
    public static InputStream toBufferedStream(InputStream inputStream) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inputStream}, null, changeQuickRedirect, true, 19046, new Class[]{InputStream.class}, InputStream.class);
        if (result.isSupported) {
            return (InputStream) result.result;
        }
        return new BufferedInputStream(inputStream, 524288);
    }

    /**
     * Moves the stream back to its mark. A reset failure is only printed, so the next decode
     * starts from wherever the stream stands.
     */
    private static void rewind(InputStream inputStream) {
        try {
            inputStream.reset();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites a photo whose EXIF data says it is rotated, so its pixels face upright. All
     * failures, including any Throwable, are only printed, and the method never throws.
     */
    public static void fixImageOrientation(Context context, String path) {
        Bitmap bitmap;
        if (PatchProxy.proxy(new Object[]{context, path}, null, changeQuickRedirect, true, 19041, new Class[]{Context.class, String.class}, Uri.class).isSupported) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(path)) {
                ExifInterface exifInterface = new ExifInterface(path);
                // Orientation defaults to 1 (normal) when the tag is missing. The standard codes
                // 6, 3 and 8 mean the image needs a 90, 180 or 270 degree clockwise turn. Normal
                // and the mirrored codes 2, 4, 5 and 7 leave the file as it is.
                int attributeInt = exifInterface.getAttributeInt("Orientation", 1);
                if (attributeInt == 6 || attributeInt == 3 || attributeInt == 8) {
                    File file = new File(path);
                    Rect rect = new Rect();
                    getScreenRect(context, rect);
                    Rect imageRect = new Rect();
                    getImageBounds(file, imageRect);
                    // The target is twice the screen size. On a 1080x1920 screen the request is
                    // 2160x3840, so a 4320x7680 photo gives min(2, 3) = 2 and decodes at
                    // 2160x3840.
                    Bitmap decodeSampledFile = decodeSampledFile(file, calculateInSampleSize(rect.width() * 2, rect.height() * 2, imageRect.width(), imageRect.height()));
                    if (attributeInt == 6) {
                        bitmap = PhotoImageUtils.rotateBitmap(decodeSampledFile, 90);
                    } else if (attributeInt == 3) {
                        bitmap = PhotoImageUtils.rotateBitmap(decodeSampledFile, 180);
                    } else if (attributeInt == 8) {
                        bitmap = PhotoImageUtils.rotateBitmap(decodeSampledFile, 270);
                    } else {
                        bitmap = decodeSampledFile;
                    }
                    if (bitmap == null) {
                        return;
                    }
                    // The file is deleted and created again so the JPEG replaces it.
                    // Bitmap.compress writes no EXIF data, so the new file has no orientation tag,
                    // and a second call leaves it alone.
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();
                    FileOutputStream fileOutputStream = null;
                    try {
                        fileOutputStream = new FileOutputStream(file);
                        // Quality 100 keeps the loss from re-encoding as low as JPEG allows.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    }
                    FileUriUtils.getFileUri(context, file);
                }
            }
        } catch (IOException e4) {
            e4.printStackTrace();
        } catch (ExceptionInInitializerError e5) {
            e5.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Returns a new bitmap turned clockwise by degrees, with filtering, and leaves the input
     * untouched. It gives null after four out-of-memory failures.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap, new Integer(degrees)}, null, changeQuickRedirect, true, 19049, new Class[]{Bitmap.class, Integer.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate((float) degrees);
        // On out-of-memory, retry with the output halved each time
        try {
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            try {
                // The scales build on each other to 0.5, 0.25 and 0.125 of the linear size. A
                // 4000x3000 bitmap turned 90 degrees gives 3000x4000, then 1500x2000, 750x1000 and
                // 375x500.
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
     * Stores a Base64 JSON object with ssid, phoneModel and appVersion in the ImageDescription
     * attribute. Only the ExifInterface object changes; it reaches the file only when the caller
     * calls saveAttributes.
     */
    public static void writeDeviceInfo(Context context, ExifInterface exifInterface) {
        String ssid;
        if (PatchProxy.proxy(new Object[]{context, exifInterface}, null, changeQuickRedirect, true, 19054, new Class[]{Context.class, ExifInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            ssid = wifiManager.getConnectionInfo().getSSID();
        } else {
            ssid = "";
        }
        // Wi-Fi info reports a placeholder containing "unknown" when no SSID is available. In that
        // case, or when the SSID is empty, the active network's extra info is used instead, and it
        // may be null.
        if (TextUtils.isEmpty(ssid) || ssid.contains("unknown")) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    ssid = activeNetworkInfo.getExtraInfo();
                }
            }
        }
        JSONObject jSONObject = new JSONObject();
        try {
            // A null ssid becomes an empty string, so the key is always present.
            jSONObject.put("ssid", ssid != null ? ssid : "");
            jSONObject.put("phoneModel", Build.MODEL);
            jSONObject.put("appVersion", String.valueOf(AppContext.getAppVersion()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // getBytes uses the platform default charset. Flag 0 is Base64.DEFAULT, which breaks the
        // output into lines with newline characters.
        exifInterface.setAttribute("ImageDescription", Base64.encodeToString(jSONObject.toString().getBytes(), 0));
    }
}
