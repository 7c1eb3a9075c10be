/*
 * Prepares local files for sharing. It picks names for temporary files in the app's TMP directory.
 * When no existing image file is given, it copies a raw resource into a fixed logo file there.
 * prepareImageFile returns true for an existing image or a successful copy. It returns false when
 * external storage is not ready or the copy fails. Only a boolean comes back, so a caller finds a
 * copied logo through getTmpImageFile(0).
 */
package app.webshare;

import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;

import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.FileUtils;

import java.io.File;

public final class ShareFileHelper {

    public static boolean prepareImageFile(Activity activity, File imageFile, String logo) {
        return prepareImageFile(activity, imageFile, logo, -1);
    }

    static boolean prepareImageFile(Activity activity, File imageFile, String logo, int height) {
        boolean result = false;
        boolean sdcardReady = isExternalStorageReady(activity);
        if (imageFile != null && imageFile.exists()) {
            result = true;
        } else {
            if (sdcardReady) {
                // An empty logo, or one starting with "http", uses the default raw resource. Any
                // other value is looked up as a raw resource name in this package, and an unknown
                // name (id 0) also falls back to the default.
                if (TextUtils.isEmpty(logo) || logo.startsWith("http")) {
                    imageFile = getTmpImageFile(0);
                    result = FileUtils.saveResourceToFile(2131755013, activity, imageFile); // 默认 logo 资源
                } else {
                    int resId = activity.getResources().getIdentifier(logo, "raw", activity.getPackageName());
                    if (resId > 0) {
                        imageFile = getTmpImageFile(0);
                        result = FileUtils.saveResourceToFile(resId, activity, imageFile);
                    } else {
                        imageFile = getTmpImageFile(0);
                        result = FileUtils.saveResourceToFile(2131755013, activity, imageFile);
                    }
                }
            }
        }
        return result;
    }

    public static File createUniqueTmpFile(String name, String ext) {
        if (TextUtils.isEmpty(name)) {
            name = "share";
        }
        if (TextUtils.isEmpty(ext)) {
            ext = "temp";
        }

        File file = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP), name + "." + ext);
        int index = 1;
        // With share.jpg and share(1).jpg present, the loop tries share(1).jpg, then share(2).jpg,
        // and returns share(2).jpg. The file is only named here, not created, so two calls before
        // either file is written return the same name.
        while (file.exists()) {
            file = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP), name + "(" + index + ")." + ext);
            index++;
        }
        return file;
    }

    public static File getTmpImageFile(int type) {

        File tmp;
        switch (type) {
            case 1:
                tmp = createUniqueTmpFile("share", "jpg");
                break;
            case 0: // logo file
                // Type 0 reuses the same logo.jpg path on every call; type 1 and any other type
                // get unique names with the share or temp prefix.
                tmp = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP), "logo.jpg");
                break;
            default:
                tmp = createUniqueTmpFile("temp", "jpg");
                break;
        }
        return tmp;
    }

    public static boolean isExternalStorageReady(Activity activity) {
        // Needs both mounted shared storage and an app-specific external directory; a null
        // directory counts as not ready.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && activity.getExternalFilesDir(null) != null;
    }
}
