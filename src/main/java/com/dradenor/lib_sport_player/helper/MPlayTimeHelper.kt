/*
 * Keeps per-video playback positions as a JSON array of objects with videoId and lastPos, stored
 * under one preferences key. addTimeInfo rewrites the whole array. It either replaces the entry at
 * the index found by getJObjectPosById or appends a new one. getLastPosById reads entries back
 * through getJObjectById. Every access parses the stored string again, and an empty or unparseable
 * string is treated as an empty array.
 */
package com.dradenor.lib_sport_player.helper

import android.text.TextUtils
import com.baidu.homework.common.utils.PreferenceUtils2
import com.baidu.homework.common.video.multiple.db.MultiSpeedPlayerPreference
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 *
 * @Description : 播放进度存储辅助类
 */
object MPlayTimeHelper {

    /**
     * 将视频播放进度信息添加到本地存储
     * @param videoId 视频id
     * @param lastPos 播放进度
     */
    fun addTimeInfo(videoId: String, lastPos: Long) {
        val videoInfoStr = storeTimeInfo
        var videoArray: JSONArray
        // If the stored string cannot be parsed, this starts from an empty array, so the save
        // below replaces the whole store with just this entry.
        if (!TextUtils.isEmpty(videoInfoStr)) {
            videoArray = try {
                JSONArray(videoInfoStr)
            } catch (throwable: JSONException) {
                JSONArray()
            }
        } else {
            videoArray = JSONArray()
        }
        try {
            // The index comes from a separate parse of the same stored string, so it lines up with
            // videoArray. Example: from [{a,100},{b,200}], adding ("b",300) replaces index 1,
            // while adding "c" appends at index 2.
            val vPos = getJObjectPosById(videoId)
            if (vPos != -1) {
                videoArray.put(vPos, createTimeObject(videoId, lastPos))
            } else {
                videoArray.put(createTimeObject(videoId, lastPos))
            }
            PreferenceUtils2.setString(MultiSpeedPlayerPreference.KEY_PLAY_VIDEO_INFO, videoArray.toString())
        } catch (throwable: JSONException) {
            // If the indexed put throws, the entry is appended and saved instead.
            videoArray.put(createTimeObject(videoId, lastPos))
            PreferenceUtils2.setString(MultiSpeedPlayerPreference.KEY_PLAY_VIDEO_INFO, videoArray.toString())
        }
    }

    /** 根据视频id获取上一次播放进度  */
    fun getLastPosById(videoId: String): Long {
        val vObject = getJObjectById(videoId)
        // An empty or unknown id, or a lastPos that getLong rejects, yields 0.
        var lastPos = 0L
        if (vObject != null) {
            try {
                lastPos = vObject.getLong("lastPos")
            } catch (throwable: JSONException) {
            }
        }
        return lastPos
    }

    private fun getJObjectById(videoId: String): JSONObject? {
        if (TextUtils.isEmpty(videoId)) {
            return null
        }
        val videoInfoStr = storeTimeInfo
        var videoArray: JSONArray
        if (!TextUtils.isEmpty(videoInfoStr)) {
            videoArray = try {
                JSONArray(videoInfoStr)
            } catch (throwable: JSONException) {
                JSONArray()
            }
        } else {
            videoArray = JSONArray()
        }
        try {
            val length = videoArray.length()
            // Returns the first match. An entry that is not an object or has no videoId throws,
            // which ends the search with null even if a match comes later.
            for (i in 0 until length) {
                val tempVideoObject = videoArray.getJSONObject(i)
                val tempId = tempVideoObject.getString("videoId")
                if (videoId == tempId) {
                    return tempVideoObject
                }
            }
        } catch (throwable: JSONException) {
        }
        return null
    }


    /**
     * Read from preferences on every access, with no caching.
     */
    private val storeTimeInfo: String
        get() = PreferenceUtils2.getString(MultiSpeedPlayerPreference.KEY_PLAY_VIDEO_INFO)

    /**
     * Same scan as getJObjectById but returns the index. Returns -1 for an empty id, no match, or
     * a malformed entry reached before a match.
     */
    private fun getJObjectPosById(videoId: String): Int {
        if (TextUtils.isEmpty(videoId)) {
            return -1
        }
        var vArray: JSONArray?
        val videoInfoStr = storeTimeInfo
        vArray = if (!TextUtils.isEmpty(videoInfoStr)) {
            try {
                JSONArray(videoInfoStr)
            } catch (throwable: JSONException) {
                JSONArray()
            }
        } else {
            JSONArray()
        }
        try {
            val length = vArray.length()
            var i = 0
            while (i < length) {
                val tempVideoObject = vArray.getJSONObject(i)
                val tempId = tempVideoObject.getString("videoId")
                if (videoId == tempId) {
                    return i
                }
                i++
            }
        } catch (throwable: JSONException) {
        }
        return -1
    }

    private fun createTimeObject(videoId: String, lastPos: Long): JSONObject? {
        // Returns null only if either put throws JSONException.
        return try {
            val timeObject = JSONObject()
            timeObject.put("videoId", videoId)
            timeObject.put("lastPos", lastPos)
            timeObject
        } catch (throwable: JSONException) {
            null
        }
    }
}
