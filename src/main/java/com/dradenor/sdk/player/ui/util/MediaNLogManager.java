/*
 * Records video playback events from the player UI on two logging channels at once, and passes
 * render times on to VideoPerformance. The shorter videoCommonLog and videoLayerLog overloads fill
 * in an empty progress or freeTime and an empty custom-parameter array, so every common event
 * reaches the four-argument videoCommonLog. The event methods first build StatisticsLogger
 * key/value pairs, from MultipleVideoBean getters or, for the multi-domain download log, from
 * plain arguments. They then build a JsonObject with the same or nearly the same keys, serialize
 * it with GsonUtils and log it as an AppDotEvent. No state is kept between calls apart from the
 * static patch hook.
 */
package com.dradenor.sdk.player.ui.util;

import androidx.collection.ValueSuffixText;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.rlog.logger.AppDotEvent;
import com.syronix.rlog.logger.CommonBaseEvent;
import com.dradenor.gson.GsonUtils;
import com.dradenor.sdk.player.ui.VideoPerformance;
import com.dradenor.sdk.player.ui.model.MultipleVideoBean;

import java.util.ArrayList;
import java.util.Arrays;

import com.syronix.rlog.logger.AppEventLogger;

import app.stat2.StatisticsLogger;

/**
 * Sends each video event through two channels: StatisticsLogger with alternating key/value
 * strings, and an AppDotEvent whose content holds the same fields as JSON, passed to
 * AppEventLogger. Keys are sent exactly as spelled here, so renaming one changes what is
 * recorded.
 */
