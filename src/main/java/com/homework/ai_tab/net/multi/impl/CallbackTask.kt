package com.homework.ai_tab.net.multi.impl

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.source.hls.playlist.a_2
import com.dradenor.oaid.impl.OaidProviderProxy
import com.dradenor.parent.ext.invokeWithActivity
import net.rentarex.StreamCallback

/**
 * Shared runnable that dispatches on [action]:
 *
 * - `0`: notifies the stream callback that the request was cancelled
 * - `1`: runs the OAID provider request with a context
 * - `2`: runs an async block with an activity
 * - otherwise: clears the pending flag of a playlist bundle and loads the given uri
 */
class CallbackTask(
    private val action: Int,
    private val baseCallback: Any,
    private val requestId: Any
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val callback = baseCallback as StreamCallback
                callback.onCanceled(requestId as String)
            }
            1 -> {
                OaidProviderProxy.runDoRequestImpl(baseCallback as OaidProviderProxy, requestId as Context)
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                invokeWithActivity(baseCallback as Function2<Any?, Any?, Any?>, requestId as Activity)
            }
            else -> {
                val player = baseCallback as a_2.b_2
                val uri = requestId as Uri
                player.l0 = false
                player.b(uri)
            }
        }
    }
}
