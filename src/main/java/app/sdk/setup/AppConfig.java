/*
 * Holds SDK-wide settings as static fields: the package name, credentials read from manifest
 * meta-data, a token and the initialized flag. SdkInitializer fills these fields, and the token
 * and names callbacks update initialized and, through setSupportedNames, the device-name list in
 * DeviceNameRegistry. readMetaData depends on packageName, so packageName has to be set first.
 */
package app.sdk.setup;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import auth.util.AuthHelper;

import com.dradenor.privacy.PackageManagerAdapter;

import java.util.ArrayList;

import registry.DeviceNameRegistry;
import sdk.SdkUtils;

public final class AppConfig {

    public static final String logTag = SdkUtils.buildLogTag(AppConfig.class);
    /**
     * These stay empty until SdkInitializer reads them from the manifest; a missing key also
     * leaves an empty string.
     */
    public static String appId = "";
    public static String appKey = "";
    public static String appSecret = "";
    public static String deviceId = "";
    /**
     * Set by SdkInitializer and by the token and names callbacks; for the three fixed package
     * names it ends up true even when requests fail.
     */
    public static boolean initialized;
    public static String packageName = "";
    public static String token;

    /**
     * Looks up meta-data for the package in packageName rather than the context's own package.
     * Flag 128 is PackageManager.GET_META_DATA. A missing key returns an empty string. An unknown
     * package or a missing meta-data bundle is caught, logged, and also returns an empty string,
     * so callers cannot tell these cases apart.
     */
    public static String readMetaData(Context context, String str) {
        try {
            Object value = PackageManagerAdapter.getApplicationInfo(context.getApplicationContext().getPackageManager(), packageName, 128).metaData.get(str);
            String info = value == null ? "" : String.valueOf(value);
            return info;
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            String format = "Do you have correct <meta> tag [" + str + "] in AndroidManifest?";
            Log.e(logTag, format);
            return "";
        }
    }

    /**
     * True only for an exact match with one of three fixed package names; an empty name gives
     * false.
     */
    public static boolean isLanlavoApp() {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        String packageName = AppConfig.packageName;
        if (TextUtils.equals(packageName, "cn.lanlavo.mm")) {
            return true;
        } else if (TextUtils.equals(packageName, "com.lanlavo.study")) {
            return true;
        } else {
            return TextUtils.equals(packageName, "cn.lanlavo.international");
        }
    }

    /**
     * Replaces the shared list in DeviceNameRegistry rather than adding to it: the list is cleared
     * first, so type 8 or any unlisted type leaves it empty. Example: type 3 leaves two names and
     * type 4 leaves three. Types 6, 7 and 9 pass names to a helper in groups of four.
     */
    public static void setSupportedNames(int type) {
        ArrayList names = DeviceNameRegistry.getInstance().supportedNames;
        names.clear();
        switch (type) {
            case 0:
                names.add("MiaoMiaoJi");
                names.add("Lanlavo");
                break;
            case 1:
                names.add("Lanlavo_P2");
                break;
            case 2:
                names.add("Lanlavo_P2S");
                break;
            case 3:
                names.add("Lanlavo_C1");
                names.add("Lanlavo_C1S");
                break;
            case 4:
                names.add("MiaoMiaoJi");
                names.add("Lanlavo");
                names.add("Lanlavo_P2");
                break;
            case 5:
                names.add("bang-S1");
                break;
            case 6:
                androidx.collection.ListFourAdder.b(names, "MiaoMiaoJi", "Lanlavo", "Lanlavo_P2", "bang-S1");
                break;
            case 7:
                androidx.collection.ListFourAdder.b(names, "MiaoMiaoJi", "Lanlavo", "Lanlavo_P2", "Lanlavo_C1");
                androidx.collection.ListFourAdder.b(names, "Lanlavo_P2S", "Lanlavo_D1", "Lanlavo_P3", "Lanlavo_P3 Pro");
                names.add("Lanlavo_C1S");
                break;
            case 9:
                androidx.collection.ListFourAdder.b(names, "MiaoMiaoJi", "Lanlavo", "Lanlavo_T1", "Lanlavo_T2");
                androidx.collection.ListFourAdder.b(names, "Lanlavo_P2", "bang-S1", "Lanlavo_C1", "Lanlavo_P2S");
                androidx.collection.ListFourAdder.b(names, "Lanlavo_D1", "Lanlavo_P3", "Lanlavo_P3 Pro", "Lanlavo_C1S");
                names.add("Lanlavo_P2L");
                names.add("Lanlavo_D2");
                break;
            default:
                break;
        }
        names.toString();
        AuthHelper.logEnter();
    }
}
