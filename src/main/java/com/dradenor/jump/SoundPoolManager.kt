/*
 * Plays short voice prompts and sound effects through one shared Android SoundPool, looking each
 * clip up by an integer key from the companion constants. initSoundPool builds the pool once and
 * then has initSoundMap load a fixed common set of clips plus the clips that belong to the given
 * type, storing each returned sample id in soundMap under its key. playSound maps a key to its
 * sample id and starts it through soundPoolPlay, which records stream ids for stopSound and
 * onDestroy. Error prompts are throttled so the same error does not restart within three seconds.
 * releaseSound frees the pool and empties the map, so a later initSoundPool can load a different
 * type.
 */
package com.dradenor.jump

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.util.SparseArray
import com.dradenor.jump.router.SRouter

/**
 * The private constructor plus the companion instance give one object for the whole process,
 * reached through getInstance(), so every caller shares a single pool, key map and set of stream
 * records.
 */
class SoundPoolManager private constructor() {

    /**
     * Read once, when the single instance is built, and used as the context for every load call.
     */
    private val CONTEXT = SRouter.getApplication() as Context
    /**
     * Null before initSoundPool and after releaseSound; every use goes through ?., so calls made
     * while it is null do nothing, and plays then report stream id 0.
     */
    var mSoundPool: SoundPool? = null

    /**
     * Stream id returned by the last soundPoolPlay call. It is the fallback target of stopSound().
     */
    private var lastVoiceId = 0

    /**
     * Stream ids started by soundPoolPlay since the last onDestroy or releaseSound.
     */
    private val playingStreamIds = mutableListOf<Int>()

    /**
     * Stream id, key and start time of the last error prompt that playSound actually started;
     * playSound compares against these to suppress repeats and to stop the previous error prompt.
     */
    private var lastErrorSteamId: Int = 0
    private var lastErrorResId: Int = 0
    private var lastErrorTime: Long = 0

    // 音频的映射集合
    val soundMap = SparseArray<Int>()
    /**
     * Monitor for the creation block in initSoundPool, so two threads entering at once do not each
     * build a pool.
     */
    private var lockKey: Any = Any()

