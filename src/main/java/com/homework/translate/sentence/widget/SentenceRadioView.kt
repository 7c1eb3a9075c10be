/*
 * A play button for one sentence's audio that switches among start, loading and playing icons and
 * drives a VideoPlayer2. playURL handles a call with no url by requesting speech synthesis for the
 * source text; TtsResponseListener then sets the returned url on the player. With a url, playURL
 * toggles pause and resume on a playback already in progress, or otherwise sets the url. State
 * codes from the player pick which icon shows, and the loading and playing states and user actions
 * log statistics events tagged with sid, serveset and isTextbook. The player is created lazily and
 * released when the view leaves the window.
 */
package com.homework.translate.sentence.widget

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import app.player.PlayerStateListener
import app.player.VideoPlayer2
import app.stat2.StatisticsLogger
import ui.ToastUtil

import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Toolcenter_search_tts
import com.homework.translate.R
import com.homework.translate.model.TtsInput
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.gson.GsonUtils

class SentenceRadioView : FrameLayout {
    var readingStart: ImageView? = null
    var readingPlaying: ImageView? = null
    var readingLoading: ProgressBar? = null
    private var readingPlayingAnim: AnimationDrawable? = null
    var radioPlayerController: VideoPlayer2? = null
    var sid: String? = ""
    var serveset: String? = ""
    /**
     * True only from loadingView until the next startView or playingView.
     */
    var isLoading = false
    var isTextbook = false

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    /**
     * Inflates the layout into this FrameLayout, then looks up the three icons. The cast requires
     * the playing icon's background to be an AnimationDrawable or null; when it is null, later
     * start and stop calls do nothing.
     */
    private fun init(context: Context) {
        if (PatchProxy.proxy(
                arrayOf<Any>(context),
                this,
                changeQuickRedirect,
                false,
                33134,
                arrayOf<Class<*>>(Context::class.java),
                Void.TYPE
            ).isSupported
        ) return
        View.inflate(context, R.layout.view_sentence_radio, this)
        readingStart = findViewById(R.id.reading_start_bt)
        readingPlaying = findViewById(R.id.reading_playing_bt)
        readingPlayingAnim = readingPlaying?.background as AnimationDrawable?
        readingLoading = findViewById(R.id.reading_loading_bt)
        initRadioPlayer()
    }

