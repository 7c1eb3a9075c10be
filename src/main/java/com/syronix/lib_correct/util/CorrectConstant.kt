/*
 * Holds string keys, numeric type codes and route paths as compile-time constants, plus two
 * helpers for building web URLs. getWebViewUrl turns a relative path into a full address and
 * addParam appends one query pair, so a caller can chain them to build a page URL with its
 * parameters.
 */
package com.syronix.lib_correct.util

import android.text.TextUtils

object CorrectConstant {

    const val closeResultFlag = "close_correct_result"
    const val CORRECT_COMMENTS = "comments"
    const val CORRECT_CORRECTION = "correction"
    const val CORRECT_POLISH_WRITTEN = "aiwriting-correct-written-result"
    const val CORRECT_RESULT_POLISHNUM = "polishNum"


    const val TYPE_AIWRITING_CORRECT = 9

    const val TYPE_AIWRITING_CORRECT_YLW = 18
    /**
     * Each guide code is negative, so it cannot collide with the positive type codes 9, 18, 22 and
     * 23.
     */
    const val TYPE_AIWRITING_CORRECT_YLW_GUIDE = -1002

    const val TYPE_AIWRITING_CORRECT_GUIDE = -1001

    const val TYPE_MULTI_AIWRITING_CORRECT = 22
    const val TYPE_MULTI_AIWRITING_CORRECT_GUIDE = -1003

    const val TYPE_MULTI_AIWRITING_CORRECT_YLW = 23
    const val TYPE_MULTI_AIWRITING_CORRECT_YLW_GUIDE = -1004


    const val SHARE_AIWRITING_TITLE = "光速写作"

    const val REFER_ESSAY_CORRECT_CAMERA = "camera"
    const val REFER_ESSAY_CORRECT_EXAMPLE = "essay_correct_example"
    const val INPUT_NOTCH_SCREEN_FULL = "notchScreenFull"
    const val OPEN_CORRECT_RESULT_FROM_FLAG = "fromFlag"
    const val REFER_ESSAY_CORRECT_HISTORY = "history"
    const val REQ_PERMISSION_SETTING = 115

    private const val mHost = "www.essay-web.example"

    /**
     * A path starting with "http" (so also "https") or "zyb:" is returned unchanged. Any other
     * path is appended straight to mHost with no scheme or separator added, so "/a" yields mHost
     * followed by "/a".
     */
    fun getWebViewUrl(path: String): String {
        return if (path.startsWith("http") || path.startsWith("zyb:")) {
            path
        } else mHost + path
    }

    const val CAMERA_TAKEN_FROM_PICTURE_TAKEN = "pictureTaken"
    const val CAMERA_TAKEN_FROM_SYSTEM_CAMER = "systemCamera"
    const val CAMERA_TAKEN_FROM_GUIDE = "guide"
    const val CAMERA_TAKEN_FROM_GRALLERY = "gallery"

    const val NETWORK_HOST_PID = "aicorrect"

    const val P_SCREEN_FULL = "ZybScreenFull"

    const val P_STATUS_BAR_STYLE = "ZybStatusBarStyle"

    const val P_CLOSE_LOADING = "ZybCloseLoading"

    /**
     * Uses "&" when the URL already has a "?", otherwise starts the query with "?"; e.g. "p?x=1"
     * with k and v gives "p?x=1&k=v". Key and value are not encoded, an empty key or value leaves
     * the URL as it was, and the result is never null despite the nullable type.
     */
    fun addParam(url: String, key: String, value: String): String? {
        var url = url
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            if (url.contains("?")) {
                url = "$url&$key=$value"
            } else {
                url = "$url?$key=$value"
            }
        }
        return url
    }



    const val CorrectApmvLog = "/correct_sdk/apmvlog"

    //是否显示消息
    const val IS_SHOW_TIPS_VIEW = false

    //是否显示AI加载动画
    const val SHOW_AI_LOADING_VIEW = "show_ai_loading_view"

    const val INPUT_IS_FROM_ADX = "isFromAdx"

    const val CorrectEssayWriting = "/correct_sdk/essay_writing"

    const val BTN_STATUS_LOCKED = "locked"

    const val BOOL_TRUE_PARAM = "1"

    const val BOOL_FALSE_PARAM = "0"

    const val ERROR_CODE_EMPTY_FILE_PATH = 1
    const val ERROR_MSG_EMPTY_FILE_PATH = "文件为空"
}
