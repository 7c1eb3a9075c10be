/*
 * Photo helpers: reading a scale factor from a Matrix, mapping a rectangle through a matrix, and
 * stamping EXIF tags into a saved image. writeExifInfo sets the date tag, lets writeDeviceInfo add
 * a Base64 JSON description, and only then saves, so both tags reach the file in one write.
 */
package com.homework.take.paper.codec;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.baidu.homework.base.AppContextHolder;
import com.baidu.homework.common.utils.ServerTimeUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoTool {
    public static volatile boolean enabled = false;
    /**
     * Copied from PaperTool.debug when this class loads; later changes to that field are not seen
     * here.
     */
    public static boolean debug = PaperTool.debug;

    public static float getMatrixScale(Matrix matrix) {
        if (matrix == null) {
            return 0;
        }
        float[] values = new float[9];
        matrix.getValues(values);
        float scale = Math.abs(values[Matrix.MSCALE_X]);
        // Example: a 90-degree rotation with scale 2 stores 0 here and -2 in the skew entry, so
        // the fallback below returns 2.
        if (scale == 0f) {
            // A matrix rotated by 90 degrees keeps its scale in the skew entry
            scale = Math.abs(values[Matrix.MSKEW_X]);
        }
        return scale;
    }


    public static RectF mapRect(Matrix matrix, RectF rect) {
        // Works on copies of the rectangle and the matrix, so the caller's objects are left
        // unchanged. The result is the axis-aligned bounds of the mapped rectangle.
        RectF r = new RectF(rect);
        Matrix m = new Matrix();
        m.set(matrix);
        m.mapRect(r);
        return r;
    }

    public static void writeExifInfo(Activity activity, File file) {
        try {
            if (debug) {
                Log.d("PhotoTool", " file start " + file.getAbsolutePath());
            }
            if (file.exists()) {
                ExifInterface exifInterface = new ExifInterface(file.getAbsolutePath());
                // The date tag gets the server clock in milliseconds, written as a plain decimal
                // string.
                exifInterface.setAttribute(ExifInterface.TAG_DATETIME, String.valueOf(ServerTimeUtils.getServerTimeMillis()));
                writeDeviceInfo(activity, exifInterface);
                exifInterface.saveAttributes();
            }
            if (debug) {
                Log.d("PhotoTool", " file  end  " + file.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only sets the tag; the caller must still call saveAttributes for it to reach disk.
     */
    public static void writeDeviceInfo(Context activity, ExifInterface exifInterface) {
        String ssid = "";
        WifiManager wm = ((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE));
        if (wm != null) {
            ssid = wm.getConnectionInfo().getSSID();
        }
        // When Wi-Fi gives no usable name, the code falls back to the extra info of the connected
        // active network. That value may itself be null, which is why null is turned into an empty
        // string below.
        if (TextUtils.isEmpty(ssid) || ssid.contains("unknown")) {
            final ConnectivityManager connMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMgr != null) {
                final NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    ssid = networkInfo.getExtraInfo();
                }
            }
        }
        String phoneModel = Build.MODEL;
        String appVersion = String.valueOf(AppContextHolder.getVersionCode());

        JSONObject jsonObject = new JSONObject();
        try {
            if (ssid == null) {
                ssid = "";
            }
            jsonObject.put("ssid", ssid);
            jsonObject.put("phoneModel", phoneModel);
            jsonObject.put("appVersion", appVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The DEFAULT Base64 flag inserts line breaks into longer output.
        String desc = Base64.encodeToString(jsonObject.toString().getBytes(), Base64.DEFAULT);
        exifInterface.setAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION, desc);
    }
}
