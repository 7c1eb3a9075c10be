/*
 * Keeps the jump feature's saved settings in two stores: PreferenceUtils2, keyed by JumpPreference
 * constants, and the private SharedPreferences file named by CONSTANT_SP_NAME, which holds
 * per-type entries. Guide flags pair a recorder that writes the flag with a query that reads it,
 * so a query reflects the recorder only after the recorder has been called. Nothing is cached
 * here, and every getter reads its store on each access.
 */
package com.dradenor.jump.utils

import android.content.Context
import com.baidu.homework.common.utils.PreferenceUtils2
import com.dradenor.jump.JumpPreference
import org.json.JSONArray

object SPUtil {

    val sceneId: Int
        get() = PreferenceUtils2.getInt(JumpPreference.KEY_JUMP_SCENE_ID)

    /**
     * 更新跳绳场景Id
     */
    fun updateSceneId(sceneId: Int) {
        PreferenceUtils2.setValue(JumpPreference.KEY_JUMP_SCENE_ID, sceneId)
    }

    /**
     * 标记已经展示过开始pk的引导
     */
    fun setShowScenePkGuide() {
        PreferenceUtils2.setValue(JumpPreference.KEY_USER_SHOW_SCENE_PK_GUIDE, true)
    }

    /**
     * 是否显示pk场景引导新手引导图
     */
    fun isShowScenePkGuide(): Boolean {
        // Negated, so the guide counts as due until setShowScenePkGuide has stored true.
        return !PreferenceUtils2.getBoolean(JumpPreference.KEY_USER_SHOW_SCENE_PK_GUIDE)
    }

    /**
     * 是否显示场景引导新手引导图
     */
    fun isShowSceneGuide(): Boolean {
        return !PreferenceUtils2.getBoolean(JumpPreference.KEY_USER_SHOW_SCENE_GUIDE)
    }

    /**
     * 是否显示返回原因推荐
     */
    fun isShowReasonRec(): Boolean {
        return PreferenceUtils2.getBoolean(JumpPreference.KEY_BACK_REASON_REC)
    }

    /**
     * 标记返回原因推荐已经显示过
     */
    fun setReasonRecShown() {
        PreferenceUtils2.setValue(JumpPreference.KEY_BACK_REASON_REC, true)
    }

    /**
     * 是否显示进行中的返回原因
     */
    fun isShowReasonIng(): Boolean {
        return PreferenceUtils2.getBoolean(JumpPreference.KEY_BACK_REASON_ING)
    }

    /**
     * 标记进行中的返回原因已经显示过
     */
    fun setReasonIngShown() {
        PreferenceUtils2.setValue(JumpPreference.KEY_BACK_REASON_ING, true)
    }

    //首次练习是否显示新场景
    fun isFirstTryShowSceneNew(): Boolean {
        return PreferenceUtils2.getBoolean(JumpPreference.KEY_FIRST_TRY_SHOW_SCENE_NEW)
    }

    fun setFirstTryShowSceneNew() {
        // Stores false, so isFirstTryShowSceneNew reads false from then on.
        PreferenceUtils2.setValue(JumpPreference.KEY_FIRST_TRY_SHOW_SCENE_NEW, false)
    }
    
    /**
     * 上次使用的摄像头前后置状态
     */
    var cameraFacing: Int
        get() = PreferenceUtils2.getInt(JumpPreference.KEY_USER_LAST_USE_CAMERA_STATE)
        set(cameraFacing) {
            PreferenceUtils2.setValue(JumpPreference.KEY_USER_LAST_USE_CAMERA_STATE, cameraFacing)
        }
    
    /**
     * 用于埋点，返回string
     */
    val cameraFacingStatString: String
        get() = if (cameraFacing == 1) "on" else "off"


    /**
     * 缓存的本地场景ids
     */
    fun updateLocalSceneIds(ids: List<Int>) {
        // Serialises the list as a JSON array, e.g. [3, 5] becomes "[3,5]"; if building the string
        // throws, onSuccess is skipped and the earlier stored value stays.
        runCatching {
            val jsonWrapper = JSONArray(ids)
            jsonWrapper.toString()
        }.onSuccess {
            PreferenceUtils2.setValue(JumpPreference.KEY_LOCAL_SCENE_IDS, it)
        }
    }

    /**
     * Any failure while reading or parsing, such as a non-array string or a non-integer element,
     * drops the whole result and returns an empty list, never a partial one.
     */
    fun getLocalSceneIds(): List<Int> = runCatching {
        val ids = PreferenceUtils2.getString(JumpPreference.KEY_LOCAL_SCENE_IDS)
        val idsJson = JSONArray(ids)
        mutableListOf<Int>().also {
            for (i in 0 until idsJson.length()) {
                it.add(idsJson.getInt(i))
            }
        }
    }.getOrDefault(emptyList())

