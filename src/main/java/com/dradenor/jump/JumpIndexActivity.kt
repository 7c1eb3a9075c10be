/*
 * Drives the audio of an exercise screen: it overrides the base activity's detection, counting,
 * timer and error hooks to play short prompts through the SoundPoolManager singleton, and runs one
 * looping background track on a lazily built MediaPlayer. onCreate reads the type extra and sets
 * up the sound pool before the base setup runs, and most later sound choices branch on that type.
 * The background track is prepared when the session begins, paused on onStop, on mute and at the
 * end of the session, resumed on onResume and on unmute, and released in onDestroy. Fields such as
 * mDetectId, mCurLevel, mContinueScore, isStateStop and isMediaPrepared carry state between these
 * hooks.
 */
package com.dradenor.jump

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.dradenor.jump.utils.SPUtil
import com.dradenor.jump.utils.isRemindPer10
import com.dradenor.jump.utils.isRemindPer20
import com.dradenor.jump.utils.isRemindPer5
import com.dradenor.jump.utils.isSideWayRec
import com.dradenor.jump.utils.isTypeCountMode
import com.dradenor.jump.utils.log

open class JumpIndexActivity : JumpBaseActivity() {

    /**
     * Set true only inside the prepared listener and cleared by releaseBGM; resumeBGM uses it to
     * choose between start() and a fresh asynchronous prepare.
     */
    private var isMediaPrepared = false
    /**
     * Reading this property forces the lazy delegate, so the first access creates the player and
     * sets its data source. That includes pauseBGM in onStop and releaseBGM in onDestroy, even if
     * the track never started.
     */
    private val mMediaPlayer: MediaPlayer
        get() = mMediaPlayerDelegate.value

    /**
     * Unsynchronized lazy, so the player must only be touched from one thread. The track is picked
     * from type at first access and is then fixed. For example, type 15 selects the second URL,
     * and any type other than 12, 15 or 45 gets the default track.
     */
    private val mMediaPlayerDelegate = lazy(LazyThreadSafetyMode.NONE) {
        val bgmUrl = when (type) {
            12 -> "https://media.example/sports/lite/bgm_touch_ball.mp3"
            15 -> "https://media.example/sports/lite/bgm_music_3.mp3"
            45 -> "https://media.example/sports/lite/bgm_ks_ball.mp3"
            else -> "https://media.example/sports/lite/bgm.mp3"
        }
        MediaPlayer().apply {
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            setDataSource(bgmUrl)
        }
    }

