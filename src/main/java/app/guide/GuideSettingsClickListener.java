/*
 * Handles a click on one view of the guide activity by opening a system settings screen, started
 * for a result with request code 1000. Most brands get this app's notification settings, while the
 * two listed brand values get the app details page instead. After the start it calls the
 * activity's b(2, 1). If building or starting the intent throws, it calls b(4, 4) instead.
 */
package app.guide;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.baidu.techain.NGuideActivity;

import plugin.monitor.StackTraces;

public final class GuideSettingsClickListener implements View.OnClickListener {

    public final NGuideActivity activity;

    public GuideSettingsClickListener(NGuideActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == 2131297936) {
            int state = NGuideActivity.h0;
            NGuideActivity activity = this.activity;
            try {
                // opens the notification settings, or the app details page on some brands
                Intent intent = new Intent();
                String brand = Build.BRAND;
                // Brands are compared ignoring case, so any casing of either listed value takes
                // the app details path below.
                if (!"meizu".equalsIgnoreCase(brand) && !"22c4185e".equalsIgnoreCase(brand)) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // From API 26 the package goes under the standard EXTRA_APP_PACKAGE key;
                    // earlier versions receive the package name and uid as "app_package" and
                    // "app_uid" extras instead.
                    if (sdkInt >= 26) {
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("android.provider.extra.APP_PACKAGE",
                                activity.getApplicationContext().getPackageName());
                    } else if (sdkInt < 26) {
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("app_package", activity.getPackageName());
                        intent.putExtra("app_uid", activity.getApplicationInfo().uid);
                    } else {
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    }
                } else {
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                }
                activity.startActivityForResult(intent, 1000);
                activity.b(2, 1);
                return;
            } catch (Throwable e) {
                int level = StackTraces.level;
                activity.b(4, 4);
                return;
            }
        }
    }
}
