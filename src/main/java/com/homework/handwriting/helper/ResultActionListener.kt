/*
 * Binds the handwriting result page's views and turns clicks on them into statistics events and a
 * camera launch. The page fills the view fields and the result. onClick picks an event from the
 * result's state, logs it through logStatistic and then opens the camera with a page key via
 * openPage. refreshView and hideScoreViews switch between the bottom container and the score card.
 * Most methods first offer the call to a Robust patch hook and return if a patch handles it.
 */
package com.homework.handwriting.helper

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.homework.handwriting.R
import com.homework.handwriting.model.HandwritingResult
import com.homework.handwriting.router.HandwritingServiceRouter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.stat2.StatisticsLogger

class ResultActionListener(val context: Context) : View.OnClickListener {

    var result: HandwritingResult? = null
    /**
     * Passed unchanged to the camera router, even when still null.
     */
    var location: IntArray? = null
    var container: ViewGroup? = null
    var titleView: TextView? = null
    var subtitleView: TextView? = null
    var countView: TextView? = null
    var tipLayout: ConstraintLayout? = null
    var tipIcon: ImageView? = null
    var iconLayout: ConstraintLayout? = null
    var centerImage: ImageView? = null
    var closeImage: ImageView? = null
    var buttonFrame: FrameLayout? = null
    var showButton: ImageView? = null
    var countHint: TextView? = null
    var shown: Boolean = false

    // The bottom action area: the page binds these in initView.
    var isGuide: Boolean = false
    var searchModes: IntArray? = null
    var bottomBar: ConstraintLayout? = null
    var modeLayout: View? = null
    var modeIcon: ImageView? = null
    var modeArrow: ImageView? = null
    var modeBackground: View? = null
    var modeText: TextView? = null
    var bottomActionLayout: ViewGroup? = null
    var bottomContainer: ViewGroup? = null
    var primaryButton: TextView? = null
    var secondaryButton: TextView? = null
    var guideIcon: ImageView? = null
    var guideText: TextView? = null

    // The score card that a successful result shows.
    var medalLayout: View? = null
    var medalContent: ConstraintLayout? = null
    var medalLight: ImageView? = null
    var ribbonImage: ImageView? = null
    var scoreText: TextView? = null
    var medalIcon: ImageView? = null
    var scoreImage: ImageView? = null
    var totalWordText: TextView? = null

    /**
     * Only the medal layout's visibility changes; the other score views are not touched here.
     */
    fun hideScoreViews() {
        medalLayout?.visibility = View.GONE
    }

    /** A result without a score: the bottom container shows, the score card stays hidden. */
    fun refreshView() {
        bottomContainer?.visibility = View.VISIBLE
        hideScoreViews()
    }

    fun hideTipView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 30981, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        tipLayout?.visibility = View.GONE
    }

    /**
     * Launches the camera with the given page key and location through the handwriting router.
     * context must be an Activity, or the cast throws.
     */
    fun openPage(fragment: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(fragment), this, changeQuickRedirect, false, 30984, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) return
        (android.support.v4.media.RouterAndAppendHelper.b(HandwritingServiceRouter::class.java) as HandwritingServiceRouter).startCameraWithModes(context as Activity, fragment, location)
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 30989, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) return
        // For the answer area the event depends on the result, checked in order: errorCode 1 logs
        // GLD_012, otherwise status 0 logs GGH_003, and anything else, a null result included,
        // logs GGH_005. The camera opens with wc_result in every case.
        if (v?.id == R.id.answerLayout) {
            if (result != null && result?.errorCode == 1) {
                logStatistic("GLD_012")
            } else if (result != null && result?.status == 0) {
                logStatistic("GGH_003")
            } else {
                logStatistic("GGH_005")
            }
            openPage("wc_result")
            return
        }
        // The centre image logs GGH_006 and opens wc_example; clicks on any other view do nothing.
        if (v?.id == R.id.centerImage) {
            logStatistic("GGH_006")
            openPage("wc_example")
        }
    }

    fun logStatistic(eventId: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(eventId), this, changeQuickRedirect, false, 30985, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) return
        // Missing result fields are sent as empty strings, so an event is still logged before a
        // result arrives.
        val sid = result?.sid ?: ""
        val pid = result?.pid ?: ""
        val type = result?.queryType?.toString() ?: ""
        StatisticsLogger.logEvent(eventId, 100, "mSid", sid, "pid", pid, "querytype", type)
    }

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