    companion object {
        /**
         * Delay in milliseconds before onJumpIngSound plays its reminder.
         */
        const val PLAY_INTERVAL = 10_000

        @JvmStatic
        fun start(
            activity: Context,
            type: Int = 0,
            jumpFrom: String = "",
            gtBehaviorId: String = "",
            gtTaskId: String = "",
            gtActivityId: String = "",
            gtType: Int = 0
        ) {
            activity.startActivity(
                JumpBaseActivity.createIntent(
                    activity,
                    type,
                    gtBehaviorId = gtBehaviorId,
                    gtTaskId = gtTaskId,
                    gtActivityId = gtActivityId,
                    jumpFrom = jumpFrom,
                    gtType = gtType
                )
            )
        }

        /**
         * The arguments are passed by position, so their order here must match the parameter order
         * of JumpBaseActivity.createIntent.
         */
        @JvmStatic
        fun start(
            activity: Context,
            type: Int,
            time: Int,
            gtBehaviorId: String,
            gtTaskId: String,
            gtActivityId: String,
            count: Int,
            jumpFrom: String,
            gtType: Int,
        ) {
            activity.startActivity(
                JumpBaseActivity.createIntent(
                    activity,
                    type,
                    time,
                    gtBehaviorId,
                    gtTaskId,
                    gtActivityId,
                    count,
                    jumpFrom,
                    gtType
                )
            )
        }

        /**
         * Returns the same intent that start(activity, url) launches, but without starting it.
         */
        @JvmStatic
        fun create(activity: Context, url: String): Intent {
            return JumpBaseActivity.createIntent(activity, url)
        }

        @JvmStatic
        fun start(activity: Context, url: String) {
            activity.startActivity(JumpBaseActivity.createIntent(activity, url))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so the base setup and the sound pool both see this value; a
        // missing extra gives type 1.
        type = intent.getIntExtra("type", 1)
        SoundPoolManager.getInstance().initSoundPool(null, type, false, false)
        super.onCreate(savedInstanceState)
    }

    /**
     * True between onStop and onResume; onJumpBegin checks it so the track is not started while
     * the activity is stopped.
     */
    private var isStateStop = false
    override fun onStop() {
        super.onStop()
        isStateStop = true
        pauseBGM()
    }

    override fun onResume() {
        super.onResume()
        isStateStop = false
        resumeBGM()
    }

    override fun onDestroy() {
        super.onDestroy()
        // All three steps share one try, so a throw from an earlier step skips the later ones and
        // is only printed.
        try {
            SoundPoolManager.getInstance().onDestroy()
            releaseBGM()
            releaseSound()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onDetectStart(isFirstDetect: Boolean) {
        // Side-way types hear prompt 61, all others prompt 17.
        val voiceId = if (type.isSideWayRec()) 61 else 17
        stopSound()

        // The first detection prompt waits 1000 ms on the main handler. Its stream id goes into
        // mDetectId so that stopSound() with no argument, or onDetectSuccess, can cut it off
        // later.
        if (isFirstDetect) {
            handler.postDelayed({
                mDetectId = playSoundId(voiceId)
            }, 1000)
        } else {
            mDetectId = playSoundId(voiceId)
        }
    }

    override fun onDetectStep(step: Int) {
        if (step == 3) {
            playSound(1)
            playSound(11)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    private var mCurLevel = 1
    private var mContinueScore = 0
    override fun onDetectSuccess() {
        mTemplate?.buryPoint("EUE_016", type, jumpFrom, 0, SPUtil.sceneId.toString())
        stopSound(mDetectId)
        playSound(0)
        playSound(10)
        // Only type 12 resets the level and streak trackers, so onTouchBallVoice starts from level
        // 1 with no streak after each detection.
        if (type == 12) {
            mCurLevel = 1
            mContinueScore = 0
        }
    }

    override fun onJumpBegin() {
        "EUE_015".log("start_status", SPUtil.cameraFacingStatString,
            "jumpfrom", jumpFrom, "type", type.toString())
        // startBGM applies its own isJumpStart and mute checks on top of this one.
        if (!isStateStop) {
            startBGM()
        }
    }

    /**
     * The parameter type shadows the field, so the choice follows the caller's value. Types 1, 4
     * and 7 share sound 190, 2 and 5 share 191, 3 and 6 share 192; any other value plays nothing.
     */
    override fun onJumpBeginIntroduce(type: Int) {
        stopSound(mDetectId)
        when (type) {
            11 -> playSound(196)
            12 -> playSound(182)
            15 -> playSound(209)
            16 -> playSound(195)
            45 -> playSound(87)
            1 -> playSound(190)
            2 -> playSound(191)
            3 -> playSound(192)
            4 -> playSound(190)
            5 -> playSound(191)
            6 -> playSound(192)
            7 -> playSound(190)
            else -> {
            }
        }
    }

    override fun onJumpIngSound() {
        // The when reads the field type when the delayed block runs, not when it is scheduled;
        // only types 15 and 16 produce a sound.
        delay(PLAY_INTERVAL.toLong()) {
            when (type) {
                15 -> {
                    playSound(49)
                }
                16 -> {
                    playSound(48)
                }
            }
        }
    }

    /**
     * Each successful level-5, state-1 hit extends the streak, and every fifth one (5, 10, 15,
     * ...) plays 183 and returns before any level or hit sound. The streak survives only a miss at
     * level 5 in a state other than 1; any other event resets it to 0.
     */
    override fun onTouchBallVoice(level: Int, state: Int, score: Int, isKsBall: Boolean) {
        val isSuccess = score > 0
        if (level == 5 && state == 1 && isSuccess) {
            mContinueScore++
            if (mContinueScore % 5 == 0) {
                playSound(183)
                return
            }
        } else if (level != 5 || isSuccess || state == 1) {
            mContinueScore = 0
        }
        // A level change plays a pair of sounds and returns, so that event gets no hit sound.
        // Because mCurLevel starts at 1, a first event at level 2 counts as going up (177 then
        // 184).
        if (level != mCurLevel) {
            if (level > mCurLevel) {
                playSound(177)
                playSound(184)
            } else {
                playSound(176)
                playSound(175)
            }
            mCurLevel = level
            return
        }
        // In state 2 only a success plays 180 and a miss is silent. Otherwise, a success at a
        // level outside 1–5 with isKsBall false plays nothing.
        if (state == 2) {
            if (score > 0) {
                playSound(180)
            }
        } else if (score > 0) {
            if (isKsBall) {
                playSound(88)
            } else {
                when (level) {
                    1 -> playSound(165)
                    2 -> playSound(166)
                    3 -> playSound(167)
                    4 -> playSound(168)
                    5 -> playSound(169)
                }
            }
        } else {
            if (isKsBall) {
                playSound(89)
            } else {
                playSound(179)
            }
        }
    }

    override fun onJumpCount(count: Int) {
        // Types 12 and 45 get no count sounds at all, not even the tick below.
        when (type) {
            12,
            45 -> return
        }
        if (count > 0) {
            // Every positive count plays sound 207 at 0.8 volume, before any milestone sound that
            // count also triggers.
            playSound(207, 0.8f, 0.8f)
        }
        if (type.isTypeCountMode()) {
            // The branches are checked in order, so if both targets are equal the first wins. With
            // totalCount 40, count 20 plays 18, not 19. With totalCount 100, count 80 plays 18,
            // count 50 plays 19, and the rest fall through to playSoundBy. The half uses integer
            // division, so 101 gives 50.
            when (count) {
                totalCount-20 -> playSound(18)
                totalCount/2 -> playSound(19)
                else -> playSoundBy(count)
            }
            return
        }
        // The type checks are tried in this order, so a type that matches several rules gets the
        // first one.
        if (type == 11) {
            playKHTSound(count)
        } else if (type.isRemindPer5()) {
            playSoundPer5(count)
        } else if (type.isRemindPer10()) {
            playSoundPer10(count)
        } else if (type.isRemindPer20()) {
            playSoundPer20(count)
        } else {
            playSoundBy(count)
        }
    }

    /**
     * Announces every multiple of 5 up to 60, then only the listed counts; any other count is
     * silent.
     */
    private fun playSoundPer5(count: Int) {
        when (count) {
            5 -> playSound(141)
            10 -> playSound(142)
            15 -> playSound(143)
            20 -> playSound(121)
            25 -> playSound(144)
            30 -> playSound(145)
            35 -> playSound(146)
            40 -> playSound(147)
            45 -> playSound(148)
            50 -> playSound(149)
            55 -> playSound(150)
            60 -> playSound(151)
            70 -> playSound(153)
            80 -> playSound(155)
            90 -> playSound(156)
            100 -> playSound(102)
            120 -> playSound(157)
            180 -> playSound(160)
            220 -> playSound(161)
            240 -> playSound(162)
            260 -> playSound(163)
            280 -> playSound(164)
        }
    }

    /**
     * Same sound ids as playSoundPer5 for the counts they share, but only at multiples of 10 from
     * the list.
     */
    private fun playSoundPer10(count: Int) {
        when (count) {
            10 -> playSound(142)
            20 -> playSound(121)
            30 -> playSound(145)
            40 -> playSound(147)
            50 -> playSound(149)
            60 -> playSound(151)
            80 -> playSound(155)
            90 -> playSound(156)
            100 -> playSound(102)
            120 -> playSound(157)
            180 -> playSound(160)
            220 -> playSound(161)
            240 -> playSound(162)
            260 -> playSound(163)
            280 -> playSound(164)
        }
    }

    /**
     * Announces multiples of 20 up to 360, plus 400; any other count is silent.
     */
    private fun playSoundPer20(count: Int) {
        when (count) {
            20 -> playSound(121)
            40 -> playSound(147)
            60 -> playSound(151)
            80 -> playSound(155)
            100 -> playSound(102)
            120 -> playSound(157) // 一百二
            140 -> playSound(158) // 一百四
            160 -> playSound(159) // 一百六
            180 -> playSound(160)
            200 -> playSound(104)
            220 -> playSound(161)
            240 -> playSound(162)
            260 -> playSound(163)
            280 -> playSound(164)
            300 -> playSound(38)
            320 -> playSound(39) // 三百二
            340 -> playSound(40)
            360 -> playSound(41)
            400 -> playSound(43)
        }
    }

    /**
     * Matches playSoundPer5 up to 180 but adds 200, 250 and 300 and has none of the 220–280
     * entries.
     */
    private fun playKHTSound(count: Int) {
        when (count) {
            5 -> playSound(141)
            10 -> playSound(142)
            15 -> playSound(143)
            20 -> playSound(121)
            25 -> playSound(144)
            30 -> playSound(145)
            35 -> playSound(146)
            40 -> playSound(147)
            45 -> playSound(148)
            50 -> playSound(149)
            55 -> playSound(150)
            60 -> playSound(151)
            70 -> playSound(153)
            80 -> playSound(155)
            90 -> playSound(156)
            100 -> playSound(102)
            120 -> playSound(157)
            180 -> playSound(160)
            200 -> playSound(104)
            250 -> playSound(105)
            300 -> playSound(106)
        }
    }

    /**
     * Covers every multiple of 20 up to 280 and every multiple of 50 up to 1000; counts above 1000
     * are silent.
     */
    private fun playSoundBy(count: Int) {
        when (count) {
            20 -> playSound(121)
            40 -> playSound(122)
            50 -> playSound(101)
            60 -> playSound(123)
            80 -> playSound(124)
            100 -> playSound(102)
            120 -> playSound(125) // 一百二
            140 -> playSound(126) // 一百四
            150 -> playSound(103)
            160 -> playSound(127) // 一百六
            180 -> playSound(128)
            200 -> playSound(104)
            220 -> playSound(129)
            240 -> playSound(130)
            250 -> playSound(105)
            260 -> playSound(131)
            280 -> playSound(132)
            300 -> playSound(106)
            350 -> playSound(107)
            400 -> playSound(108)
            450 -> playSound(109)
            500 -> playSound(110)
            550 -> playSound(111)
            600 -> playSound(112)
            650 -> playSound(113)
            700 -> playSound(114)
            750 -> playSound(115)
            800 -> playSound(116)
            850 -> playSound(117)
            900 -> playSound(118)
            950 -> playSound(119)
            1000 -> playSound(120)
        }
    }

    override fun onJumpEnd() {
        "EUE_017".log("end_status_1", SPUtil.cameraFacingStatString,
            "jumpfrom", jumpFrom, "type", type.toString(),"maskid", SPUtil.sceneId.toString())
        playSound(12)
        playSound(83)
        // The track is only paused here; the player is released in onDestroy.
        pauseBGM()
    }

    override fun onReachNewRecord() {
        // With no argument, stopSound stops the stream stored in mDetectId.
        stopSound()
        playSound(4)
        playSound(14)
    }

    override fun onTimeDown(time: Int) {
        stopSound()
        // The fixed 10 and 5 branches are checked before the half-time branch. So with totalTime
        // 20 the half (10) plays 15, and with totalTime 30 the half (15) is silent because 30 is
        // not above 30. With totalTime 60, time 30 plays 16.
        when (time) {
            10 -> playSound(15)
            5 -> {
                playSound(3)
                playSound(13)
            }
            totalTime / 2 -> {
                if (totalTime > 30) {
                    playSound(16)
                }
            }
        }
    }

    // Each error prompt is played at most once every 10 seconds
    override fun onRunningErrorChange(state: Int) {
        // Each state keeps its own timestamp field, so different errors are throttled
        // independently. Because of the >= test, a prompt at t=0 blocks repeats until exactly
        // t=10,000 ms. Unlisted states are ignored.
        when (state) {
            31 -> {
                if (System.currentTimeMillis() - errTiltShowTime >= 10_000L) {
                    errTiltShowTime = System.currentTimeMillis()
                    playSound(206)
                }
            }
            21 -> {
                if (System.currentTimeMillis() - errShakeShowTime >= 10_000L) {
                    errShakeShowTime = System.currentTimeMillis()
                    playSound(205)
                }
            }
            49 -> {
                if (System.currentTimeMillis() - errSitReachLegRightShowTime >= 10_000L) {
                    errSitReachLegRightShowTime = System.currentTimeMillis()
                    playSound(189)
                }
            }
            11 -> {
                if (System.currentTimeMillis() - errDistanceNearShowTime >= 10_000L) {
                    errDistanceNearShowTime = System.currentTimeMillis()
                    playSound(202)
                }
            }
            12 -> {
                if (System.currentTimeMillis() - errDistanceFarShowTime >= 10_000L) {
                    errDistanceFarShowTime = System.currentTimeMillis()
                    playSound(201)
                }
            }
            42 -> {
                if (System.currentTimeMillis() - errLightLowShowTime >= 10_000L) {
                    errLightLowShowTime = System.currentTimeMillis()
                    playSound(204)
                }
            }
            41 -> {
                if (System.currentTimeMillis() - errLightHighShowTime >= 10_000L) {
                    errLightHighShowTime = System.currentTimeMillis()
                    playSound(203)
                }
            }
            // 仰卧插件背在身后
            45 -> {
                if (System.currentTimeMillis() - errSitUpHandBehindShowTime >= 10_000L) {
                    errSitUpHandBehindShowTime = System.currentTimeMillis()
                    playSound(187)
                }
            }
            // 仰卧插件手放在膝盖上
            46 -> {
                if (System.currentTimeMillis() - errSitUpHandKneeShowTime >= 10_000L) {
                    errSitUpHandKneeShowTime = System.currentTimeMillis()
                    playSound(188)
                }
            }
        }
    }

    open fun startBGM() {
        // Returns without touching the player unless the session has begun and sound is not muted.
        if (!isJumpStart || isMuted) {
            return
        }
        try {
            // Calling prepareAsync on a player that is already preparing or prepared throws
            // IllegalStateException; the catch below only prints it.
            mMediaPlayer.prepareAsync()
            mMediaPlayer.isLooping = true
            // Once prepared, the listener marks the flag, starts playback from position 0 and
            // applies percentVolume.
            mMediaPlayer.setOnPreparedListener {
                isMediaPrepared = true
                it.start()
                it.seekTo(0)
                it.setVolume(percentVolume, percentVolume)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun resumeBGM() {
        if (!isJumpStart || isMuted) {
            return
        }
        try {
            // A prepared player simply restarts at the fixed volume; otherwise preparation is
            // started through startBGM, which repeats the mute and start checks.
            if (isMediaPrepared) {
                mMediaPlayer.start()
                mMediaPlayer.setVolume(percentVolume, percentVolume)
            } else {
                startBGM()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun pauseBGM() {
        try {
            // The isPlaying check avoids calling pause() on a player that is not playing.
            if (mMediaPlayer.isPlaying) {
                mMediaPlayer.pause()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun stopBGM() {
        try {
            // An exception from stop(), for example on a player that was never prepared, is caught
            // and printed.
            mMediaPlayer.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun releaseBGM() {
        // The flag is cleared first so a later resumeBGM does not call start() on the released
        // player. The lazy delegate keeps the released instance, so it is not rebuilt.
        isMediaPrepared = false
        stopBGM()
        try {
            mMediaPlayer.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun playSound(resId: Int, leftVolume: Float = 1f, rightVolume: Float = 1f) {
        // Plays at full volume on both channels unless the caller passes other values.
        SoundPoolManager.getInstance()
            .playSound(resId, null, leftVolume, rightVolume)
    }

    /**
     * Returns the stream id from the pool; callers keep it in mDetectId so the prompt can be
     * stopped later.
     */
    private fun playSoundId(resId: Int): Int {
        return SoundPoolManager.getInstance()
            .playSound(resId)
    }

    fun releaseSound() {
        SoundPoolManager.getInstance().releaseSound()
    }

    private fun stopSound(targetId: Int = 0) {
        // A targetId of 0 means the detection prompt, so stopSound() and stopSound(mDetectId) stop
        // the same stream.
        val id = if(targetId == 0) mDetectId else targetId
        SoundPoolManager.getInstance().stopSound(id)
    }


    /**
     * Main-looper handler, used only for the delayed first detection prompt.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var mDetectId = 0
    /**
     * Unmuting goes through resumeBGM, so the track comes back only if the session has begun.
     */
    override fun onMuteChange(muted: Boolean) {
        if (muted) {
            pauseBGM()
        } else {
            resumeBGM()
        }
    }

    /**
     * Fixed background volume for both channels, applied when the track is prepared and on each
     * resume.
     */
    private val percentVolume: Float
        get() {
            return 0.75f
        }
}
