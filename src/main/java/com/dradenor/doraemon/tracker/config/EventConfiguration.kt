/*
 * Holds the values for one event (type, eid, pid, url, params, network result and ext strings)
 * along with weak references to an Activity, Fragment and View. Each setter stores its value and
 * returns the same instance, so calls can be chained, and the getters read the stored values back.
 * Most accessors first call PatchProxy.proxy with the shared changeQuickRedirect; when the
 * returned PatchProxyResult reports isSupported, its result is returned instead of running the
 * body. Set eventType, eid and pid before reading them, or their getters throw
 * UninitializedPropertyAccessException.
 */
package com.dradenor.doraemon.tracker.config

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.lang.ref.WeakReference

class EventConfiguration {

    /**
     * Held weakly so this object does not keep the Activity alive; once the Activity is collected,
     * getActivity returns null even after setActivity.
     */
    private var activityRef: WeakReference<android.app.Activity>? = null
    /**
     * Null until setEid runs; getEid throws in that state rather than returning null.
     * eventTypeValue and pidValue follow the same rule.
     */
    private var eidValue: String? = null
    private var eventTypeValue: String? = null
    /**
     * Starts empty, but setExtParams and setExt accept null, so their getters can return either an
     * empty string or null.
     */
    private var extParamsValue: String? = ""
    private var extValue: String? = ""
    private var fragmentRef: WeakReference<Fragment>? = null
    /**
     * Non-null from the start, and the setters for netResult, params and url take non-null
     * strings, so those getters never return null.
     */
    private var netResultValue: String = ""
    private var paramsValue: String = ""
    private var pidValue: String? = null
    private var urlValue: String = ""
    private var viewRef: WeakReference<View>? = null

