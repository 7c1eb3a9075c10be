/*
 * Builds two fixed menus of AI bottom-bar entries, each a lazily created mutable list of
 * AiBottomModel, and passes a tapped entry on to the AI tab service. Each list is filled once, on
 * the first read of its value, and that same list object goes to every later reader, so a change
 * one caller makes is seen by all. handleBottomModel is separate from the lists and reads nothing
 * from them.
 */
package com.homework.ai_tab.widget

import android.os.Build
import com.homework.ai_tab.bean.AiBottomModel
import com.homework.ai_tab.router.AITabService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object AiBottomHelper {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * A Lazy rather than a delegated property, so callers read .value; entries keep insertion
     * order. On API 23 and above the list has eight entries and below it seven, because the
     * floating-window entry is skipped; the SDK check runs only once, at first access.
     */
    val DefaultBottomItems = lazy {
        mutableListOf<AiBottomModel>().apply {
            AiBottomModel().let {
                it.txt = "拍照搜题"
                it.posKey = "drarolio"
                it.iconRes = 2131230996
                it.link = "app://homework/collegeHome/cameraSearch?collegeType=1"
                add(it)
            }
            AiBottomModel().let {
                it.txt = "单词查询"
                it.posKey = "enwd"
                it.iconRes = 2131231002
                it.link = "zyb://dx-translation/page/home-homework?ZybHideTitle=1&ZybScreenFull=1&SupportKeyBoard=1"
                add(it)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AiBottomModel().let {
                    it.txt = "悬浮窗搜题"
                    it.posKey = "AiFloatingWindow"
                    it.link = "app://homework/capture/setting"
                    it.iconRes = 2131230998
                    add(it)
                }
            }
            // This entry and the next two set no link, so link keeps whatever default
            // AiBottomModel gives it.
            AiBottomModel().let {
                it.txt = "AI翻译"
                it.posKey = "AiTranslateClient"
                it.iconRes = 2131231003
                add(it)
            }
            AiBottomModel().let {
                it.txt = "AI写作"
                it.posKey = "AiWritingClient"
                it.iconRes = 2131230994
                add(it)
            }
            AiBottomModel().let {
                it.txt = "计算器"
                it.posKey = "AiCalculator"
                it.iconRes = 2131230993
                add(it)
            }
            AiBottomModel().let {
                it.txt = "扫码搜书"
                it.posKey = "codesearch"
                it.link = "app://homework/collegeHome/cameraSearch?collegeType=2"
                it.iconRes = 2131231001
                add(it)
            }
            AiBottomModel().let {
                it.txt = "家教批改"
                it.posKey = "correctsearch"
                it.link = "app://homework/collegeHome/cameraSearch?collegeType=5"
                it.iconRes = 2131230995
                add(it)
            }
        }
    }

    /**
     * Holds seven entries on every API level. The posKeys drarolio and correctsearch also appear
     * in DefaultBottomItems, but here they carry openSearch links with searchType 1 and 5 instead
     * of collegeHome links with collegeType 1 and 5, so a posKey alone does not say which link an
     * entry holds.
     */
    val AlternateBottomItems = lazy {
        mutableListOf<AiBottomModel>().apply {
            AiBottomModel().let {
                it.txt = "AI写作"
                it.posKey = "AiWritingClient"
                it.iconRes = 2131230994
                add(it)
            }
            AiBottomModel().let {
                it.txt = "AI翻译"
                it.posKey = "AiTranslateClient"
                it.iconRes = 2131231003
                add(it)
            }
            AiBottomModel().let {
                it.txt = "计算器"
                it.posKey = "AiCalculator"
                it.iconRes = 2131230993
                add(it)
            }
            AiBottomModel().let {
                it.txt = "搜题"
                it.posKey = "drarolio"
                it.link = "app://homework/cameraSearch/openSearch?searchType=1"
                it.iconRes = 2131230996
                add(it)
            }
            AiBottomModel().let {
                it.txt = "作业批改"
                it.posKey = "correctsearch"
                it.iconRes = 2131230995
                it.link = "app://homework/cameraSearch/openSearch?searchType=5"
                add(it)
            }
            AiBottomModel().let {
                it.txt = "拍照翻译"
                it.posKey = "pictranslate"
                it.link = "app://homework/cameraSearch/openSearch?searchType=6"
                it.iconRes = 2131230997
                add(it)
            }
            AiBottomModel().let {
                it.txt = "语文作文"
                it.posKey = "ChineseWriting"
                it.link = "zyb://homework-composition/page/chinese-home?ZybScreenFull=1&hideNativeTitleBar=1"
                it.iconRes = 2131230999
                add(it)
            }
        }
    }

    /**
     * Returns at once when PatchProxy reports the call as supported or when model is null;
     * fromHome goes into the argument array as a byte, 1 or 0, while the type array declares it as
     * a boolean.
     */
    fun handleBottomModel(model: AiBottomModel?, position: Int, fromHome: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(model, position, (if (fromHome) 1 else 0).toByte()), this, changeQuickRedirect, false, 27387, arrayOf<Class<*>>(AiBottomModel::class.java, Integer.TYPE, java.lang.Boolean.TYPE), Void.TYPE).isSupported || model == null) {
            return
        }
        // The AI tab service hands out no click listener here, so the item is passed on to none.
        (android.support.v4.media.RouterAndAppendHelper.b(AITabService::class.java) as AITabService).clickListener
    }
}
