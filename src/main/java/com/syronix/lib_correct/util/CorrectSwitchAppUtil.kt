/*
 * Turns the host app id, the current photo-search type and the Correct from-flag into theme
 * resources, display toggles and correct-fe page links for the correction result screens. Each
 * switch method reads the private appId getter on every call, so the ids and search types saved
 * through saveAppIdByRestart and saveSearchTypeByRestart shape everything built afterwards.
 * switchAppURL fills the private templates with appId, the from parameter from correctFromStr and
 * searchTypeStr. All state sits in mutable fields of this singleton and is shared by every caller.
 */
package com.syronix.lib_correct.util

import android.graphics.Bitmap
import android.text.TextUtils

import app.network2.HwNetwork
import com.syronix.lib_correct.Correct
import com.syronix.lib_correct.R

object CorrectSwitchAppUtil {

    /**
     * 进入识别结果时,当前的搜索是什么类型的拍照搜索
     */
    var correctSearchType: Int = 9

    /**
     * app工程 应用的默认appid key值
     */
    var correctDefaultAppid = ""

    /**
     * 默认的appid key值
     */
    const val CORRECT_APPID_DEFAULT_HOMEWORK = "homework"

    /**
     * 默认的appid key值
     */
    const val CORRECT_APPID_DEFAULT_BOOK = "zybbook"

    /**
     * Also stored by saveAppIdByRestart when it is given a null or empty id.
     */
    const val CORRECT_APPID_DEFAULT_AIWRITING = "aiwriting"

    /**
     * 默认的appid key值
     */
    const val CORRECT_APPID_DEFAULT_KNOWLEDGE = "knowledge"

    /**
     * appId的key值
     */
    const val CORRECT_APPID_FLAG = "AppId"

    /**
     * 教师 以论文 的from值
     */
    const val CORRECT_FROM_CAMERA_TEACHER_YLW = "teacher_correct_yiluwen"

    /**
     * 教师 单元 的from值
     */
    const val CORRECT_FROM_CAMERA_TEACHER_UNIT = "teacher_correct_unit"

    /**
     * K12 以论文 的from值
     */
    const val CORRECT_FROM_CAMERA_K12_YLW = "k12_correct_yilunwen"

    /**
     * K12 单元 的from值
     */
    const val CORRECT_FROM_CAMERA_K12_UNIT = "k12_correct_unit"

    /**
     * 论文批改结果页详情默认from值
     */
    private const val CORRECT_FROM_DEFAULT = "from=refer_from_home"

    /**
     * 论文批改结果页详情类型的正常from值
     */
    private const val CORRECT_FROM_FLAG = "from="

    /**
     * Keys for switchAppURL, each selecting one template below.
     */
    const val CORRECT_BEHAVIOR_RESULT_FLAG = "CORRECT_BEHAVIOR"

    const val CORRECT_RESULT_FLAG = "CORRECT_RESULT"

    const val CORRECT_MULTI_FEEDBACK_FLAG = "CORRECT_MULTI_FEEDBACK"

    const val CORRECT_POLISH_FLAG = "CORRECT_POLISH"

    const val CORRECT_POLISH_NEW_FLAG = "CORRECT_POLISH_NEW"

    const val CORRECT_RESULT_MULTI_FLAG = "CORRECT_RESULT_MULTI"
    /**
     * 分享链接flag
     */
    const val CORRECT_SHARE_URL_FLAG = "CORRECT_SHARE_URL"

    /**
     * 保存图片时使用的
     */
    const val CORRECT_SAVE_PICTURE_FLAG = "CORRECT_SAVE_PICTURE"

    /**
     * 批改结果页跳转行为分析的协议。
     */
    private var correct_behavior_result = "zyb://correct-fe/page/%s-correct-comments?%s&%s"

    /**
     * 批改结果页跳转批改详情的链接
     */
    private var correct_result = "zyb://correct-fe/page/%s-correct-correction?%s&hideNativeTitleBar=1&ZybScreenFull=1&ZybCloseLoading=true&essay_correct="

    /**
     * 批改结果页跳转Polish WebView页面
     */
    private var correct_polish = "zyb://correct-fe/page/%s-correct-runse?%s&hideNativeTitleBar=1&ZybScreenFull=1&SupportKeyBoard=1&%s&sid="

    /**
     * Takes the same three arguments as correct_polish: app id, from parameter, search-type
     * parameter.
     */
    private var correct_polish_new = "zyb://correct-fe/page/%s-correct-written-result?%s&hideNativeTitleBar=1&ZybScreenFull=1&SupportKeyBoard=1&%s&sid="

    //分享链接的base路径
    private var correct_share = "zyb://correct-fe/page/%s-correct-save"

