/*
 * Handles a web page's request to play a video and reports back how long it was watched. onAction
 * checks the activity, turns the JSON into a video bean, rejects encrypted videos without a play
 * key and drops repeat clicks. It then loads the decoder list in the background, starts a download
 * and opens the player for a result. When the player returns with request code 1000,
 * onActivityResult syncs cookies for a logged-in user and sends the played time to the callback
 * that onAction stored, so onAction must run first.
 */
package com.baidu.homework.activity.web.actions

import app.ui4.ActivityUtils
import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.text.TextUtils
import gartatia.ClickTimer
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.CookieStore
import com.baidu.homework.common.utils.PreferenceUtils2
import com.baidu.homework.common.video_sdk.PlayerJumpHelper
import com.baidu.homework.common.video_sdk.VideoPlayerActivity
import com.dradenor.sdk.player.player.exo.opt.VideoDecoderRecordUtils
import com.dradenor.sdk.player.ui.download.VideoDownloadUtil
import com.dradenor.sdk.player.ui.download.VideoPreDownloadData
import com.dradenor.sdk.player.ui.model.MultipleVideoBeanConvertUtils
import com.dradenor.sdk.player.ui.preference.PlayerPreference
import com.dradenor.sdk.player.ui.util.MediaNLogManager
import diagnostics.Logger2
import eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import app.reward.PlayerJumpListener
import stats.LoginManager
import com.baidu.homework.common.task.Task
import com.baidu.homework.common.task.TaskExecutor

class MultipleVideoAction : WebAction() {
    /**
     * Created anew on each onAction call that gets past the destroyed-activity check.
     */
    private var mCommonLog: Logger2? = null
    @JvmField
    var mReturnCallback: HybridWebView.JsCallback? = null
    /**
     * Read from elapsedRealtime, so sleep time is counted. It is used for the render log and
     * passed to the player intent.
     */
    private var actionInvokeBeginTime: Long = 0


    companion object {
        const val ACTION_VIDEO_URL = "url"
        private const val REQUEST_CODE_VIDEO = 1000
    }

    /**
     * Does nothing if either the callback or the JSON is null.
     */
    private fun callbackToWebPage(callback: HybridWebView.JsCallback?, jsonObject: JSONObject?) {
        callback ?: return
        jsonObject ?: return
        callback.call(jsonObject)
    }

    override fun onAction(activity: Activity, jsonObject: JSONObject, mReturnCallback: HybridWebView.JsCallback?) {
        // A destroyed activity is answered at once. Because this happens before the callback is
        // stored, any earlier stored callback is kept.
        if (ActivityUtils.isActivityDestroyed(activity)) {
            mReturnCallback?.call("{\"code\":0, \"error\":\"activity is destroy\"}")
            return
        }

        mCommonLog = Logger2.forTag("MultipleVideoAction")
        this.mReturnCallback = mReturnCallback

        actionInvokeBeginTime = SystemClock.elapsedRealtime()

        // A null bean ends the action with no reply from this method.
        val videoBean = MultipleVideoBeanConvertUtils.convertJSONObjectToVideoBean(jsonObject, mReturnCallback)
        if (videoBean == null) {
            return
        }

        // An encrypted video needs a play key; without one, the page gets an error saying
        // videoPlayKey must be set when encrypt = 1.
        if (videoBean.encryption && TextUtils.isEmpty(videoBean.videoPlayKey)) {
            callbackToWebPage(mReturnCallback, JSONObject().put("error", "encrypt = 1 时，必须设置 videoPlayKey"))
            return
        }


        // Repeat clicks return without a reply, but the callback has already been stored above.
        if (ClickTimer.isRepeatClick()) {
            return
        }

        // Reads the decoder list from shared preferences off the calling thread.
        TaskExecutor.execute(object :Task(){
            override fun work() {
                VideoDecoderRecordUtils.loadVideoDecoderListFromSP()
            }

        })

        val playerJumpHelper = PlayerJumpHelper()
        var actionInvokeEndTime = SystemClock.elapsedRealtime()
        // Logs the setup time in milliseconds; for example, begin 1000 and end 1012 log 12.
        MediaNLogManager.logRenderPerformance(1, actionInvokeEndTime - actionInvokeBeginTime)

        val videoUrl = videoBean.url
        val videoPlayKey = videoBean.videoPlayKey
        val isEncrypted = videoBean.encryption
        EventBus.getDefault().post(VideoPreDownloadData::class)
        // The download starts before the player screen is launched.
        VideoDownloadUtil.download(videoUrl, "", videoPlayKey, isEncrypted, PlayerJumpListener(playerJumpHelper))

        var intent = VideoPlayerActivity.createIntent(activity, videoBean, jsonObject, actionInvokeEndTime, actionInvokeBeginTime)
        activity.startActivityForResult(intent, REQUEST_CODE_VIDEO)
    }

    override fun onActivityResult(activity: Activity, view: HybridWebView, requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(activity, view, requestCode, resultCode, intent)
        // Ignores results for other request codes, and results that arrive when no callback was
        // stored.
        if (requestCode != REQUEST_CODE_VIDEO || mReturnCallback == null) {
            return
        }

        try {
            //save cookie
            if (LoginManager.getInstance().isLoggedIn) {
                CookieStore.syncCookie(view.url)
            }
            // Divides the stored play time by 1000 and truncates it; for example, a stored 65400
            // is reported as 65.
            val playedTime = (PreferenceUtils2.getLong(PlayerPreference.KEY_VIDEO_PLAY_TIME) / 1000).toInt()
            callbackToWebPage(mReturnCallback, JSONObject().put("playedTime", playedTime))
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }
}
