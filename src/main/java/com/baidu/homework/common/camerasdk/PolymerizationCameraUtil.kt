/*
 * Builds the Intent for the aggregated search camera. The search-mode list is chosen from A/B and
 * feature switches, and a builder from SearchCameraEnterUtil is then filled with the photo id,
 * modes, config, referer and search type. Each call to getPolymerizationCameraIntent also sets the
 * essay correct mode to "2" before the builder is created.
 */
package com.baidu.homework.common.camerasdk

import android.content.Context
import android.content.Intent
import android.util.Pair

import com.baidu.homework.activity.search.EssayCorrectUtils
import com.baidu.homework.activity.search.correctall.CorrectAllUtils
import com.baidu.homework.activity.search.handwriting.HandwritingUtils
import com.baidu.homework.common.utils.AppAbKeyManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.camera.entity.CustomConfigEntity
import com.dradenor.camera.entity.PhotoId

/**
 * 聚合相机Util
 */
object PolymerizationCameraUtil {

    private fun getCameraSearchModes(): Array<Pair<Int, String>> {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 15407,
                arrayOf<Class<*>>(), emptyArray<Pair<Int, String>>().javaClass)
        if (result.isSupported) {
            return result.result as Array<Pair<Int, String>>
        }

        // Modes are added in a fixed order: 16 and 6 only when their switches allow, then the
        // current correct type, 10, 7 and 11. The list therefore holds four to six entries; for
        // example, with the essay mode kept and handwriting off it has five.
        val searchModes = arrayListOf<Pair<Int, String>>()
        if (!AppAbKeyManager.isRemoveCameraZuoWen()) {
            searchModes.add(Pair<Int, String>(16, "语文作文批改"))
        }
        if (HandwritingUtils.isHandwriting())
            searchModes.add(Pair(6, "练字检查"))
        // This entry's id is not fixed; it is whatever CorrectAllUtils reports at the time of the
        // call.
        searchModes.add(Pair(CorrectAllUtils.getCurrentCorrectCameraType(), "作业批改"))
        searchModes.add(Pair(10, "搜题"))
        searchModes.add(Pair(7, "翻译"))
        searchModes.add(Pair(11, "错题收集"))


        return searchModes.toTypedArray()
    }


    @JvmStatic
    @JvmOverloads
    fun getPolymerizationCameraIntent(context: Context, searchType: Int, handWritingRefer: String? = null,
                                      customConfigEntity: CustomConfigEntity? = null): Intent {
        // This is a static proxy call with a null receiver and isStatic true, and a supported
        // patch result replaces the whole Intent.
        val result = PatchProxy.proxy(arrayOf<Any?>(context, searchType, handWritingRefer, customConfigEntity),
                null, changeQuickRedirect, true, 15405,
                arrayOf(Context::class.java, Int::class.java, String::class.java, CustomConfigEntity::class.java),
                Intent::class.java)
        if (result.isSupported) {
            return result.result as Intent
        }
        EssayCorrectUtils.setCorrectMode("2")
        // A null customConfigEntity becomes a default CustomConfigEntity, and a null or empty
        // referer becomes "camera" before HandwritingUtils.buildReferer wraps it.
        return SearchCameraEnterUtil.createSearchCameraIntentBuilder(context)
                .photoId(PhotoId.ASK)
                .searchModes(*getCameraSearchModes())
                .customConfig(customConfigEntity ?: CustomConfigEntity())
                .unvarnishedJson(HandwritingUtils.buildReferer(if (handWritingRefer.isNullOrEmpty()) "camera" else handWritingRefer))
                .searchType(searchType)
                .build()
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
