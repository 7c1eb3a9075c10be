/*
 * Routes one ResultCallback to three unrelated targets by the type code fixed at construction.
 * Type 0 runs a MessageSyncTask's indexHost, type 1 may switch a TranslateParagraphActivity to
 * English-to-Chinese, and any other type hands a LottieComposition to AdLargeImgDialogView4.
 */
package com.baidu.homework.activity.index.tasks

import com.airbnb.lottie.LottieComposition
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.feature.home.components.popup.imp.AdLargeImgDialogView4
import com.homework.translate.paragraph.TranslateParagraphActivity
import com.meituan.robust.PatchProxy
import translate.page.TranslateDirection

class CallbackDispatcher(
    val target: Any,
    val type: Int
) : ResultCallback<Any?> {
    
    override fun callback(result: Any?) {
        // target and result are cast without checks, so a type code paired with the wrong target
        // or result type throws ClassCastException.
        when (type) {
            0 -> {
                val task = target as MessageSyncTask
                if (!PatchProxy.proxy(arrayOf(task, result), null, MessageSyncTask.changeQuickRedirect, true, 3919, arrayOf(MessageSyncTask::class.java, Any::class.java), Void.TYPE).isSupported) {
                    task.indexHost.run()
                }
            }
            1 -> {
                val activity = target as TranslateParagraphActivity
                // A null result is allowed here and leaves the mode unchanged, as does any value
                // other than 1.
                val enabled = result as Int?
                // 结果为 1 时切换为英译中
                if (!PatchProxy.proxy(arrayOf(activity, enabled), null, TranslateParagraphActivity.changeQuickRedirect, true, 32917, arrayOf(TranslateParagraphActivity::class.java, Int::class.javaObjectType), Void.TYPE).isSupported) {
                    if (enabled != null && enabled == 1) {
                        activity.translateMode = TranslateDirection.ENGLISH_TO_CHINESE
                        // The new mode is stored on the activity before it is applied.
                        activity.applyTranslateMode(activity.translateMode)
                    }
                }
            }
            else -> AdLargeImgDialogView4.onLottieLoaded(target as AdLargeImgDialogView4, result as LottieComposition)
        }
    }
}
