/*
 * Applies one of several image operations to a bitmap chosen by an integer type. Also stores a
 * token, encrypted with the device key, in a private preferences file. Both methods are static;
 * saveUmid locks on the class and writes through PrefsWriter.
 */
package app.storage;

import android.content.Context;
import android.graphics.Bitmap;

import app.grade.StringUtils;
import app.image.orient.BitmapRotator;

import com.lanlavo.algorithm.m.MMJImgAlgModel;
import com.lanlavo.algorithm.utils.MMJImgAlgCore;

import crypto.DeviceCrypto;

import java.util.HashMap;

public final class ImageHelper {
    /**
     * Type 1 returns the input bitmap itself. Every other type builds a model from it and returns
     * the model's getOriginBitmap(). Returns null when BitmapRotator.isInvalid(bitmap) holds.
     */
    public static Bitmap applyFilter(Bitmap bitmap, int type) {
        MMJImgAlgModel bitmap2;
        // This check comes before the type, so even type 1 returns null for a bitmap that fails
        // it.
        if (BitmapRotator.isInvalid(bitmap)) {
            return null;
        }
        switch (type) {
            case 1:
                return bitmap;
            // default sits before case 3, but every branch returns, so nothing falls through; type
            // 2 or 10, for example, lands here.
            default:
                // Each non-identity branch follows the same steps: build a model, return null if
                // that fails, run one operation on the model, then return the model's origin
                // bitmap.
                bitmap2 = MMJImgAlgModel.initModelByBitmap(bitmap);
                if (bitmap2 == null) {
                    return null;
                }
                MMJImgAlgCore.a(bitmap2, null, 0, 0);
                return bitmap2.getOriginBitmap();
            case 3:
                bitmap2 = MMJImgAlgModel.initModelByBitmap(bitmap);
                if (bitmap2 == null) {
                    return null;
                }
                MMJImgAlgCore.a(bitmap2, 0);
                return bitmap2.getOriginBitmap();
            case 4:
                bitmap2 = MMJImgAlgModel.initModelByBitmap(bitmap);
                if (bitmap2 == null) {
                    return null;
                }
                MMJImgAlgCore.a(bitmap2, 255, 255, 4);
                return bitmap2.getOriginBitmap();
            case 5:
                bitmap2 = MMJImgAlgModel.initModelByBitmap(bitmap);
                if (bitmap2 == null) {
                    return null;
                }
                MMJImgAlgCore.d(bitmap2);
                return bitmap2.getOriginBitmap();
            case 6:
                bitmap2 = MMJImgAlgModel.initModelByBitmap(bitmap);
                if (bitmap2 == null) {
                    return null;
                }
                MMJImgAlgCore.e(bitmap2);
                return bitmap2.getOriginBitmap();
            case 7:
                bitmap2 = MMJImgAlgModel.initModelByBitmap(bitmap);
                if (bitmap2 == null) {
                    return null;
                }
                MMJImgAlgCore.c(bitmap2);
                return bitmap2.getOriginBitmap();
            case 8:
                bitmap2 = MMJImgAlgModel.initModelByBitmap(bitmap);
                if (bitmap2 == null) {
                    return null;
                }
                MMJImgAlgCore.a(bitmap2);
                return bitmap2.getOriginBitmap();
            case 9:
                bitmap2 = MMJImgAlgModel.initModelByBitmap(bitmap);
                if (bitmap2 == null) {
                    return null;
                }
                MMJImgAlgCore.b(bitmap2);
                return bitmap2.getOriginBitmap();
        }
    }

    /**
     * Synchronized on ImageHelper. A null context skips the write. The token is stored under
     * umidtk in the xxxwww_v2 file.
     */
    public static synchronized void saveUmid(Context context, String umidToken) {
        if (!StringUtils.isBlank("xxxwww_v2")) {
            if (!StringUtils.isBlank("umidtk")) {
                if (context != null) {
                    try {
                        // Encryption and the write share one try, and any Throwable is swallowed,
                        // so callers cannot tell whether the token was saved.
                        String p = DeviceCrypto.encrypt(DeviceCrypto.getKey(), umidToken);
                        HashMap hashMap = new HashMap();
                        hashMap.put("umidtk", p);
                        PrefsWriter.savePreferences(context, "xxxwww_v2", hashMap);
                    } catch (Throwable e) {
                    }
                }
            }
        }
    }
}
