/*
 * Tells whether the system property debug.hwui.force_dark equals "true". It reads the property by
 * reflection on the hidden android.os.SystemProperties class. getSystemProperty returns its
 * default on any failure, so isForceDarkEnabled yields false whenever the property cannot be read.
 */
package com.baidu.homework.common.utils

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object ForceDarkUtil {

    /**
     * 系统属性 debug.hwui.force_dark 为 "true" 时返回true
     * 否则返回false
     */
    @JvmStatic
    fun isForceDarkEnabled():Boolean{
        val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 20774, arrayOf<Class<*>?>(), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }

        // The default "unknown" never equals "true", so an unset or unreadable property gives
        // false.
        val forceDarkValue = getSystemProperty("debug.hwui.force_dark","unknown")
        return TextUtils.equals(forceDarkValue,"true")
    }

    @JvmStatic
    private fun getSystemProperty(key:String,defaultValue:String):String{
        val result = PatchProxy.proxy(arrayOf<Any?>(key,defaultValue), null, changeQuickRedirect, true, 20776, arrayOf<Class<*>?>(String::class.java,String::class.java), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        try {
            val clazz = Class.forName("android.os.SystemProperties")
            val method = clazz.getMethod("get", String::class.java, String::class.java)
            // get is static, so invoke ignores the receiver argument.
            val value = method.invoke(clazz, key, defaultValue)
            return value as String
        } catch (e:Exception){
            e.printStackTrace()
        } catch (e: Throwable) {
            // 其他错误忽略，返回默认值
        }
        return defaultValue
    }

    var changeQuickRedirect: ChangeQuickRedirect? = null
}
