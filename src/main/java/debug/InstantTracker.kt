/*
 * Keeps two debug settings in preferences: whether instant tracking is on and the URL it uses.
 * Each accessor first offers the call to PatchProxy and returns its result when supported;
 * otherwise it reads or writes PreferenceUtils2 under DebugSharePreference keys. The URL getter
 * consults the enabled flag, so a saved URL is hidden while tracking is off.
 */
package debug

import com.baidu.homework.common.utils.PreferenceUtils2
import com.baidu.homework.debug.DebugSharePreference
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object InstantTracker {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Java callers see the getter as isInstantTrackerEnabled.
     */
    @get:JvmName("isInstantTrackerEnabled")
    var instantTrackerEnabled: Boolean
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 22137, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType!!)
            if (result.isSupported) {
                return (result.result as Boolean)
            }
            return PreferenceUtils2.getBoolean(DebugSharePreference.KEY_INSTANT_TRACKER)
        }
        set(value) {
            val objArr = arrayOfNulls<Any>(1)
            // The Boolean goes to PatchProxy as a byte, 1 for true and 0 for false.
            objArr[0] = (if (value) 1 else 0).toByte()
            if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 22138, arrayOf<Class<*>>(Boolean::class.javaPrimitiveType!!), Void.TYPE).isSupported) {
                return
            }
            PreferenceUtils2.setBoolean(DebugSharePreference.KEY_INSTANT_TRACKER, value)
        }

    var instantTrackerUrl: String
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 22139, arrayOf<Class<*>>(), String::class.java)
            if (result.isSupported) {
                return (result.result as String)
            }
            // While disabled this returns an empty string even if a URL is saved; a missing saved
            // URL also yields an empty string.
            if (instantTrackerEnabled) {
                return PreferenceUtils2.getString(DebugSharePreference.KEY_INSTANT_TRACKER_URL)?:""
            } else {
                return ""
            }
        }
        set(url) {
            if (PatchProxy.proxy(arrayOf<Any>(url), this, changeQuickRedirect, false, 22140, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            // The URL is saved whether or not tracking is enabled.
            PreferenceUtils2.setString(DebugSharePreference.KEY_INSTANT_TRACKER_URL, url)

        }

}
