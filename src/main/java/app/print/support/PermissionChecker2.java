/*
 * Reports whether every listed permission is granted; an empty list counts as granted.
 */
package app.print.support;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class PermissionChecker2 {

    /**
     * 检测权限
     *
     * @param context     上下文
     * @param permissions 权限列表
     * @return 返回结果
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        PrintLog.debug("Permission----> SDK_INT: "+Build.VERSION.SDK_INT);
        boolean totalGranted = true;
        // Runtime permissions exist from API 23 (M); on older versions they are granted at
        // install, so the result stays true without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                boolean checkSelfPermission = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
                PrintLog.debug("Permission --> checkSelfPermission: "+checkSelfPermission);
                // &= keeps looping after a denial so that each permission's state is logged; one
                // denial makes the result false.
                totalGranted &= checkSelfPermission;
                PrintLog.debug("Permission--> totalGranted & checkSelfPermission: "+totalGranted);
            }
        }
        return totalGranted;
    }

}
