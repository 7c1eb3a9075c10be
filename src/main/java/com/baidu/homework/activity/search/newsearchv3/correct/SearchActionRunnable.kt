/*
 * Runs one of two deferred UI steps chosen by cid. Cid 0 shows the centre text of
 * NewV2CorrectSearchActivity, and cid 1 asks QuestionListGuideBridge for the question-list guide
 * over the web view of NewV2PicManySearchActivity. Any other cid throws. The target is typed as
 * KeyEvent.Callback and each branch casts it to its activity, so a wrong pairing throws
 * ClassCastException.
 */
package com.baidu.homework.activity.search.newsearchv3.correct

import android.view.KeyEvent
import app.share.QuestionListGuideBridge
import app.support.showView
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity
import com.baidu.homework.activity.search.newsearchv3.whole.NewV2PicManySearchActivity
import com.homework.ai_tab.widget.VoiceInputView
import com.meituan.robust.PatchProxy

internal class SearchActionRunnable(private val target: KeyEvent.Callback, private val cid: Int) : Runnable {
    override fun run() {
        when (cid) {
            0 -> {
                val activity = target as NewV2CorrectSearchActivity
                // The view is shown only when PatchProxy does not report the call as supported.
                if (!PatchProxy.proxy(
                        arrayOf<Any>(activity), null, NewV2CorrectSearchActivity.changeQuickRedirect, true, 7613,
                        arrayOf<Class<*>>(NewV2CorrectSearchActivity::class.java), Void.TYPE
                    ).isSupported
                ) {
                    showView(activity.centerTextView)
                }
            }
            1 -> {
                val activity: AbstractSearchV2Activity<*> = target as NewV2PicManySearchActivity
                if (!PatchProxy.proxy(
                        arrayOf<Any>(activity), null, NewV2PicManySearchActivity.changeQuickRedirect, true, 8841,
                        arrayOf<Class<*>>(NewV2PicManySearchActivity::class.java), Void.TYPE
                    ).isSupported
                ) {
                    val view = activity.getHybridWebView()
                    // The reply comes back through ActivityActionFunction cid 1, which either
                    // places the finger bubble at the reported point or advances the guide.
                    QuestionListGuideBridge.instance.requestQuestionListGuide(view, ActivityActionFunction(activity, 1))
                }
            }
            // Stands inline in VoiceInputView (its mStartRecordTask runnable calls onStartRecord).
            else -> throw UnsupportedOperationException("VoiceInputView runs its own start-record task")
        }
    }
}
