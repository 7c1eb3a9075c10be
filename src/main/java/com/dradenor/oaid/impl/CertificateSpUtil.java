package com.dradenor.oaid.impl;

import android.content.Context;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Keeps the identifier SDK's certificate (delivered by the module download) in SharedPreferences,
 * where the first OAID request reads it back.
 */
public class CertificateSpUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String SP_NAME = "oaid_cert";
    private static final String KEY_CERT = "msa_cert";

    /** The saved certificate, or "" when none was saved. */
    public static String readOaidCert(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(KEY_CERT, "");
    }

    public static void saveCertToSp(String cert) {
        AppContext.getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(KEY_CERT, cert).apply();
    }
}
