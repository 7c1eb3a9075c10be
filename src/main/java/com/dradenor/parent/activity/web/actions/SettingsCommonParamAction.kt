/*
 * Reports the app's current settings and permission states to a web page in one JSON reply. Three
 * sound and display switches are read from stored preferences. Camera, microphone and
 * coarse-location permissions are checked against the activity, and notification status comes from
 * NotificationUtils. Personal-ads consent comes from the splash-ad helper. Every boolean is
 * encoded as 1 or 0 before it is put into the object under the keys declared in the companion.
 */
package com.dradenor.parent.activity.web.actions

import android.Manifest
import android.app.Activity
import com.baidu.homework.activity.web.actions.WebAction
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.NotificationUtils
import com.baidu.homework.common.utils.PreferenceHelper
import com.dradenor.annotation.FeAction
import com.dradenor.parent.base.CommonPreference
import com.dradenor.permission.PermissionCheck
import app.splashad.PersonalAdsKt.isPersonalAdsAllowed
import kotlin.jvm.Throws
import org.json.JSONException
import org.json.JSONObject

@FeAction(name = "getSettingsCommonParam")
class SettingsCommonParamAction : WebAction() {

    /**
     * Keys of the reply object; each documented value pair says what 1 and 0 mean to the page.
     */
    companion object {
        /**
         * 音效  1-打开 0-关闭
         */
        private const val OUTPUT_PARAM_SOUND_EFFECTS = "soundEffects"

        /**
         * 背景音乐  1-打开 0-关闭
         */
        private const val OUTPUT_PARAM_BACKGROUND_MUSIC = "backgroundMusic"

        /**
         * 护眼模式  1-打开 0-关闭
         */
        private const val OUTPUT_PARAM_PROTECT_EYE = "protectEye"

        /**
         * 相机权限 1-拥有 0-没有
         */
        private const val OUTPUT_PARAM_HAS_CAMERA_PERMISSION = "hasCameraPermission"

        /**
         * 通知权限 1-拥有 0-没有
         */
        private const val OUTPUT_PARAM_HAS_NOTICE_PERMISSION = "hasNoticePermission"

        /**
         * 录音权限 1-拥有 0-没有
         */
        private const val OUTPUT_PARAM_HAS_RECORD_AUDIO_PERMISSION =
            "hasRecordAudioPermission"

        /**
         * 定位权限 1-拥有 0-没有
         */
        private const val OUTPUT_PARAM_HAS_LOCATION_PERMISSION =
            "hasLocationPermission"

        /**
         * 新版本更新内容已读 0-没读，1-已读
         */
        private const val OUTPUT_PARAM_UPDATE_UNREAD_MESSAGE =
            "updateUnreadMessage"

        /**
         * 版本名称
         */
        private const val OUTPUT_PARAM_UPDATE_VERSION_NAME =
            "versionName"

        /**
         *  是否允许个性化广告 1-允许 0-不允许
         */
        private const val OUTPUT_PARAM_ALLOWED_PERSONAL_ADS = "allowedPersonalAds"

    }

    /**
     * Declares that the JSONObject.put calls below may throw JSONException; nothing here catches
     * it, so it propagates to whoever invoked the action.
     */
    @Throws(JSONException::class)
    override fun onAction(
        activity: Activity?,
        params: JSONObject?,
        returnCallback: HybridWebView.JsCallback?
    ) {
        if (activity == null) return
        // Without a callback there is nowhere to send the reply, so all the reads below are
        // skipped.
        if (returnCallback == null) return
        val soundEffects =
            if (PreferenceHelper.getBoolean(CommonPreference.SETTING_SOUND_EFFECTS)) 1 else 0
        val backgroundMusic =
            if (PreferenceHelper.getBoolean(CommonPreference.PRACTICE_BACKGROUND_MUSIC_SWITCH)) 1 else 0
        val protectEye =
            if (PreferenceHelper.getBoolean(CommonPreference.SETTING_PROTECT_EYE_MODE)) 1 else 0
        val hasCameraPermission =
            if (PermissionCheck.hasPermissions(activity, Manifest.permission.CAMERA)) 1 else 0
        // Notification state comes from a single NotificationUtils check rather than the
        // per-activity permission check used for the other three.
        val hasNoticePermission =
            if (NotificationUtils.isNotificationEnabled()) 1 else 0
        val hasRecordAudioPermission =
            if (PermissionCheck.hasPermissions(activity, Manifest.permission.RECORD_AUDIO)) 1 else 0
        val hasLocationPermission =
            if (PermissionCheck.hasPermissions(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) 1 else 0
        // The stored name of the last normal update version is passed through unchanged, including
        // whatever PreferenceHelper returns when nothing is stored.
        val versionName = PreferenceHelper.getString(CommonPreference.KEY_UPDATE_LAST_NORMAL_VERSION_NAME)
        val allowedPersonalAds =
            if (isPersonalAdsAllowed()) 1 else 0
        val jsonObject = JSONObject()
        jsonObject.put(OUTPUT_PARAM_SOUND_EFFECTS, soundEffects)
        jsonObject.put(OUTPUT_PARAM_BACKGROUND_MUSIC, backgroundMusic)
        jsonObject.put(OUTPUT_PARAM_PROTECT_EYE, protectEye)
        jsonObject.put(OUTPUT_PARAM_HAS_CAMERA_PERMISSION, hasCameraPermission)
        jsonObject.put(OUTPUT_PARAM_HAS_NOTICE_PERMISSION, hasNoticePermission)
        jsonObject.put(
            OUTPUT_PARAM_HAS_RECORD_AUDIO_PERMISSION,
            hasRecordAudioPermission
        )
        jsonObject.put(
            OUTPUT_PARAM_HAS_LOCATION_PERMISSION,
            hasLocationPermission
        )
        // Always sent as 0, which the key's documentation defines as not read; no stored state is
        // consulted.
        jsonObject.put(OUTPUT_PARAM_UPDATE_UNREAD_MESSAGE, 0)
        jsonObject.put(OUTPUT_PARAM_UPDATE_VERSION_NAME, versionName)
        jsonObject.put(OUTPUT_PARAM_ALLOWED_PERSONAL_ADS, allowedPersonalAds)
        // The reply is sent once, after every field has been filled.
        returnCallback.call(jsonObject)
    }
}
