/*
 * Bridges two callback interfaces onto one wrapped KeyEvent.Callback. A one-key login result goes
 * to BindOneClickView's static handler. A back press on the correct-search page logs the J01_020_4
 * event, built from the activity's current search state. Each path casts the wrapped object to a
 * different type, so one instance only serves the role that matches its callback; a mismatched
 * call fails with ClassCastException.
 */
package com.baidu.homework.activity.search.newsearchv3.correct

import android.view.KeyEvent
import com.baidu.homework.activity.base.SwapBackLayout
import com.baidu.homework.activity.user.bind.BindOneClickView
import com.meituan.robust.PatchProxy
import com.dradenor.approve.OneKeyCallback
import com.dradenor.approve.VerifyResult
import com.dradenor.parent.stat.log

class CorrectBackCallback(@JvmField val callback: KeyEvent.Callback) : SwapBackLayout.BackListener, OneKeyCallback {

    override fun loginResult(result: VerifyResult?) {
        BindOneClickView.handleLoginResult(callback as BindOneClickView, result)
    }

    override fun onBackPressed() {
        val activity = callback as NewV2CorrectSearchActivity
        // The Robust patch hook runs first; when it reports isSupported, a patch has taken over
        // the back press and nothing is logged.
        if (PatchProxy.proxy(
                arrayOf<Any?>(activity), null, NewV2CorrectSearchActivity.changeQuickRedirect, true, 7577,
                arrayOf<Class<*>?>(NewV2CorrectSearchActivity::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        val tid: String = activity.currentQuestionId
        // A null sid, last search key or pending query becomes an empty string, so those log
        // values are never null.
        val searchSid = activity.searchSid ?: ""
        val gradeId = androidx.constraintlayout.core.parser.StatTextHelper.b()
        val queryType2 = activity.queryType2
        val selectedPosition = activity.selectedPosition.toString()
        val lastSearchKey = activity.lastSearchKey ?: ""
        val pendingQuery = activity.pendingQuery
        log(
            "J01_020_4", "tid", tid, "mSid", searchSid, "stu_period", "k12", "gradeId", gradeId,
            "queryType", queryType2, "resultIndex", selectedPosition, "moreresultindex", lastSearchKey,
            "tidSource", pendingQuery ?: "", "AIrefactoring", if (activity.isAiSearchSupported) "1" else "0"
        )
    }
}
