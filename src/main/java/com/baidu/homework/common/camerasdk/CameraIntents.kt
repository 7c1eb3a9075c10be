/*
 * Builds the intents that open the camera SDK, together with the list of mode tabs the camera
 * shows. getSearchModes builds the tab list through buildSearchModes, using the AB test tier as
 * the id of the homework-correction tab. createCameraIntentWith and getSearchModeIds both take
 * their tabs from getSearchModes, while createSearchIntent builds its list from an id the caller
 * passes. Every public method except createSearchIntent first calls PatchProxy.proxy with the
 * shared changeQuickRedirect, and returns that result instead of running its own body when
 * isSupported is true.
 */
package com.baidu.homework.common.camerasdk

import app.abtest4.AbTestGate
import android.content.Context
import android.content.Intent
import android.util.Pair
import com.baidu.homework.activity.index.compliance_mode.ReviewPolicyKt.shouldRemoveCameraZuoWen
import com.baidu.homework.activity.search.EssayCorrectUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.camera.entity.CustomConfigEntity
import com.dradenor.camera.entity.PhotoId
import handwriting.HandwritingSearchLauncher
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object CameraIntents {

    /**
     * Passed to each PatchProxy.proxy call in this object; it starts as null.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun getSearchModes(): Array<Pair<Int, String>> {
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls(0), null, changeQuickRedirect, true, 16587, arrayOfNulls<Class<*>>(0), emptyArray<Pair<Int, String>>().javaClass)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Array<Pair<Int, String>>
        }
        // The tier is read again on every call and never cached, so the correction tab's id always
        // follows the current AB tier.
        return buildSearchModes(AbTestGate.getTier())
    }

    /**
     * The mode tabs, with correctMode as the id of the homework-correction tab.
     */
    private fun buildSearchModes(correctMode: Int): Array<Pair<Int, String>> {
        // The order of the additions below is the tab order; with neither exclusion applying and
        // handwriting supported, the ids come out as 16, 6, correctMode, 20, 7, 4, 14, 8, 21, and
        // with both optional tabs dropped seven remain, starting at correctMode.
        val list = mutableListOf<Pair<Int, String>>()
        val shouldRemove = shouldRemoveCameraZuoWen()
        // 作文批改
        if (!(shouldRemove || AbTestGate.hasEmptyAbValue())) {
            list.add(Pair(16, "作文批改"))
        }
        // Tab 6 depends only on the handwriting launcher's version check, independent of the AB
        // state.
        if (HandwritingSearchLauncher.isSupportedVersion()) {
            list.add(Pair(6, "练字检查"))
        }
        // 作业批改
        list.add(Pair(correctMode, "作业批改"))
        // 搜题
        list.add(Pair(20, "搜题"))
        //翻译,id是7
        list.add(Pair(7, "翻译"))
        //扫码搜书
        list.add(Pair(4, "扫码搜书"))
        //去手写
        list.add(Pair(14, "去手写"))
        // 录错题
        list.add(Pair(8, "录错题"))
        // AI诊断
        list.add(Pair(21, "AI诊断"))

        return list.toTypedArray()
    }

    /**
     * 获取启动相机SDK用的intent
     *
     * @param context
     * @param type
     * @return
     */
    @JvmOverloads
    @JvmStatic
    fun createCameraIntent(context: Context, type: Int): Intent {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context, type), null, changeQuickRedirect, true, 16590, arrayOf(Context::class.java, Int::class.javaPrimitiveType!!), Intent::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Intent
        }
        // Same as createCameraIntentWith with from and customConfig left null, so it also resets
        // the correct mode and uses the "camera" referer with a default config.
        return createCameraIntentWith(context, type)
    }
    /**
     * 获取启动相机SDK用的intent
     * from 为空时使用 "camera"，customConfig 为空时使用默认配置
     *
     * @param context
     * @param type
     * @param from
     * @param customConfig
     * @return
     */
    @JvmOverloads
    @JvmStatic
    fun createCameraIntentWith(context: Context, type: Int, from: String? = null, customConfig: CustomConfigEntity? = null): Intent {
        val patchProxyResult1 = PatchProxy.proxy(arrayOf(context, type, from, customConfig), null, changeQuickRedirect, true, 16585, arrayOf(Context::class.java, Int::class.javaPrimitiveType!!, String::class.java, CustomConfigEntity::class.java), Intent::class.java);
        if (patchProxyResult1.isSupported) {
            return patchProxyResult1.result as Intent
        }
        // Every call sets the shared essay-correct mode to "2" before the intent is built, a side
        // effect createSearchIntent does not have.
        EssayCorrectUtils.setCorrectMode("2")
        // 类型10按20处理
        val realType = if (type == 10) 20 else type
        // The tab list comes from getSearchModes, so its proxy check applies too; a null or empty
        // from becomes "camera" in the referer JSON, and a null customConfig becomes a fresh
        // CustomConfigEntity.
        return CameraIntentHelper.createCameraIntentBuilder(context)
                .photoId(PhotoId.ASK)
                .searchModes(*getSearchModes())
                .customConfig(customConfig ?: CustomConfigEntity())
                .unvarnishedJson(HandwritingSearchLauncher.buildRefererJson(if (from.isNullOrEmpty()) "camera" else from))
                .searchType(realType)
                .build()
    }

    /**
     * Camera intent whose homework-correction tab uses correctMode, opened on the searchType tab.
     */
    @JvmStatic
    fun createSearchIntent(context: Context, correctMode: Int, unvarnishedJson: String, searchType: Int): Intent {
        // Unlike createCameraIntentWith, this method does no proxy check, no correct-mode reset
        // and no type 10 remapping; unvarnishedJson is used as given, and the config is always a
        // fresh default.
        return CameraIntentHelper.createCameraIntentBuilder(context)
                .photoId(PhotoId.ASK)
                .searchModes(*buildSearchModes(correctMode))
                .customConfig(CustomConfigEntity())
                .unvarnishedJson(unvarnishedJson)
                .searchType(searchType)
                .build()
    }

    @JvmStatic
    fun getSearchModeIds(): IntArray {
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls(0), null, changeQuickRedirect, true, 16588, arrayOfNulls<Class<*>>(0), IntArray::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as IntArray
        }
        // The ids keep the order of getSearchModes, so index i here matches tab i; the nine-tab
        // case gives [16, 6, tier, 20, 7, 4, 14, 8, 21].
        val searchModes = getSearchModes()
        return IntArray(searchModes.size) {
            searchModes[it].first
        }
    }
}