    /**
     * 初始化SoundPool，并按type加载音频
     */
    fun initSoundPool(listener: SoundPool.OnLoadCompleteListener?, type: Int = 0, isDynamic: Boolean = false, isPkOnline: Boolean = false) {
        // The outer check skips locking once the pool exists, which also means a second
        // initSoundPool call with a different type loads nothing new until releaseSound has set
        // the pool back to null.
        if (mSoundPool == null) {
            synchronized(lockKey) {
                // Checked again under the lock because a thread that waited here may find the pool
                // already built by the thread that held the lock.
                if (mSoundPool == null) {
                    try {
                        // API 21 and later use the builder with music-stream attributes; older
                        // versions use the legacy constructor with the same stream type; either
                        // way at most ten streams play at once.
                        mSoundPool = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            val attributes = AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build()
                            SoundPool.Builder().setMaxStreams(10).setAudioAttributes(attributes).build()
                        } else SoundPool(10, AudioManager.STREAM_MUSIC, 0)

                        // The pool is assigned before the clips are loaded, so if loading throws,
                        // the pool stays non-null and later initSoundPool calls will not retry the
                        // load.
                        initSoundMap(listener, type, isDynamic, isPkOnline)
                    } catch (e: Exception) {
                        // Failures are only printed; the caller gets no signal, and playSound then
                        // returns 0 for any key that did not get a sample id.
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Called only from initSoundPool right after the pool is built. Loads run asynchronously, and
     * the forwarded listener fires once per sample as each load finishes, with its sample id and
     * status. Type picks which optional clips are loaded: 11, 12, 45, 15, 16 and 1 through 7 each
     * add their own keys, and every type then gets the common set that follows. isDynamic and
     * isPkOnline do not change what is loaded here.
     */
    private fun initSoundMap(listener: SoundPool.OnLoadCompleteListener?, type: Int = 0, isDynamic: Boolean = false, isPkOnline: Boolean = false) {
        // 加载完成时候的监听
        mSoundPool?.setOnLoadCompleteListener { soundPool, sampleId, status ->
            listener?.onLoadComplete(soundPool, sampleId, status)
        }
        // 准备就绪
        if (type == 12 || type == 45) {
            // Types 12 and 45 store a different recording under the same VOICE_START_DETECT key,
            // so callers play the same key whatever the type.
            soundMap.put(VOICE_START_DETECT, mSoundPool?.load(CONTEXT, R.raw.voice_start_detect_touch_ball, 1))
        } else {
            soundMap.put(VOICE_START_DETECT, mSoundPool?.load(CONTEXT, R.raw.voice_start_detect, 1))
        }
        // 侧面模式
        soundMap.put(VOICE_START_SIDE_DETECT, mSoundPool?.load(CONTEXT, R.raw.voice_start_side_detect, 1))
        // 亮光过高
        soundMap.put(VOICE_ERROR_LIGHT_HIGH, mSoundPool?.load(CONTEXT, R.raw.voice_error_light_high, 1))
        // 亮光过低
        soundMap.put(VOICE_ERROR_LIGHT_LOW, mSoundPool?.load(CONTEXT, R.raw.voice_error_light_low, 1))

        // 开合跳
        if (type == 11) {
            // Type 11 adds only the open-close start prompt beyond the common set.
            soundMap.put(VOICE_OPEN_CLOSE_START, mSoundPool?.load(CONTEXT, R.raw.voice_open_close, 1))
        } else if (type == 12 || type == 45) { // 踢球
            // Type 45 loads the three KS keys instead of the touch-ball start, plus-one to
            // plus-five and minus keys, and both 12 and 45 then share the seven touch-ball prompts
            // below.
            if (type == 45) {
                // 踢球输入（踢球同时展示）
                soundMap.put(VOICE_KS_TOUCH_BALL, mSoundPool?.load(CONTEXT, R.raw.voice_name_ks_touch_ball, 1))
                // 正确标识
                soundMap.put(VOICE_KS_ANSWER_RIGHT, mSoundPool?.load(CONTEXT, R.raw.voice_ks_answer_right, 1))
                // 错误标识
                soundMap.put(VOICE_KS_ANSWER_ERR, mSoundPool?.load(CONTEXT, R.raw.voice_ks_answer_err, 1))
            } else {
                // 踢球输入（踢球同时展示）
                soundMap.put(VOICE_TOUCH_BALL_START, mSoundPool?.load(CONTEXT, R.raw.voice_touch_ball_start, 1))
                // 踢球加一，二，三，四，五
                soundMap.put(VOICE_TOUCH_BALL_PLUS_1, mSoundPool?.load(CONTEXT, R.raw.voice_touch_ball_plus_1, 1))
                soundMap.put(VOICE_TOUCH_BALL_PLUS_2, mSoundPool?.load(CONTEXT, R.raw.voice_touch_ball_plus_2, 1))
                soundMap.put(VOICE_TOUCH_BALL_PLUS_3, mSoundPool?.load(CONTEXT, R.raw.voice_touch_ball_plus_3, 1))
                soundMap.put(VOICE_TOUCH_BALL_PLUS_4, mSoundPool?.load(CONTEXT, R.raw.voice_touch_ball_plus_4, 1))
                soundMap.put(VOICE_TOUCH_BALL_PLUS_5, mSoundPool?.load(CONTEXT, R.raw.voice_touch_ball_plus_5, 1))
                // 踢球角度过大
                soundMap.put(VOICE_TOUCH_BALL_MINUS, mSoundPool?.load(CONTEXT, R.raw.voice_touch_ball_minus, 1))
            }
            // 加油
            soundMap.put(VOICE_TOUCH_BALL_COME_ON, mSoundPool?.load(CONTEXT, R.raw.voice_touch_ball_come_on, 1))
            // 放下手机重新采集
            soundMap.put(VOICE_TOUCH_BALL_DOWN, mSoundPool?.load(CONTEXT, R.raw.voice_touch_ball_down, 1))
            // 继续加油
            soundMap.put(VOICE_TOUCH_BALL_ENCOURAGE, mSoundPool?.load(CONTEXT, R.raw.voice_touch_ball_encourage, 1))
            // 踢球完成
            soundMap.put(VOICE_TOUCH_BALL_FINISH, mSoundPool?.load(CONTEXT, R.raw.voice_touch_ball_finish, 1))
            // 踢球偏了
            soundMap.put(VOICE_TOUCH_BALL_PITY, mSoundPool?.load(CONTEXT, R.raw.voice_touch_ball_pity, 1))
            // 踢球状态良好
            soundMap.put(VOICE_TOUCH_BALL_STATE_GOOD, mSoundPool?.load(CONTEXT, R.raw.voice_touch_ball_state_good, 1))
            // 网络不佳
            soundMap.put(VOICE_TOUCH_BALL_UPDATE, mSoundPool?.load(CONTEXT, R.raw.voice_touch_ball_update, 1))
        } else if (type == 15) {
            // 加载左右开始音频
            soundMap.put(VOICE_LEFT_RIGHT_START, mSoundPool?.load(CONTEXT, R.raw.voice_left_right_begin, 1))
            // 加载进行中音频
            soundMap.put(VOICE_ING_ZYHT, mSoundPool?.load(CONTEXT, R.raw.voice_ing_zyht, 1))
        } else if (type == 16) {
            // 加载开始音频
            soundMap.put(VOICE_YDZTT_START, mSoundPool?.load(CONTEXT, R.raw.voice_ydztt_begin, 1))
            // 加载进行中音频
            soundMap.put(VOICE_ING_YDZTT, mSoundPool?.load(CONTEXT, R.raw.voice_ing_ydztt, 1))
        } else if(type ==1){
            // Types 1, 4 and 7 load the by-time prompt, 2 and 5 the by-count prompt, 3 and 6 the
            // free prompt, each under one shared key; other types load none of these three keys.
            val keyJump = VOICE_JUMP_BY_TIME_START
            soundMap.put(keyJump, mSoundPool?.load(CONTEXT, R.raw.voice_jump_by_time, 1))
        } else if(type ==2){
            val keyJump = VOICE_JUMP_BY_COUNT_START
            soundMap.put(keyJump, mSoundPool?.load(CONTEXT, R.raw.voice_jump_by_count, 1))
        } else if(type ==3){
            val keyJump = VOICE_JUMP_BY_FREE_START
            soundMap.put(keyJump, mSoundPool?.load(CONTEXT, R.raw.voice_jump_by_free, 1))
        } else if(type == 4){
            val keyJump = VOICE_JUMP_BY_TIME_START
            soundMap.put(keyJump, mSoundPool?.load(CONTEXT, R.raw.voice_jump_by_time, 1))
        } else if(type == 5){
            val keyJump = VOICE_JUMP_BY_COUNT_START
            soundMap.put(keyJump, mSoundPool?.load(CONTEXT, R.raw.voice_jump_by_count, 1))
        } else if(type == 6){
            val keyJump = VOICE_JUMP_BY_FREE_START
            soundMap.put(keyJump, mSoundPool?.load(CONTEXT, R.raw.voice_jump_by_free, 1))
        }  else if(type == 7){
            val keyJump = VOICE_JUMP_BY_TIME_START
            soundMap.put(keyJump, mSoundPool?.load(CONTEXT, R.raw.voice_jump_by_time, 1))
        }

        // 准备就绪
        val key = VOICE_DETECT_SUCCESS
        // From here on every type loads the same clips: detect, start and end sounds, countdowns,
        // record prompts, number prompts, the bell, error prompts and the side switch.
        soundMap.put(key, mSoundPool?.load(CONTEXT, R.raw.voice_detect_success, 1))

        val key1 = DETECT_SUCCESS
        soundMap.put(key1, mSoundPool?.load(CONTEXT, R.raw.detect_success, 1))

        val keyStart = JUMP_START
        soundMap.put(keyStart, mSoundPool?.load(CONTEXT, R.raw.jump_start, 1))
        val keyEnd = JUMP_END
        soundMap.put(keyEnd, mSoundPool?.load(CONTEXT, R.raw.jump_end, 1))

        val keySport = VOICE_SOUND_SPORT_END
        soundMap.put(keySport, mSoundPool?.load(CONTEXT, R.raw.voice_soud_sport_end, 1))

        soundMap.put(VOICE_JUMP_START, mSoundPool?.load(CONTEXT, R.raw.voice_jump_start, 1))
        soundMap.put(VOICE_JUMP_END, mSoundPool?.load(CONTEXT, R.raw.voice_sport_end, 1))

        // 倒计时
        soundMap.put(COUNT_DOWN_5, mSoundPool?.load(CONTEXT, R.raw.count_down_5, 1))
        soundMap.put(BREAK_RECORD, mSoundPool?.load(CONTEXT, R.raw.bread_record, 1))

        // 后置提醒声音
        soundMap.put(VOICE_COUNT_DOWN_5, mSoundPool?.load(CONTEXT, R.raw.voice_count_down_5, 1))
        soundMap.put(VOICE_BREAK_RECORD, mSoundPool?.load(CONTEXT, R.raw.voice_break_record, 1))
        soundMap.put(VOICE_10_LEFT, mSoundPool?.load(CONTEXT, R.raw.voice_10_left, 1))
        soundMap.put(VOICE_HALF_TIME, mSoundPool?.load(CONTEXT, R.raw.voice_half_time, 1))
        soundMap.put(VOICE_COUNT_DOWN_20, mSoundPool?.load(CONTEXT, R.raw.voice_count_down_20, 1))
        soundMap.put(VOICE_HALF_COUNT, mSoundPool?.load(CONTEXT, R.raw.voice_half_count, 1))

        // 20 - 280 数字
        soundMap.put(VOICE_20, mSoundPool?.load(CONTEXT, R.raw.voice_20, 1))
        soundMap.put(VOICE_40, mSoundPool?.load(CONTEXT, R.raw.voice_40, 1))
        soundMap.put(VOICE_60, mSoundPool?.load(CONTEXT, R.raw.voice_60, 1))
        soundMap.put(VOICE_80, mSoundPool?.load(CONTEXT, R.raw.voice_80, 1))
        soundMap.put(VOICE_120, mSoundPool?.load(CONTEXT, R.raw.voice_120, 1))
        soundMap.put(VOICE_140, mSoundPool?.load(CONTEXT, R.raw.voice_140, 1))
        soundMap.put(VOICE_160, mSoundPool?.load(CONTEXT, R.raw.voice_160, 1))
        soundMap.put(VOICE_180, mSoundPool?.load(CONTEXT, R.raw.voice_180, 1))
        soundMap.put(VOICE_220, mSoundPool?.load(CONTEXT, R.raw.voice_220, 1))
        soundMap.put(VOICE_240, mSoundPool?.load(CONTEXT, R.raw.voice_240, 1))
        soundMap.put(VOICE_260, mSoundPool?.load(CONTEXT, R.raw.voice_260, 1))
        soundMap.put(VOICE_280, mSoundPool?.load(CONTEXT, R.raw.voice_280, 1))

        // 铃声
        soundMap.put(VOICE_BLING, mSoundPool?.load(CONTEXT, R.raw.jump_bling_bling, 1))

        // 5 - 280 数字
        soundMap.put(VOICE_SPORT_5, mSoundPool?.load(CONTEXT, R.raw.voice_sport_5, 1))
        soundMap.put(VOICE_SPORT_10, mSoundPool?.load(CONTEXT, R.raw.voice_sport_10, 1))
        soundMap.put(VOICE_SPORT_15, mSoundPool?.load(CONTEXT, R.raw.voice_sport_15, 1))
        soundMap.put(VOICE_SPORT_25, mSoundPool?.load(CONTEXT, R.raw.voice_sport_25, 1))
        soundMap.put(VOICE_SPORT_30, mSoundPool?.load(CONTEXT, R.raw.voice_sport_30, 1))
        soundMap.put(VOICE_SPORT_35, mSoundPool?.load(CONTEXT, R.raw.voice_sport_35, 1))
        soundMap.put(VOICE_SPORT_40, mSoundPool?.load(CONTEXT, R.raw.voice_sport_40, 1))
        soundMap.put(VOICE_SPORT_45, mSoundPool?.load(CONTEXT, R.raw.voice_sport_45, 1))
        soundMap.put(VOICE_SPORT_50, mSoundPool?.load(CONTEXT, R.raw.voice_sport_50, 1))
        soundMap.put(VOICE_SPORT_55, mSoundPool?.load(CONTEXT, R.raw.voice_sport_55, 1))
        soundMap.put(VOICE_SPORT_60, mSoundPool?.load(CONTEXT, R.raw.voice_sport_60, 1))
        soundMap.put(VOICE_SPORT_65, mSoundPool?.load(CONTEXT, R.raw.voice_sport_65, 1))
        soundMap.put(VOICE_SPORT_70, mSoundPool?.load(CONTEXT, R.raw.voice_sport_70, 1))
        soundMap.put(VOICE_SPORT_75, mSoundPool?.load(CONTEXT, R.raw.voice_sport_75, 1))
        soundMap.put(VOICE_SPORT_80, mSoundPool?.load(CONTEXT, R.raw.voice_sport_80, 1))
        soundMap.put(VOICE_SPORT_90, mSoundPool?.load(CONTEXT, R.raw.voice_sport_90, 1))
        soundMap.put(VOICE_SPORT_120, mSoundPool?.load(CONTEXT, R.raw.voice_sport_120, 1))
        soundMap.put(VOICE_SPORT_140, mSoundPool?.load(CONTEXT, R.raw.voice_sport_140, 1))
        soundMap.put(VOICE_SPORT_160, mSoundPool?.load(CONTEXT, R.raw.voice_sport_160, 1))
        soundMap.put(VOICE_SPORT_180, mSoundPool?.load(CONTEXT, R.raw.voice_sport_180, 1))
        soundMap.put(VOICE_SPORT_220, mSoundPool?.load(CONTEXT, R.raw.voice_sport_220, 1))
        soundMap.put(VOICE_SPORT_240, mSoundPool?.load(CONTEXT, R.raw.voice_sport_240, 1))
        soundMap.put(VOICE_SPORT_260, mSoundPool?.load(CONTEXT, R.raw.voice_sport_260, 1))
        soundMap.put(VOICE_SPORT_280, mSoundPool?.load(CONTEXT, R.raw.voice_sport_280, 1))

        // 300 - 400
        soundMap.put(VOICE_SPORT_300, mSoundPool?.load(CONTEXT, R.raw.voice_sport_300, 1))
        soundMap.put(VOICE_SPORT_320, mSoundPool?.load(CONTEXT, R.raw.voice_sport_320, 1))
        soundMap.put(VOICE_SPORT_340, mSoundPool?.load(CONTEXT, R.raw.voice_sport_340, 1))
        soundMap.put(VOICE_SPORT_360, mSoundPool?.load(CONTEXT, R.raw.voice_sport_360, 1))
        soundMap.put(VOICE_SPORT_380, mSoundPool?.load(CONTEXT, R.raw.voice_sport_380, 1))
        soundMap.put(VOICE_SPORT_400, mSoundPool?.load(CONTEXT, R.raw.voice_sport_400, 1))

        // 50 - 1000
        soundMap.put(VOICE_50, mSoundPool?.load(CONTEXT, R.raw.voice_50, 1))
        soundMap.put(VOICE_100, mSoundPool?.load(CONTEXT, R.raw.voice_100, 1))
        soundMap.put(VOICE_150, mSoundPool?.load(CONTEXT, R.raw.voice_150, 1))
        soundMap.put(VOICE_200, mSoundPool?.load(CONTEXT, R.raw.voice_200, 1))
        soundMap.put(VOICE_250, mSoundPool?.load(CONTEXT, R.raw.voice_250, 1))
        soundMap.put(VOICE_300, mSoundPool?.load(CONTEXT, R.raw.voice_300, 1))
        soundMap.put(VOICE_350, mSoundPool?.load(CONTEXT, R.raw.voice_350, 1))
        soundMap.put(VOICE_400, mSoundPool?.load(CONTEXT, R.raw.voice_400, 1))
        soundMap.put(VOICE_450, mSoundPool?.load(CONTEXT, R.raw.voice_450, 1))
        soundMap.put(VOICE_500, mSoundPool?.load(CONTEXT, R.raw.voice_500, 1))
        soundMap.put(VOICE_550, mSoundPool?.load(CONTEXT, R.raw.voice_550, 1))
        soundMap.put(VOICE_600, mSoundPool?.load(CONTEXT, R.raw.voice_600, 1))
        soundMap.put(VOICE_650, mSoundPool?.load(CONTEXT, R.raw.voice_650, 1))
        soundMap.put(VOICE_700, mSoundPool?.load(CONTEXT, R.raw.voice_700, 1))
        soundMap.put(VOICE_750, mSoundPool?.load(CONTEXT, R.raw.voice_750, 1))
        soundMap.put(VOICE_800, mSoundPool?.load(CONTEXT, R.raw.voice_800, 1))
        soundMap.put(VOICE_850, mSoundPool?.load(CONTEXT, R.raw.voice_850, 1))
        soundMap.put(VOICE_900, mSoundPool?.load(CONTEXT, R.raw.voice_900, 1))
        soundMap.put(VOICE_950, mSoundPool?.load(CONTEXT, R.raw.voice_950, 1))
        soundMap.put(VOICE_1000, mSoundPool?.load(CONTEXT, R.raw.voice_1000, 1))

        // 错误音频的报错声
        soundMap.put(VOICE_ERROR_NEAR, mSoundPool?.load(CONTEXT, R.raw.voice_error_far_or_near, 1))
        // NEAR and FAR load the same recording twice, so the two keys hold separate sample ids
        // with identical sound.
        soundMap.put(VOICE_ERROR_FAR, mSoundPool?.load(CONTEXT, R.raw.voice_error_far_or_near, 1))
        soundMap.put(VOICE_ERROR_SHAKE, mSoundPool?.load(CONTEXT, R.raw.voice_error_shake, 1))
        soundMap.put(VOICE_ERROR_TILT, mSoundPool?.load(CONTEXT, R.raw.voice_error_angle, 1))

        // 切换到另一侧
        soundMap.put(VOICE_CHANGE_TO_THE_OTHER_SIDE, mSoundPool?.load(CONTEXT, R.raw.voice_change_to_the_other_side, 1))
    }

    /**
     * 播放音频
     *
     * @param resID
     * @return
     */
    fun playSound(resID: Int, listener: SoundPool.OnLoadCompleteListener? = null, leftVolume: Float = 1F, rightVolume: Float = 1F): Int {
        // Returns the stream id of the clip it started, the stream id of a still-throttled error
        // prompt, or 0 when the key has no sample id or the pool is gone.
        return when (resID) {
            // The six error keys take the throttled path; every other key plays directly.
            VOICE_ERROR_TILT, VOICE_ERROR_SHAKE, VOICE_ERROR_NEAR, VOICE_ERROR_FAR,
            VOICE_ERROR_LIGHT_HIGH, VOICE_ERROR_LIGHT_LOW -> {
                val currentTimeMillis = System.currentTimeMillis()
                // Example: TILT starts at time 10000, so lastErrorTime is 10000; TILT again at
                // 12500 is 2500 ms later, under 3000, so nothing plays and the old stream id comes
                // back; TILT at 13200 is 3200 ms later and plays again. A different error key at
                // any time always plays.
                if (resID == lastErrorResId && currentTimeMillis - lastErrorTime < 3000) {
                    lastErrorSteamId
                } else {
                    // Stops the previous error prompt first, so two error prompts never overlap,
                    // even when the new one has a different key.
                    stopErrorSound()
                    // Error prompts ignore leftVolume and rightVolume and always play at 1 on both
                    // sides; the play also becomes lastVoiceId, so stopSound() with no argument
                    // can stop it.
                    lastErrorSteamId = soundPoolPlay(soundMap[resID] ?: 0)
                    lastErrorResId = resID
                    // The three-second window starts when a prompt actually plays, not when it is
                    // merely requested, so repeated requests do not push the window forward.
                    lastErrorTime = System.currentTimeMillis()
                    lastErrorSteamId
                }
            }
            else -> {
                // A key absent from soundMap, such as one that belongs to a type not loaded, gives
                // 0 here.
                val tmpVoiceId = soundMap[resID] ?: 0
                if (tmpVoiceId != 0) {
                    soundPoolPlay(tmpVoiceId, leftVolume, rightVolume)
                } else {
                    // 0 means nothing was played; stopSound treats 0 as no target.
                    0
                }
            }
        }
    }

    private fun soundPoolPlay(resId: Int, leftVolume: Float = 1F, rightVolume: Float = 1F): Int {
        // This stores the stream id returned by play(). stopSound() with no argument uses it.
        // Priority 1, no looping (0), and normal rate (1F). Returns 0 if the pool has been
        // released.
        val streamId = mSoundPool?.play(resId, leftVolume, rightVolume, 1, 0, 1F) ?: 0
        lastVoiceId = streamId
        // The list keeps every started stream, including ones that have already ended or were
        // stopped through stopSound, until onDestroy or releaseSound clears it.
        if (streamId != 0) playingStreamIds.add(streamId)
        return streamId
    }

    /**
     * 释放SoundPool
     */
    fun releaseSound() {
        // The sample ids in soundMap are cleared. A later initSoundPool call reloads the keys for
        // its type.
        mSoundPool?.release()
        // Setting null lets the next initSoundPool pass both checks and build a fresh pool.
        mSoundPool = null
        soundMap.clear()
        // Stream ids belong to the released pool, so they are dropped with it.
        playingStreamIds.clear()
    }

    /**
     * A non-zero targetId stops that stream; 0 falls back to the stream from the most recent play,
     * whether an error prompt or not; if that play also returned 0, nothing is stopped.
     */
    fun stopSound(targetId: Int = 0) {
        if (targetId != 0) {
            mSoundPool?.stop(targetId)
        } else if (lastVoiceId != 0) {
            mSoundPool?.stop(lastVoiceId)
        }
    }

    /**
     * Only the last started error stream is stopped; lastErrorSteamId keeps its value afterwards,
     * so a later call stops the same id again.
     */
    private fun stopErrorSound() {
        if (lastErrorSteamId != 0) {
            mSoundPool?.stop(lastErrorSteamId)
        }
    }

    fun onDestroy() {
        // Stops every stream started since the last onDestroy. The pool itself stays alive, and
        // releaseSound() must still be called to free it.
        for (streamId in playingStreamIds) {
            mSoundPool?.stop(streamId)
        }
        // Cleared after stopping, so a later onDestroy stops only streams started after this call.
        playingStreamIds.clear()
    }

    /**
     * Keys are plain ints in one space shared by all clips; the values shown are distinct, which
     * matters because a repeated key in soundMap would replace the earlier sample id.
     */
    companion object {
        /**
         * Built when the companion is initialized, which also reads the application context for
         * CONTEXT at that moment.
         */
        private val instance = SoundPoolManager()

        /**
         * Always returns the same instance.
         */
        fun getInstance(): SoundPoolManager {
            return instance
        }

        // 准备就绪音效
        const val DETECT_SUCCESS = 0

        // 起跳音效
        const val JUMP_START = 1

        // 终止音效
        const val JUMP_END = 2

        // 倒计时音效
        const val COUNT_DOWN_5 = 3

        // 刷新纪录
        const val BREAK_RECORD = 4

        // 准备就绪语音
        const val VOICE_DETECT_SUCCESS = 10

        // 秒
        const val VOICE_20 = 121
        /**
         * The VOICE_20 to VOICE_280 keys and the VOICE_SPORT_ number keys are loaded for every
         * type.
         */
        const val VOICE_40 = 122
        const val VOICE_60 = 123
        const val VOICE_80 = 124

        // 刷新纪录语音
        const val VOICE_BREAK_RECORD = 14

        // 还剩10s
        const val VOICE_10_LEFT = 15

        // 还剩一半时间
        const val VOICE_HALF_TIME = 16

        // 采集
        const val VOICE_START_DETECT = 17

        // 侧面采集
        const val VOICE_START_SIDE_DETECT = 61

        /**
         * Countdown prompt, loaded for every type alongside the COUNT_DOWN_5 effect.
         */
        const val VOICE_COUNT_DOWN_5 = 13

        // 数字
        const val VOICE_120 = 125
        const val VOICE_140 = 126
        const val VOICE_160 = 127
        const val VOICE_180 = 128
        const val VOICE_220 = 129
        const val VOICE_240 = 130
        const val VOICE_260 = 131
        const val VOICE_280 = 132

        // 50的整数倍
        const val VOICE_50 = 101
        const val VOICE_100 = 102
        const val VOICE_150 = 103
        const val VOICE_200 = 104
        const val VOICE_250 = 105
        const val VOICE_300 = 106
        const val VOICE_350 = 107
        const val VOICE_400 = 108
        const val VOICE_450 = 109
        const val VOICE_500 = 110
        const val VOICE_550 = 111
        const val VOICE_600 = 112
        const val VOICE_650 = 113
        const val VOICE_700 = 114
        const val VOICE_750 = 115
        const val VOICE_800 = 116
        const val VOICE_850 = 117
        const val VOICE_900 = 118
        const val VOICE_950 = 119
        const val VOICE_1000 = 120

        // 300-400
        const val VOICE_SPORT_300 = 38
        const val VOICE_SPORT_320 = 39
        const val VOICE_SPORT_340 = 40
        const val VOICE_SPORT_360 = 41
        const val VOICE_SPORT_380 = 42
        const val VOICE_SPORT_400 = 43

        // 普通数字5 - 280
        const val VOICE_SPORT_5 = 141
        const val VOICE_SPORT_10 = 142
        const val VOICE_SPORT_15 = 143
        const val VOICE_SPORT_25 = 144
        const val VOICE_SPORT_30 = 145
        const val VOICE_SPORT_35 = 146
        const val VOICE_SPORT_40 = 147
        const val VOICE_SPORT_45 = 148
        const val VOICE_SPORT_50 = 149
        const val VOICE_SPORT_55 = 150
        const val VOICE_SPORT_60 = 151
        const val VOICE_SPORT_65 = 152
        const val VOICE_SPORT_70 = 153
        const val VOICE_SPORT_75 = 154
        const val VOICE_SPORT_80 = 155
        const val VOICE_SPORT_90 = 156
        const val VOICE_SPORT_120 = 157
        const val VOICE_SPORT_140 = 158
        const val VOICE_SPORT_160 = 159
        const val VOICE_SPORT_180 = 160
        const val VOICE_SPORT_220 = 161
        const val VOICE_SPORT_240 = 162
        const val VOICE_SPORT_260 = 163
        const val VOICE_SPORT_280 = 164

        // 铃声
        const val VOICE_BLING = 207

        const val VOICE_COUNT_DOWN_20 = 18

        const val VOICE_HALF_COUNT = 19

        // 音效结束提醒
        const val VOICE_SOUND_SPORT_END = 83

        const val VOICE_JUMP_START = 11
        const val VOICE_JUMP_END = 12

        // 左右开始
        const val VOICE_LEFT_RIGHT_START = 209
        // 左右开合
        const val VOICE_ING_ZYHT = 49
        /**
         * Loaded only when initSoundPool gets type 16.
         */
        const val VOICE_YDZTT_START = 195
        const val VOICE_ING_YDZTT = 48

        // 计时、计数、自由跳开始
        const val VOICE_JUMP_BY_TIME_START = 190
        /**
         * Loaded only for types 1 to 7, as chosen in initSoundMap.
         */
        const val VOICE_JUMP_BY_COUNT_START = 191
        const val VOICE_JUMP_BY_FREE_START = 192

        // 开合跳开始语音
        const val VOICE_OPEN_CLOSE_START = 196

        // 当前光线过强，请选择有灯光地方
        const val VOICE_ERROR_LIGHT_HIGH = 203

        // 当前光线较差，请选择有灯光地方
        const val VOICE_ERROR_LIGHT_LOW = 204

        // 太远太近 不标准
        const val VOICE_ERROR_NEAR = 202
        /**
         * These four keys and the two light keys are the ones that playSound throttles.
         */
        const val VOICE_ERROR_FAR = 201
        const val VOICE_ERROR_SHAKE = 205
        const val VOICE_ERROR_TILT = 206

        // 踢球游戏
        // 开始一组
        const val VOICE_TOUCH_BALL_START = 182

        // 加一二三四五
        const val VOICE_TOUCH_BALL_PLUS_1 = 165
        /**
         * Loaded only for type 12; type 45 loads none of the plus or minus keys.
         */
        const val VOICE_TOUCH_BALL_PLUS_2 = 166
        const val VOICE_TOUCH_BALL_PLUS_3 = 167
        const val VOICE_TOUCH_BALL_PLUS_4 = 168
        const val VOICE_TOUCH_BALL_PLUS_5 = 169

        // 角度过大
        const val VOICE_TOUCH_BALL_MINUS = 179

        // 加油
        const val VOICE_TOUCH_BALL_COME_ON = 175

        // 网络不佳
        const val VOICE_TOUCH_BALL_UPDATE = 184

        // 继续加油
        const val VOICE_TOUCH_BALL_ENCOURAGE = 177

        // 踢球结束
        const val VOICE_TOUCH_BALL_FINISH = 178

        // 踢球偏了
        const val VOICE_TOUCH_BALL_PITY = 180

        // 请放下手机，重新采集中
        const val VOICE_TOUCH_BALL_DOWN = 176

        // 踢球状态良好
        const val VOICE_TOUCH_BALL_STATE_GOOD = 183

        // 坐位体前屈专用报错语
        // 手放后面不对
        const val VOICE_ERROR_SIT_UP_HAND_BEHIND = 187
        // 手放膝盖
        const val VOICE_ERROR_SIT_UP_HAND_KNEE = 188
        // 请伸右腿验证
        const val VOICE_ERROR_SIT_REACH_LEG_RIGHT = 189

        // 切换左右声音
        const val VOICE_CHANGE_TO_THE_OTHER_SIDE = 231
        /**
         * Loaded only for type 45.
         */
        const val VOICE_KS_ANSWER_RIGHT = 88
        const val VOICE_KS_ANSWER_ERR = 89
        const val VOICE_KS_TOUCH_BALL = 87

    }
}
