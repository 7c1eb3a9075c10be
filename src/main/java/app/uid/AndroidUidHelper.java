/*
 * Returns the UID of the "android" package, throwing NameNotFoundException when the package
 * manager cannot find it.
 */
package app.uid;

import android.content.pm.PackageManager;

public final class AndroidUidHelper {

    public static int getAndroidUid(PackageManager pm) throws PackageManager.NameNotFoundException {
        return pm.getPackageUid("android", 0);
    }
}