    //批改结果页跳转多模批改的链接
    private var correct_result_multi = "zyb://correct-fe/page/%s-correct-multi-correction?%s&hideNativeTitleBar=1&ZybScreenFull=1&ZybCloseLoading=true&essay_correct="

    /**
     * 问题反馈地址
     */
    private var correct_multi_feedback = "zyb://correct-fe/page/%s-correct-feedback" +
            "?feedbackType=16&SupportKeyBoard=1&ZybScreenFull=1&isChange=false&keyboardType=viewZoom&needObserverKeyboard=1&hideNativeTitleBar=1"

    //以论结果页 跳转作文地址
    const val explain_ylw_result_aiwriting = "ai-composition"
    const val explain_ylw_result_homework = "homework-written"
    /**
     * The %s is a page name, such as explain_ylw_result_aiwriting or explain_ylw_result_homework.
     */
    const val explain_ylw_url = "zyb://composition-fe/page/%s?ZybScreenFull=1&ZybEnableKeyboardResize=1&SupportKeyBoard=1&keyboardType=viewZoom&hideNativeTitleBar=1#/explain?explainType=pic"
    const val explain_ylw_url_error = "zyb://composition-fe/page/identify-result?type=5&result=0&hideNativeTitleBar=1"

    var correctShowAiLoadingImageUrl: String? = ""

    var correctShowAiLoadingImageBitmap: Bitmap? = null

    /**
     * 获取原生工程使用的appId的key值
     */
    private val appId: String
        get() {
            // Not cached: the provider is read again on every access, with correctDefaultAppid
            // used when the provider or its id is null.
            return if (Correct.getAppSettingsProvider()?.getAppId() != null) Correct.getAppSettingsProvider()?.getAppId()!! else correctDefaultAppid
        }

    /**
     * 获取论文批改结果页详情类型的from值
     */
    private val correctFromStr: String
        private get() {
            // A null or empty Correct.mFromFlag yields from=refer_from_home. Otherwise search
            // types 9 and 22 map to the unit values and 18 and 23 to the yilunwen values, with
            // flag 1 choosing the teacher variant and any other flag the K12 one; e.g. flag 1 with
            // type 18 gives from=teacher_correct_yiluwen. For any other search type the flag
            // itself is passed through, so flag abc gives from=abc.
            return if (!TextUtils.isEmpty(Correct.mFromFlag)) {
                when (correctSearchType) {
                    9, 22 ->
                        if ("1" == Correct.mFromFlag) CORRECT_FROM_FLAG + CORRECT_FROM_CAMERA_TEACHER_UNIT
                        else CORRECT_FROM_FLAG + CORRECT_FROM_CAMERA_K12_UNIT
                    18, 23 ->
                        if ("1" == Correct.mFromFlag) CORRECT_FROM_FLAG + CORRECT_FROM_CAMERA_TEACHER_YLW else CORRECT_FROM_FLAG + CORRECT_FROM_CAMERA_K12_YLW
                    else -> CORRECT_FROM_FLAG + Correct.mFromFlag
                }
            } else {
                CORRECT_FROM_DEFAULT
            }
        }

    val searchTypeStr: String
        get() {
            return "searchType=$correctSearchType"
        }

    fun saveAppIdByRestart(appId: String?) {
        // Only the first effective call counts: once an id is stored, later calls are ignored even
        // if they pass a different id. A null or empty argument stores aiwriting, so after this
        // runs the stored id can no longer be empty.
        if (correctDefaultAppid.isEmpty()) {
            correctDefaultAppid = if (TextUtils.isEmpty(appId)) CORRECT_APPID_DEFAULT_AIWRITING else appId!!
        }
    }

    /**
     * 强开时重启的方式: 保存当前判别的搜索是那种类型的搜索 并进行存储.
     */
    fun saveSearchTypeByRestart(searchType: Int) {
        // Overwrites unconditionally; correctFromStr and searchTypeStr pick up the new value on
        // their next read.
        correctSearchType = searchType
    }

    /**
     * 根据appid的值,切换appicon的颜色
     */
    fun switchAppIconColor(): Int = when (appId) {
        // homework and zybbook get the homework color; every other id, unknown ones included, gets
        // the main color.
        CORRECT_APPID_DEFAULT_HOMEWORK,
        CORRECT_APPID_DEFAULT_BOOK -> R.color.yc_correct_main_color_homework
        CORRECT_APPID_DEFAULT_KNOWLEDGE,
        CORRECT_APPID_DEFAULT_AIWRITING -> R.color.yc_correct_main_color
        else -> R.color.yc_correct_main_color
    }

