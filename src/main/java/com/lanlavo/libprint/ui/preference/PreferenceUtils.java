/*
 * Stores flags and numbers in the private SharedPreferences file named by FileName.PRINTER. Each
 * getter and setter pair reads and writes one key, and a missing key reads as false or 0. Most
 * keys are fixed, but cache miles and the permission-pop flag append a device number or a type id
 * to a prefix, which gives one entry per device or type. Writes use apply, so the in-memory value
 * changes at once and the disk write is queued in the background.
 */
package com.lanlavo.libprint.ui.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {
    /**
     * The keys that end in an underscore are prefixes, completed with a device number or a type
     * id.
     */
    public static interface KeyName {
        String CACHE_MILES = "cacheMiles_";
        String HAS_CONNECT_DEVICE = "hasConnectDevice";
        String HAS_SHOW_BLUETOOTH_POP = "hasShowBluetoothPop";
        String HAS_SHOW_LOCATION_POP = "hasShowLocationPop";
        String HAS_SHOW_PERMISSION_POP="hasShowPermissionPop_";

        String PREVIEW_FONT_SIZE = "preview_font_size";

        String CARD_MOVE_NEVER_SHOW = "card_move_never_show";

    }

    public static interface FileName {
        String PRINTER = "printer";
    }

    private static SharedPreferences getPreferences(Context ctx) {
        return ctx.getSharedPreferences(FileName.PRINTER, Context.MODE_PRIVATE);
    }

    public static boolean hasConnected(Context ctx) {
        SharedPreferences sp = getPreferences(ctx);
        // Only hasConnected and setHasConnected guard against a null SharedPreferences; the other
        // methods use the result directly.
        if (sp == null) {
            return false;
        } else {
            return sp.getBoolean(KeyName.HAS_CONNECT_DEVICE, false);
        }
    }

    public static void setHasConnected(Context ctx) {
        SharedPreferences sp = getPreferences(ctx);
        if (sp == null) {
            return;
        }
        // The flag is only ever set to true here; nothing shown resets it.
        sp.edit().putBoolean(KeyName.HAS_CONNECT_DEVICE, true).apply();
    }

    public static int getCacheFontSize(Context context) {
        SharedPreferences share = getPreferences(context);
        // Returns 0 when nothing is stored, so a stored 0 cannot be told apart from no value.
        return share.getInt(KeyName.PREVIEW_FONT_SIZE, 0);
    }

    /**
     * synchronized serialises callers on the class monitor. The matching getter is not
     * synchronized.
     */
    public static synchronized void setCacheFontSize(Context context, int fontSize) {
        SharedPreferences share = getPreferences(context);
        share.edit().putInt(KeyName.PREVIEW_FONT_SIZE, fontSize).apply();
    }

    public static boolean getCardMoveNeverShow(Context context) {
        SharedPreferences share = getPreferences(context);
        return share.getBoolean(KeyName.CARD_MOVE_NEVER_SHOW, false);
    }

    public static void setCardMoveNeverShow(Context context, boolean isNeverShow) {
        SharedPreferences share = getPreferences(context);
        share.edit().putBoolean(KeyName.CARD_MOVE_NEVER_SHOW, isNeverShow).apply();
    }

    public static int getCacheMiles(Context context, String deviceNo) {
        SharedPreferences share = getPreferences(context);
        return share.getInt(getCacheMilesKey(deviceNo), 0);
    }

    public static synchronized void setCacheMiles(Context context, String deviceNo, int miles) {
        SharedPreferences share = getPreferences(context);
        share.edit().putInt(getCacheMilesKey(deviceNo), miles).apply();
    }

    /**
     * For example, deviceNo "A1" gives "cacheMiles_A1". A null deviceNo is concatenated as "null",
     * which gives "cacheMiles_null".
     */
    private static String getCacheMilesKey(String deviceNo) {
        return KeyName.CACHE_MILES + deviceNo;
    }

    /**
     * @return true弹过
     */
    public static boolean getHasShowPermissionPop(Context context, int type) {
        SharedPreferences share = getPreferences(context);
        // For example, type 1001 reads the key "hasShowPermissionPop_1001", so each type keeps its
        // own flag.
        return share.getBoolean(KeyName.HAS_SHOW_PERMISSION_POP + type, false);
    }

    public static void setHasShowPermissionPop(Context context,int type) {
        SharedPreferences share = getPreferences(context);
        // This only ever writes true; no method shown clears the per-type flag.
        share.edit().putBoolean(KeyName.HAS_SHOW_PERMISSION_POP + type, true).apply();
    }
    /**
     * 蓝牙
     */
    public static boolean getHasShowBluetoothPop(Context context) {
        SharedPreferences share = getPreferences(context);
        return share.getBoolean(KeyName.HAS_SHOW_BLUETOOTH_POP, false);
    }

    public static void setHasShowBluetoothPop(Context context) {
        SharedPreferences share = getPreferences(context);
        // Once set, this stays true; no method shown resets it.
        share.edit().putBoolean(KeyName.HAS_SHOW_BLUETOOTH_POP, true).apply();
    }

    /**
     * 定位
     */
    public static boolean getHasShowLocationPop(Context context) {
        SharedPreferences share = getPreferences(context);
        return share.getBoolean(KeyName.HAS_SHOW_LOCATION_POP, false);
    }

    public static void setHasShowLocationPop(Context context) {
        SharedPreferences share = getPreferences(context);
        // Like the Bluetooth flag, this is set to true once and never cleared by the code shown.
        share.edit().putBoolean(KeyName.HAS_SHOW_LOCATION_POP, true).apply();
    }
}
