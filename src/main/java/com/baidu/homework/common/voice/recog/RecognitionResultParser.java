/*
 * Converts one JSON recognition result into display text and keeps per-process state in static
 * fields. extractTranscript reads result.hypotheses[0] and result.final, and stores the final flag
 * in isFinal for the caller to read right after the call. On a final result it returns the
 * word-list if one is present, and otherwise the transcript. When the first non-empty transcript
 * arrives while firstResultTime is 0, it stamps that time and logs a timing stat. Any parse
 * failure returns an empty string.
 */
package com.baidu.homework.common.voice.recog;

import android.text.TextUtils;

import com.baidu.homework.activity.papers.paper_list.GradeUtils;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.stat.StatsManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.gson.GsonFactory;

public class RecognitionResultParser {
    /**
     * Written by each call that reaches the final field, and shared by all callers.
     */
    public static boolean isFinal = false;
    /**
     * A value of 0 means no non-empty transcript has been seen yet; the first one sets it to the
     * current time in milliseconds.
     */
    public static long firstResultTime = 0;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String extractTranscript(String result, long recogCreateTime, String mYid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result, new Long(recogCreateTime), mYid}, null, changeQuickRedirect, true, 19450, new Class[]{String.class, Long.TYPE, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A null or empty result returns at once and leaves isFinal unchanged.
        if (TextUtils.isEmpty(result)) {
            return "";
        }
        try {
            JsonObject json = GsonFactory.getGlobal().fromJson(result, JsonObject.class);
            if (json != null && json.has("result")) {
                JsonObject obj = json.getAsJsonObject("result");
                if (obj != null && obj.isJsonObject() && obj.getAsJsonObject().has("hypotheses")) {
                    JsonArray asrResults = obj.getAsJsonObject().getAsJsonArray("hypotheses");
                    JsonElement isAsrFinal = obj.get("final");
                    // isFinal is set before the hypotheses are read, so it reflects this response
                    // even if a later step throws. A missing final field throws here, and the
                    // catch returns an empty string.
                    isFinal = isAsrFinal.getAsBoolean();
                    // An empty hypotheses array makes get(0) throw, which also ends in the empty
                    // result.
                    if (asrResults != null && asrResults.get(0) != null) {
                        JsonObject elementObj = asrResults.get(0).getAsJsonObject();
                        if (isFinal && elementObj.has("word-list")) {
                            return elementObj.get("word-list").getAsString();
                        }
                        String text = elementObj.get("transcript").getAsString();
                        // Report the delay until the first non-empty transcript once
                        if (!TextUtils.isEmpty(text) && firstResultTime == 0) {
                            firstResultTime = System.currentTimeMillis();
                            // The duration is measured from the recogCreateTime passed in, so its
                            // meaning depends on the caller's value.
                            long mFirstLongTime = firstResultTime - recogCreateTime;
                            StatsManager.logParamsEvent("PS_N36_0_7", new String[]{"uid", "" + LoginManager.getInstance().getUid(), "grade", "" + GradeUtils.resolveGrade(), "YID", mYid, "duration", "" + mFirstLongTime});
                        }
                        return text;
                    }
                }
                return "";
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
