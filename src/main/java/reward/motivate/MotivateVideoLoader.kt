package reward.motivate

import android.app.Activity
import android.os.Handler
import android.os.Looper

/**
 * Plain stand-in for the rewarded-video ad loader. No ad SDK is built into this project, so load()
 * shows no video: it reports LOAD_FAILED to the caller's callback on the main thread, the same
 * failure path a real load takes. The reward report callbacks (RewardCallback, RewardFailCallback)
 * hand their results back through notifyResult and setState.
 */
class MotivateVideoLoader {

    /** Where the video is offered. */
    enum class Placement { HOME_BANNER, HOME_POPUP, SEARCH_RESULT, VIDEO_PLAYER }

    enum class Result { REWARD_SUCCESS, LOAD_FAILED, REWARD_FAILED }

    enum class PlayResult { REWARD_SUCCESS, LOAD_FAILED, REWARD_FAILED }

    enum class State { IDLE, LOADING, LOAD_FAILED, REWARD_FAILED }

    fun interface PlayCallback {
        fun onPlayResult(result: PlayResult)
    }

    fun interface PlayListener : PlayCallback

    var state: State = State.IDLE
        private set

    private var playCallback: PlayCallback? = null
    private var resultCallback: ((Result) -> Unit)? = null
    private val handler = Handler(Looper.getMainLooper())

    fun load(activity: Activity?, placement: Placement, callback: PlayCallback) {
        playCallback = callback
        start(placement)
    }

    fun load(activity: Activity?, placement: Placement, onResult: (Result) -> Unit) {
        resultCallback = onResult
        start(placement)
    }

    private fun start(placement: Placement) {
        state = State.LOADING
        MotivateLogger.logWarning("loader.load placement=$placement fail: no rewarded-video SDK")
        handler.post {
            state = State.LOAD_FAILED
            deliver(Result.LOAD_FAILED)
        }
    }

    /** Drops the callbacks; nothing is reported after this. */
    fun cancel() {
        handler.removeCallbacksAndMessages(null)
        playCallback = null
        resultCallback = null
    }

    /** Each load reports one result; the callbacks are released before they are called. */
    private fun deliver(result: Result) {
        val onResult = resultCallback
        val callback = playCallback
        playCallback = null
        resultCallback = null
        onResult?.invoke(result)
        callback?.onPlayResult(PlayResult.valueOf(result.name))
    }

    companion object {
        @JvmStatic
        fun notifyResult(loader: MotivateVideoLoader, result: Result) {
            loader.deliver(result)
        }

        @JvmStatic
        fun setState(loader: MotivateVideoLoader, state: State) {
            loader.state = state
        }
    }
}
