/*
 * Computes an uppercase hex MD5 of the app's first signing certificate, returning "-1" when the
 * context is null, no signature exists or the lookup throws.
 */
package com.tencent.tendinsv.tool;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public class SignatureHasher {

    public static String getAppSignatureMd5(Context context) {
        String tSign = "-1";

        if (context != null) {
            try {
                // GET_SIGNATURES is required, or PackageInfo.signatures is left unfilled.
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(DeviceInfo2.getInstance().getPackageName(context), PackageManager
                    .GET_SIGNATURES);

                Signature[] signs = packageInfo.signatures;
                if (signs != null && signs.length > 0) {
                    // Only signs[0] is hashed; digest bytes 0x0A, 0xFF give "0aff", then "0AFF".
                    tSign = md5Hex(signs[0].toByteArray()).toUpperCase();
                }
            } catch (Exception e) {
            }
        }
        return tSign;
    }

    private static String md5Hex(byte[] bytes) {

        StringBuffer tBuf = new StringBuffer();
        try {
            MessageDigest tMd5 = MessageDigest.getInstance("MD5");
            tMd5.reset();
            tMd5.update(bytes);
            byte[] tDig = tMd5.digest();

            for (byte aTDig : tDig) {
                // Masking turns a negative byte such as -1 into 255, so toHexString gives "ff";
                // single digits get a leading zero so each byte yields two characters.
                int v = aTDig & 0xff;
                if (Integer.toHexString(v).length() == 1) {
                    tBuf.append("0").append(Integer.toHexString(v));
                } else {
                    tBuf.append(Integer.toHexString(v));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Empty if MD5 is unavailable, since the buffer is then never filled.
        return tBuf.toString();
    }

}
