/*
 * Keeps each video's last playback position in one preference string holding a JSON array of
 * {videoId, lastPos} objects. savePlayPosition parses that string, asks indexOfVideo for the
 * entry's slot, then replaces or appends the entry and writes the whole array back. getLastPos
 * reads a position through findVideoJson. Every method re-reads the preference itself, so no
 * parsed state is held between calls. Each method first lets the patch proxy handle the call and
 * returns the proxy's result when it reports the call as supported.
 */
package com.baidu.homework.common.video.multiple.db;

import android.text.TextUtils;

import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 多倍速播放组件播放记录缓存类
 *
 */
public class PlayProgressCache {

    /**
     * Handed to every PatchProxy.proxy call in this class; each method runs its own body only when
     * the proxy result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 保存播放记录
     * @param videoId 视频ID
     * @param pos  播放的位置
     */
    public static void savePlayPosition(String videoId, long pos){
        if (PatchProxy.proxy(new Object[] {videoId, new Long(pos)}, null, changeQuickRedirect, true, 19038,
                new Class[] {String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        JSONArray videoList;

        // A missing or empty string and unparseable text all start from an empty array. A corrupt
        // store is therefore overwritten by the next save instead of raising an error.
        String data = readVideoList();
        if (!TextUtils.isEmpty(data)){
            try {
                videoList = new JSONArray(data);
            } catch (JSONException e) {
                videoList = new JSONArray();
            }
        } else {
            videoList = new JSONArray();
        }

        /**
         * 1、判断视频是否已经存在，存在则替换
         * 2、不存在则添加
         */
        try {
            // indexOfVideo parses the stored string again on its own, and its index refers to that
            // same text, so it lines up with videoList. With [{a,100},{b,200}] stored, saving b at
            // 300 gets index 1 and replaces it, while saving c gets -1 and is appended as the
            // third entry.
            int index = indexOfVideo(videoId);
            if (index != -1){
                // JSONArray.put(int, Object) overwrites the slot in place, so the array length
                // does not change.
                videoList.put(index, buildVideoJson(videoId, pos));
            } else {
                videoList.put(buildVideoJson(videoId, pos));
            }

            // The full array is serialized and stored under one key on every save. Nothing in this
            // class removes entries, so the array grows by one entry per new video id.
            PreferenceUtils2.setString(MultiSpeedPlayerPreference.KEY_PLAY_VIDEO_INFO, videoList.toString());
        } catch (JSONException e) {
            // If the indexed put throws, the record is appended instead and the array is still
            // written, so no JSONException leaves this method.
            videoList.put(buildVideoJson(videoId, pos));
            PreferenceUtils2.setString(MultiSpeedPlayerPreference.KEY_PLAY_VIDEO_INFO, videoList.toString());
        }
    }

    /**
     * 获取播放的位置
     * @param videoId 视频ID
     * @return 位置
     */
    public static long getLastPos(String videoId){
        // Returns 0 for an empty id, no matching record, unparseable storage or an unreadable
        // lastPos. A result of 0 therefore covers both a stored position of zero and no record at
        // all.
        PatchProxyResult result = PatchProxy.proxy(new Object[] {videoId}, null, changeQuickRedirect, true, 19039,
                new Class[] {String.class}, Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        long lastPos = 0;
        JSONObject json = findVideoJson(videoId);
        if (json != null){
            try {
                lastPos = json.getLong("lastPos");
            } catch (JSONException ignored) { }
        }

        return lastPos;
    }

    /**
     * 查找视频播放记录
     * @param videoId 视频ID
     * @return json
     */
    private static JSONObject findVideoJson(String videoId){
        PatchProxyResult result = PatchProxy.proxy(new Object[] {videoId}, null, changeQuickRedirect, true, 19040,
                new Class[] {String.class}, JSONObject.class);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        // TextUtils.isEmpty is also true for null, so a null or empty id returns null without
        // reading the store.
        if (TextUtils.isEmpty(videoId)){
            return null;
        }

        JSONArray videoList;
        String data = readVideoList();
        if (!TextUtils.isEmpty(data)){
            try {
                videoList = new JSONArray(data);
            } catch (JSONException e) {
                videoList = new JSONArray();
            }
        } else {
            videoList = new JSONArray();
        }

        try {
            for (int i=0; i<videoList.length(); i++){
                // getJSONObject and getString throw when an element is not an object or lacks
                // videoId, and the catch below then ends the whole scan. Because the lastPos check
                // runs before the id comparison, a bad entry hides every entry after it, including
                // a match. For [{x,5},{"videoId":"y"},{z,9}], looking up z returns null.
                JSONObject jsonObject = videoList.getJSONObject(i);
                String id = jsonObject.getString("videoId");
                // 记录缺少播放位置时抛出异常，结束查找
                jsonObject.getLong("lastPos");

                // The scan returns at the first equal id, so with duplicate ids the earliest entry
                // wins.
                if (videoId.equals(id)){
                    return jsonObject;
                }
            }
        } catch (JSONException ignored) {
            // 解析异常
        }

        return null;
    }

    /**
     * 查找视频所在数组的位置
     * @param videoId 视频ID
     * @return 返回位置 -1未找到
     */
    private static int indexOfVideo(String videoId){
        // Runs the same scan as findVideoJson but returns the position. It returns -1 for an empty
        // id, a parse failure, a malformed entry or no match, and savePlayPosition treats -1 as
        // "append".
        PatchProxyResult result = PatchProxy.proxy(new Object[] {videoId}, null, changeQuickRedirect, true, 19041,
                new Class[] {String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (TextUtils.isEmpty(videoId)){
            return -1;
        }

        JSONArray videoList;
        String data = readVideoList();
        if (!TextUtils.isEmpty(data)){
            try {
                videoList = new JSONArray(data);
            } catch (JSONException e) {
                videoList = new JSONArray();
            }
        } else {
            videoList = new JSONArray();
        }

        try {
            for (int i=0; i<videoList.length(); i++){
                JSONObject jsonObject = videoList.getJSONObject(i);
                String id = jsonObject.getString("videoId");
                // 记录缺少播放位置时抛出异常，结束查找
                jsonObject.getLong("lastPos");

                if (videoId.equals(id)){
                    return i;
                }
            }
        } catch (JSONException ignored) {
            // 解析异常
        }

        return -1;
    }

    private static String readVideoList(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19043,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns the raw stored string; callers test it with TextUtils.isEmpty, which also covers
        // null.
        return PreferenceUtils2.getString(MultiSpeedPlayerPreference.KEY_PLAY_VIDEO_INFO);
    }

    private static JSONObject buildVideoJson(String videoId, long pos){
        PatchProxyResult result = PatchProxy.proxy(new Object[] {videoId, new Long(pos)}, null, changeQuickRedirect, true, 19044,
                new Class[] {String.class, Long.TYPE}, JSONObject.class);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        // Builds the {"videoId", "lastPos"} shape that both scans read. It returns null only if
        // put throws.
        JSONObject json = new JSONObject();
        try {
            json.put("videoId", videoId);
            json.put("lastPos", pos);
            return json;
        } catch (JSONException ignored) {
            return null;
        }
    }
}
