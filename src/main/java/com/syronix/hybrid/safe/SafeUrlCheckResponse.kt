/*
 * Gives the three possible outcomes of a safe-URL check, each holding the request it answers, so
 * an exhaustive `when` must handle UnBlock, Block and Error.
 */
package com.syronix.hybrid.safe

import com.meituan.robust.ChangeQuickRedirect

sealed class SafeUrlCheckResponse(
    open val request: SafeUrlCheckRequest
) {
    data class UnBlock(override val request: SafeUrlCheckRequest) : SafeUrlCheckResponse(request)
    data class Block(override val request: SafeUrlCheckRequest) : SafeUrlCheckResponse(request)
    data class Error(override val request: SafeUrlCheckRequest) : SafeUrlCheckResponse(request)

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
