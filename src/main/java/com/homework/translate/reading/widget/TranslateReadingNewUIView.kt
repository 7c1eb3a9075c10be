/*
 * Shows a reading player panel for a block of sentences and plays their audio one clip after
 * another. In textbook mode the clip URLs come with the sentences. Otherwise the block's text is
 * sent to a text-to-speech request, and the returned URLs are cached per block index. A finished
 * clip moves to the next clip, and the matching sentence row is highlighted and shown as original
 * and translated text. Four panel modes (default, single line, multi line and speed picker) are
 * switched through switchViewType, which records the previous mode so the speed picker can return
 * to it. Navigation and play requests go out through ButtonClickListener, and each action logs an
 * event whose extra fields come from sid, logExt and isTextbook.
 */
package com.homework.translate.reading.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.Request
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Toolcenter_search_tts
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.common.utils.StatusBarHelper
import com.homework.translate.R
import com.homework.translate.model.SentionListItm
import com.homework.translate.model.TtsInput
import com.homework.translate.preference.TranslatePreference
import com.homework.translate.reading.adapter.TranslateReadingSentenceAdapter
import com.dradenor.gson.GsonUtils

import app.player.PlayerStateListener
import app.player.VideoPlayer2
import app.stat2.StatisticsLogger
import app.utils.NotchUtils
import app.display2.DisplayUtils
import ui.ToastUtil

/**
 * Implements the click, fold and expand callbacks itself and registers itself as the listener for
 * the buttons, the speed labels and the two reading views.
 */
