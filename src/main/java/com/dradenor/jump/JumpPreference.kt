package com.dradenor.jump

import android.hardware.Camera
import com.baidu.homework.common.utils.PreferenceUtils2

/**
 * The rope-jump pages' stored settings: the chosen scene, the camera last used, whether recording
 * is allowed, and which guides have been shown.
 */
enum class JumpPreference(private val defaultValue: Any?) : PreferenceUtils2.PreferenceKey {
    KEY_JUMP_SCENE_ID(0),
    KEY_LOCAL_SCENE_IDS(""),
    KEY_USER_LAST_USE_CAMERA_STATE(Camera.CameraInfo.CAMERA_FACING_FRONT),
    KEY_USER_ALLOW_RECORD(false),
    KEY_FIRST_TRY_SHOW_SCENE_NEW(true),
    KEY_BACK_REASON_REC(false),
    KEY_BACK_REASON_ING(false),
    KEY_USER_SHOW_SCENE_GUIDE(false),
    KEY_USER_SHOW_SCENE_PK_GUIDE(false),
    KEY_USER_SHOW_ROPE_GUIDE(false),
    KEY_USER_SHOW_WIRELESS_GUIDE(false),
    KEY_SHOW_SIT_OPEN_CLOSE(false),
    KEY_SHOW_TOUCH_BALL_GUIDE(false);

    override fun getDefaultValue(): Any? = defaultValue

    override fun getNameSpace(): String = "JumpPreference"
}
