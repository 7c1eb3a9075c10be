/*
 * Drives the bottom result board of the two result screens from the page's "action" field. "close"
 * hides the panel and moves the sheet to state 4. "open" shows the panel, moves the sheet to state
 * 6, and answers the page-load callback or parks it. "save" records the search with a file name
 * taken from the first image path. All parameters are read first, and then the activity's type
 * picks the branch. Any other activity type or action value changes nothing beyond the stored
 * fields.
 */
package com.syronix.lib_correct.action

import android.app.Activity
import android.view.View
import com.baidu.homework.activity.search.newsearchv3.utils.TaskRunnable
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.PreferenceUtils2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity
import com.syronix.lib_correct.activity.CorrectResultActivity
import com.syronix.lib_correct.util.CorrectPreference
import com.dradenor.annotation.FeAction
import essay.correct.EssayCorrectLauncher
import org.json.JSONObject
import app.image4.EventLogger

@FeAction(name = "correct_showBottomBoard")
class CorrectShowBottomBoardAction : WebAction() {
    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: HybridWebView.JsCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, params, returnCallback), this,
                changeQuickRedirect, false, 39562,
                arrayOf<Class<*>>(Activity::class.java, JSONObject::class.java,
                        HybridWebView.JsCallback::class.java), Void.TYPE).isSupported) {
            return
        }
        // Every value is read with opt methods, so a missing key gives "" for strings and 0 for
        // ints. A null params leaves them all null.
        val action: String? = params?.optString("action")
        val gradeId: String? = params?.optString("sid")
        var hasArticlePolish: Int? = params?.optInt("hasArticlePolish")
        var isExampleGuide: Int? = params?.optInt("isExampleGuide")
        val score = params?.optString("scoreRank")
        val imgPath = params?.optString("pid")
        val articleType = params?.optString("articleType")
        val articleCount = params?.optString("articleCount")
        val articleUrl = params?.optString("url")
        // Stays "" when there is no image path or the name cannot be parsed, and that empty name
        // is still passed to onSearchRecord.
        var imageName = ""
        if (activity is CorrectResultActivity) {
            // Uses the activity's own patch hook, so a patch on CorrectResultActivity can replace
            // this whole branch and none of its fields change.
            if (!PatchProxy.proxy(arrayOf<Any?>(returnCallback, action, gradeId, hasArticlePolish, isExampleGuide,
                            imgPath, score, articleType, articleCount),
                    activity, CorrectResultActivity.changeQuickRedirect, false, 39773,
                    arrayOf<Class<*>>(HybridWebView.JsCallback::class.java, String::class.java, String::class.java,
                            Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                            String::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
                // These two fields are stored for every action, including values that match no
                // case below.
                activity.gradeId = gradeId
                activity.articlePolishState = hasArticlePolish
                when (action) {
                    "close" -> {
                        activity.isExampleGuide = isExampleGuide
                        if (activity.panelView?.visibility != View.INVISIBLE) {
                            activity.panelView?.visibility = View.INVISIBLE
                        }
                        // The sheet is moved only when it is not already in state 4. The page is
                        // answered with 1 either way.
                        if (activity.sheetState != 4) {
                            activity.bottomSheetBehavior?.setState(4)
                        }
                        CorrectResultActivity.notifyPageLoadResult(activity, returnCallback, 1)
                    }
                    "save" -> {
                        if (imgPath != null) {
                            try {
                                // 从首个图片地址中取出不带扩展名的文件名
                                val firstPath = imgPath.split(",")[0]
                                // For "a/b/img_01.jpg,c/d.jpg", the first path gives a start of 4
                                // and an end of 10, so the name is "img_01". A path with no dot
                                // makes the end -1, and a dot in a folder name puts the end before
                                // the start. Both cases throw, are caught, and leave imageName
                                // empty.
                                imageName = firstPath.substring(firstPath.lastIndexOf("/") + 1, firstPath.indexOf("."))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // Runs even when no name was found. A null search tab skips the record.
                        EssayCorrectLauncher.getSearchTab()?.onSearchRecord(imageName, gradeId, score, articleType, articleCount)
                    }
                    "open" -> {
                        activity.isExampleGuide = isExampleGuide
                        // State 2 answers 0 and state 3 answers 1. In any other state the callback
                        // is parked in pageLoadCallback instead of being answered now.
                        when (activity.pageLoadState) {
                            2 -> CorrectResultActivity.notifyPageLoadResult(activity, returnCallback, 0)
                            3 -> CorrectResultActivity.notifyPageLoadResult(activity, returnCallback, 1)
                            else -> activity.pageLoadCallback = returnCallback
                        }
                        if (activity.panelView?.visibility != View.VISIBLE) {
                            activity.panelView?.visibility = View.VISIBLE
                        }
                        // State 6 is set only when the sheet is not already in it, after the panel
                        // is made visible.
                        if (activity.sheetState != 6) {
                            activity.bottomSheetBehavior?.setState(6)
                        }
                        // The tips view appears only when there are tips, when a second patch hook
                        // on the activity is not taken, and when the preference flag is unset. All
                        // three conditions must hold.
                        if (activity.resultTipsCount > 0
                                && !PatchProxy.proxy(arrayOfNulls<Any>(0), activity,
                                        CorrectResultActivity.changeQuickRedirect, false, 39789,
                                        arrayOf<Class<*>>(), Void.TYPE).isSupported
                                && !PreferenceUtils2.getBoolean(CorrectPreference.KEY_SHOW_RESULT_TIPS_VIEW)) {
                            val tipsView = activity.resultTipsView
                            // Only a GONE view is shown, so a repeated open while the tips are
                            // visible does not post a second delayed task. The TaskRunnable runs
                            // 3000 ms after the view is shown.
                            if (tipsView != null && tipsView.visibility == View.GONE) {
                                activity.resultTipsView?.visibility = View.VISIBLE
                                activity.resultTipsView?.postDelayed(TaskRunnable(activity, 4), 3000L)
                            }
                        }
                        // Logged on every open, whatever the load state was.
                        EventLogger.logEvent("GGJ_056", "GSquerytype", "4")
                    }
                }
            }
        } else if (activity is CorrectMultiGroupResultActivity) {
            // Same pattern as the single-result branch, through the multi-group activity's own
            // hook. Its argument list also carries articleUrl.
            if (!PatchProxy.proxy(arrayOf<Any?>(returnCallback, action, gradeId, hasArticlePolish, isExampleGuide,
                            imgPath, score, articleType, articleCount, articleUrl),
                    activity, CorrectMultiGroupResultActivity.changeQuickRedirect, false, 39666,
                    arrayOf<Class<*>>(HybridWebView.JsCallback::class.java, String::class.java, String::class.java,
                            Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                            String::class.java, String::class.java, String::class.java, String::class.java),
                    Void.TYPE).isSupported) {
                // Only the polish state is stored here. gradeId is used just for the save record.
                activity.hasArticlePolish = hasArticlePolish
                when (action) {
                    "close" -> {
                        activity.isExampleGuide = isExampleGuide
                        if (activity.getPanelView()?.visibility != View.INVISIBLE) {
                            activity.getPanelView()?.visibility = View.INVISIBLE
                        }
                        if (activity.sheetState != 4) {
                            activity.bottomSheetBehavior?.setState(4)
                        }
                        CorrectMultiGroupResultActivity.notifyPageLoadResult(activity, returnCallback, 1)
                        // After the page is answered, a pending guide mask is cleared and the
                        // panel goes from INVISIBLE to GONE.
                        if (activity.showGuideMask) {
                            activity.showGuideMask = false
                            activity.getPanelView()?.visibility = View.GONE
                        }
                    }
                    "save" -> {
                        if (imgPath != null) {
                            try {
                                // 从首个图片地址中取出不带扩展名的文件名
                                val firstPath = imgPath.split(",")[0]
                                imageName = firstPath.substring(firstPath.lastIndexOf("/") + 1, firstPath.indexOf("."))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        EssayCorrectLauncher.getSearchTab()?.onSearchRecord(imageName, gradeId, score, articleType, articleCount)
                    }
                    "open" -> {
                        // The URL is loaded only while needReloadUrl is set, and the flag is then
                        // cleared, so one reload happens per flag. An empty URL leaves the flag
                        // set, so a later open can still reload.
                        if (activity.needReloadUrl && articleUrl != null && articleUrl.length > 0) {
                            activity.getActivityWebView()?.loadUrl(articleUrl)
                            activity.needReloadUrl = false
                        }
                        activity.isExampleGuide = isExampleGuide
                        val loadState = activity.pageLoadState
                        // Finished answers 1 and ready answers 0, the same codes as the
                        // single-result branch; otherwise the callback waits in
                        // pageLoadCallback.
                        if (loadState == activity.finishedState) {
                            CorrectMultiGroupResultActivity.notifyPageLoadResult(activity, returnCallback, 1)
                        } else if (loadState == activity.errorState) {
                            CorrectMultiGroupResultActivity.notifyPageLoadResult(activity, returnCallback, 0)
                        } else {
                            activity.pageLoadCallback = returnCallback
                        }
                        if (activity.getPanelView()?.visibility != View.VISIBLE) {
                            activity.getPanelView()?.visibility = View.VISIBLE
                        }
                        if (activity.sheetState != 6) {
                            activity.bottomSheetBehavior?.setState(6)
                        }
                        // Logs the same event and values as the single-result open branch.
                        EventLogger.logEvent("GGJ_056", "GSquerytype", "4")
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
