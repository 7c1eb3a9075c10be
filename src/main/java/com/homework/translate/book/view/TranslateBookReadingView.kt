/*
 * Builds a reading control bar that plays a list of sentence audio URLs one after another through
 * a VideoPlayer2, with play/pause, previous/next, a speed slider and a get-word button.
 * setSentenceList resets state, collects the non-empty audio URLs into radioList, serializes the
 * sentence sources into ttsJson, then calls startPlay. The player listener's state 5 branch calls
 * nextPlay, which advances currentPosition until the last URL and then reports onPlayFinished.
 * Get-word, previous, next and play-when-idle clicks are forwarded to ButtonClickListener. The
 * host sets mBlockSize and then calls one of the initControlButtonStatusFor methods to enable the
 * buttons.
 */
package com.homework.translate.book.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.common.utils.StatusBarHelper
import com.homework.translate.R
import com.homework.translate.model.SentionListItm
import com.homework.translate.model.TtsInput
import com.homework.translate.preference.TranslatePreference
import com.homework.translate.reading.widget.seekbar.FontSeekBar
import com.dradenor.gson.GsonUtils
import app.display2.DisplayUtils
import app.utils.NotchUtils
import app.player.PlayerStateListener
import app.player.VideoPlayer2
import app.stat2.StatisticsLogger

/**
 * 整书阅读UI
 */
class TranslateBookReadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * These values are stored in mCurrentViewType; switchViewType shows the speed panel for
     * SPEED_TYPE and the default panel for every other value.
     */
    companion object {
        const val SPEED_TYPE = 4 // 播放倍数面板
        const val DEFAULT_TYPE = 1 // 默认面板
    }

    var mControlView: View? = null
    /**
     * switchViewType toggles mSpeedView and mDefaultView so that only one of them is visible at a
     * time.
     */
    var mSpeedView: View? = null
    var mDefaultView: View? = null

    // 播放倍速
    var speedTv: TextView? = null
    var nextIv: ImageView? = null
    var lastIv: ImageView? = null
    var playIv: ImageView? = null
    var mTvGetWord: TextView? = null
    var mLoadingBg: ImageView? = null
    var mTips: TextView? = null

    var fontSeekBar: FontSeekBar? = null
    var radioPlayerController: VideoPlayer2? = null
    /**
     * Holds only non-empty audio URLs, in sentence order. Sentences without audio are skipped, so
     * an index here can differ from the sentence's index.
     */
    private var radioList = ArrayList<String>() // 音频链接
    private var radioListMap: Map<Int, ArrayList<String>> = HashMap()
    /**
     * Set by setSentenceList from uploadSentenceList and set back to an empty string by reset.
     */
    private var ttsJson: String? = "" // 上传句子的 json
    private var uploadSentenceList = mutableListOf<TtsInput>()


    var loadingView: ProgressBar? = null
    var sentenceReadingCl: LinearLayout? = null
    /**
     * Stays within 0..radioList.size-1 while playing. startPlay sets it to 0 and nextPlay
     * increments it.
     */
    private var currentPosition = 0 // 当前播放的句子索引


    /**
     * 隐藏所有面板
     */
    private fun hideAllType() {
        mDefaultView?.visibility = View.GONE
        mSpeedView?.visibility = View.GONE
    }


    fun setTipsHide() {
        mTips?.visibility = GONE
    }

    /**
     * Shows the spinner and its background in place of the play icon. The player listener calls
     * hideLoadView on states -1 and 3 to restore the icon.
     */
    fun loadingView() {
        loadingView?.visibility = View.VISIBLE
        mLoadingBg?.visibility = View.VISIBLE
        playIv?.visibility = View.GONE
    }

    fun hideLoadView() {
        loadingView?.visibility = View.GONE
        mLoadingBg?.visibility = View.GONE
        playIv?.visibility = View.VISIBLE
    }


    /**
     * Inflation must come before the findViewById calls, and the listener and slider setup below
     * reads the views found here.
     */
    private fun init(context: Context) {
        inflate(context, R.layout.translate_view_book_reading, this)
        mDefaultView = findViewById(R.id.reading_default_fl)
        mSpeedView = findViewById(R.id.reading_speed_fl)
        mControlView = findViewById(R.id.ll_control)
        sentenceReadingCl = findViewById(R.id.sentence_reading_cl)
        playIv = findViewById(R.id.iv_play)
        fontSeekBar = findViewById(R.id.font_seek_bar)
        speedTv = findViewById(R.id.tv_speed)
        nextIv = findViewById(R.id.iv_next)
        lastIv = findViewById(R.id.iv_last)
        mTvGetWord = findViewById(R.id.tv_get_word)
        loadingView = findViewById(R.id.loading)
        mLoadingBg = findViewById(R.id.loading_bg)
        mTips = findViewById(R.id.tips)


        // The context is cast to Activity, so this view must be created with an Activity context
        // or the cast throws. On notched screens the sentence area's top margin becomes the status
        // bar height plus 62dp.
        if (NotchUtils.hasNotch(context as Activity)) {
            var layoutParams = sentenceReadingCl?.layoutParams as FrameLayout.LayoutParams?
            layoutParams?.topMargin =
                StatusBarHelper.getStatusBarHeight(context) + DisplayUtils.dpToPx(
                    62f
                )
        }

        // 消费点击事件
        sentenceReadingCl?.setOnClickListener { }


        // One player is created per view. onDetachedFromWindow releases it and sets it to null,
        // after which every safe call on it does nothing.
        radioPlayerController = VideoPlayer2(context)
        radioPlayerController?.addListener(object : PlayerStateListener {
            override fun onPlayStateChanged(playState: Int) {
                // States 6, 1 and 2 change nothing in the UI.
                when (playState) {
                    6, 1, 2 -> {
                    }

                    // Resets the icon and chains straight into the next URL, so a whole list plays
                    // without further input.
                    5 -> {
                        playIv?.setImageResource(R.drawable.play_icon)
                        nextPlay()
                    }

                    // Shows the disabled icon only when the view is not in camera book mode and no
                    // block is selected (mCurrentBlockIndex == -1).
                    0 -> {
                        if (mIsFromCameraBookRead) {
                            playIv?.setImageResource(R.drawable.play_icon)
                        } else if (mCurrentBlockIndex == -1) {
                            playIv?.setImageResource(R.drawable.play_icon_disabled)
                        } else {
                            playIv?.setImageResource(R.drawable.play_icon)
                        }
                    }

                    4 -> {
                        playIv?.setImageResource(R.drawable.play_icon)
                    }

                    -1 -> {
                        playIv?.setImageResource(R.drawable.play_icon)
                        hideLoadView()
                    }

                    3 -> {
                        playIv?.setImageResource(R.drawable.play_pause)
                        hideLoadView()
                    }

                }
            }

        })
        // The stored index positions the slider thumb and is passed to initSpeed below.
        val speenIndex = PreferenceHelper.getInt(TranslatePreference.READ_SPEED_INDEX)
        fontSeekBar?.setBarColor(resources.getColor(R.color.i_dialog_sub_title))
            ?.setTextPadding(DisplayUtils.dpToPx(15f))
            ?.setTextSize(DisplayUtils.dpToPx(14f))
            ?.setTextColor(resources.getColor(R.color.i_dialog_sub_title))
            ?.setThumbIndex(speenIndex)
            ?.setThumbRadius(DisplayUtils.dpToPx(6f))
            ?.setThumbColorNormal(resources.getColor(R.color.translate_reading_theme))
            ?.setThumbColorPressed(resources.getColor(R.color.translate_reading_theme))
            ?.setBarTvs(speedList)
            ?.setOnSliderBarChangeListener(object : FontSeekBar.SliderChangeListener {
                // Any slider move first closes the speed panel. For value 3 the player gets 1.25f,
                // the label shows "1.25x" and 3 is saved. Out-of-range values stop after the panel
                // closes.
                override fun onSliderChanged(bar: FontSeekBar?, value: Int) {
                    revertViewType()
                    if (value >= speeds.size || value < 0) {
                        return
                    }

                    radioPlayerController?.playerManager?.setSpeed(speeds[value])

                    PreferenceHelper.setInt(TranslatePreference.READ_SPEED_INDEX, value)
                    val speedStr = speedList[value]
                    speedTv?.text = speedStr


                }

            })?.applay()



        initSpeed(speenIndex) // 用户是否历史保存过设置


        // click
        playIv?.setOnClickListener(this)
        speedTv?.setOnClickListener(this)
        nextIv?.setOnClickListener(this)
        lastIv?.setOnClickListener(this)
        mTvGetWord?.setOnClickListener(this)

        // All three buttons stay disabled until the host calls initControlButtonStatusForRead or
        // initControlButtonStatusForTranslate.
        lastIv?.isEnabled = false
        nextIv?.isEnabled = false
        playIv?.isEnabled = false


    }

    /**
     * 下一条
     */
    private fun nextPlay() {
        // An empty list does nothing. With 3 URLs, playback moves from position 0 to 1 to 2. At
        // position 2 it calls onPlayFinished and leaves currentPosition at 2.
        if (radioList.isNotEmpty()) {
            if (currentPosition == radioList.size - 1) {
                // 播放结束
                buttonClickListener?.onPlayFinished()
                return
            }
            val url = radioList[++currentPosition]
            playURL(url)
        }
    }



    /**
     * 面板选择
     */
    private fun showSpeedView() {
        // Toggles the speed panel: a second tap while it is showing returns to the default panel.
        if (mCurrentViewType == SPEED_TYPE) {
            // hide
            revertViewType()
        } else {
            switchViewType(SPEED_TYPE)
        }
    }

    /**
     * Chooses which statistics event names are logged and which icon state 0 shows.
     */
    var mIsFromCameraBookRead = false
    /**
     * 面板选择
     */
    fun switchViewType(type: Int) {
        // An unknown type shows the default panel, but the raw type is still recorded in
        // mCurrentViewType.
        hideAllType()
        when (type) {
            SPEED_TYPE -> {
                mSpeedView?.visibility = View.VISIBLE
            }
            DEFAULT_TYPE -> {
                mDefaultView?.visibility = View.VISIBLE
            }
            else -> {
                mDefaultView?.visibility = View.VISIBLE
            }
        }
        mCurrentViewType = type
    }

    /**
     * 初始化播放倍数
     */
    fun initSpeed(speedIndex: Int) {
        // 用户是否历史保存过设置
        if (speedIndex != 2) {
            speedTv?.text = speedList[speedIndex]
            radioPlayerController?.playerManager?.setSpeed(speeds[speedIndex])
        }
    }

    var sid: String? = ""
    var logExt: String? = ""
    var transFrom: String? = ""

    /**
     * 隐藏面板
     */
    fun revertViewType() {
        switchViewType(DEFAULT_TYPE)
    }

    var mCurrentViewType = DEFAULT_TYPE
    /**
     * speeds and speedList are parallel arrays: entry i of one matches entry i of the other. Both
     * slider handling and initSpeed index them with the same value.
     */
    val speeds = floatArrayOf(0.5f, 0.75f, 1f, 1.25f, 1.5f)
    val speedList = arrayOf("0.5x", "0.75x", "1.0x", "1.25x", "1.5x")


    /**
     * Logging happens before the action. Only the play and speed clicks are handled here; the
     * others are passed to buttonClickListener.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_play -> {

                if (mIsFromCameraBookRead) {
                    StatisticsLogger.logEvent("HBB_003")
                } else {
                    StatisticsLogger.logEvent("HB8_003")
                }

                // Once the player is in a playback state, a tap toggles pause and resume.
                // Otherwise the host is asked through onPlayRequested to supply sentences.
                if (radioPlayerController != null && radioPlayerController?.isInPlaybackState == true) {
                    val isPlay = radioPlayerController?.isPlaying()
                    if (isPlay == true) {
                        radioPlayerController?.pause()
                    } else {
                        radioPlayerController?.resume()
                    }
                } else {
                    buttonClickListener?.onPlayRequested()
                }
            }

            R.id.tv_speed -> {
                if (mIsFromCameraBookRead) {
                    StatisticsLogger.logEvent("HBB_007")
                } else {
                    StatisticsLogger.logEvent("HB8_004")
                }
                showSpeedView()
            }

            R.id.tv_get_word -> {
                buttonClickListener?.onGetWordClick()
            }

            R.id.iv_next -> {
                buttonClickListener?.onNextClick()
            }

            R.id.iv_last -> {
                buttonClickListener?.onPrevClick()
            }


        }
    }




    /**
     * 开始播放
     */
    fun startPlay() {
        // Always restarts from the first URL. An empty list leaves the player untouched.
        currentPosition = 0
        if (radioList.isNotEmpty()) {
            val url = radioList[currentPosition]
            playURL(url)
        }
    }


    /**
     * 播放url
     */
    fun playURL(url: String?) {
        // Passes the URL to the player. Progress then arrives through the state listener set up in
        // init.
        radioPlayerController?.setUrl(url)
    }


    /**
     * A paused player is resumed before stopPlayback. A player that is not in a playback state is
     * left alone.
     */
    fun stopReading() {
        if (radioPlayerController != null && radioPlayerController?.isInPlaybackState == true) {
            val isPlay = radioPlayerController?.isPlaying()
            if (isPlay == true) {
                radioPlayerController?.stopPlayback()
            } else {
                radioPlayerController?.resume()
                radioPlayerController?.stopPlayback()
            }
        }
    }

    /**
     * Returns null once the player has been released.
     */
    fun isPlaying(): Boolean? {
        return radioPlayerController?.isPlaying()
    }

    /**
     * The play icon is reset even when nothing was playing.
     */
    fun pauseReading() {
        if (radioPlayerController != null && radioPlayerController?.isInPlaybackState == true) {
            val isPlay = radioPlayerController?.isPlaying()
            if (isPlay == true) {
                radioPlayerController?.pause()
            }
        }
        playIv?.setImageResource(R.drawable.play_icon)

    }

    /**
     * Clears the playlist, the upload data and the position. Button states, speed and panels are
     * not touched.
     */
    fun reset() {
        currentPosition = 0
        radioPlayerController?.reset()
        radioList.clear()
        uploadSentenceList.clear()
        ttsJson = ""
    }

    /**
     * Release runs and the field is nulled before reset, so reset's player call is skipped. Any
     * exception here is swallowed.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            radioPlayerController?.release()
            radioPlayerController = null
            reset()
        } catch (e: Exception) {
        }
    }

    /**
     * 初始化 不在 playging 状态 ，设置 lastIv,playIv,nextIv 的 都不 能点击
     */
    fun initControlButtonStatusForRead(index: Int) {
        // With mBlockSize 5: index -1 enables play only, 0 adds next, 4 adds last, and 2 enables
        // both. Index 0 is checked first, so with a single block only next is enabled.
        mCurrentBlockIndex = index

        playIv?.setImageResource(R.drawable.pause_icon)
        // 阅读 未播放
        // 禁用全部播放状态

        if (mBlockSize == 0) {
            lastIv?.isEnabled = false
            playIv?.isEnabled = false
            nextIv?.isEnabled = false
        } else {
            playIv?.isEnabled = true
            if (mCurrentBlockIndex == -1) {
                // 初始状态
                // 上下句按钮置灰，可点击播放题目
                lastIv?.isEnabled = false
                nextIv?.isEnabled = false
            } else if (mCurrentBlockIndex == 0) {
                lastIv?.isEnabled = false
                nextIv?.isEnabled = true
            } else if (mCurrentBlockIndex == mBlockSize - 1) {
                lastIv?.isEnabled = true
                nextIv?.isEnabled = false
            } else {
                lastIv?.isEnabled = true
                nextIv?.isEnabled = true
            }
        }
    }

    /**
     * 翻译模式下的按钮状态，未选中句子时全部禁用
     */
    fun initControlButtonStatusForTranslate(index: Int) {
        // Unlike read mode, no selection (-1) also disables play. The other branches match
        // initControlButtonStatusForRead.
        mCurrentBlockIndex = index
        playIv?.setImageResource(R.drawable.pause_icon)
        // 阅读 未播放
        // 禁用全部播放状态
        if (mBlockSize == 0 || mCurrentBlockIndex == -1) {
            lastIv?.isEnabled = false
            playIv?.isEnabled = false
            nextIv?.isEnabled = false
        } else {
            playIv?.isEnabled = true
            if (mCurrentBlockIndex == 0) {
                lastIv?.isEnabled = false
                nextIv?.isEnabled = true
            } else if (mCurrentBlockIndex == mBlockSize - 1) {
                lastIv?.isEnabled = true
                nextIv?.isEnabled = false
            } else {
                lastIv?.isEnabled = true
                nextIv?.isEnabled = true
            }
        }
    }

    /**
     * -1 means no block is selected. mBlockSize is set by the host, and 0 disables all buttons.
     */
    var mCurrentBlockIndex = 0
    var mBlockSize = 0


    /**
     * A null or empty list is ignored and the previous playlist is kept. Otherwise a sentence
     * without audio still goes into the upload list.
     */
    fun setSentenceList(sentenceList: List<SentionListItm>?) {
        if (sentenceList != null && sentenceList.isNotEmpty()) {
            reset()

            // 遍历句子列表
            for (itm in sentenceList) {

                //--- 音频
                val url = itm.audio.audioUrl
                if (url?.isNotEmpty() == true) {
                    radioList.add(url)
                }
                //---upload data

                uploadSentenceList.add(TtsInput(itm.src))
                itm.dst
            }
            ttsJson = GsonUtils.toJson(uploadSentenceList)

            // 播放
            startPlay()
        }
    }
    var buttonClickListener: ButtonClickListener? = null

    // 在所有属性初始化之后再初始化视图
    init {
        // This block sits below every property, so speeds, speedList and the flags are already
        // initialized when init reads them. Moving it higher would pass a null array to setBarTvs.
        init(context)
    }

    /**
     * 设置控件按钮状态回调接口
     */
    interface ButtonClickListener {
        fun onGetWordClick()
        fun onPlayRequested() // 播放请求
        fun onNextClick() // 下一句点击
        fun onPrevClick() // 上一句点击
        fun onPlayFinished() // 播放完成
    }

}
