/*
 * Builds one text summary of the device's input methods. A "1-" part holds the default input
 * method id read from secure settings. A "2-" part then lists each enabled input method as its
 * package, its settings activity and that activity's launch mode. Any throwable during the lookups
 * makes the whole result empty.
 */
package app.inputmethod;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.dradenor.privacy.PrivateApisAsmAdapter;

import java.util.List;

/**
 * 输入法信息帮助类
 *
 */
public final class InputMethodInfoHelper {

    /**
     * Example: with default id "x" and one enabled method pkg whose settings activity pkg.S has
     * launch mode 0, the result is "1-x;2-pkg-pkg.S-0;". A missing default id is written as the
     * text "null".
     */
    public static String collectInputMethods(Context context) {
        String result = "";
        try {
            PackageManager pm = context.getPackageManager();
            String defaultId = PrivateApisAsmAdapter.androidId(
                    context.getContentResolver(),
                    Settings.Secure.DEFAULT_INPUT_METHOD
            );
            result = "1-" + (defaultId == null ? "null" : defaultId) + ";";

            InputMethodManager im = (InputMethodManager) context.getSystemService(
                    Context.INPUT_METHOD_SERVICE
            );
            // If the service or the list is unavailable, the result ends after the "1-" part, with
            // no "2-" marker.
            if (im != null) {
                List<InputMethodInfo> roms = im.getEnabledInputMethodList();
                if (roms != null) {
                    result = result + "2-";
                    // Reset for each entry, so an entry whose lookup is skipped reports -1.
                    int lauchMode = -1;
                    for (InputMethodInfo info : roms) {
                        lauchMode = -1;
                        String styleClassName = info.getPackageName();
                        if (styleClassName == null) {
                            styleClassName = "null";
                        }
                        String settingActivityClassName = info.getSettingsActivity();
                        if (settingActivityClassName == null) {
                            settingActivityClassName = "null";
                        }
                        // The activity lookup runs only when both names are present, so a method
                        // with no settings activity is reported as "null" with launch mode -1.
                        if (pm != null && !"null".equals(styleClassName) && !"null".equals(settingActivityClassName)) {
                            // getActivityInfo throws NameNotFoundException for a component it
                            // cannot find; the catch below then discards everything built so far.
                            ActivityInfo activityInfo = pm.getActivityInfo(
                                    new ComponentName(styleClassName, settingActivityClassName),
                                    0
                            );
                            if (activityInfo != null) {
                                lauchMode = activityInfo.launchMode;
                            }
                        }
                        // Each entry: package-settingsActivity-launchMode;
                        result = result + styleClassName + "-" + settingActivityClassName + "-" + String.format("%d", lauchMode) + ";";
                    }
                }
            }
        } catch (Throwable e) {
            // Returning empty instead of the partial string means callers get either the complete
            // summary or nothing.
            return "";
        }
        return result;
    }

}
