/*
 * Function object that takes a network state value and runs a NetworkChangeRunnable for it on the
 * main thread. invoke casts the argument and delegates to onNetworkChanged. onNetworkChanged
 * builds the runnable and runs it at once if the current thread's looper is the main looper;
 * otherwise it posts it to CorrectUiThreadHandler's handler with zero delay. PatchProxy may take
 * over each of these steps.
 */
package app.correct.result

import android.os.Looper
import com.syronix.lib_correct.network.CorrectUiThreadHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.lib_correct.activity.BaseAiWritingWebActivity

class MainThreadInvoker(@JvmField val activity: BaseAiWritingWebActivity) : (Any?) -> Any? {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(value: Any?): Any? {

        val result = PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 39621, arrayOf<Class<*>>(Any::class.java), Any::class.java)
        if (result.isSupported) {
            return result.result
        }

        // Any argument that is not a Boolean makes this cast throw. A null value is passed on
        // unchanged.
        return this.onNetworkChanged(value as Boolean?)
    }

    fun onNetworkChanged(connectNetV: Boolean?): Unit? {
        val proxyResult = PatchProxy.proxy(arrayOf(connectNetV), this, changeQuickRedirect, false, 39620, arrayOf<Class<*>>(Boolean::class.javaObjectType), Unit::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Unit?
        }
        val r = NetworkChangeRunnable(this, connectNetV)
        val mainThread = CorrectUiThreadHandler
        val handler = CorrectUiThreadHandler.handler
        // This proxy can stand in for the whole run-or-post decision. When it is supported,
        // nothing more happens here.
        if (!PatchProxy.proxy(arrayOf<Any>(0L, r), mainThread, CorrectUiThreadHandler.changeQuickRedirect, false, 39898, arrayOf<Class<*>>(java.lang.Long.TYPE, Runnable::class.java), Void.TYPE).isSupported) {
            // 已在主线程时直接执行，否则投递到主线程
            var isMainThread = true
            val threadResult = PatchProxy.proxy(arrayOfNulls<Any>(0), mainThread, CorrectUiThreadHandler.changeQuickRedirect, false, 39900, arrayOf<Class<*>>(), java.lang.Boolean.TYPE)
            if (threadResult.isSupported) {
                isMainThread = threadResult.result as Boolean
            } else if (Looper.myLooper() == null || Looper.myLooper() != Looper.getMainLooper()) {
                isMainThread = false
            }
            if (isMainThread) {
                r.run()
            } else {
                handler.postDelayed(r, 0L)
            }
        }
        // When the local code runs, the result is null whether the runnable ran at once or was
        // queued.
        return null
    }
}
