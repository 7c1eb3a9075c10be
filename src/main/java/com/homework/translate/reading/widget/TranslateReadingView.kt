/*
 * Shows a panel of sentences with audio controls that play one clip per sentence through a radio
 * player controller. setSentenceList fills the sentence adapter. It either takes clip URLs from
 * the sentence items (textbook mode) or requests them from a TTS service, caching the results per
 * index in radioListMap. startPlay then plays from clip 0. currentPosition indexes radioList and
 * radioRows maps a clip back to its adapter row, while nextPlay and lastPlay move the position and
 * enable the previous and next buttons only where a step is possible. Player state callbacks swap
 * the play icon and chain to the next clip, and user actions are logged with sid, logExt and the
 * mode.
 */
package com.homework.translate.reading.widget

import app.display2.DisplayUtils
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.model.v1.Toolcenter_search_tts
import com.baidu.homework.common.statistics.StatisticsLogger
import com.dueeeke.videoplayer.b.RadioPlayerController
import com.homework.translate.R
import com.homework.translate.model.SentionListItm
import com.homework.translate.model.TtsInput
import com.homework.translate.reading.adapter.TranslateReadingSentenceAdapter
import com.homework.translate.reading.widget.seekbar.FontSeekBar
import com.homework.translate.utils.ActivityUtils
import com.dradenor.gson.GsonUtils

/**
 * Expects an Activity context: init casts context to Activity, so inflating it with any other
 * context throws ClassCastException.
 */
class TranslateReadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Set to null in onDetachedFromWindow; every use goes through a safe call, so later calls do
     * nothing.
     */
    var radioPlayerController: RadioPlayerController? = null

    var playCl: View? = null
    var speedTv: TextView? = null
    var speedIv: ImageView? = null
    var nextIv: ImageView? = null
    var lastIv: ImageView? = null
    var expandIv: ImageView? = null
    var expandTv: TextView? = null

    var loadingLl: LinearLayout? = null
    var sentenceReadingCl: ConstraintLayout? = null
    var titleGroup: Group? = null
    var speedFl: FrameLayout? = null
    var playIv: ImageView? = null
    var fontSeekBar: FontSeekBar? = null
    var sentenceRV: RecyclerView? = null

    /**
     * speeds and speedList are parallel arrays: seek bar index i selects speeds[i] for the player
     * and speedList[i] for the label.
     */
    val speeds = floatArrayOf(0.5f, 0.75f, 1f, 1.25f, 1.5f)
    val speedList = arrayOf("0.5x", "0.75x", "1.0x", "1.25x", "1.5x")
    var request: Request<*>? = null
    /**
     * sid and logExt are sent with every statistics event, and sid also goes into the TTS request;
     * null is logged as an empty string.
     */
    var sid: String? = ""
    var logExt: String? = ""

    @Suppress("SpellCheckingInspection")
    var transFrom: String? = ""
    /**
     * Chooses where clips come from: true takes audio URLs from the sentence items, false requests
     * them. It is also logged as select "0" for true or "1" for false.
     */
    var isTextbook = false

    /**
     * Remembers the last expanded or collapsed layout so it can be restored after loading or after
     * speed selection.
     */
    private var isExpand = true
    /**
     * Index into radioList of the current clip; nextPlay and lastPlay keep it within 0 to size -
     * 1.
     */
    private var currentPosition = 0

    /**
     * Adapter rows: one per source sentence, plus a final row holding all translations joined by
     * newlines.
     */
    private val adapterList: MutableList<String> = arrayListOf()
    private val adapter: TranslateReadingSentenceAdapter by lazy {
        TranslateReadingSentenceAdapter(context)
    }

    private var radioList = arrayListOf<String>()
    /**
     * Adapter row of each clip, filled only in textbook mode, where sentences without audio are
     * skipped, so clip i can sit on a later row.
     */
    private val radioRows = arrayListOf<Int>()

    /**
     * Falls back to the clip index itself when no row was recorded, as for fetched TTS clips. For
     * example, radioRows [0, 2] gives rowOf(1) = 2, and an empty radioRows gives rowOf(1) = 1.
     */
    private fun rowOf(position: Int): Int = radioRows.getOrElse(position) { position }

    /**
     * Fetched clip lists keyed by the index passed to setSentenceList. reset does not clear it, so
     * the same index reuses the stored URLs without a new request.
     */
    private var radioListMap: MutableMap<Int, ArrayList<String>> = HashMap()
    /**
     * Serialized to JSON into ttrd, which is both the TTS request payload and a logged field.
     */
    private val uploadSentenceList: MutableList<TtsInput> = mutableListOf()

    private var ttrd:String? = ""

    init {
        View.inflate(context, R.layout.translate_reading_radio_view, this)
        sentenceReadingCl = findViewById(R.id.sentenceReadingCl)
        playIv = findViewById(R.id.playIv)
        fontSeekBar = findViewById(R.id.fontSeekBar)
        speedTv = findViewById(R.id.speedTv)
        speedIv = findViewById(R.id.speedIv)
        sentenceRV = findViewById(R.id.sentenceRV)
        expandIv = findViewById(R.id.expandIv)
        expandTv = findViewById(R.id.expandTv)
        nextIv = findViewById(R.id.nextIv)
        lastIv = findViewById(R.id.lastIv)
        loadingLl = findViewById(R.id.loadingLl)
        titleGroup = findViewById(R.id.titleGroup)
        playCl = findViewById(R.id.playCl)
        speedFl = findViewById(R.id.speedFl)

        // In immersive mode the panel is pushed below the status bar plus 62dp. LayoutParams here
        // resolves to FrameLayout.LayoutParams because this class extends FrameLayout.
        if (ActivityUtils.isImmersive(context as Activity)) {
            (sentenceReadingCl?.layoutParams as LayoutParams?)?.topMargin =
                DisplayUtils.getStatusBarHeight(context) + DisplayUtils.dpToPx(62f)
        }
        //拦截点击事件
        sentenceReadingCl?.setOnClickListener { }
        radioPlayerController = RadioPlayerController(context)
        radioPlayerController?.a(object : com.dueeeke.videoplayer.b.IStateChangeListener {
            override fun a(playerState: Int) {
                // These three states leave the icon unchanged.
                if (playerState == RadioPlayerController.a.h() || playerState == RadioPlayerController.a.d() || playerState == RadioPlayerController.a.c()) {

                } else if (playerState == RadioPlayerController.a.g()) {
                    // Resets the icon and advances. At the last clip nextPlay returns without
                    // playing, so the sequence stops there.
                    playIv?.setImageResource(R.drawable.translate_play)
                    //播放完成 自动播放下一句
                    nextPlay()
                } else if (playerState == RadioPlayerController.a.b() || playerState == RadioPlayerController.a.f()) {
                    playIv?.setImageResource(R.drawable.translate_play)
                } else if (playerState == RadioPlayerController.a.a()) {
                    playIv?.setImageResource(R.drawable.translate_play)
                } else if (playerState == RadioPlayerController.a.e()) {
                    playIv?.setImageResource(R.drawable.translate_playing)
                }
            }

            override fun a(what: Int, extra: Int) {}
        })

        // The thumb starts at index 2, which matches speeds[2] = 1f and the label "1.0x".
        fontSeekBar?.setBarColor(resources.getColor(R.color.translate_font_seekbar_bg))
            ?.setTextPadding(DisplayUtils.dpToPx(15f))
            ?.setTextSize(DisplayUtils.dpToPx(12f))
            ?.setTextColor(resources.getColor(R.color.translate_font_seekbar_bg))
            ?.setThumbIndex(2)
            ?.setThumbRadius(DisplayUtils.dpToPx(6f))
            ?.setThumbColorNormal(resources.getColor(R.color.white))
            ?.setThumbColorPressed(resources.getColor(R.color.white))
            ?.setBarTvs(speedList)
            ?.setOnSliderBarChangeListener { seekBar, progress ->
                if (isExpand) {
                    expendView()
                } else {
                    putAwayView()
                }
                // Keeps the index inside both parallel arrays before the player is given a speed.
                if (progress < speeds.size && progress >= 0) {
                    radioPlayerController?.a(speeds[progress])
                    speedTv?.text = speedList[progress]
                    onNlogStatEventMsrd("FJT_014", progress)
                }
            }?.applay()
        sentenceRV?.layoutManager = LinearLayoutManager(context)
        sentenceRV?.adapter = adapter

        playIv?.setOnClickListener(this)
        speedIv?.setOnClickListener(this)
        speedTv?.setOnClickListener(this)
        expandIv?.setOnClickListener(this)
        expandTv?.setOnClickListener(this)
        nextIv?.setOnClickListener(this)
        lastIv?.setOnClickListener(this)

        // Both step buttons start disabled; startPlay enables next once there are two or more
        // clips.
        lastIv?.isEnabled = false
        nextIv?.isEnabled = false
    }

    /**
     * Shown only while the TTS request for clip URLs is pending; startPlay or an error response
     * replaces it.
     */
    private fun loadingView() {
        loadingLl?.visibility = View.VISIBLE
        titleGroup?.visibility = View.GONE
        playCl?.visibility = View.GONE
        speedFl?.visibility = View.GONE
        onNlogStatEvent("FJT_019")
    }

    /**
     * Shows the speed seek bar in place of the title and play controls; the slider listener
     * switches back.
     */
    private fun showSpeedView() {
        loadingLl?.visibility = View.GONE
        titleGroup?.visibility = View.GONE
        playCl?.visibility = View.GONE
        speedFl?.visibility = View.VISIBLE
    }

    /**
     * Also logs ttrd, which setSentenceList fills before it reaches startPlay.
     */
    private fun expendView() {
        loadingLl?.visibility = View.GONE
        titleGroup?.visibility = View.VISIBLE
        playCl?.visibility = View.VISIBLE
        speedFl?.visibility = View.GONE
        expandIv?.setImageResource(R.drawable.translate_putaway)
        expandTv?.text = "收起"
        isExpand = true
        onNlogStatEvent("FJT_008")
        onNlogStatEvent("FJT_004",ttrd)
    }

    /**
     * The collapsed layout keeps the play controls and hides only the title group.
     */
    private fun putAwayView() {
        loadingLl?.visibility = View.GONE
        titleGroup?.visibility = View.GONE
        playCl?.visibility = View.VISIBLE
        speedFl?.visibility = View.GONE
        expandIv?.setImageResource(R.drawable.translate_expand)
        expandTv?.text = "展开"
        isExpand = false
        onNlogStatEvent("FJT_010")
    }

    /**
     * Example with 3 clips at position 1: the position becomes 2, next is disabled, clip 2 plays,
     * its row is selected, and previous is enabled.
     */
    private fun nextPlay() {
        if (radioList.isEmpty()) return
        if (currentPosition == (radioList.size -1)) {
            return
        }
        currentPosition++
        if (currentPosition == radioList.size - 1) {
            nextIv?.isEnabled = false
        }
        playURL(radioList[currentPosition])
        adapter.updateSelectedPosition(rowOf(currentPosition))
        lastIv?.isEnabled = true
    }

    /**
     * Mirror of nextPlay: with 3 clips at position 1, the position becomes 0, previous is
     * disabled, and next is enabled again.
     */
    private fun lastPlay() {
        if (radioList.isEmpty()) return
        if (currentPosition == 0) {
            return
        }
        currentPosition--
        if (currentPosition == 0) {
            lastIv?.isEnabled = false
        }
        playURL(radioList[currentPosition])
        adapter.updateSelectedPosition(rowOf(currentPosition))
        nextIv?.isEnabled = true
    }

    /**
     * Clears the state built for one sentence list and cancels a pending TTS request.
     * radioListMap, sid, logExt, isExpand and the speed stay as they are.
     */
    fun reset() {
        currentPosition = 0
        radioPlayerController?.c()
        adapter.setSelectedPosition(0)
        adapterList.clear()
        adapter.setData(adapterList)
        radioList.clear()
        radioRows.clear()
        uploadSentenceList.clear()
        request?.cancel()
        ttrd = ""
    }

    /**
     * The controller is set to null before reset, so reset's player call does nothing. Any
     * exception during teardown is caught and ignored.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            radioPlayerController?.g()
            //断开绑定
            radioPlayerController = null
            reset()
        } catch (e: Exception) {
        }

    }

    /**
     * Only GONE triggers the player call; INVISIBLE and VISIBLE just change visibility.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.GONE) {
            radioPlayerController?.c()
        }
    }

    override fun onClick(v: View?) {
        // A null view returns without any action.
        when (v?.id ?: return) {
            R.id.playIv -> {
                onNlogStatEventOnOff("FJT_021")
                // When i() is true, the button toggles between pause() and b() according to
                // isPlaying(); otherwise start() is called.
                if (radioPlayerController?.i() == true) {
                    if (radioPlayerController?.isPlaying() == true) {
                        radioPlayerController?.pause()
                    } else {
                        radioPlayerController?.b()
                    }
                } else {
                    radioPlayerController?.start()
                }
            }
            R.id.speedIv, R.id.speedTv -> {
                onNlogStatEvent("FJT_013")
                showSpeedView()
            }
            R.id.expandIv, R.id.expandTv -> {
                if (isExpand) {
                    onNlogStatEvent("FJT_009")
                    putAwayView()
                } else {
                    onNlogStatEvent("FJT_011")
                    expendView()
                }
            }
            R.id.nextIv -> {
                onNlogStatEvent("FJT_018")
                nextPlay()

            }
            R.id.lastIv -> {
                onNlogStatEvent("FJT_016")
                lastPlay()
            }
        }
    }

    /**
     * A null or empty list is ignored and leaves the current playback as it is. Otherwise all
     * state is reset and the rows are rebuilt. For example, translations "A" and "B" add a final
     * row "A\nB".
     */
    fun setSentenceList(index:Int,sentenceList: List<SentionListItm>?) {
        if (sentenceList == null || sentenceList.isEmpty()) {
            return
        }
        reset()
        var destStr = ""
        // Inside the loop, index is the sentence position and not the method parameter; the
        // parameter is used again only in the call to loadingAudioList.
        sentenceList.forEachIndexed { index, sentionListItm ->
            adapterList.add(sentionListItm.getSrc())

            if (isTextbook) {
                // Only sentences with a non-empty audio URL get a clip, and radioRows records
                // their row.
                if (!sentionListItm.getAudio().getAudioUrl().isNullOrEmpty()) {
                    radioList.add(sentionListItm.getAudio().getAudioUrl())
                    radioRows.add(index)
                }
            }
            uploadSentenceList.add(TtsInput(sentionListItm.getSrc()))
            if(index != 0) destStr += "\n"
            destStr += sentionListItm.getDst()
        }
        adapterList.add(destStr)
        adapter.setData(adapterList)
        ttrd = GsonUtils.toJson(uploadSentenceList)
        onNlogStatEvent("FJT_002",ttrd)
        // Outside textbook mode, clips come from the stored list or from the network for this
        // index.
        if (!isTextbook) {
            loadingAudioList(index)
        } else {
            startPlay()
        }

    }

    private fun loadingAudioList(index: Int) {
        var list = radioListMap[index]
        // A stored list is reused only when it is non-empty; otherwise the request is made again.
        if (list != null && list.isNotEmpty()) {
            radioList.addAll(radioListMap[index]!!)
            startPlay()
            return
        }
        loadingView()
        // A null ttrd is sent as an empty string.
        val input = Toolcenter_search_tts.Input.buildInput(sid, ttrd?:"", transFrom, "zyb_translate_block",1)
        request = NetRequest.request<Toolcenter_search_tts>(context, input,
            object : NetRequest.ResponseListener<Toolcenter_search_tts>() {
                override fun onResponse(response: Toolcenter_search_tts?) {
                    // URLs are appended in response order. If the response is null or has no
                    // items, radioList stays empty, nothing plays, and the loading view stays
                    // visible.
                    response?.apply {
                        val items = this.encryptDataJson?.voiceItems
                        items?.forEach {
                            radioList.add(it.audioUrl)
                        }
                    }
                    if (radioList.isNotEmpty()) {
                        // Stores a separate list, so a later reset that clears radioList does not
                        // empty the stored entry.
                        var list  = ArrayList<String>()
                        list.addAll(radioList)
                        radioListMap.put(index,list)
                        startPlay()
                    }
                }
            }, object : NetRequest.ErrorListener() {
                override fun onErrorResponse(error: NetError?) {
                    // Any request error hides the whole panel through the overridden
                    // setVisibility.
                    setVisibility(View.GONE)
                }
            })

    }

    /**
     * Nothing is played when radioList is empty. Previous is disabled and
     * next is enabled only when there are two or more clips.
     */
    fun startPlay() {
        if (radioList.isEmpty()) return
        currentPosition = 0
        lastIv?.isEnabled = false
        if (radioList.size > 1) {
            nextIv?.isEnabled = true
        }
        // Restoring the remembered layout also replaces the loading view with the controls.
        playURL(radioList[currentPosition])
        adapter.updateSelectedPosition(rowOf(currentPosition))
        if (isExpand) {
            expendView()
        } else {
            putAwayView()
        }
        onNlogStatEventOnOff("FJT_020")
        // Logs the seek bar index, not the speed value it selects.
        onNlogStatEventMsrd("FJT_012",fontSeekBar?.currentIndex)

    }

    fun playURL(url: String) {
        radioPlayerController?.a(url)
    }

    /**
     * Event parameters are passed as alternating key and value strings. The ttrd parameter shadows
     * the field, so the caller chooses which value is logged.
     */
    fun onNlogStatEvent(
        event: String, ttrd: String?
    ) {
        val array = arrayOf("mSid", sid ?: "", "serveset", logExt ?: "","select", if(isTextbook) "0" else "1","ttrd", ttrd ?: "")
        StatisticsLogger.logEvent(event, 100,*array)
    }

    fun onNlogStatEvent(
        event: String
    ) {
        val array = arrayOf("mSid", sid ?: "", "serveset", logExt ?: "","select", if(isTextbook) "0" else "1")
        StatisticsLogger.logEvent(event, 100,*array)
    }

    fun onNlogStatEventOnOff(
        event: String
    ) {
        // onoff reflects isPlaying() when the event is logged. For the play button this is the
        // state before the tap takes effect.
        val array = arrayOf("mSid", sid ?: "", "serveset", logExt ?: "","select", if(isTextbook) "0" else "1","onoff",if(radioPlayerController?.isPlaying() == true) "1" else "0")
        StatisticsLogger.logEvent(event, 100,*array)
    }

    fun onNlogStatEventMsrd(
        event: String, msrd:Int?
    ) {
        // A null msrd is logged as an empty string.
        val array = arrayOf("mSid", sid ?: "", "serveset", logExt ?: "","select", if(isTextbook) "0" else "1","msrd", msrd?.toString() ?: "")
        StatisticsLogger.logEvent(event, 100,*array)
    }
}
