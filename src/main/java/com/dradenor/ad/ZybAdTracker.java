/*
 * Sends ad lifecycle events to StatisticsLogger.logEvent, passing an event name followed by
 * alternating key and value strings. Each per-ad method forwards its mediaID, mediaName, advertID
 * and position arguments unchanged, and all but the request method also forward an ext value. The
 * class holds no state, so the methods can be called in any order.
 */
package com.dradenor.ad;

import app.stat2.StatisticsLogger;

public class ZybAdTracker {
    /**
     * Takes no ext parameter, so the request event carries four key/value pairs instead of the
     * five sent by the other per-ad methods.
     */
    public static void trackRequest(String mediaId, String mediaName, String advertID, String position) {

        StatisticsLogger.logEvent("ADET_REQUEST",
                "mediaID", mediaId,
                "mediaName", mediaName,
                "advertID", advertID,
                "position", position);
    }

    public static void trackReturn(String mediaId, String mediaName, String advertID, String position, String ext) {
        // Passes the ext pair before position. Apart from that extra pair, the keys follow the
        // same order as in trackRequest.
        StatisticsLogger.logEvent("ADET_RETURN",
                "mediaID", mediaId,
                "mediaName", mediaName,
                "advertID", advertID,
                "ext", ext,
                "position", position);
    }


    public static void trackReturnFail(String mediaId, String mediaName, String advertID, String position, String ext) {
        StatisticsLogger.logEvent("ADET_RETURNFAIL",
                "mediaID", mediaId,
                "mediaName", mediaName,
                "advertID", advertID,
                "ext", ext,
                "position", position);
    }

    public static void trackRenderFail(String mediaId, String mediaName, String advertID, String position, String ext) {
        // Unlike its siblings, this passes "trackRenderFail" as the event name instead of an ADET_
        // name, so a match on the ADET_ prefix does not include it.
        StatisticsLogger.logEvent("trackRenderFail",
                "mediaID", mediaId,
                "mediaName", mediaName,
                "advertID", advertID,
                "ext", ext,
                "position", position);
    }


    public static void trackShow(String mediaId, String mediaName, String advertID, String position, String ext) {
        StatisticsLogger.logEvent("ADET_SHOW",
                "mediaID", mediaId,
                "mediaName", mediaName,
                "advertID", advertID,
                "ext", ext,
                "position", position);
    }


    public static void trackClick(String mediaId, String mediaName, String advertID, String position, String ext) {
        StatisticsLogger.logEvent("ADET_CLICK",
                "mediaID", mediaId,
                "mediaName", mediaName,
                "advertID", advertID,
                "ext", ext,
                "position", position);
    }

    public static void trackClose(String mediaId, String mediaName, String advertID, String position, String ext) {
        StatisticsLogger.logEvent("ADET_CLOSE",
                "mediaID", mediaId,
                "mediaName", mediaName,
                "advertID", advertID,
                "ext", ext,
                "position", position);
    }

    public static void trackJump(String mediaId, String mediaName, String advertID, String position, String ext) {
        StatisticsLogger.logEvent("ADET_JUMP",
                "mediaID", mediaId,
                "mediaName", mediaName,
                "advertID", advertID,
                "ext", ext,
                "position", position);
    }


    /**
     * Takes no arguments, so this event and the present event below carry only a name, with no
     * media or advert fields.
     */
    public static void trackResumeSplashAdRequest() {
        StatisticsLogger.logEvent("LOAD_RESUME_SPLASH_AD");
    }

    public static void trackResumeSplashAdPresent() {
        StatisticsLogger.logEvent("PRESENT_RESUME_SPLASH_AD");
    }

}
