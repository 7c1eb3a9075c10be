/*
 * Cancellation handle for one stream request, holding its call and progress flags.
 */
package com.homework.ai_tab.net.multi.impl

import com.dradenor.net.v2.Call
import java.io.InputStream
import java.lang.ref.WeakReference
import net.rentarex.CancelableRequest

class StreamRequestTask(val requestId: String) : CancelableRequest {
    /**
     * Weak, so a collected call makes cancel a no-op.
     */
    var call: WeakReference<Call<InputStream>>? = null

    @Volatile
    var canceled = false

    @Volatile
    var finished = false


    fun bindCall(call: Call<InputStream>) {
        this.call = WeakReference(call)
    }

    override fun isCanceled(): Boolean = canceled
    override fun onLineReceived() {
        // After this, cancelling skips the cancel log.
        finished = true;
    }
}
