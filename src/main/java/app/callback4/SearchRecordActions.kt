/*
 * Turns a stored search record into a screen launch, and builds the label, subject and subtitle
 * strings shown for that record. openRecord logs one click event, masks the record type to its low
 * byte and dispatches on it. Depending on the type it starts an Activity directly, hands off to a
 * launcher or share helper, or first finds the picture in a temp file or local cache and downloads
 * it when both are missing. The three text helpers share no state with openRecord and read only
 * fields of the record.
 */
package app.callback4

import android.app.Activity
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.baidu.android.db.model.SearchRecordModel
import com.baidu.homework.activity.search.bubble.SearchRecordCache as CaptureImageCache
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.search.EssayCorrectUtils
import com.baidu.homework.activity.search.SearchResultActivity
import com.baidu.homework.activity.search.newsearchv3.utils.SearchImageLauncher
import com.baidu.homework.activity.user.UserSearchHelper
import com.baidu.homework.common.camerasdk.SearchCaptureTask
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.utils.BitmapUtils
import com.baidu.homework.common.utils.DirectoryManager
import com.baidu.homework.common.utils.StringUtils
import com.baidu.homework.index.indexsearch.IndexSearchWebViewActivity
import com.homework.handwriting.HandwritingSearchActivity
import com.homework.translate.paragraph.CancelFlagListener
import com.homework.translate.paragraph.DownloadFileListener
import com.homework.translate.paragraph.TranslateParagraphActivity
import com.homework.translate.word.CancelFlagListener as CancelLoadingListener
import com.homework.translate.word.FileDownloadListener
import com.homework.translate.word.TranslateWordActivity
import com.syronix.lib_correct.activity.CorrectResultActivity
import essay.correct.EssayCorrectLauncher
import app.imageshare.ResultImageLauncher
import app.search.cache2.ImageShareHelper
import app.search.cache.SearchRecordCache
import app.stat2.StatisticsLogger
import com.baidu.homework.common.task.TaskExecutor
import app.patch2.TimeFormatUtils
import ui.ToastUtil
import java.io.File

/**
 * 历史记录条目的文案构造与点击跳转分发。
 */
object SearchRecordActions {