    fun getActivity(): Activity? {
        // Both arrays are empty because this getter takes no arguments; Activity::class.java is
        // passed as the expected return type.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 44511,
            arrayOf<Class<*>>(), Activity::class.java
        )
        // When the proxy handles the call, its result is returned and the weak reference is never
        // read.
        if (result.isSupported) {
            return result.result as Activity?
        }
        return this.activityRef?.get()
    }

    fun getEid(): String? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 44515,
            arrayOf<Class<*>>(), String::class.java
        )
        if (result.isSupported) {
            return result.result as String?
        }
        // On a fresh instance this throws, even though the return type allows null. After
        // setEid("a"), it returns "a".
        return this.eidValue
            ?: throw UninitializedPropertyAccessException("lateinit property eid has not been initialized")
    }

    fun getEventType(): String {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 44514,
            arrayOf<Class<*>>(), String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }
        // Same rule as getEid: this throws until setEventType has run.
        return this.eventTypeValue
            ?: throw UninitializedPropertyAccessException("lateinit property eventType has not been initialized")
    }

    /**
     * Not routed through PatchProxy, unlike the getters above; it returns null only after
     * setExt(null).
     */
    fun getExt(): String? = extValue

    fun getExtParams(): String? = extParamsValue

    fun getFragment(): Fragment? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 44512,
            arrayOf<Class<*>>(), Fragment::class.java
        )
        if (result.isSupported) {
            return result.result as Fragment?
        }
        return this.fragmentRef?.get()
    }

    fun getNetResult(): String = netResultValue

    fun getParams(): String = paramsValue

    fun getPid(): String? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 44516,
            arrayOf<Class<*>>(), String::class.java
        )
        if (result.isSupported) {
            return result.result as String?
        }
        // Same rule as getEid: this throws until setPid has run.
        return this.pidValue
            ?: throw UninitializedPropertyAccessException("lateinit property pid has not been initialized")
    }

    fun getUrl(): String = urlValue

    fun getView(): View? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 44513,
            arrayOf<Class<*>>(), View::class.java
        )
        if (result.isSupported) {
            return result.result as View?
        }
        return this.viewRef?.get()
    }

    /**
     * Passing null stores WeakReference(null), so getActivity then returns null. Either way, the
     * previous reference is replaced, not merged.
     */
    fun setActivity(activity: Activity?): EventConfiguration {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(activity), this, changeQuickRedirect, false, 44502,
            arrayOf<Class<*>>(Activity::class.java), EventConfiguration::class.java
        )
        // A handled proxy result is returned as is and the assignment below is skipped, so this
        // instance keeps its old activity.
        if (result.isSupported) {
            return result.result as EventConfiguration
        }
        this.activityRef = WeakReference(activity)
        return this
    }

    /**
     * The parameter is non-null, so once this body runs, getEid stops throwing. A later call
     * overwrites the earlier value.
     */
    fun setEid(eid: String): EventConfiguration {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(eid), this, changeQuickRedirect, false, 44509,
            arrayOf<Class<*>>(String::class.java), EventConfiguration::class.java
        )
        if (result.isSupported) {
            return result.result as EventConfiguration
        }
        this.eidValue = eid
        return this
    }

    fun setEventType(eventType: String): EventConfiguration {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(eventType), this, changeQuickRedirect, false, 44508,
            arrayOf<Class<*>>(String::class.java), EventConfiguration::class.java
        )
        if (result.isSupported) {
            return result.result as EventConfiguration
        }
        this.eventTypeValue = eventType
        return this
    }

    /**
     * Bypasses PatchProxy, so unlike the proxied setters, a non-null changeQuickRedirect cannot
     * replace this body.
     */
    fun setExt(ext: String?): EventConfiguration {
        this.extValue = ext
        return this
    }

    fun setExtParams(extParams: String?): EventConfiguration {
        this.extParamsValue = extParams
        return this
    }

    /**
     * Mirrors setActivity: null or a collected Fragment both make getFragment return null.
     */
    fun setFragment(fragment: Fragment?): EventConfiguration {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(fragment), this, changeQuickRedirect, false, 44503,
            arrayOf<Class<*>>(Fragment::class.java), EventConfiguration::class.java
        )
        if (result.isSupported) {
            return result.result as EventConfiguration
        }
        this.fragmentRef = WeakReference(fragment)
        return this
    }

    /**
     * Overwrites any earlier value. Chained calls like setParams(p).setNetResult(r) all act on
     * this same instance.
     */
    fun setNetResult(netResult: String): EventConfiguration {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(netResult), this, changeQuickRedirect, false, 44507,
            arrayOf<Class<*>>(String::class.java), EventConfiguration::class.java
        )
        if (result.isSupported) {
            return result.result as EventConfiguration
        }
        this.netResultValue = netResult
        return this
    }

    fun setParams(params: String): EventConfiguration {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(params), this, changeQuickRedirect, false, 44506,
            arrayOf<Class<*>>(String::class.java), EventConfiguration::class.java
        )
        if (result.isSupported) {
            return result.result as EventConfiguration
        }
        this.paramsValue = params
        return this
    }

    fun setPid(pid: String): EventConfiguration {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(pid), this, changeQuickRedirect, false, 44510,
            arrayOf<Class<*>>(String::class.java), EventConfiguration::class.java
        )
        if (result.isSupported) {
            return result.result as EventConfiguration
        }
        this.pidValue = pid
        return this
    }

    fun setUrl(url: String): EventConfiguration {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(url), this, changeQuickRedirect, false, 44505,
            arrayOf<Class<*>>(String::class.java), EventConfiguration::class.java
        )
        if (result.isSupported) {
            return result.result as EventConfiguration
        }
        this.urlValue = url
        return this
    }

    /**
     * Like setActivity, the View is held weakly, so getView may return null once nothing else
     * references the view.
     */
    fun setView(view: View?): EventConfiguration {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(view), this, changeQuickRedirect, false, 44504,
            arrayOf<Class<*>>(View::class.java), EventConfiguration::class.java
        )
        if (result.isSupported) {
            return result.result as EventConfiguration
        }
        this.viewRef = WeakReference(view)
        return this
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
