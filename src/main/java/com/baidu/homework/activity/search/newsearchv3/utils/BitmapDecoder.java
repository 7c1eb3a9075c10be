/*
 * Decodes a bitmap from either a file path or a byte array using RGB_565, which stores two bytes
 * per pixel and has no alpha channel. Both methods return null for null input or when decoding
 * throws, and they print the stack trace in the second case. Otherwise they return what
 * BitmapFactory gives, which is itself null when the data can't be decoded.
 */
package com.baidu.homework.activity.search.newsearchv3.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.Nullable;

public final class BitmapDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    @JvmStatic
    public static final Bitmap decodeBitmapFile(@Nullable String filePath) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = {filePath};
        Class[] clsArr = {String.class};
        // Static call, so null is passed as the target and the static flag is true; a supported
        // result replaces the whole decode.
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 8603, clsArr, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        } else if (filePath == null) {
            return null;
        } else {
            try {
                BitmapFactory.Options option = new BitmapFactory.Options();
                // RGB_565 halves the memory of ARGB_8888: for example, a 1000 by 1000 image takes
                // 2,000,000 bytes instead of 4,000,000, but any transparency is lost.
                option.inPreferredConfig = Bitmap.Config.RGB_565;
                return BitmapFactory.decodeFile(filePath, option);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    @Nullable
    @JvmStatic
    public static final Bitmap decodeBitmap(@Nullable byte[] byteArray) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = {byteArray};
        Class[] clsArr = {byte[].class};
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 8604, clsArr, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        } else if (byteArray == null) {
            return null;
        } else {
            try {
                BitmapFactory.Options option = new BitmapFactory.Options();
                option.inPreferredConfig = Bitmap.Config.RGB_565;
                // The whole array is decoded, from offset 0 through byteArray.length.
                return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, option);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
