/*
 * Matrix and image-metadata helpers: mapping a rectangle through a matrix, reading a scale factor
 * from a matrix, and stamping a file's EXIF data. writeExifInfo sets DateTime from server time,
 * calls writeDeviceInfo to fill ImageDescription with Base64-encoded JSON of network name, phone
 * model and app version, then saves; saveAttributes has to come last, since attributes set on
 * ExifInterface stay in memory until it is called.
 */
package app.paper.ui;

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

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.utils.TimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExifHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static RectF mapRectWithMatrix(RectF rectF, Matrix matrix) {
        Object[] objArr = {matrix, rectF};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Matrix.class, RectF.class};
        Class cls = RectF.class;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 32001, clsArr, cls);
        if (proxy.isSupported) {
            return (RectF) proxy.result;
        }
        // Both the rectangle and the matrix are copied, so neither argument changes; mapRect
        // stores the bounding box of the transformed corners in the copy, e.g. a 2x scale maps
        // (0,0,10,10) to (0,0,20,20).
        RectF rectF2 = new RectF(rectF);
        Matrix matrix2 = new Matrix();
        matrix2.set(matrix);
        matrix2.mapRect(rectF2);
        return rectF2;
    }

    public static void writeExifInfo(Activity activity, File file) {
        if (!PatchProxy.proxy(new Object[]{activity, file}, null, changeQuickRedirect, true, 32002, new Class[]{Activity.class, File.class}, Void.TYPE).isSupported) {
            try {
                // A missing file is skipped; any failure while reading or writing EXIF is caught
                // and only logged.
                if (file.exists()) {
                    ExifInterface exifInterface = new ExifInterface(file.getAbsolutePath());
                    // DateTime holds the server time in milliseconds as a decimal string, not in
                    // the EXIF date format.
                    exifInterface.setAttribute("DateTime", String.valueOf(TimeUtils.getServerTimeMillis()));
                    writeDeviceInfo(activity, exifInterface);
                    exifInterface.saveAttributes();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void writeDeviceInfo(Activity activity, ExifInterface exifInterface) {
        if (!PatchProxy.proxy(new Object[]{activity, exifInterface}, null, changeQuickRedirect, true, 32003, new Class[]{Context.class, ExifInterface.class}, Void.TYPE).isSupported) {
            String str;
            Object systemService = activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // str2 is the empty fallback, used both when the Wi-Fi service is missing and when the
            // network lookup below yields null.
            String str2 = "";
            if (systemService != null) {
                str = ((WifiManager) systemService).getConnectionInfo().getSSID();
            } else {
                str = str2;
            }
            // Fall back to the active network's extra info when the Wi-Fi SSID is not available
            if (TextUtils.isEmpty(str) || str.contains("unknown")) {
                ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        str = activeNetworkInfo.getExtraInfo();
                    }
                }
            }
            JSONObject jSONObject = new JSONObject();
            // getExtraInfo can return null, so the value is reset to empty before it goes into the
            // JSON.
            if (str == null) {
                str = str2;
            }
            try {
                jSONObject.put("ssid", str);
                jSONObject.put("phoneModel", Build.MODEL);
                jSONObject.put("appVersion", String.valueOf(AppContext.getAppVersion()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Flag 0 is Base64.DEFAULT, which inserts line breaks every 76 characters; getBytes
            // uses the platform default charset.
            exifInterface.setAttribute("ImageDescription", Base64.encodeToString(jSONObject.toString().getBytes(), 0));
        }
    }

    public static float getMatrixScale(Matrix matrix) {
        Object[] objArr = {matrix};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class cls = Float.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 31999, new Class[]{Matrix.class}, cls);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        // Returns the horizontal scale magnitude from MSCALE_X, or from MSKEW_X when that is 0;
        // with a 90 degree rotation at scale s the values start [0, -s, ...], so the result is s.
        // A null matrix yields 0.
        if (matrix == null) {
            return 0.0f;
        }
        float[] fArr = new float[9];
        matrix.getValues(fArr);
        float abs = Math.abs(fArr[0]);
        return abs != 0.0f ? abs : Math.abs(fArr[1]);
    }
}