    /**
     * 根据type判断对应运动的动画引导是否需要展示
     */
    fun isShowSportGuide(context: Context, ropeType: Int): Boolean {
        // Types 1, 2, 3 and 7 share one flag and 4, 5 and 6 share another, so recording type 2
        // also hides the guide for type 7; other types use a per-type entry in the private file.
        return when (ropeType) {
            11 -> !PreferenceUtils2.getBoolean(JumpPreference.KEY_SHOW_SIT_OPEN_CLOSE)
            12 -> !PreferenceUtils2.getBoolean(JumpPreference.KEY_SHOW_TOUCH_BALL_GUIDE)
            1, 2, 3, 7 -> !PreferenceUtils2.getBoolean(
                JumpPreference.KEY_USER_SHOW_ROPE_GUIDE
            )
            4, 5, 6 -> !PreferenceUtils2.getBoolean(
                JumpPreference.KEY_USER_SHOW_WIRELESS_GUIDE
            )

            else -> {
                needShowGuide(context, ropeType)
            }
        }
    }

    /**
     * 记录type对应的运动的动画引导已经展示, 以后不再显示
     */
    fun recordShowGuide(context: Context, ropeType: Int) {
        // The branches mirror isShowSportGuide; for unlisted types the per-type entry is set to
        // false, which needShowGuide then reads as already shown.
        when (ropeType) {
            11 -> PreferenceUtils2.setValue(
                JumpPreference.KEY_SHOW_SIT_OPEN_CLOSE, true
            )
            12 -> PreferenceUtils2.setValue(
                JumpPreference.KEY_SHOW_TOUCH_BALL_GUIDE, true
            )
            1, 2, 3, 7 -> PreferenceUtils2.setValue(
                JumpPreference.KEY_USER_SHOW_ROPE_GUIDE, true
            )
            4, 5, 6 -> PreferenceUtils2.setValue(
                JumpPreference.KEY_USER_SHOW_WIRELESS_GUIDE, true
            )
            else -> saveGuideVideoState(context, ropeType, false)
        }
    }

    private fun saveGuideVideoState(context: Context, type: Int, needShow: Boolean) {
        context.getSharedPreferences(CONSTANT_SP_NAME, Context.MODE_PRIVATE).edit()
            .putBoolean("show_video_type_$type", needShow).apply()
    }

    private fun needShowGuide(context: Context, type: Int): Boolean {
        // Types failing isShowGuideIcon never show the guide, whatever is stored; otherwise a
        // missing entry defaults to true, e.g. type 9 shows until recordShowGuide(context, 9)
        // runs.
        if (!type.isShowGuideIcon()) return false
        return context.getSharedPreferences(CONSTANT_SP_NAME, Context.MODE_PRIVATE)
            .getBoolean("show_video_type_$type", true)
    }

    //动态资源包存储
    private const val CONSTANT_SP_NAME = "JumpPreference_New"
    /**
     * Version keys append the type to the prefix, e.g. type 4 becomes "dynamic_version_by_type_4".
     */
    private const val KEY_DY_RES_PREFIX = "dynamic_version_by_type_"
    private const val KEY_ZPM_PREFIX = "zpm_version_by_type_"

    //更新特定type下的动态资源版本
    fun updateDyResVersion(context: Context, type: Int, version: Int) {
        // apply writes to disk in the background, but the next get on this file sees the new value
        // at once.
        context.getSharedPreferences(CONSTANT_SP_NAME, Context.MODE_PRIVATE)
            .edit().putInt(KEY_DY_RES_PREFIX + type, version).apply()
    }

    fun getDyResVersion(context: Context, type: Int): Int {
        // With no stored entry the resource version is 1, while getZpmVersion falls back to 0.
        return context.getSharedPreferences(CONSTANT_SP_NAME, Context.MODE_PRIVATE).getInt(KEY_DY_RES_PREFIX + type, 1)
    }

    //获取zpm版本
    fun getZpmVersion(context: Context, type: Int): Int {
        return context.getSharedPreferences(CONSTANT_SP_NAME, Context.MODE_PRIVATE).getInt(KEY_ZPM_PREFIX + type, 0)
    }
    // 更新zpm版本
    fun updateZpmVersion(context: Context, type: Int, version: Int) {
        context.getSharedPreferences(CONSTANT_SP_NAME, Context.MODE_PRIVATE)
            .edit().putInt(KEY_ZPM_PREFIX + type, version).apply()
    }
}
