/*
 * Reports whether the running device counts as an unavailable model. It uses Build.MODEL,
 * Build.BRAND and an SDK level that the caller passes in rather than one read from Build, and it
 * logs the brand and model on each call that gets past the empty-model check.
 */
package printer.compat;

import android.os.Build;
import android.text.TextUtils;

import app.print.support.PrintLog;

public class ModelCompat {
    // Only the listed brand/model/SDK combinations report false; everything else reports true.
    public static boolean isUnavailableModel(int sdkInt) {
        String model = Build.MODEL;
        // An empty or null model returns true at once, before the brand is read or logged.
        if (TextUtils.isEmpty(model)) {
            return true;
        }

        String brand = Build.BRAND;
        PrintLog.logInfo("isUnavailableWifiModel----->" + brand + "----" +  model);

        if (TextUtils.equals(brand, "SMARTISAN")) {
            switch (model) {
                case "DT1901A":
                case "DT1902A":
                    if (sdkInt == 29) {
                        return false;
                    } else {
                        return true;
                    }
                case "DT2002C":
                    if (sdkInt == 30) {
                        return false;
                    } else {
                        return true;
                    }
            }
        }

        if (TextUtils.equals(brand, "vivo")) {
            if (TextUtils.equals(model, "V2002A")) {
                if (sdkInt == 29) {
                    return false;
                } else {
                    return true;
                }
            }
        }
        return true;
    }
}