    /**
     * Requires a non-null record. A null sid or activity returns before the event is logged. Any
     * masked type not listed below is only logged, with no navigation.
     */
    @JvmStatic
    fun openRecord(record: SearchRecordModel?, activity: Activity?, tabName: String?, currentCategoryName: String?) {
        val sid = record!!.sid
        if (sid == null || activity == null) {
            return
        }
        // Keeps the low 8 bits, so a stored type of 0x110 dispatches as 16 and 0x180 as 128.
        val searchType = record.type and 0xff
        // The event is the same either way; the 2nd_tab_type pair is added only when a category
        // name is supplied.
        if (currentCategoryName == null) {
            StatisticsLogger.logEvent("F64_014_2", "1st_tab_type", tabName, "historyDate", TimeFormatUtils.formatDate(record.time))
        } else {
            StatisticsLogger.logEvent(
                "F64_014_2",
                "1st_tab_type", tabName,
                "2nd_tab_type", currentCategoryName,
                "historyDate", TimeFormatUtils.formatDate(record.time)
            )
        }
        when (searchType) {
            // Types 0, 8, 16, 17, 64 and 128 need a ZybBaseActivity and do nothing for other
            // Activity subclasses.
            0 -> if (activity is ZybBaseActivity) {
                ResultImageLauncher.downloadAndLaunch(activity, sid, record.pid)
            }
            1,2 ->{
                val textCardSearch= IndexSearchWebViewActivity.createSearchIntent(activity, record.query, "USER_ASK_RECORD")
                activity.startActivity(textCardSearch)
            }

            // With no pid, the guess intent gets empty ids and zero sizes instead of the record's
            // width and height.
            4 -> if (!TextUtils.isEmpty(record.pid)) {
                activity.startActivity(SearchResultActivity.createGuessPicIntent(activity, record.sid, record.pid, record.width, record.height, 0))
            } else {
                activity.startActivity(SearchResultActivity.createGuessPicIntent(activity, "", "", 0, 0, 0))
            }
            8 -> if (activity is ZybBaseActivity) {
                ImageShareHelper.loadAndShare(activity, record.sid, record.pid)
            }
            // Types 16 and 17 take the same path and skip launching unless both pid and sid are
            // present.
            16 -> {
                if (activity is ZybBaseActivity) {
                    val pid = record.pid
                    if (pid != null && record.sid != null) {
                        SearchImageLauncher.startFromCache(activity, record.sid, pid, record.searchTag)
                    }
                }
            }

            17 -> {
                if (activity is ZybBaseActivity) {
                    val pid = record.pid
                    if (pid != null && record.sid != null) {
                        SearchImageLauncher.startFromCache(activity, record.sid, pid, record.searchTag)
                    }
                }
            }

            64 -> {// 整页翻译
                if (activity is ZybBaseActivity) {
                    record.pid?.let { pid ->
                        record.sid?.let { sid ->
                            val picPath = SearchRecordCache.getFilePath(record.pid)
                            // 先找临时目录里已下载的图，再找本地缓存，都没有则下载
                            val tmpFile = File(DirectoryManager.getDirectory(DirectoryManager.DirType.TMP), pid)
                            if (tmpFile.exists()) {
                                TranslateParagraphActivity.launchFromFile(activity, tmpFile, sid, pid)
                            } else {
                                val cacheFile = File(picPath)
                                if (cacheFile.exists()) {
                                    TranslateParagraphActivity.launchFromFile(activity, cacheFile, sid, pid)
                                } else {
                                    // The one-element array is handed to both the dialog's cancel
                                    // listener and the download listener, so the two share one
                                    // mutable flag.
                                    val canceled = booleanArrayOf(false)
                                    activity.dialogUtil.showWaitingDialog(activity, "加载中...", CancelFlagListener(canceled))
                                    // The download targets the same tmp path, so a later tap on
                                    // this record finds the image in the first check without
                                    // another request.
                                    NetRequest.getInstance().download(
                                        tmpFile.absolutePath,
                                        StringUtils.getImageUrl(pid),
                                        DownloadFileListener(canceled, activity, sid, pid)
                                    )
                                }
                            }
                        }
                    }
                }
            }
            128 -> {// 取词翻译
                if (activity is ZybBaseActivity){
                    // Mirrors the type 64 path and differs only in the target Activity and the
                    // listener classes passed in.
                    record.pid?.let {pid->
                        record.sid?.let { sid ->
                            val picPath = SearchRecordCache.getFilePath(record.pid)
                            // 先找临时目录里已下载的图，再找本地缓存，都没有则下载
                            val tmpFile = File(DirectoryManager.getDirectory(DirectoryManager.DirType.TMP), pid)
                            if (tmpFile.exists()) {
                                TranslateWordActivity.startFromFile(activity, tmpFile, sid, pid)
                            } else {
                                val cacheFile = File(picPath)
                                if (cacheFile.exists()) {
                                    TranslateWordActivity.startFromFile(activity, cacheFile, sid, pid)
                                } else {
                                    val canceled = booleanArrayOf(false)
                                    activity.dialogUtil.showWaitingDialog(activity, "加载中...", CancelLoadingListener(canceled))
                                    NetRequest.getInstance().download(
                                        tmpFile.absolutePath,
                                        StringUtils.getImageUrl(pid),
                                        FileDownloadListener(canceled, activity, sid, pid)
                                    )
                                }
                            }
                        }
                    }
                }
            }
            20 -> {
                // A missing pid or sid returns from openRecord here, so the G0C_001 event below is
                // not logged either.
                val pid = record.pid ?: return
                val sid = record.sid ?: return
                val picPath = SearchRecordCache.getFilePath(pid)
                val file = File(picPath)
                if (file.exists()) {
                    if (file.exists()) {
                        // When decoding fails, nothing launches and no toast is shown; the toast
                        // covers only a missing file.
                        val decodeFile = BitmapFactory.decodeFile(file.absolutePath)
                        if (decodeFile != null) {
                            activity.startActivity(
                                HandwritingSearchActivity.createIntent(
                                    activity, BitmapUtils.compressToBytes(decodeFile, 100), sid, pid
                                )
                            )
                        }
                    }
                } else {
                    ToastUtil.showToast("加载失败，请稍后重试！")
                }
                // Logged whether or not the file existed, once pid and sid are both present.
                StatisticsLogger.logEvent(
                    "G0C_001",
                    "grade",
                    GradeHelper.getCurrentGrade().toString(),
                    "level",
                    record.tagId1.toString()
                )
            }

            24 -> {// 作文批改
                if (record.pid != null && record.sid != null) {
                    // The correct mode and the launcher's from field are set before either launch
                    // below.
                    EssayCorrectUtils.setCorrectMode("1")
                    val recordSid = record.sid
                    val tagId3 = record.tagId3
                    EssayCorrectLauncher.from="history"
                    // A positive tagId3 opens the correct page by that id. Zero or a negative
                    // value falls back to the history result intent, keyed only by sid.
                    if (tagId3>0){
                        EssayCorrectLauncher.launchCorrectPage(activity,tagId3,null,null,recordSid)
                    }else{
                        activity.startActivity(CorrectResultActivity.createHistoryIntent(activity, "knowledge", recordSid, 0, 1, "history",9))
                    }
                }
            }

            11 -> {// 历史缓存图片 搜作文
                val pid = record.pid ?: return
                val sid = record.sid ?: return
                // This path comes from the bubble SearchRecordCache, imported as
                // CaptureImageCache, not the app.search.cache one used by types 20, 64 and 128.
                val picPath = CaptureImageCache.getImagePathByPid(pid)!!
                var file = File(picPath)
                if (!file.exists()) {
                    ToastUtil.showToast("加载失败，请稍后重试！")
                    return
                }
                if (file.exists()) {
                    // A missing file has already returned above, so the capture task is always
                    // queued on TaskExecutor here.
                    TaskExecutor.execute(SearchCaptureTask(activity, file, sid, pid))
                }
            }

        }
    }