    /**
     * Creates the player at most once while the field is set, so repeat calls do nothing. playURL
     * calls it again because onDetachedFromWindow sets the field back to null.
     */
    private fun initRadioPlayer() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                33135,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) return
        if (radioPlayerController != null) {
            return
        }
        radioPlayerController = VideoPlayer2(context)
        radioPlayerController?.addListener(object : PlayerStateListener {
            override fun onPlayStateChanged(status: Int) {
                // Codes 6, 2 and 1 show the spinner, codes 5, 0, 4 and -1 show the start icon, and
                // code 3 shows the playing animation; any other code leaves the icons unchanged.
                when (status) {
                    6, 2, 1 -> {
                        loadingView()
                    }
                    5, 0, 4 -> {
                        startView()
                    }
                    -1 -> {
                        startView()
                    }
                    3 -> {
                        playingView()
                    }
                }

            }
        })
    }

    /**
     * Shows only the animated playing icon, clears isLoading and logs FJU_003 each time the player
     * reports code 3.
     */
    private fun playingView() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                33138,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) return
        readingLoading?.visibility = View.GONE
        readingStart?.visibility = View.GONE
        readingPlaying?.visibility = View.VISIBLE
        readingPlayingAnim?.start()
        isLoading = false
        onNlogStatEvent("FJU_003")
    }

    /**
     * Shows only the spinner and stops the animation. It is called by playURL before a synthesis
     * request and when the player reports codes 6, 2 or 1.
     */
    fun loadingView() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                33139,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) return
        readingLoading?.visibility = View.VISIBLE
        readingStart?.visibility = View.GONE
        readingPlaying?.visibility = View.GONE
        readingPlayingAnim?.stop()
        isLoading = true
        onNlogStatEvent("FJU_005")
    }

    /**
     * Resets the icons before pausing, so the start icon shows even when there is no player. The
     * adapter calls this for rows other than its playingPosition.
     */
    fun releaseView() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                33140,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) return
        startView()
        radioPlayerController?.pause()
    }

    /**
     * Releases and drops the player on detach. An exception from release is swallowed, and in that
     * case the field keeps the old player.
     */
    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                33141,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) return
        super.onDetachedFromWindow()
        try {
            radioPlayerController?.release()
            radioPlayerController = null
        } catch (e: Exception) {

        }
    }

    /**
     * Shows only the start icon and stops the animation; unlike loadingView and playingView, it
     * logs nothing.
     */
    fun startView() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                33137,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) return
        readingLoading?.visibility = View.GONE
        readingStart?.visibility = View.VISIBLE
        readingPlaying?.visibility = View.GONE
        readingPlayingAnim?.stop()
        isLoading = false
    }
    /**
     * A null sid or serveset is sent as an empty string, and select is "0" in textbook mode and
     * "1" otherwise.
     */
    fun onNlogStatEvent(event: String) {
        if (PatchProxy.proxy(
                arrayOf<Any>(event),
                this,
                changeQuickRedirect,
                false,
                33142,
                arrayOf<Class<*>>(String::class.java),
                Void.TYPE
            ).isSupported
        ) return
        StatisticsLogger.logEvent(
            event,
            100,
            "mSid", if (sid == null) "" else sid,
            "serveset", if (serveset == null) "" else serveset,
            "select", if (isTextbook) "0" else "1",
        )
    }

    public fun playURL(
        src: String?,
        sid: String?,
        transFrom: String?,
        url: String?,
        callback: ResultCallback<String>?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(src, sid, transFrom, url, callback),
                this,
                changeQuickRedirect,
                false,
                33136,
                arrayOf<Class<*>>(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ResultCallback::class.java
                ),
                Void.TYPE
            ).isSupported
        ) return
        // Stored so that later events carry the sid of the latest request.
        this.sid = sid
        // Recreates the player if it was released on an earlier detach.
        initRadioPlayer()
        // With no url, the audio must be synthesized first. The spinner shows, the source text is
        // wrapped in a one-element TtsInput list serialized to JSON, and the response listener
        // passes the result to the callback and the player.
        if (url.isNullOrEmpty()) {
            loadingView()
            val input = ArrayList<TtsInput>()
            input.add(TtsInput(src))
            NetRequest.request(
                context,
                Toolcenter_search_tts.Input.buildInput(
                    sid,
                    GsonUtils.toJson(input),
                    transFrom,
                    "zyb_translate_sention",
                    2,
                    1
                ),
                TtsResponseListener(callback, this),
                object: NetRequest.ErrorListener() {

                    // On a network error the icons return to the start state and a toast reports
                    // that speech synthesis failed.
                    override fun onErrorResponse(error: NetException?) {
                        startView()
                        ToastUtil.showToast("语音合成失败!")
                    }
                }
            )
        } else {
            // With a url and a player already in a playback state, a tap toggles: while playing it
            // pauses and logs FJU_004, otherwise it resumes. Without a playback state the url is
            // set on the player.
            if (radioPlayerController != null &&  (radioPlayerController?.isInPlaybackState?:false)) {
                if (radioPlayerController?.isPlaying()?:false) {
                    radioPlayerController?.pause()
                    onNlogStatEvent("FJU_004")
                } else {
                    radioPlayerController?.resume()
                }
            } else {
               radioPlayerController?.setUrl(url)
            }
        }
        // Logged on every call whichever branch ran, including when synthesis has only been
        // requested.
        onNlogStatEvent("FJU_002")

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
