/*
 * Turns a Base64 string, optionally preceded by a header ending in a comma, into a Bitmap. It
 * returns null for empty input or when decoding throws.
 */
package com.lanlavo.libprint.ui.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

public class BitmapUtils {

    public static Bitmap getBitmapFromBase64String(String base64String) {
        // 将Base64数据转为bitmap
        if (TextUtils.isEmpty(base64String)) {
            return null;
        }

        String CONPONENTFAG = ",";//去掉：data:image/png;base64, 才是其他编码方式
        int i = base64String.indexOf(CONPONENTFAG);
        String packer = base64String;
        // The header is stripped only when a comma sits after index 0. A string with no comma, or
        // one starting with a comma, is decoded as it is.
        if (i > 0) {
            packer = base64String.substring(i);
        }

        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(packer, Base64.NO_WRAP);
            // BitmapFactory returns null instead of throwing when the bytes are not an image, so
            // null can also come from this line.
            return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
