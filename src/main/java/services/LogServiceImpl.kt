/*
 * Registered as the LogService implementation, supplies whether logging is on, its configuration
 * and the delegate that provides per-user values. enabled reads a preference flag;
 * getConfiguration builds a LogConfig2 from the application context, process name and app id;
 * getDelegate returns a DeviceIds bound to the application. Every method first offers the call to
 * PatchProxy and returns the patched result when it is supported, so each body runs only when no
 * patch handles it.
 */
package services

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.collection.CurrentUserId
import androidx.constraintlayout.core.motion.key.PrefixText
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.CommonPreference
import com.baidu.homework.common.utils.DefaultValueHolder
import com.baidu.homework.common.utils.PreferenceUtils2
import com.baidu.homework.common.utils.ProcessNameUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.adid.ADidHelper
import com.dradenor.infra.commoncore.InitApplication
import com.dradenor.router.annotation.ServiceImpl
import rlog.LogConfig2
import rlog.LogDelegate
import rlog.LogService

@ServiceImpl(LogService::class)
class LogServiceImpl : LogService {
    override fun enabled(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 25039, arrayOf<Class<Any>>(), Boolean::class.javaPrimitiveType!!)
        if (result.isSupported) {
            return (result.result as Boolean)
        }
        return PreferenceUtils2.getBoolean(CommonPreference.KEY_RLOG_ENABLED)
    }

    override fun getConfiguration(): LogConfig2 {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 25040, arrayOf<Class<Any>>(), LogConfig2::class.java)
        if (result.isSupported) {
            return (result.result as LogConfig2)
        }
        val context: Context = BaseApplication.getApplication()
        // May be null or empty; the fallback below covers that case.
        var processName: String? = ProcessNameUtils.getProcessName(BaseApplication.getApplication())
        val builder = LogConfig2.Builder()
        builder.context = context.applicationContext
        // A patch may supply the process name instead; otherwise a null or empty name is replaced
        // by the package name, so the builder always gets some name.
        val processNameResult = PatchProxy.proxy(arrayOf<Any?>(context, processName), null, LogConfig2.Builder.changeQuickRedirect, true, 40851, arrayOf(Context::class.java, String::class.java), String::class.java)
        if (processNameResult.isSupported) {
            processName = processNameResult.result as String?
        } else if (TextUtils.isEmpty(processName)) {
            // Fall back to the package name when no process name is known
            processName = context.packageName
        }
        builder.processName = processName
        val appId = InitApplication.getAppId()
        builder.appId = appId
        // A patch may build the whole config; otherwise the app id is checked and the config built
        // here.
        val buildResult = PatchProxy.proxy(arrayOfNulls<Any>(0), builder, LogConfig2.Builder.changeQuickRedirect, false, 40852, arrayOf<Class<Any>>(), LogConfig2::class.java)
        val config: LogConfig2
        if (buildResult.isSupported) {
            config = buildResult.result as LogConfig2
        } else {
            // A null or empty app id makes getConfiguration throw RuntimeException rather than
            // return a config without one.
            if (TextUtils.isEmpty(appId)) {
                throw RuntimeException("appId should not be null or empty")
            }
            // prefixedAppId is derived by PrefixText.b from the "app-" prefix and appId.
            builder.prefixedAppId = PrefixText.b("app-", appId)
            config = LogConfig2(builder)
        }
        return config
    }

    override fun getDelegate(): LogDelegate {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 25041, arrayOf<Class<Any>>(), LogDelegate::class.java)
        if (result.isSupported) {
            return (result.result as LogDelegate)
        }
        // A new DeviceIds is made on every call.
        return DeviceIds(BaseApplication.getApplication())
    }

    /**
     * Supplies the user id, auth key and app name the log delegate asks for; each may be null and
     * each can be replaced by a patch through PatchProxy.
     */
    class DeviceIds(application: Application) : LogDelegate(application) {
        override fun getUserId(): String? {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 25042, arrayOf<Class<Any>>(), String::class.java)
            if (result.isSupported) {
                return (result.result as String?)
            }
            return CurrentUserId.a()
        }

        override fun getAuthKey(): String? {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 25044, arrayOf<Class<Any>>(), String::class.java)
            if (result.isSupported) {
                return (result.result as String?)
            }
            return DefaultValueHolder.getDefaultValue()
        }

        override fun getAppName(): String? {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 25045, arrayOf<Class<Any>>(), String::class.java)
            if (result.isSupported) {
                return (result.result as String?)
            }
            return ADidHelper.getADid(BaseApplication.getApplication())
        }

        /**
         * Null until set; passed to PatchProxy by each DeviceIds method.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Null until set; passed to PatchProxy by each LogServiceImpl method.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
