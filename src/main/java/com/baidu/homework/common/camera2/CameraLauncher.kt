/*
 * Starts the search camera activity using one of two ways of assembling its Intent.
 * createCameraBuilder is the shared starting point: it logs a performance event and targets
 * ZybSearchCameraActivity. launchCamera checks CameraIntents.isNewCameraEnabled. When it is true,
 * launchCamera delegates to buildCameraIntent and ignores the caller's searchModes; otherwise it
 * edits the caller's list itself. Both paths pass the built Intent to CameraNavigator.
 */
package com.baidu.homework.common.camera2

import android.app.Activity
import android.content.Context
import com.baidu.homework.activity.search.SearchAdsHelper
import com.baidu.homework.activity.search.camera.SearchLauncher
import com.baidu.homework.activity.search.correctall.CorrectSwitch
import com.baidu.homework.common.camera.CameraManyQuestionsActivity
import com.baidu.homework.common.camera.CameraNavigator
import com.baidu.homework.common.camera.ZybSearchCameraActivity
import com.baidu.homework.common.stat.StatsManager
import com.dradenor.camera.enter.CameraIntentBuilder
import com.dradenor.camera.entity.PhotoId

/**
 * CameraLauncher - 相机启动工具类
 * 提供便捷的相机启动方法，支持链式调用
 */
object CameraLauncher {

    /**
     * 创建相机构建器
     * @param context Context
     * @return CameraIntentBuilder实例
     */
    @JvmStatic
    fun createCameraBuilder(context: Context): CameraIntentBuilder {
        // Runs on every builder creation, including each call made from
        // CameraIntents.buildCameraIntent.
        StatsManager.logPerformanceParamsEvent("CAMERA_ACTIVITY_CREATE", 100, "cameraActType", "cameraSdkAct")
        val intentBuilder = CameraIntentBuilder(context, ZybSearchCameraActivity::class.java)
            .photoId(PhotoId.ASK)
        return intentBuilder
    }

    /**
     * 启动相机（一行代码）
     * 自动根据 A/B 实验决定使用旧相机或新相机流程
     *
     * @param activity Activity
     * @param searchModes 搜索模式数组，null则使用默认值
     * @param needReset 是否需要重置
     * @param statSource 统计来源
     */
    @JvmStatic
    @JvmOverloads
    fun launchCamera(
        activity: Activity,
        searchModes: IntArray?,
        needReset: Boolean,
        statSource: String? = "camera"
    ) {
        if (CameraIntents.isNewCameraEnabled()) {
            // 新流程
            val type = if (needReset) CorrectSwitch.maxCount else -1
            val intent = CameraIntents.buildCameraIntent(activity, type, statSource)
            CameraNavigator.startCameraWithIntent(activity, intent)
        } else {
            // 旧流程
            val modes = searchModes?.toMutableList() ?: mutableListOf(CorrectSwitch.maxCount)

            // 根据开关决定是否将语文作文入口放在首位
            if (SearchAdsHelper.hasEssayIcon() && !modes.contains(16)) {
                // Inserted at index 0 only when absent, so for example [10, 7] becomes [16, 10,
                // 7].
                modes.add(0, 16)
                // 设置相机来源（只有在入口真正显示时才设置）
                SearchAdsHelper.setCameraFrom("CAMERA_FROM_MANY")
            }

            // 添加练字（如果支持）
            if (SearchLauncher.isCameraSupported() && !modes.contains(6)) {
                modes.add(6)
            }

            val builder = createCameraBuilder(activity)
                .photoId(PhotoId.ASK)
                .searchModes(*modes.toIntArray())

            if (needReset) {
                builder.searchType(CorrectSwitch.maxCount)
            }

            // Unlike the new flow, statSource is passed as is, so an explicit null is not replaced
            // by "camera".
            builder.unvarnishedJson(SearchLauncher.buildRefererJson(statSource))

            CameraNavigator.startCameraWithIntent(activity, builder.build())
        }
    }

    /**
     * 获取多题目相机 Activity 的 Class 对象
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun getManyQuestionsActivityClass(): Class<Activity> {
        return CameraManyQuestionsActivity::class.java as Class<Activity>
    }
}