class TranslateReadingNewUIView : FrameLayout, View.OnClickListener, MultiLineReadingView.OnFoldListener,
    SingleLineReadingView.OnExpandListener {

    /**
     * mCurrentViewType holds the mode now shown. mLastViewType is written only when the speed
     * picker opens and is the mode that revertViewType goes back to.
     */
    var mCurrentViewType = DEFAULT_TYPE
    var mLastViewType = mCurrentViewType
    var mDefaultView: View? = null
    var mSingleView: SingleLineReadingView? = null
    var mMultiView: MultiLineReadingView? = null
    var mSpeedView: View? = null
    var mControlView: View? = null
    var mGetWord: TextView? = null
    var sentenceReadingCl: LinearLayout? = null
    var tvOriginalText: TextView? = null
    var tvTranslate: TextView? = null
    var loadingView: ProgressBar? = null

    // 播放
    var radioPlayerController: VideoPlayer2? = null
    var playIv: ImageView? = null
    var speedTv: TextView? = null
    var speedSelectView: TextView? = null
    var speed_1: TextView? = null
    var speed_2: TextView? = null
    var speed_3: TextView? = null
    var speed_4: TextView? = null
    var speed_5: TextView? = null
    var sentenceRV: RecyclerView? = null

    // 下一个
    var nextIv: ImageView? = null

    // 上一个
    var lastIv: ImageView? = null

    /**
     * speeds and speedList are parallel arrays: index i gives both the player rate and its label.
     * The labels speed_1..speed_5 map to indices 0..4 in onClick.
     */
    val speeds = floatArrayOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f)
    val speedList = arrayOf("0.5x", "0.75x", "1.0x", "1.25x", "1.5x")
    /**
     * Becomes 2 during init, through speedStatus, and is reported as the msrd field when playback
     * starts.
     */
    private var speedIndex = 0


    var sid: String? = ""
    var logExt: String? = ""
    /**
     * JSON of uploadSentenceList for the current block. It is the text input of the speech request
     * and the ttrd field of some log events, and reset empties it.
     */
    private var ttrd: String? = ""
    var transFrom: String? = ""
    /**
     * Index into radioList (clips), not into the sentence rows; rowOf converts it to a row.
     */
    private var currentPosition = 0
    var isTextbook = false

    /**
     * Created on first access, which happens in init when the RecyclerView gets its adapter.
     */
    private val adapterLazy by lazy {
        TranslateReadingSentenceAdapter(
            context
        )
    }

    /**
     * Kept only so that reset can cancel a speech request still in flight.
     */
    var request: Request<*>? = null

    private fun getAdapter() = adapterLazy

    /**
     * Holds one row per sentence source text, plus one extra last row with all translations joined
     * by newlines, so its size is sentence count + 1.
     */
    private val adapterList = mutableListOf<String>()

    private val translateList = mutableListOf<String>()

    /**
     * Clip URLs for the current block, in play order.
     */
    private val radioList = ArrayList<String>()
    /**
     * Only filled in textbook mode, with the sentence index of each clip in radioList.
     */
    private val radioRows = ArrayList<Int>()

    /**
     * Maps a clip index to a sentence row. Example: three textbook sentences where only rows 0 and
     * 2 have audio give radioRows [0, 2], so rowOf(1) = 2. When radioRows is empty (speech mode),
     * rowOf(i) = i.
     */
    private fun rowOf(position: Int): Int = radioRows.getOrElse(position) { position }

    /**
     * Cache of speech-request clip URLs keyed by block index. reset does not clear it, so
     * returning to a block skips the request.
     */
    private val radioListMap = HashMap<Int, ArrayList<String>>()

    /**
     * One TtsInput per sentence source text; serialized into ttrd.
     */
    private val uploadSentenceList = mutableListOf<TtsInput>()

    var buttonClickListener: ButtonClickListener? = null

    /**
     * When true, most click handlers log the HBD_ event names instead of the FJT_ ones.
     */
    var mIsFromReadTab = false

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        init(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
            super(context, attributeSet, defStyleAttr) {
        init(context)
    }

    /**
     * 隐藏所有的type
     */
    private fun hideAllType() {
        // The control bar is shown again for every mode; only SPEED_TYPE hides it afterwards.
        mDefaultView?.visibility = View.GONE
        mSingleView?.visibility = View.GONE
        mMultiView?.visibility = View.GONE
        mSpeedView?.visibility = View.GONE
        mControlView?.visibility = View.VISIBLE
    }

    /**
     * The context must be an Activity, since it is cast to one for the notch check; any other
     * context throws a ClassCastException here.
     */
    private fun init(context: Context) {
        View.inflate(context, R.layout.translate_paper_speech_view, this)
        mDefaultView = findViewById(R.id.ll_default_view)
        mSingleView = findViewById(R.id.v_single_line_view)
        mMultiView = findViewById(R.id.v_multi_line_view)
        mSpeedView = findViewById(R.id.v_speed_view)
        mControlView = findViewById(R.id.v_control_view)
        mGetWord = findViewById(R.id.tv_read_help)
        sentenceReadingCl = findViewById(R.id.changeWordCl)
        playIv = findViewById(R.id.iv_play)
        speedTv = findViewById(R.id.tv_playing_speed)
        speed_1 = findViewById(R.id.tv_speed_1)
        speed_2 = findViewById(R.id.tv_speed_2)
        speed_3 = findViewById(R.id.tv_speed_3)
        speed_4 = findViewById(R.id.tv_speed_4)
        speed_5 = findViewById(R.id.tv_speed_5)
        sentenceRV = findViewById(R.id.sentenceRV)
        nextIv = findViewById(R.id.nextIv)
        lastIv = findViewById(R.id.lastIv)
        loadingView = findViewById(R.id.pb_chinese_voice)
        tvOriginalText = findViewById(R.id.tv_original_text)
        tvTranslate = findViewById(R.id.tv_translate)

        // On notched screens the sentence area is pushed down by the status bar height plus 62dp.
        if (NotchUtils.hasNotch(context as Activity)) {
            val mParams = sentenceReadingCl?.layoutParams as LayoutParams?
            if (mParams != null) {
                mParams.topMargin = StatusBarHelper.getStatusBarHeight(context) + DisplayUtils.dpToPx(62f)
            }
        }
        // 空点击，拦截点击事件
        sentenceReadingCl?.setOnClickListener { }
        // The player is created once per view and released in onDetachedFromWindow.
        radioPlayerController = VideoPlayer2(context)
        radioPlayerController?.addListener(object : PlayerStateListener {

            override fun onPlayStateChanged(playState: Int) {
                when (playState) {
                    5 -> {
                        //播放完成
                        playIv?.setImageResource(R.mipmap.translate_play)
                        // A finished clip chains straight into the next one, so a block plays
                        // through without user input until nextPlay reports completion.
                        nextPlay()
                    }

                    0, 4, -1 -> {
                        playIv?.setImageResource(R.mipmap.translate_play)
                    }

                    3 -> {
                        //正在播放
                        playIv?.setImageResource(R.mipmap.translate_pause)
                    }
                }
            }
        })
        // Marks 1.0x (index 2) as selected without saving it. Because speedStatus first calls
        // revertViewType while mLastViewType is DEFAULT_TYPE, this also shows the default view and
        // resets the player.
        speedStatus(speed_3, 2, true)
        sentenceRV?.layoutManager = LinearLayoutManager(context)
        sentenceRV?.adapter = getAdapter()

        playIv?.setOnClickListener(this)
        speedTv?.setOnClickListener(this)
        nextIv?.setOnClickListener(this)
        lastIv?.setOnClickListener(this)
        // Both arrows start disabled and are enabled by initNextOrLastButtonStatus once a block is
        // set.
        lastIv?.isEnabled = false
        nextIv?.isEnabled = false

        mMultiView?.setOnFoldListener(this)
        mSingleView?.setOnExpandListener(this)
        mGetWord?.setOnClickListener(this)
        speed_1?.setOnClickListener(this)
        speed_2?.setOnClickListener(this)
        speed_3?.setOnClickListener(this)
        speed_4?.setOnClickListener(this)
        speed_5?.setOnClickListener(this)
    }

    /**
     * Advances to the next clip and syncs the highlighted row and the two text views with it.
     * Example: with 3 clips and currentPosition 2, nothing more is played and onPlayComplete
     * fires. With an empty radioList nothing happens.
     */
    private fun nextPlay() {
        if (radioList.isNotEmpty()) {
            if (currentPosition == radioList.size - 1) {
                buttonClickListener?.onPlayComplete()
            } else {
                // 播放下一句
                playURL(radioList[++currentPosition]);
                // Selection and texts use rowOf because clip and row indices can differ in
                // textbook mode.
                getAdapter().selectedPosition = rowOf(currentPosition)
                getAdapter().notifyDataSetChanged()
                tvOriginalText?.text = adapterList[rowOf(currentPosition)]
                tvTranslate?.text = translateList[rowOf(currentPosition)]
            }
        }
    }

    /**
     * Toggles the speed picker: a second tap returns to the mode shown before it opened.
     */
    private fun showSpeedView() {
        if (mCurrentViewType == SPEED_TYPE) {
            revertViewType()
        } else {
            switchViewType(SPEED_TYPE)
        }
    }

    /**
     * Applies speed index to the player, restyles the chosen label and un-styles the previous one
     * (speedSelectView). The choice is saved to preferences and the speed button label updated
     * only when isInit is false.
     */
    private fun speedStatus(v: View?, index: Int, isInit: Boolean = false) {
        // Picking a speed always closes the speed picker first, even when the index is rejected
        // below.
        revertViewType()
        // An out-of-range index returns before any styling, player or preference change.
        if (index >= speeds.size || index < 0) {
            return
        }
        if (speedSelectView != null) {
            speedSelectView?.setTextColor(Color.parseColor("#66FFFFFF"))
            speedSelectView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
            speedSelectView?.setTypeface(null, Typeface.NORMAL)
        }
        if (v is TextView) {
            val tvView: TextView = v as TextView
            tvView.setTextColor(Color.parseColor("#32A0FF"))
            tvView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
            tvView.setTypeface(null, Typeface.BOLD)
            speedSelectView = tvView
        }
        speedIndex = index
        // The rate goes to the player at once, so a clip that is playing changes speed without
        // restarting.
        radioPlayerController?.playerManager?.setSpeed(speeds[index])
        // At init, the label text set in the layout and the stored speed are kept. The event is
        // still logged below.
        if (!isInit) {
            PreferenceHelper.setInt(TranslatePreference.READ_SPEED_INDEX, index)
            val title = speedList[index]
            speedTv?.setText(title)
        }
        onNlogStatEventMsrd("FJT_014", index)
    }

    /**
     * Shows the multi-line view and saves that mode to preferences, so the choice can be restored
     * later.
     */
    fun expendView() {
        switchViewType(MUILT_LINE_TYPE);
        PreferenceHelper.setInt(TranslatePreference.PLAYER_VIEW_TYPE, MUILT_LINE_TYPE)
        onNlogStatEvent("FJT_008")
        onNlogStatEvent("FJT_004", ttrd)
    }

    /**
     * Restores a saved speed index without saving it again or logging. Index 2 returns early
     * because init already selected it.
     */
    fun initSpeed(speedIndex: Int) {
        if (speedIndex == 2) {
            return
        }
        speedTv?.text = speedList.get(speedIndex)
        radioPlayerController?.playerManager?.setSpeed(speeds[speedIndex])
        this.speedIndex = speedIndex
        // Picks the label view at the same index as speeds and speedList.
        val tv = arrayOf(speed_1, speed_2, speed_3, speed_4, speed_5)[speedIndex]
        speedSelectView?.setTextColor(Color.parseColor("#66FFFFFF"))
        speedSelectView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        speedSelectView?.setTypeface(null, Typeface.NORMAL)
        tv?.setTextColor(Color.parseColor("#32A0FF"))
        tv?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        tv?.setTypeface(null, Typeface.BOLD)
        speedSelectView = tv
    }

    /**
     * Shows the single-line view and saves that mode to preferences.
     */
    fun putAwayView() {
        switchViewType(SINGLE_LINE_TYPE)
        PreferenceHelper.setInt(TranslatePreference.PLAYER_VIEW_TYPE, SINGLE_LINE_TYPE)
        onNlogStatEvent("FJT_010")
    }

    /**
     * Speed labels pick a speed; the other buttons log an event and act locally or hand off to
     * buttonClickListener.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_speed_1 -> speedStatus(v, 0)
            R.id.tv_speed_2 -> speedStatus(v, 1)
            R.id.tv_speed_3 -> speedStatus(v, 2)
            R.id.tv_speed_4 -> speedStatus(v, 3)
            R.id.tv_speed_5 -> speedStatus(v, 4)
            R.id.tv_read_help -> {
                if (mIsFromReadTab) {
                    onNlogStatEvent("HBD_006")
                }
                pausePlayer()
                buttonClickListener?.onWordClick()
            }
            R.id.tv_playing_speed -> {
                if (mIsFromReadTab) {
                    onNlogStatEvent("HBD_007")
                } else {
                    onNlogStatEvent("FJT_013")
                }
                showSpeedView()
            }
            R.id.iv_play -> {
                // Pauses when playing, resumes when paused in a playback state, and otherwise asks
                // the host to start playback, e.g. when no clip is loaded yet.
                if (radioPlayerController != null && radioPlayerController?.isInPlaybackState == true && radioPlayerController?.isPlaying() == true) {
                    radioPlayerController?.pause()
                } else if (radioPlayerController != null && radioPlayerController?.isInPlaybackState == true && radioPlayerController?.isPlaying() == false) {
                    radioPlayerController?.resume()
                } else {
                    buttonClickListener?.onPlayClick()
                }
                if (mIsFromReadTab) {
                    // onoff is read after the pause or resume call above.
                    onNlogStatEventOnOff("HBD_008")
                } else {
                    onNlogStatEventOnOff("FJT_021")
                }
            }
            R.id.lastIv -> {
                if (mIsFromReadTab) {
                    onNlogStatEventOnOff("HBD_004")
                } else {
                    onNlogStatEvent("FJT_016")
                }
                // Previous and next only notify the host; it is expected to load the other block
                // through setSentenceList.
                buttonClickListener?.onLastClick()
            }
            R.id.nextIv -> {
                if (mIsFromReadTab) {
                    onNlogStatEventOnOff("HBD_005")
                } else {
                    onNlogStatEvent("FJT_018")
                }
                buttonClickListener?.onNextClick();
            }
        }
    }

    /**
     * Returns to the mode saved when the speed picker opened, or to DEFAULT_TYPE for any other
     * saved value.
     */
    fun revertViewType() {
        if (mLastViewType == SINGLE_LINE_TYPE) {
            switchViewType(SINGLE_LINE_TYPE)
        } else if (mLastViewType == MUILT_LINE_TYPE) {
            switchViewType(MUILT_LINE_TYPE)
        } else {
            switchViewType(DEFAULT_TYPE)
        }
    }

    /**
     * Every switch first hides all mode views, then shows the one for type. Unknown types show the
     * default view but are still stored as the current type.
     */
    fun switchViewType(type: Int) {
        hideAllType()
        when (type) {
            DEFAULT_TYPE -> {
                // Entering the default view resets the player, which stops any clip in progress.
                radioPlayerController?.reset();
                mDefaultView?.visibility = View.VISIBLE
            }

            SINGLE_LINE_TYPE -> {
                mSingleView?.visibility = View.VISIBLE
            }

            MUILT_LINE_TYPE -> {
                mMultiView?.visibility = View.VISIBLE
            }

            SPEED_TYPE -> {
                // Set before mCurrentViewType changes, so it holds the mode left when the picker
                // opened.
                mLastViewType = mCurrentViewType
                mControlView?.visibility = View.GONE
                mSpeedView?.visibility = View.VISIBLE
            }

            else -> mDefaultView?.visibility = View.VISIBLE
        }
        // Written last so that the SPEED_TYPE branch can read the previous value.
        mCurrentViewType = type;
    }

    /**
     * Logs the fold event, then switches to the single-line view, which logs its own event.
     */
    override fun onFoldOperation() {
        // 折叠
        StatisticsLogger.logEvent("FJT_009")
        putAwayView()
    }

    /**
     * Logs the expand event, then switches to the multi-line view, which logs its own events.
     */
    override fun onExpandOperation() {
        // 拓展开
        StatisticsLogger.logEvent("FJT_011")
        expendView()
    }

    /**
     * Loads a block: index is the block index, and sentenceList holds its sentences with source
     * text, translation and, in textbook mode, audio.
     */
    fun setSentenceList(index: Int, sentenceList: List<SentionListItm>?) {
        // A null or empty list returns before reset, so the previous block stays shown and
        // playable.
        if (sentenceList.isNullOrEmpty()) {
            return
        }
        // Clears the previous block's rows, clips and pending request before the new ones are
        // added.
        reset()
        initNextOrLastButtonStatus(index)
        val sb = StringBuilder()
        // Inside this lambda, index is the sentence index and shadows the block index; after the
        // loop, index again means the block.
        sentenceList.forEachIndexed { index, sentionListItm ->
            adapterList.add(sentionListItm.src)

            if (isTextbook) {
                val audioUrl = sentionListItm.audio.audioUrl
                if (!audioUrl.isNullOrEmpty()) {
                    // Only sentences with a non-empty audio URL are added. radioRows keeps the
                    // sentence row of each clip.
                    radioList.add(sentionListItm.audio.audioUrl)
                    radioRows.add(index)
                }
            }
            // Every sentence goes into the speech input, even in textbook mode, where ttrd is only
            // logged.
            uploadSentenceList.add(TtsInput(sentionListItm.src))
            if (index != 0) {
                sb.append("\n")
            }
            sb.append(sentionListItm.dst)
            translateList.add(sentionListItm.dst)
        }
        // Appended after the loop, so the joined translations become the last row, after every
        // sentence row.
        adapterList.add(sb.toString())
        // Shows the first clip's row, which in textbook mode may be later than row 0 if the first
        // sentences have no audio.
        getAdapter().selectedPosition = rowOf(0)
        getAdapter().setDataList(adapterList)
        tvOriginalText?.text = adapterList[rowOf(0)]
        tvTranslate?.text = translateList[rowOf(0)]
        // Must be built before loadingAudioList, which sends ttrd as the request input.
        ttrd = GsonUtils.toJson(uploadSentenceList)

        onNlogStatEvent("FJT_002", ttrd)

        // Speech mode fetches or reuses the clips for this block; textbook mode already has them
        // and plays at once.
        if (!isTextbook) {
            loadingAudioList(index)
        } else {
            startPlay()
        }
    }

    /**
     * Hides the loading indicator, shows the play button and starts clip 0. With no clips it
     * returns before playing or logging.
     */
    fun startPlay() {
        loadingView?.visibility = View.GONE
        playIv?.visibility = View.VISIBLE
        currentPosition = 0
        if (radioList.isEmpty()) {
            return
        }
        playURL(radioList[0])
        onNlogStatEventOnOff("FJT_020")
        onNlogStatEventMsrd("FJT_012", speedIndex)
    }

    /**
     * Uses the cached clips for this block index if any. Otherwise it shows the loading indicator
     * and requests speech for ttrd.
     */
    private fun loadingAudioList(index: Int) {
        val list = radioListMap[index]
        if (list.isNullOrEmpty()) {
            loadingView()
            request = NetRequest.request(context, Toolcenter_search_tts.Input.buildInput(
                sid, ttrd ?: "", transFrom, "zyb_translate_block", 2, 1
            ), object : NetRequest.ResponseListener<Toolcenter_search_tts?>() {
                override fun onResponse(toolcenter_search_tts: Toolcenter_search_tts?) {

                    toolcenter_search_tts?.encryptDataJson?.voiceItems?.forEach { it ->
                        radioList.add(it.audioUrl)
                    }

                    // An empty response starts nothing and leaves the loading indicator visible.
                    if (radioList.isNotEmpty()) {
                        val saveList = ArrayList<String>()
                        // A copy is cached because reset clears radioList itself.
                        saveList.addAll(radioList)
                        radioListMap.put(index, saveList)
                        startPlay()
                    }
                }
            }, object : NetRequest.ErrorListener() {
                override fun onErrorResponse(error: NetException?) {
                    // On failure the whole panel is hidden and a toast is shown.
                    visibility = View.GONE
                    ToastUtil.showToast("语音合成失败!")
                }
            })

        } else {
            // Safe to force because the branch above ran only when the cached list was null or
            // empty.
            radioList.addAll(radioListMap[index]!!)
            startPlay()
        }

    }

    /**
     * Swaps the play button for the progress bar while the speech request runs; startPlay swaps
     * them back.
     */
    private fun loadingView() {
        loadingView?.visibility = View.VISIBLE
        playIv?.visibility = View.GONE
        onNlogStatEvent("FJT_019")
    }

    fun playURL(url: String?) {
        radioPlayerController?.setUrl(url)
    }

    fun pausePlayer() {
        // Pauses only an active, playing player, so calling it while idle does nothing.
        if (radioPlayerController != null && radioPlayerController!!.isInPlaybackState) {
            if (radioPlayerController!!.isPlaying()) {
                radioPlayerController!!.pause()
            }
        }
    }

    /**
     * Enables the arrows from block index and mBlockSize, which must be set first. Example: with
     * mBlockSize 3, index 0 enables only next, 2 only previous, 1 both. A size of 0 disables both.
     */
    fun initNextOrLastButtonStatus(blockIndex: Int) {
        mCurrentBlockIndex = blockIndex
        if (mBlockSize == 0) {
            lastIv?.isEnabled = false
            nextIv?.isEnabled = false
            return
        }

        if (blockIndex == 0) {
            lastIv?.isEnabled = false
            nextIv?.isEnabled = true
        } else if (blockIndex == mBlockSize - 1) {
            lastIv?.isEnabled = true
            nextIv?.isEnabled = false
        } else {
            lastIv?.isEnabled = true
            nextIv?.isEnabled = true
        }
    }

    /**
     * Selects the sentence row of clip [position] (the one played next) and scrolls the list so
     * that the row stands [offset] pixels below its top.
     */
    fun setListIndex(offset: Int, position: Int) {
        currentPosition = position
        getAdapter().selectedPosition = rowOf(position)
        getAdapter().notifyDataSetChanged()
        (sentenceRV?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(rowOf(position), offset)
    }

    /**
     * Block position and block count, set by the host; they only drive the arrow states.
     */
    var mCurrentBlockIndex = 0
    var mBlockSize = 0
    /**
     * Stops playback, empties the rows, clips and speech input, and cancels any pending request.
     * The per-block clip cache is kept.
     */
    fun reset() {
        currentPosition = 0
        radioPlayerController?.reset()
        getAdapter().selectedPosition = 0
        adapterList.clear()
        translateList.clear()
        getAdapter().setDataList(adapterList)
        radioList.clear()
        radioRows.clear()
        uploadSentenceList.clear()
        // Cancelling here prevents a late response from adding clips of the old block to the new
        // one.
        request?.cancel()
        ttrd = ""
    }

    /**
     * Callbacks to the host: end of the block's clips, play with nothing loaded, previous/next
     * block, and the word-help button.
     */
    interface ButtonClickListener {
        fun onPlayComplete()
        fun onPlayClick()
        fun onNextClick()
        fun onLastClick()
        fun onWordClick()
    }

    /**
     * Releases the player and clears the view's data when it leaves the window; exceptions from
     * this cleanup are caught and dropped.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            if (radioPlayerController != null) {
                radioPlayerController!!.release()
            }
            // Set to null before reset, so the player reset in reset does nothing after release.
            radioPlayerController = null
            reset()
        } catch (e: Exception) {
        }

    }

    /**
     * Every log helper sends the same base fields: mSid, serveset, and select, which is "0" in
     * textbook mode and "1" otherwise. This one adds ttrd.
     */
    fun onNlogStatEvent(event: String, ttrd: String?) {
        StatisticsLogger.logEvent(
            event, 100, "mSid", sid ?: "", "serveset", logExt
                ?: "", "select", if (isTextbook) "0" else "1", "ttrd", ttrd ?: ""
        )
    }

    fun onNlogStatEvent(event: String) {
        StatisticsLogger.logEvent(
            event, 100, "mSid", sid ?: "", "serveset", logExt
                ?: "", "select", if (isTextbook) "0" else "1"
        )
    }

    /**
     * Adds onoff: "1" if the player reports it is playing at log time, otherwise "0".
     */
    fun onNlogStatEventOnOff(event: String) {
        StatisticsLogger.logEvent(
            event, 100, "mSid", sid ?: "", "serveset", logExt
                ?: "", "select", if (isTextbook) "0" else "1", "onoff", if (radioPlayerController != null && radioPlayerController?.isPlaying() == true) "1" else "0",
        )
    }

    /**
     * Adds msrd, the speed index as text, or an empty string for null.
     */
    fun onNlogStatEventMsrd(event: String, msrd: Int?) {
        StatisticsLogger.logEvent(
            event, 100, "mSid", sid ?: "", "serveset", logExt
                ?: "", "select", if (isTextbook) "0" else "1", "msrd", msrd?.toString() ?: ""
        )
    }

    companion object {

        /**
         * Panel mode values used by switchViewType and saved to preferences as PLAYER_VIEW_TYPE.
         */
        const val DEFAULT_TYPE = 1//默认展示view

        const val SINGLE_LINE_TYPE = 2//单行view

        const val MUILT_LINE_TYPE = 3//多行view

        const val SPEED_TYPE = 4//倍速view
    }

}
