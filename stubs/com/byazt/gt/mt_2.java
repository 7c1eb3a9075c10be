// Stand-in for parts of the ad SDK's support library (com.byazt, not served by any registry): its file helper:
// l() gives the app's private folder of that name, made if missing.
package com.byazt.gt;

import android.content.Context;

import java.io.File;

public final class mt_2 {
    private mt_2() {
    }

    public static File l(Context context, String name, int mode) {
        return context.getDir(name, mode);
    }
}
