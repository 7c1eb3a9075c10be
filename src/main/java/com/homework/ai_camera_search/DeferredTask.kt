/*
 * Runnable that performs one of three deferred steps, chosen by type, on a matching target. Type 0
 * registers the chat activity with KeyboardHeightProvider, type 1 sets a translation image's
 * center region to its full bounds, and any other type starts a PlayerKeyboardHeightProvider. The
 * target must match the type, or the cast throws ClassCastException.
 */
package com.homework.ai_camera_search

import android.graphics.RectF
import com.homework.translate.paragraph.TranslateParagraphActivity
import com.meituan.robust.PatchProxy
import com.dradenor.keyboardprovider.KeyboardHeightProvider
import com.dradenor.sdk.player.ui.util.PlayerKeyboardHeightProvider

class DeferredTask(
    private val target: Any,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // AICameraSearchChatActivity posts this type to its content view from onCreate, so
                // it runs after onCreate has returned.
                val aiCameraSearchChatActivity = target as AICameraSearchChatActivity
                if (!PatchProxy.proxy(
                        arrayOf(aiCameraSearchChatActivity),
                        null,
                        AICameraSearchChatActivity.changeQuickRedirect,
                        true,
                        25882,
                        arrayOf<Class<*>>(AICameraSearchChatActivity::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    KeyboardHeightProvider.autoRegisterLifecycle(
                        aiCameraSearchChatActivity,
                        true,
                        SessionLoginCallback(aiCameraSearchChatActivity)
                    )
                }
            }

            1 -> {
                val translateParagraphActivity = target as TranslateParagraphActivity
                if (!PatchProxy.proxy(
                        arrayOf(translateParagraphActivity),
                        null,
                        TranslateParagraphActivity.changeQuickRedirect,
                        true,
                        32913,
                        arrayOf<Class<*>>(TranslateParagraphActivity::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    // Width and height are read when the task runs. A laid-out view of 1080 by 720
                    // gives the region (0, 0, 1080, 720); before layout both values are 0, and the
                    // region is an empty rectangle at the origin.
                    translateParagraphActivity.paragraphImageView?.apply {
                        setCenterRegion(
                            RectF(
                                0f,
                                0f,
                                width.toFloat(),
                                height.toFloat()
                            )
                        )
                    }
                }
            }

            else -> PlayerKeyboardHeightProvider.runStart(target as PlayerKeyboardHeightProvider)
        }
    }
}
