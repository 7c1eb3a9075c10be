package com.homework.device.cuid;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dradenor.privacy.PrivateApis;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

/**
 * The install's cuid: made once, from the Android id where the user's consent lets it be read (else
 * at random), and kept in the app's preferences so that every later call gives the same id.
 */
public final class CuidProvider {

    private static final String PREFS = "device_cuid";
    private static final String KEY_CUID = "cuid";

    private CuidProvider() {
    }

    public static synchronized String getCuid(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String cuid = prefs.getString(KEY_CUID, null);
        if (!TextUtils.isEmpty(cuid)) {
            return cuid;
        }
        String androidId = PrivateApis.getAndroidId(context);
        UUID uuid = TextUtils.isEmpty(androidId)
                ? UUID.randomUUID()
                : UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
        cuid = uuid.toString().replace("-", "").toUpperCase(Locale.ROOT);
        prefs.edit().putString(KEY_CUID, cuid).apply();
        return cuid;
    }
}
