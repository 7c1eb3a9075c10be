/*
 * Builds the camera launch Intent for the new camera flow, and reads the "knowledge_camera"
 * experiment that decides whether that flow is used. buildCameraIntent starts from
 * CameraLauncher.createCameraBuilder, so every build also logs its performance event, then
 * attaches the mode list that buildSearchModes assembles from runtime switches.
 */
package com.baidu.homework.common.camera2

import android.content.Context
import android.content.Intent
import android.util.Pair
import com.baidu.homework.activity.search.SearchAdsHelper
import com.baidu.homework.activity.search.camera.SearchLauncher
import com.baidu.homework.activity.search.correctall.CorrectSwitch
import com.homework.abtest.ABTestManager
import com.dradenor.camera.entity.CustomConfigEntity
import com.dradenor.camera.entity.PhotoId

/**
 * CameraIntents - 相机Intent构建工具类
 */
object CameraIntents {

    /**
     * 判断是否启用新相机流程 (A/B 实验)
     * @return true 使用新相机流程，false 使用旧相机流程
     */
    @JvmStatic
    fun isNewCameraEnabled(): Boolean {
        // Only the exact value "new" enables the new flow; a missing item or any other value gives
        // false.
        return ABTestManager.getItem("knowledge_camera")?.value == "new"
    }

    /**
     * 构建相机Intent
     * @param context Context
     * @param defaultMode 默认模式ID
     * @param statSource 统计来源，为空时使用 "camera"
     * @param customConfig 自定义配置，null则创建默认配置
     * @return 构建好的Intent
     */
    @JvmStatic
    @JvmOverloads
    fun buildCameraIntent(
        context: Context,
        defaultMode: Int,
        statSource: String? = null,
        customConfig: CustomConfigEntity? = null
    ): Intent {
        // A null or empty statSource becomes "camera" before the referer JSON is built, and a null
        // customConfig is replaced by a new default CustomConfigEntity.
        val builder = CameraLauncher.createCameraBuilder(context)
            .photoId(PhotoId.ASK)
            .searchModes(*buildSearchModes())
            .customConfig(customConfig ?: CustomConfigEntity())
            .unvarnishedJson(SearchLauncher.buildRefererJson(if (statSource.isNullOrEmpty()) "camera" else statSource))
            .searchType(defaultMode)

        return builder.build()
    }

    /**
     * 构建搜索模式列表
     */
    private fun buildSearchModes(): Array<Pair<Int, String>> {
        // List order is the tab order handed to the builder: up to two switch-dependent entries
        // first, then four entries that are always present.
        val modes = mutableListOf<Pair<Int, String>>()

        // 语文作文
        if (SearchAdsHelper.hasEssayIcon()) {
            modes.add(Pair(16, "语文作文批改"))
        }

        // 其他模式
        if (SearchLauncher.isCameraSupported()) {
            modes.add(Pair(6, "练字检查"))
        }
        modes.add(Pair(CorrectSwitch.maxCount, "作业批改"))
        modes.add(Pair(10, "搜题"))
        modes.add(Pair(7, "翻译"))
        modes.add(Pair(11, "去手写"))

        return modes.toTypedArray()
    }
}
