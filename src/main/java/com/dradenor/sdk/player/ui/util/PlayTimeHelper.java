/*
 * Remembers the last playback position of each video in one preference string,
 * PlayerPreference.KEY_PLAY_VIDEO_INFO, which holds a JSON array of {"videoId", "lastPos"}
 * objects. Nothing is cached: every lookup and every save reads and parses the whole stored string
 * again, and text that is empty or fails to parse is treated as an empty array. addTimeInfo finds
 * the entry's index with getJObjectPosById, replaces or appends the entry, then writes the array
 * back. getLastPosById reads one entry through getJObjectById, and clearTimeInfo empties the
 * string.
 */
package com.dradenor.sdk.player.ui.util;

import android.text.TextUtils;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.sdk.player.ui.preference.PlayerPreference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayTimeHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Example: with [{a,5},{b,9}] stored, addTimeInfo("b", 20) finds index 1 and saves
     * [{a,5},{b,20}], while addTimeInfo("c", 3) saves a third entry at the end.
     */
    public static void addTimeInfo(String videoId, long lastPos) {
        if (PatchProxy.proxy(new Object[]{videoId, new Long(lastPos)}, null, changeQuickRedirect, true, 53593, new Class[]{String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String json = getStoreTimeInfo();
        JSONArray jsonArray = null;
        // If the stored text does not parse, the method starts from an empty array, so the save
        // below replaces the old contents with this one entry.
        if (!TextUtils.isEmpty(json)) {
            try {
                jsonArray = new JSONArray(json);
            } catch (JSONException e) {
            }
        }
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        try {
            // The index comes from a second, separate read of the same preference; it matches this
            // array because nothing is written between the two reads.
            int j = getJObjectPosById(videoId);
            if (j != -1) {
                jsonArray.put(j, createTimeObject(videoId, lastPos));
            } else {
                jsonArray.put(createTimeObject(videoId, lastPos));
            }
            PreferenceHelper.setString(PlayerPreference.KEY_PLAY_VIDEO_INFO, jsonArray.toString());
        } catch (JSONException e) {
            // If placing the object fails, it is appended instead and the array is still saved.
            jsonArray.put(createTimeObject(videoId, lastPos));
            PreferenceHelper.setString(PlayerPreference.KEY_PLAY_VIDEO_INFO, jsonArray.toString());
        }
    }

    public static void clearTimeInfo() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 53597, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // An empty string reads back as an empty array, so getLastPosById then returns 0 for every
        // video.
        PreferenceHelper.setString(PlayerPreference.KEY_PLAY_VIDEO_INFO, "");
    }

    /**
     * Builds one stored entry, and returns null if JSONObject.put throws.
     */
    private static JSONObject createTimeObject(String videoId, long lastPos) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{videoId, new Long(lastPos)}, null, changeQuickRedirect, true, 53599, new Class[]{String.class, Long.TYPE}, JSONObject.class);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("videoId", videoId);
            jObject.put("lastPos", lastPos);
            return jObject;
        } catch (JSONException e) {
            return null;
        }
    }

    private static JSONObject getJObjectById(String videoId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{videoId}, null, changeQuickRedirect, true, 53595, new Class[]{String.class}, JSONObject.class);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        if (TextUtils.isEmpty(videoId)) {
            return null;
        }
        String json = getStoreTimeInfo();
        JSONArray jsonArray = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                jsonArray = new JSONArray(json);
            } catch (JSONException e) {
            }
        }
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        try {
            // Returns the first entry whose videoId matches. An entry that is not an object, or
            // that lacks videoId or lastPos, throws, which ends the scan and gives null even if a
            // later entry matches.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject tmp = jsonArray.getJSONObject(i);
                String id = tmp.getString("videoId");
                long pos = tmp.getLong("lastPos");
                if (videoId.equals(id)) {
                    return tmp;
                }
            }
        } catch (JSONException e) {
        }
        return null;
    }

    /**
     * Runs the same scan as getJObjectById but yields the entry's index, or -1 for an empty id,
     * for no match, or when an entry throws.
     */
    private static int getJObjectPosById(String videoId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{videoId}, null, changeQuickRedirect, true, 53596, new Class[]{String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (TextUtils.isEmpty(videoId)) {
            return -1;
        }
        String json = getStoreTimeInfo();
        JSONArray jsonArray = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                jsonArray = new JSONArray(json);
            } catch (JSONException e) {
            }
        }
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject tmp = jsonArray.getJSONObject(i);
                String id = tmp.getString("videoId");
                long pos = tmp.getLong("lastPos");
                if (videoId.equals(id)) {
                    return i;
                }
            }
            return -1;
        } catch (JSONException e) {
            return -1;
        }
    }

    /**
     * Returns 0 when the id is empty, when no entry matches, or when lastPos cannot be read as a
     * long, so 0 also stands for no saved position.
     */
    public static long getLastPosById(String videoId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{videoId}, null, changeQuickRedirect, true, 53594, new Class[]{String.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        JSONObject result = getJObjectById(videoId);
        if (result == null) {
            return 0L;
        }
        try {
            return result.getLong("lastPos");
        } catch (JSONException e) {
            return 0L;
        }
    }

    private static String getStoreTimeInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 53598, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return PreferenceHelper.getString(PlayerPreference.KEY_PLAY_VIDEO_INFO);
    }
}
