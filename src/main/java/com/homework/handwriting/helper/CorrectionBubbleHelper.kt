/*
 * Holds the state for correction bubbles drawn over a handwriting image: the zoomable image view
 * and decor container the page binds, the bubble list, their animator, the page models and the
 * current result. A ContainerResultCallback is built around this helper at construction. logEvent
 * tags each statistics event with the result's sid, pid and query type, and sends empty strings
 * while there is no result.
 */
package com.homework.handwriting.helper

import android.animation.AnimatorSet
import android.content.Context
import com.homework.handwriting.bubble.CorrectBubble
import com.homework.handwriting.bubble.ImageDecorFuseContainer
import com.homework.handwriting.model.HandwritingResult
import com.homework.handwriting.model.PageInfoModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.brivolix.framework.view.touch.TouchImageView
import app.stat2.StatisticsLogger

class CorrectionBubbleHelper(val context: Context) {

    @JvmField
    var touchImageView: TouchImageView? = null
    @JvmField
    var decorContainer: ImageDecorFuseContainer? = null
    var shown: Boolean = false
    /** Set by the page in the guide flow: the bubble nearest the image centre is then marked. */
    var isGuide: Boolean = false
    var result: HandwritingResult? = null
    @JvmField
    val bubbles: ArrayList<CorrectBubble> = ArrayList()
    var animator: AnimatorSet? = null
    var pages: List<PageInfoModel>? = ArrayList()

    val listener: ContainerResultCallback = ContainerResultCallback(this)

    fun logEvent(evt: String?) {
        // An installed Robust patch may take over the call, and then nothing is logged here.
        if (PatchProxy.proxy(arrayOf<Any?>(evt), this, changeQuickRedirect, false, 30974, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) return
        val sid = result?.sid ?: ""
        val pid = result?.pid ?: ""
        val qt = result?.queryType?.toString() ?: ""
        StatisticsLogger.logEvent(evt, 100, "mSid", sid, "pid", pid, "querytype", qt)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
