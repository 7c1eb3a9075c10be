/*
 * Holds four endpoint address strings as private static fields, each returned unchanged by its own
 * static getter. The class has no instance state and no setter, and unlike the other classes here
 * no getter consults the changeQuickRedirect patch hook. No getter joins the host and path.
 */
package com.dradenor.infra.nlog_compat;

import com.meituan.robust.ChangeQuickRedirect;

public class TrackerAppCompat {
    private static String ADREPORTURL = "https://nlogtf.studyapp.example/nlogtj/tf_app";
    private static String AUTO_TRACK_HOST = "https://autotrack.workspace.example";
    private static String AUTO_TRACK_PATH = "/app-track/config-center/connectAppDevice";
    private static String JIMU_URL = "https://jimu.workspace.example/lowcode-server/server/dataQuery/runjs/YOUR_APP_ID/DMA_ServerList";
    public static ChangeQuickRedirect changeQuickRedirect;

    public TrackerAppCompat() {
    }

    public static String getADREPORTURL() {
        return ADREPORTURL;
    }

    public static String getAUTO_TRACK_HOST() {
        return AUTO_TRACK_HOST;
    }

    public static String getAUTO_TRACK_PATH() {
        return AUTO_TRACK_PATH;
    }

    public static String getJIMU_URL() {
        return JIMU_URL;
    }
}
