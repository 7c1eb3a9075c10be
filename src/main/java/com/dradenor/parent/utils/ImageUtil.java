package com.dradenor.parent.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.zhihu.matisse.internal.entity.Item;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image data passed between pages and native code: base64 from web pages (with or without a
 * "data:image/...;base64," head) and bitmaps sent to the server as base64.
 */
public class ImageUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Decodes a page's base64 image, dropping a data-URL head when there is one. */
    public static byte[] feBase64ToByteArray(String data) {
        int comma = data.indexOf(',');
        if (data.startsWith("data:") && comma >= 0) {
            data = data.substring(comma + 1);
        }
        return Base64.decode(data, Base64.DEFAULT);
    }

    /** Decodes a page's base64 image into a bitmap; null when the bytes are no image. */
    public static Bitmap base64ToBitmap(String data) {
        byte[] bytes = feBase64ToByteArray(data);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** The bitmap as PNG bytes. */
    public static byte[] bitmapToPNGBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** JPEG at full quality, base64-encoded; null for a null bitmap. */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Writes a page's base64 image to the app's cache and returns it as a picker item, or null
     * when it cannot be decoded or written.
     */
    public static Item saveDrawableAndReturnMatisseItem(Activity activity, String resource) {
        try {
            byte[] bytes = feBase64ToByteArray(resource);
            File file = new File(activity.getCacheDir(), "ugc_pk_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            Item item = new Item(0, "image/jpeg", Uri.fromFile(file), bytes.length, 0);
            item.path = file.getAbsolutePath();
            return item;
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