public class MediaNLogManager {
    /**
     * Patch hook shared by every method in this class: each method passes it to PatchProxy.proxy
     * with its own integer id and argument types, and when the returned result reports isSupported
     * the method returns at once without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String VIDEO_RENDER_TAG = "videoRenderTag";

    /**
     * Sends the render time to VideoPerformance twice, first as a named "videoPlayerPerformance"
     * log and then as an AB log; it writes nothing to StatisticsLogger or AppEventLogger directly.
     */
    public static void logRenderPerformance(int source, long useTime) {
        if (PatchProxy.proxy(new Object[]{new Integer(source), new Long(useTime)}, null, changeQuickRedirect, true, 53586, new Class[]{Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        VideoPerformance.performanceLog("videoPlayerPerformance", source, useTime);
        VideoPerformance.performanceAbLog(source, useTime);
    }

    /**
     * Logs with an empty progress string and no custom parameters by way of the three-argument
     * overload.
     */
    public static void videoCommonLog(String logType, MultipleVideoBean item) {
        if (PatchProxy.proxy(new Object[]{logType, item}, null, changeQuickRedirect, true, 53579, new Class[]{String.class, MultipleVideoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        videoCommonLog(logType, item, "");
    }

    /**
     * Reads customParams as key, value, key, value and appends each pair in order. Null or fewer
     * than two strings adds nothing, and with an odd count the last string is dropped, so
     * {"a","1","b"} adds only "a","1". Adding two strings at a time keeps the list at an even
     * length, which the alternating key/value form needs.
     */
    private static void appendCustomParams(ArrayList<String> extraParts, String... customParams) {
        if (PatchProxy.proxy(new Object[]{extraParts, customParams}, null, changeQuickRedirect, true, 53587, new Class[]{ArrayList.class, String[].class}, Void.TYPE).isSupported || customParams == null || customParams.length < 2) {
            return;
        }
        for (int i = 0; i + 1 < customParams.length; i += 2) {
            extraParts.add(customParams[i]);
            extraParts.add(customParams[i + 1]);
        }
    }

    /**
     * Uses the same pairing as the list version, but addProperty replaces a key that is already
     * present, so a custom "tid","9" pair overwrites the item's tid in the JSON while the stat
     * list ends up with two tid pairs.
     */
    private static void appendCustomParams(JsonObject content, String... customParams) {
        if (PatchProxy.proxy(new Object[]{content, customParams}, null, changeQuickRedirect, true, 53588, new Class[]{JsonObject.class, String[].class}, Void.TYPE).isSupported || customParams == null || customParams.length < 2) {
            return;
        }
        for (int i = 0; i + 1 < customParams.length; i += 2) {
            content.addProperty(customParams[i], customParams[i + 1]);
        }
    }

    /**
     * Adds an empty custom-parameter array, which the four-argument overload treats like null and
     * appends nothing.
     */
    public static void videoCommonLog(String logType, MultipleVideoBean item, String progress) {
        if (PatchProxy.proxy(new Object[]{logType, item, progress}, null, changeQuickRedirect, true, 53580, new Class[]{String.class, MultipleVideoBean.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        videoCommonLog(logType, item, progress, new String[0]);
    }

    /**
     * A null item returns before either channel is touched, so nothing is logged; a null progress
     * or a null getter value goes into both outputs without a check.
     */
    public static void videoCommonLog(String logType, MultipleVideoBean item, String progress, String... customParams) {
        if (PatchProxy.proxy(new Object[]{logType, item, progress, customParams}, null, changeQuickRedirect, true, 53581, new Class[]{String.class, MultipleVideoBean.class, String.class, String[].class}, Void.TYPE).isSupported || item == null) {
            return;
        }
        // The tid is sent under three keys (VIPask_tid, tid, vtid) and the video id under two
        // (videoID, videoId); searchId, videoId and vtid appear only in this list, not in the JSON
        // built below. vip_status is turned into a string with + "", so a numeric status of 1
        // becomes "1".
        ArrayList<String> statParts = new ArrayList<>(Arrays.asList("videoID", item.getVideoId(), "videoId", item.getVideoId(), "VIPask_tid", item.getTid(),
                "VIP_video_progress", progress, "searchId", item.getSid(), "tid", item.getTid(), "vtid", item.getTid(),
                "clipTid", item.getClipTid(), "defaultTid", item.getDefaultTid(), "videoType", item.getVideoType(),
                "SEARCHTYPE", item.getSearchType(), "usedScenes", item.getUsedScenes(), "acticeIndex", item.getActiceIndex(),
                "videoCategory", item.getVideoCategory(), "logExt", item.getLogExt(), "vip_status", item.getVipStatus() + "",
                "zhangjie_determine", item.getZhangjie(), "stop_method", item.getStopMethod(), "move_method", item.getMoveMethod(),
                "move_charpter", item.getMoveCharpter(), "SpeedType", item.getSpeedType(),
                "player_type", item.getLogPlayerType(), "player_app", item.getLogPlayerApp(), "isExo", "1"
                ));
        // Custom pairs go after the fixed ones, so they are the last strings StatisticsLogger
        // receives.
        appendCustomParams(statParts, customParams);
        StatisticsLogger.logEvent(logType, statParts.toArray(new String[0]));

        // The AppDotEvent is named by logType, the same string used for the StatisticsLogger
        // event, and every method in this class sets its error code to 0, videoErrorLog included.
        CommonBaseEvent event = new AppDotEvent(logType);
        event.setErrorCode(0);
        JsonObject content = new JsonObject();
        content.addProperty("videoID", item.getVideoId());
        content.addProperty("VIPask_tid", item.getTid());
        content.addProperty("VIP_video_progress", progress);
        content.addProperty("tid", item.getTid());
        content.addProperty("clipTid", item.getClipTid());
        content.addProperty("defaultTid", item.getDefaultTid());
        content.addProperty("videoType", item.getVideoType());
        content.addProperty("SEARCHTYPE", item.getSearchType());
        content.addProperty("usedScenes", item.getUsedScenes());
        content.addProperty("acticeIndex", item.getActiceIndex());
        content.addProperty("videoCategory", item.getVideoCategory());
        content.addProperty("logExt", item.getLogExt());
        content.addProperty("isExo", "1");
        content.addProperty("vip_status", item.getVipStatus() + "");
        content.addProperty("zhangjie_determine", item.getZhangjie());
        content.addProperty("stop_method", item.getStopMethod());
        content.addProperty("move_method", item.getMoveMethod());
        content.addProperty("move_charpter", item.getMoveCharpter());
        content.addProperty("SpeedType", item.getSpeedType());
        content.addProperty("player_type", item.getLogPlayerType());
        content.addProperty("player_app", item.getLogPlayerApp());
        // Because this runs after the fixed properties, a custom key equal to one of them, such as
        // "videoType", replaces the value set above.
        appendCustomParams(content, customParams);
        // The whole JsonObject is stored as one JSON string in the event content before the event
        // is handed to AppEventLogger.
        event.setContent(GsonUtils.toJson(content));
        AppEventLogger.log(event);
    }

    /**
     * Logs with an empty freeTime by way of the three-argument overload.
     */
    public static void videoLayerLog(String logType, MultipleVideoBean item) {
        if (PatchProxy.proxy(new Object[]{logType, item}, null, changeQuickRedirect, true, 53583, new Class[]{String.class, MultipleVideoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        videoLayerLog(logType, item, "");
    }

    /**
     * Unlike videoCommonLog, this takes no custom parameters, and both channels carry the same 20
     * keys, with button_type fixed at "2" and view_method taken from getMaskShowMethod. A null
     * item logs nothing.
     */
    public static void videoLayerLog(String logType, MultipleVideoBean item, String freeTime) {
        if (PatchProxy.proxy(new Object[]{logType, item, freeTime}, null, changeQuickRedirect, true, 53584, new Class[]{String.class, MultipleVideoBean.class, String.class}, Void.TYPE).isSupported || item == null) {
            return;
        }

        // type, freePercent and vip_status are turned into strings with + "" so they fit the
        // all-string argument list.
        StatisticsLogger.logEvent(logType,
                "type", item.getType() + "",
                "videoType", item.getVideoType(),
                "pointId", item.getPointId(),
                "tid", item.getTid(),
                "defaultTid", item.getDefaultTid(),
                "videoId", item.getVideoId(),
                "SEARCHTYPE", item.getSearchType(),
                "usedScenes", item.getUsedScenes(),
                "acticeIndex", item.getActiceIndex(),
                "videoCategory", item.getVideoCategory(),
                "freePercent", item.getFreePercent() + "",
                "logExt", item.getLogExt(),
                "vip_status", item.getVipStatus() + "",
                "zhangjie_determine", item.getZhangjie(),
                "view_method", item.getMaskShowMethod(),
                "player_type", item.getLogPlayerType(),
                "player_app", item.getLogPlayerApp(),
                "freeTime", freeTime,
                "button_type", "2", "isExo", "1"
        );
        CommonBaseEvent event = new AppDotEvent(logType);
        event.setErrorCode(0);
        JsonObject content = new JsonObject();
        content.addProperty("type", item.getType() + "");
        content.addProperty("videoType", item.getVideoType());
        content.addProperty("defaultTid", item.getDefaultTid());
        content.addProperty("pointId", item.getPointId());
        content.addProperty("tid", item.getTid());
        content.addProperty("videoId", item.getVideoId());
        content.addProperty("SEARCHTYPE", item.getSearchType());
        content.addProperty("usedScenes", item.getUsedScenes());
        content.addProperty("acticeIndex", item.getActiceIndex());
        content.addProperty("videoCategory", item.getVideoCategory());
        content.addProperty("freePercent", item.getFreePercent() + "");
        content.addProperty("logExt", item.getLogExt());
        content.addProperty("vip_status", item.getVipStatus() + "");
        content.addProperty("zhangjie_determine", item.getZhangjie());
        content.addProperty("view_method", item.getMaskShowMethod());
        content.addProperty("player_type", item.getLogPlayerType());
        content.addProperty("player_app", item.getLogPlayerApp());
        content.addProperty("freeTime", freeTime);
        content.addProperty("button_type", "2");
        content.addProperty("isExo", "1");
        event.setContent(GsonUtils.toJson(content));
        AppEventLogger.log(event);
    }

    /**
     * Error events carry the same 22 keys in both channels. The video id appears as both video_id
     * and videoId, and message is recorded under "course" as well as set as the event's error
     * reason. A null item logs nothing.
     */
    public static void videoErrorLog(String logType, MultipleVideoBean item, String message, String uid, String province, String city, String source, int playerErrorType, int exoErrorCode) {
        if (PatchProxy.proxy(new Object[]{logType, item, message, uid, province, city, source, new Integer(playerErrorType), new Integer(exoErrorCode)}, null, changeQuickRedirect, true, 53582, new Class[]{String.class, MultipleVideoBean.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported || item == null) {
            return;
        }
        // playerErrorType and exoErrorCode pass through ValueSuffixText.b here, but are stored as JSON numbers
        // below.
        StatisticsLogger.logEvent(logType,
                "product_line", item.getProductLine()+"",
                "type", item.getType() + "",
                "course_id", item.getCourseId(),
                "sub_id", item.getSubId(),
                "video_id", item.getVideoId(),
                "course", message,
                "tid", item.getTid(),
                "defaultTid", item.getDefaultTid(),
                "videoType", item.getVideoType(),
                "videoCategory", item.getVideoCategory(),
                "videoId", item.getVideoId(),
                "videoUrl", item.getUrl(),
                "uid", uid,
                "province", province,
                "city", city,
                "source", source,
                "freeType", item.getFreeType()+"",
                "playerErrorType", ValueSuffixText.b(playerErrorType, ""),
                "exoErrorCode", ValueSuffixText.b(exoErrorCode, ""),
                "player_type", item.getLogPlayerType(),
                "player_app", item.getLogPlayerApp(),
                "isExo", "1");

        CommonBaseEvent event = new AppDotEvent(logType);
        event.setErrorCode(0);
        JsonObject content = new JsonObject();
        content.addProperty("product_line", item.getProductLine()+"");
        content.addProperty("type", item.getType() + "");
        content.addProperty("course_id", item.getCourseId());
        content.addProperty("sub_id", item.getSubId());
        content.addProperty("video_id", item.getVideoId());
        content.addProperty("course", message);
        content.addProperty("tid", item.getTid());
        content.addProperty("videoType", item.getVideoType());
        content.addProperty("videoCategory", item.getVideoCategory());
        content.addProperty("videoId", item.getVideoId());
        content.addProperty("defaultTid", item.getDefaultTid());
        content.addProperty("videoUrl", item.getUrl());
        content.addProperty("uid", uid);
        content.addProperty("province", province);
        content.addProperty("city", city);
        content.addProperty("source", source);
        content.addProperty("freeType", item.getFreeType()+"");
        content.addProperty("playerErrorType", playerErrorType);
        content.addProperty("exoErrorCode", exoErrorCode);
        content.addProperty("player_type", item.getLogPlayerType());
        content.addProperty("player_app", item.getLogPlayerApp());
        content.addProperty("isExo", "1");
        event.setContent(GsonUtils.toJson(content));
        // message also becomes the error reason, so it appears both inside the JSON content and as
        // a separate event field.
        event.setErrorReason(message);
        // ext1 holds the tid with a prefix, so a tid of "123" gives "tid=123".
        event.setExt1("tid="+item.getTid());
        AppEventLogger.log(event);
    }

    /**
     * Takes plain arguments instead of a MultipleVideoBean, so there is no null check beyond the
     * patch hook. domainUrl is recorded under the key "status", and unlike the other event methods
     * no isExo key is added.
     */
    public static void videoMultiDomainDownloadLog(String logType, String domainType, String domain, String url, String domainUrl, int exoErrorCode, String playerType, String playerApp) {
        if (PatchProxy.proxy(new Object[]{logType, domainType, domain, url, domainUrl, new Integer(exoErrorCode), playerType, playerApp}, null, changeQuickRedirect, true, 53585, new Class[]{String.class, String.class, String.class, String.class, String.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsLogger.logEvent(logType,
                "type", domainType,
                "domain", domain,
                "url", url,
                "status", domainUrl,
                "exoErrorCode", ValueSuffixText.b(exoErrorCode, ""),
                "player_type", playerType,
                "player_app", playerApp
        );
        // Uses the same event shape as the others: named by logType, error code 0, and JSON
        // content holding the seven keys passed to StatisticsLogger.
        CommonBaseEvent event = new AppDotEvent(logType);
        event.setErrorCode(0);
        JsonObject content = new JsonObject();
        content.addProperty("type", domainType);
        content.addProperty("domain", domain);
        content.addProperty("url", url);
        content.addProperty("status", domainUrl);
        // Stored as a JSON number, while the stat list above passes it through ValueSuffixText.b.
        content.addProperty("exoErrorCode", exoErrorCode);
        content.addProperty("player_type", playerType);
        content.addProperty("player_app", playerApp);
        event.setContent(GsonUtils.toJson(content));
        AppEventLogger.log(event);
    }
}
