/*
 * Returns an identifier kept in the private SharedPreferences file "hive_view" under the key
 * "uniqueId". The first time the identifier is missing or empty, it creates a random UUID and
 * saves it. Later calls read back the same value.
 */
package com.syronix.bridano.wrapper.inner;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.UUID;

public class UniqueIdProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getUniqueId(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 26827, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        SharedPreferences sp = context.getSharedPreferences("hive_view", Context.MODE_PRIVATE);
        String uid = sp.getString("uniqueId", "");
        // The empty default makes an absent key and a stored empty string behave alike, and both
        // lead to a new UUID.
        if (TextUtils.isEmpty(uid)) {
            uid = UUID.randomUUID().toString();
            // apply writes to disk in the background, while the in-memory preferences hold the new
            // value at once for later reads.
            sp.edit().putString("uniqueId", uid).apply();
        }
        return uid;
    }

}