    /**
     * Types 20 and 11 return "语文" without reading the model, so a null model is tolerated only for
     * them. Type 16 with subjectId 21 is forced to "数学". Every other case looks the id up in
     * subjectNames, with "其他" as the fallback.
     */
    @JvmStatic
    fun getSubjectName(historyModel: SearchRecordModel?, type: Int): String {
        if (type == 20 || type == 11) {
            return "语文"
        }
        return if (type == 16 && historyModel!!.subjectId == 21) {
            "数学"
        } else UserSearchHelper.subjectNames.get(historyModel!!.subjectId, "其他")!!
    }

    /**
     * Labels exactly the twelve types openRecord dispatches; null or any other value gives an
     * empty string. It compares the raw argument, so an unmasked value such as 0x110 gets no
     * label.
     */
    @JvmStatic
    fun getSearchTypeName(searchType: Int?): String {
        if (searchType == 8) {
            return "搜整页"
        } else if (searchType == 0) {
            return "搜单题"
        } else if (searchType == 16) {
            return "作业批改"
        } else if (searchType == 1 || searchType == 2) {
            return "文字搜索"
        } else if (searchType == 64) {
            return "整页翻译"
        } else if (searchType == 128) {
            return "取词翻译"
        } else if (searchType == 17) {
            return "课本点读"
        } else if (searchType == 20) {
            return "练字检查"
        } else if (searchType == 24) {
            return "作文批改"
        }else if (searchType == 11) {
            return "搜作文"
        } else if (searchType == 4) {
            return "猜你想拍"
        }
        return ""
    }

    /**
     * Types 0, 8 and 11 show the result count, and 20 shows tagId2. Type 24 with a non-empty query
     * parses that query. Every other case returns an empty string without reading the model.
     */
    @JvmStatic
    fun getRecordSubtitle(historyModel: SearchRecordModel?, type: Int): String {
        if (type != 0 && type != 8 && type != 11) {
            if (type != 20 ) {
                if (type == 24 && !TextUtils.isEmpty(historyModel!!.query)) {
                    val score = EssayCorrectUtils.getQueryField(historyModel!!.query, "scoreRank")
                    val topic = EssayCorrectUtils.getQueryField(historyModel!!.query, "sceneStr")
                    val wordsQuantity = EssayCorrectUtils.getQueryField(historyModel!!.query, "numberStr")
                    // The score wins when present. If only the topic or word count is present, the
                    // subtitle is empty. Only when all three are missing is the raw query shown,
                    // so a query holding just sceneStr yields "".
                    val b = !TextUtils.isEmpty(score) || !TextUtils.isEmpty(topic) || !TextUtils.isEmpty(wordsQuantity)
                    return if (!TextUtils.isEmpty(score)) score else if (b) "" else historyModel!!.query
                } else {
                    return ""
                }
            }
            return "${historyModel!!.tagId2}个优秀的字"
        }
        return "${historyModel!!.resultCnt}个答案"
    }
}
