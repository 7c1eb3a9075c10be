package com.tencent.dynamicso;

import android.content.Context;

/**
 * Where the acceleration library is kept: a private folder of the app, one file.
 */
public final class SoPathHelper {
    private SoPathHelper() {
    }

    public static String getSoDir(Context context) {
        return context.getDir("linkboost_so", Context.MODE_PRIVATE).getAbsolutePath();
    }

    public static String getSoName(Context context) {
        return "libmpacc.so";
    }
}
