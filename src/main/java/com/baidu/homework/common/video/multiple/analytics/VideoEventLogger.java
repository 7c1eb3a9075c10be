/*
 * Reports video-player analytics events. Each static method takes an event name plus string (and
 * sometimes int) fields and writes them twice: once through StatsManager.logParamsEvent as an
 * alternating key/value array, and once as a JSON object serialized into an AppDotEvent named
 * after the same event. Every method first offers its arguments to PatchProxy.proxy, passing the
 * shared changeQuickRedirect field and a per-method constant; when the result reports isSupported,
 * the method does nothing else. The methods share no other state and need no call order. All but
 * reportUrlStatus send the AppDotEvent through EventLogger.INSTANCE, while reportUrlStatus hands
 * it to AppEventLogger.log.
 */
package com.baidu.homework.common.video.multiple.analytics;

import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.utils.EventLogger;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.rlog.logger.AppDotEvent;
import com.syronix.rlog.logger.AppEventLogger;
import com.dradenor.gson.GsonUtils;

/**
 * Stateless holder of static reporting methods; apart from changeQuickRedirect it keeps no fields,
 * so calls from any thread touch only their own locals.
 */
public class VideoEventLogger {
    /**
     * Passed as the redirect argument to every PatchProxy.proxy call in this class; it is static,
     * starts null, and nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * str is the event name, str2 the video id, str3 a tid sent under both VIPask_tid and tid,
     * str4 to str7 the search type, scene, active index and category, str8 the progress value and
     * str9 logExt.
     */
    public static void reportVideoProgress(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9) {
        String str10 = str;
        String str11 = str2;
        String str12 = str8;
        String str13 = str9;
        // The Object array carries the arguments in declaration order and the Class array their
        // types, so both have to change together with the method signature.
        if (!PatchProxy.proxy(new Object[]{str10, str11, str3, str4, str5, str6, str7, str8, str9}, (Object) null, changeQuickRedirect, true, 19241, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            // Keys and values alternate, so even indexes are keys and odd indexes their values.
            // With str2 = "v7" and str3 = "42", the pairs begin videoID=v7, VIPask_tid=42, and
            // "42" appears again as tid. isExo is fixed at "1" in this array.
            StatsManager.logParamsEvent(str10, new String[]{"videoID", str11, "VIPask_tid", str3, "VIP_video_progress", str12, "tid", str3, "SEARCHTYPE", str4, "usedScenes", str5, "acticeIndex", str6, "videoCategory", str7, "logExt", str13, "isExo", "1"});
            AppDotEvent appDotEvent = new AppDotEvent(str);
            // Each event built in this class gets error code 0, including the one sent by
            // reportPlayerError, whose error details travel only in the content fields.
            appDotEvent.setErrorCode(0);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("videoID", str2);
            jsonObject.addProperty("VIPask_tid", str3);
            jsonObject.addProperty("VIP_video_progress", str12);
            jsonObject.addProperty("tid", str3);
            jsonObject.addProperty("SEARCHTYPE", str4);
            jsonObject.addProperty("usedScenes", str5);
            jsonObject.addProperty("acticeIndex", str6);
            jsonObject.addProperty("videoCategory", str7);
            jsonObject.addProperty("logExt", str13);
            // The JSON object is flattened to a string by GsonUtils and stored as the event
            // content, so the receiver sees one JSON text rather than separate fields.
            appDotEvent.setContent(GsonUtils.toJson(jsonObject));
            EventLogger.INSTANCE.sendEvent(appDotEvent);
        }
    }

    /**
     * Same argument layout as reportVideoProgress, except str8 is the play time, sent under
     * VIP_video_playtime; here the JSON copy also carries isExo.
     */
    public static void reportVideoPlaytime(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9) {
        String str10 = str;
        String str11 = str2;
        String str12 = str8;
        String str13 = str9;
        if (!PatchProxy.proxy(new Object[]{str10, str11, str3, str4, str5, str6, str7, str8, str9}, (Object) null, changeQuickRedirect, true, 19242, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            StatsManager.logParamsEvent(str10, new String[]{"videoID", str11, "VIPask_tid", str3, "VIP_video_playtime", str12, "tid", str3, "SEARCHTYPE", str4, "usedScenes", str5, "acticeIndex", str6, "videoCategory", str7, "logExt", str13, "isExo", "1"});
            AppDotEvent appDotEvent = new AppDotEvent(str);
            appDotEvent.setErrorCode(0);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("videoID", str2);
            jsonObject.addProperty("VIPask_tid", str3);
            jsonObject.addProperty("VIP_video_playtime", str12);
            jsonObject.addProperty("tid", str3);
            jsonObject.addProperty("SEARCHTYPE", str4);
            jsonObject.addProperty("usedScenes", str5);
            jsonObject.addProperty("acticeIndex", str6);
            jsonObject.addProperty("videoCategory", str7);
            jsonObject.addProperty("logExt", str13);
            jsonObject.addProperty("isExo", "1");
            appDotEvent.setContent(GsonUtils.toJson(jsonObject));
            EventLogger.INSTANCE.sendEvent(appDotEvent);
        }
    }

    /**
     * str is the event name. str2 to str10 fill product_line, type, course_id, sub_id, video_id,
     * course, tid, videoUrl and freeType. str11 to str14 are uid, province, city and source. i is
     * the player error type and i2 the exo error code.
     */
    public static void reportPlayerError(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12, String str13, String str14, int i, int i2) {
        String str15 = str2;
        String str16 = str3;
        String str17 = str4;
        String str18 = str5;
        String str19 = str6;
        String str20 = str7;
        String str21 = str8;
        String str22 = str9;
        String str23 = str10;
        String str24 = str14;
        if (!PatchProxy.proxy(new Object[]{str, str2, str3, str4, str5, str6, str7, str8, str9, str10, str11, str12, str13, str14, new Integer(i), new Integer(i2)}, (Object) null, changeQuickRedirect, true, 19243, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // Key order differs from parameter order: freeType, taken from str10, is placed after
            // source, taken from str14. The two ints are rendered with String.valueOf, so i = -1
            // becomes the string "-1" in this array.
            StatsManager.logParamsEvent(str, new String[]{"product_line", str15, "type", str16, "course_id", str17, "sub_id", str18, "video_id", str19, "course", str20, "tid", str21, "videoUrl", str22, "uid", str11, "province", str12, "city", str13, "source", str24, "freeType", str23, "playerErrorType", String.valueOf(i), "exoErrorCode", String.valueOf(i2), "isExo", "1"});
            AppDotEvent appDotEvent = new AppDotEvent(str);
            appDotEvent.setErrorCode(0);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("product_line", str15);
            jsonObject.addProperty("type", str16);
            jsonObject.addProperty("course_id", str17);
            jsonObject.addProperty("sub_id", str18);
            jsonObject.addProperty("video_id", str19);
            jsonObject.addProperty("course", str20);
            jsonObject.addProperty("tid", str21);
            jsonObject.addProperty("videoUrl", str22);
            jsonObject.addProperty("uid", str11);
            jsonObject.addProperty("province", str12);
            jsonObject.addProperty("city", str13);
            jsonObject.addProperty("source", str24);
            jsonObject.addProperty("freeType", str23);
            // Unlike the string array, the JSON copy stores both ints as numbers, so i = 3
            // serializes as 3, not "3".
            jsonObject.addProperty("playerErrorType", Integer.valueOf(i));
            jsonObject.addProperty("exoErrorCode", Integer.valueOf(i2));
            jsonObject.addProperty("isExo", "1");
            appDotEvent.setContent(GsonUtils.toJson(jsonObject));
            EventLogger.INSTANCE.sendEvent(appDotEvent);
        }
    }

    /**
     * str is the event name, str2 product_line, str3 type, str4 course_id, str5 tid, str6 sub_id,
     * str7 the video id (sent as both video_id and videoId), str8 duration, i video_time, i2
     * status and str9 logExt.
     */
    public static void reportVideoStatus(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, int i, int i2, String str9) {
        String str10 = str;
        String str11 = str3;
        String str12 = str5;
        String str13 = str8;
        int i3 = i2;
        String str14 = str9;
        if (!PatchProxy.proxy(new Object[]{str10, str2, str3, str4, str5, str6, str7, str8, new Integer(i), new Integer(i2), str9}, (Object) null, changeQuickRedirect, true, 19244, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            String str15 = str2;
            String str16 = str4;
            // String concatenation turns the ints into text (i = 125 gives "125") and turns a null
            // str7 into the literal "null" for video_id, while videoId receives str7 unchanged.
            StatsManager.logParamsEvent(str10, new String[]{"product_line", str15, "type", str11, "course_id", str16, "sub_id", str6, "video_id", "" + str7, "duration", str13, "video_time", "" + i, "status", "" + i3, "tid", str12, "videoId", str7, "logExt", str14, "isExo", "1"});
            AppDotEvent appDotEvent = new AppDotEvent(str10);
            appDotEvent.setErrorCode(0);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("product_line", str15);
            jsonObject.addProperty("type", str11);
            jsonObject.addProperty("course_id", str16);
            jsonObject.addProperty("sub_id", str6);
            jsonObject.addProperty("video_id", "" + str7);
            jsonObject.addProperty("duration", str13);
            jsonObject.addProperty("video_time", "" + i);
            jsonObject.addProperty("status", "" + i3);
            jsonObject.addProperty("tid", str12);
            // With a null str7, Gson's addProperty stores videoId as JSON null, whereas video_id
            // above already holds the string "null" from the concatenation.
            jsonObject.addProperty("videoId", str7);
            jsonObject.addProperty("logExt", str14);
            jsonObject.addProperty("isExo", "1");
            appDotEvent.setContent(GsonUtils.toJson(jsonObject));
            EventLogger.INSTANCE.sendEvent(appDotEvent);
        }
    }

    /**
     * str is the event name, str2 type, str3 freeTime, str4 pointId, str5 unitprice, str6 tid and
     * str7 videoId; both copies carry the same seven pairs plus isExo.
     */
    public static void reportPointPurchase(String str, String str2, String str3, String str4, String str5, String str6, String str7) {
        String str8 = str;
        String str9 = str2;
        String str10 = str3;
        String str11 = str4;
        String str12 = str7;
        if (!PatchProxy.proxy(new Object[]{str8, str9, str10, str11, str5, str6, str7}, (Object) null, changeQuickRedirect, true, 19245, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            StatsManager.logParamsEvent(str8, new String[]{"type", str9, "freeTime", str10, "pointId", str11, "unitprice", str5, "tid", str6, "videoId", str12, "isExo", "1"});
            AppDotEvent appDotEvent = new AppDotEvent(str);
            appDotEvent.setErrorCode(0);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("type", str9);
            jsonObject.addProperty("freeTime", str10);
            jsonObject.addProperty("pointId", str11);
            jsonObject.addProperty("unitprice", str5);
            jsonObject.addProperty("tid", str6);
            jsonObject.addProperty("videoId", str12);
            jsonObject.addProperty("isExo", "1");
            appDotEvent.setContent(GsonUtils.toJson(jsonObject));
            EventLogger.INSTANCE.sendEvent(appDotEvent);
        }
    }

    /**
     * Smallest report: only the video id in str2 and the tid in str3, sent under videoID and
     * VIPask_tid, plus isExo.
     */
    public static void reportVideoTid(String str, String str2, String str3) {
        if (!PatchProxy.proxy(new Object[]{str, str2, str3}, (Object) null, changeQuickRedirect, true, 19246, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            StatsManager.logParamsEvent(str, new String[]{"videoID", str2, "VIPask_tid", str3, "isExo", "1"});
            AppDotEvent appDotEvent = new AppDotEvent(str);
            appDotEvent.setErrorCode(0);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("videoID", str2);
            jsonObject.addProperty("VIPask_tid", str3);
            jsonObject.addProperty("isExo", "1");
            appDotEvent.setContent(GsonUtils.toJson(jsonObject));
            EventLogger.INSTANCE.sendEvent(appDotEvent);
        }
    }

    /**
     * str2 to str6 fill pointId, type, unitprice, freetime and freePercent. The free-time key here
     * is spelled in lowercase, unlike the freeTime key used by reportPointPurchase and
     * reportPurchaseClick, so receivers see two distinct keys.
     */
    public static void reportFreePercent(String str, String str2, String str3, String str4, String str5, String str6) {
        String str7 = str;
        String str8 = str2;
        String str9 = str3;
        String str10 = str4;
        String str11 = str5;
        String str12 = str6;
        if (!PatchProxy.proxy(new Object[]{str, str2, str3, str4, str5, str6}, (Object) null, changeQuickRedirect, true, 19247, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            StatsManager.logParamsEvent(str7, new String[]{"pointId", str8, "type", str9, "unitprice", str10, "freetime", str11, "freePercent", str12, "isExo", "1"});
            AppDotEvent appDotEvent = new AppDotEvent(str);
            appDotEvent.setErrorCode(0);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("pointId", str8);
            jsonObject.addProperty("type", str9);
            jsonObject.addProperty("unitprice", str10);
            jsonObject.addProperty("freetime", str11);
            jsonObject.addProperty("freePercent", str12);
            jsonObject.addProperty("isExo", "1");
            appDotEvent.setContent(GsonUtils.toJson(jsonObject));
            EventLogger.INSTANCE.sendEvent(appDotEvent);
        }
    }

    /**
     * str2 to str7 fill type, freeTime, pointId, unitprice, tid and videoId. str8 to str11 fill
     * SEARCHTYPE, usedScenes, acticeIndex and videoCategory. str12 is freePercent and str13
     * logExt.
     */
    public static void reportPurchaseClick(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12, String str13) {
        String str14 = str8;
        String str15 = str9;
        String str16 = str10;
        String str17 = str11;
        String str18 = str12;
        String str19 = str13;
        if (!PatchProxy.proxy(new Object[]{str, str2, str3, str4, str5, str6, str7, str8, str9, str10, str11, str12, str13}, (Object) null, changeQuickRedirect, true, 19248, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            String str21 = str2;
            String str22 = str3;
            String str23 = str4;
            String str24 = str5;
            String str25 = str6;
            String str26 = str7;
            // freePercent is built with "" + str18, so a null argument is sent as the text "null"
            // rather than being dropped or turned into JSON null.
            StatsManager.logParamsEvent(str, new String[]{"type", str21, "freeTime", str22, "pointId", str23, "unitprice", str24, "tid", str25, "videoId", str26, "SEARCHTYPE", str14, "usedScenes", str15, "acticeIndex", str16, "videoCategory", str17, "freePercent", "" + str18, "logExt", str19, "isExo", "1"});
            AppDotEvent appDotEvent = new AppDotEvent(str);
            appDotEvent.setErrorCode(0);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("type", str21);
            jsonObject.addProperty("freeTime", str22);
            jsonObject.addProperty("pointId", str23);
            jsonObject.addProperty("unitprice", str24);
            jsonObject.addProperty("tid", str25);
            jsonObject.addProperty("videoId", str26);
            jsonObject.addProperty("SEARCHTYPE", str14);
            jsonObject.addProperty("usedScenes", str15);
            jsonObject.addProperty("acticeIndex", str16);
            jsonObject.addProperty("videoCategory", str17);
            jsonObject.addProperty("freePercent", "" + str18);
            jsonObject.addProperty("logExt", str19);
            jsonObject.addProperty("isExo", "1");
            // button_type is fixed at "2" and added only to the JSON content; the StatsManager
            // array above has no such key.
            jsonObject.addProperty("button_type", "2");
            appDotEvent.setContent(GsonUtils.toJson(jsonObject));
            EventLogger.INSTANCE.sendEvent(appDotEvent);
        }
    }

    /**
     * Layout matches reportVideoProgress, with str8 as the progress value, str9 as logExt, and an
     * extra str10 that the StatsManager array sends under progressPercent.
     */
    public static void reportVideoProgressPercent(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10) {
        String str12 = str2;
        String str13 = str4;
        String str14 = str5;
        String str15 = str6;
        String str16 = str7;
        String str17 = str8;
        String str18 = str9;
        String str19 = str10;
        if (!PatchProxy.proxy(new Object[]{str, str2, str3, str4, str5, str6, str7, str8, str9, str10}, (Object) null, changeQuickRedirect, true, 19249, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            // str20 is simply str4 again; the StatsManager array reads the search type through it,
            // while the JSON copy below reads it through str13.
            String str20 = str13;
            StatsManager.logParamsEvent(str, new String[]{"videoID", str12, "VIPask_tid", str3, "VIP_video_progress", str17, "tid", str3, "SEARCHTYPE", str20, "usedScenes", str14, "acticeIndex", str15, "videoCategory", str16, "logExt", str18, "progressPercent", str19, "isExo", "1"});
            AppDotEvent appDotEvent = new AppDotEvent(str);
            appDotEvent.setErrorCode(0);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("videoID", str12);
            jsonObject.addProperty("VIPask_tid", str3);
            jsonObject.addProperty("VIP_video_progress", str17);
            jsonObject.addProperty("tid", str3);
            jsonObject.addProperty("SEARCHTYPE", str13);
            jsonObject.addProperty("usedScenes", str14);
            jsonObject.addProperty("acticeIndex", str15);
            jsonObject.addProperty("videoCategory", str16);
            jsonObject.addProperty("logExt", str18);
            appDotEvent.setContent(GsonUtils.toJson(jsonObject));
            EventLogger.INSTANCE.sendEvent(appDotEvent);
        }
    }

    /**
     * str is the event name and str2 to str5 are type, domain, url and status. i is the exo error
     * code, rendered as text for StatsManager and as a number in the JSON. No isExo pair is added
     * in either copy.
     */
    public static void reportUrlStatus(String str, String str2, String str3, String str4, String str5, int i) {
        String str6 = str;
        String str7 = str2;
        String str8 = str3;
        String str9 = str4;
        String str10 = str5;
        if (!PatchProxy.proxy(new Object[]{str, str2, str3, str4, str5, new Integer(i)}, (Object) null, changeQuickRedirect, true, 19250, new Class[]{String.class, String.class, String.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            StatsManager.logParamsEvent(str6, new String[]{"type", str7, "domain", str8, "url", str9, "status", str10, "exoErrorCode", String.valueOf(i)});
            AppDotEvent appDotEvent = new AppDotEvent(str);
            appDotEvent.setErrorCode(0);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("type", str7);
            jsonObject.addProperty("domain", str8);
            jsonObject.addProperty("url", str9);
            jsonObject.addProperty("status", str10);
            jsonObject.addProperty("exoErrorCode", Integer.valueOf(i));
            appDotEvent.setContent(GsonUtils.toJson(jsonObject));
            // This event goes to AppEventLogger.log instead of EventLogger.INSTANCE.sendEvent, the
            // only method in this class that sends through that route.
            AppEventLogger.log(appDotEvent);
        }
    }
}
