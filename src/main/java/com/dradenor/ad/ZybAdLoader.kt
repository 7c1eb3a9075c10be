/*
 * Base class for ad loaders that follow an activity's lifecycle. It keeps the current position id,
 * the tag and whether an ad was clicked. The init block registers an observer: resume clears the
 * click flag, pause calls adClickLeftPage only if a click was recorded since then, and destroy
 * forwards to the subclass's destroy. For adClickLeftPage to run, setPageParams must mark a click
 * after the last resume and before the next pause. Most members first ask PatchProxy whether a
 * patch handles the call, and skip their normal body when isSupported is true.
 */
package com.dradenor.ad

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.lang.ref.WeakReference
import org.json.JSONException
import org.json.JSONObject

abstract class ZybAdLoader(
    context: Activity,
    lifecycle: Lifecycle,
) {
    /**
     * Held weakly so the loader does not keep the activity alive; the context getter returns null
     * once the activity has been collected.
     */
    private val contextRef = WeakReference(context)

    abstract fun destroy()

    @Volatile
    var curPosId = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 30075, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    var adTag = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 30076, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * Set by setPageParams and cleared on every resume, so it only reflects a click made since the
     * page last came to the foreground.
     */
    @Volatile
    var isAdClicked = false

    init {
        // The inner guards pass the observer itself as the patch target, not the loader.
        val observer = object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                if (PatchProxy.proxy(arrayOf<Any?>(owner), this, changeQuickRedirect, false, 30081, arrayOf<Class<*>>(LifecycleOwner::class.java), Void.TYPE).isSupported) {
                    return
                }
                this@ZybAdLoader.pageResume()
            }

            override fun onPause(owner: LifecycleOwner) {
                if (PatchProxy.proxy(arrayOf<Any?>(owner), this, changeQuickRedirect, false, 30082, arrayOf<Class<*>>(LifecycleOwner::class.java), Void.TYPE).isSupported) {
                    return
                }
                this@ZybAdLoader.pagePause()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                if (PatchProxy.proxy(arrayOf<Any?>(owner), this, changeQuickRedirect, false, 30083, arrayOf<Class<*>>(LifecycleOwner::class.java), Void.TYPE).isSupported) {
                    return
                }
                this@ZybAdLoader.destroy()
            }
        }
        lifecycle.addObserver(observer)
    }

    /**
     * Hook for subclasses, reached from pagePause when the page pauses after a recorded click; it
     * does nothing here.
     */
    open fun adClickLeftPage() {
    }

    val context: Activity?
    get() {
        val patchRedirect = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 30077, arrayOfNulls<Class<*>>(0), Activity::class.java)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as Activity?
        }
        return contextRef.get()
    }

    open fun setPageParams(posId: String, isClick: Boolean, adTag: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(posId, (if (isClick) 1 else 0).toByte(), adTag), this, changeQuickRedirect, false, 30078, arrayOf<Class<*>>(String::class.java, java.lang.Boolean.TYPE, String::class.java), Void.TYPE).isSupported) {
            return
        }
        this.isAdClicked = isClick
        this.curPosId = posId
        this.adTag = adTag
    }

    /**
     * Runs on every resume, so a click from an earlier visit cannot trigger adClickLeftPage on a
     * later pause.
     */
    open fun pageResume() {
        this.isAdClicked = false
    }

    open fun pagePause() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 30079, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        if (this.isAdClicked) {
            adClickLeftPage()
        }
    }

    /**
     * Example: error2JsonStr(null, null) gives {"errorCode":0,"errorMsg":""}, and
     * error2JsonStr(404, "x") gives {"errorCode":404,"errorMsg":"x"}.
     */
    @Throws(JSONException::class)
    open fun error2JsonStr(code: Int?, message: String?): String {
        val patchRedirect: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(code, message), this, changeQuickRedirect, false, 30080, arrayOf<Class<*>>(Int::class.javaObjectType, String::class.java), String::class.java)
        if (patchRedirect.isSupported) {
            return patchRedirect.result as String
        }
        val obj = JSONObject()
        obj.put("errorCode", code ?: 0)
        obj.put("errorMsg", message ?: "")
        return obj.toString()
    }

    companion object {
        /**
         * JvmField makes this a plain static field, shared by every instance and by the observers'
         * guards.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