    /**
     * 根据appid值,切换是否展示详情页正确,错误结果的icon
     */
    fun switchAppShowIcon(): Boolean = when (appId) {
        // Only homework returns false.
        CORRECT_APPID_DEFAULT_HOMEWORK -> false
        CORRECT_APPID_DEFAULT_BOOK,
        CORRECT_APPID_DEFAULT_AIWRITING,
        CORRECT_APPID_DEFAULT_KNOWLEDGE -> true
        else -> true
    }

    /**
     * 根据appid的值,切换文字的颜色样式
     */
    fun switchAppTextStyle(): Int = when (appId) {
        CORRECT_APPID_DEFAULT_HOMEWORK -> 0
        CORRECT_APPID_DEFAULT_BOOK,
        CORRECT_APPID_DEFAULT_AIWRITING,
        CORRECT_APPID_DEFAULT_KNOWLEDGE -> 1
        else -> 1
    }

    /**
     * 根据URL的flag获取对应URL的路径
     */
    fun switchAppURL(urlFLag: String): String {
        // The %s slots are filled in order: app id, then the from parameter, then searchTypeStr
        // where a third slot exists. For example, CORRECT_RESULT_FLAG with app id homework and no
        // from flag gives page homework-correct-correction with the query starting
        // from=refer_from_home. A flag with no branch here returns an empty string.
        var appURL: String = ""
        when (urlFLag) {
            CORRECT_BEHAVIOR_RESULT_FLAG -> appURL = String.format(correct_behavior_result, appId, correctFromStr, searchTypeStr)
            CORRECT_RESULT_FLAG -> appURL = String.format(correct_result, appId, correctFromStr)
            CORRECT_POLISH_FLAG -> appURL = String.format(correct_polish, appId, correctFromStr, searchTypeStr)
            CORRECT_POLISH_NEW_FLAG -> appURL = String.format(correct_polish_new, appId, correctFromStr, searchTypeStr)
            CORRECT_SAVE_PICTURE_FLAG -> appURL = String.format(correct_share, appId) // 借用协议
            CORRECT_RESULT_MULTI_FLAG -> appURL = String.format(correct_result_multi, appId, correctFromStr)
            CORRECT_MULTI_FEEDBACK_FLAG -> appURL = String.format(correct_multi_feedback, appId)
        }
        return appURL
    }

    /**
     * 根据appid的值,切换行为分析界面的样式
     */
    fun switchBehaviorStyle(): Int = when (appId) {
        // As in the two dialog methods below, homework gets its own drawable and every other id
        // gets the shared default.
        CORRECT_APPID_DEFAULT_HOMEWORK -> R.drawable.bg_correct_dialog_comment_homework
        CORRECT_APPID_DEFAULT_BOOK,
        CORRECT_APPID_DEFAULT_AIWRITING,
        CORRECT_APPID_DEFAULT_KNOWLEDGE -> R.drawable.bg_correct_dialog_comment
        else -> R.drawable.bg_correct_dialog_comment
    }

    /**
     * 根据appid的值,切换弹窗关闭按钮的背景样式
     */
    fun switchDialogColseBtnBg(): Int = when (appId) {
        CORRECT_APPID_DEFAULT_HOMEWORK -> R.drawable.yc_correct_dialog_close_homework
        CORRECT_APPID_DEFAULT_BOOK,
        CORRECT_APPID_DEFAULT_AIWRITING,
        CORRECT_APPID_DEFAULT_KNOWLEDGE -> R.drawable.yc_correct_dialog_close
        else -> R.drawable.yc_correct_dialog_close
    }

    /**
     * 根据appid的值,切换弹窗顶部的背景样式
     */
    fun switchDialogTopViewBg(): Int = when (appId) {
        CORRECT_APPID_DEFAULT_HOMEWORK -> R.drawable.yc_correct_dialog_bg_homework
        CORRECT_APPID_DEFAULT_BOOK,
        CORRECT_APPID_DEFAULT_AIWRITING,
        CORRECT_APPID_DEFAULT_KNOWLEDGE -> R.drawable.yc_correct_dialog_bg
        else -> R.drawable.yc_correct_dialog_bg
    }

    /**
     * 开启tips时给url追加__tips__=1参数
     */
    fun tipsAddStrToUrl(inputUrl: String?): String {
        // A null input returns an empty string. When HwNetwork.shouldShowTips() is true,
        // __tips__=1 is joined with & if the URL already has a ? and with ? otherwise, so page?a=1
        // becomes page?a=1&__tips__=1 and page becomes page?__tips__=1.
        if (inputUrl != null) {
            var url: String = inputUrl
            if (HwNetwork.shouldShowTips()) {
                if (inputUrl.contains("?")) {
                    url += "&__tips__=1"
                } else {
                    url += "?__tips__=1"
                }
            }
            return url
        }
        return ""
    }
}
