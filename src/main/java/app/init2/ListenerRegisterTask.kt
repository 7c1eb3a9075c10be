/*
 * Registers the splash ad source and starts the splash ad manager. ListenerRegisterTask.run adds a
 * SplashAdSource to SplashAdManager.controllers under a lock on the manager class. It then calls
 * SplashAdManager.init with the application and an AppNameProvider, which reads the app name from
 * the string resources. The source is added before init is called. Each method first hands its
 * call to PatchProxy when a ChangeQuickRedirect is set, and returns early when the proxy reports
 * support.
 */
package app.init2

import android.app.Application
import ad.splash.AdSource
import ad.splash.AppNameCallback
import ad.splash.SplashAdManager
import app.ranking.BaseTask
import app.splashad.SplashAdSource
import com.baidu.homework.base.BaseApplication
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.knowledge.R
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Supplies the splash manager with the app's display name, read from R.string.app_name through the
 * application context on each call.
 */
class AppNameProvider : AppNameCallback {
    override fun getAppName(): String {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                redirect,
                false,
                24714,
                arrayOf<Class<*>>(),
                String::class.java
            )
            if (result.isSupported) return result.result as String
        }
        return BaseApplication.getApplication().getString(R.string.app_name)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

/**
 * Startup task that wires the splash ad source into SplashAdManager and then initialises the
 * manager.
 */
class ListenerRegisterTask(name: String) : BaseTask(name) {

    override fun run() {
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                redirect,
                false,
                24713,
                arrayOf<Class<*>>(),
                Void.TYPE
            )
            if (result.isSupported) return
        }

        // Register the splash source with the manager only once
        val source = SplashAdSource()
        // Holding the class lock makes the contains check and the add one step for any code that
        // locks the same class object. contains compares with equals, so whether a second run adds
        // another fresh SplashAdSource depends on that class's equality.
        synchronized(SplashAdManager::class.java) {
            val managerRedirect = SplashAdManager.changeQuickRedirect
            // When the manager's redirect handles the registration, the list is left untouched,
            // but init below still runs.
            if (managerRedirect == null ||
                !PatchProxy.proxy(
                    arrayOf<Any?>(source),
                    null,
                    managerRedirect,
                    true,
                    15380,
                    arrayOf<Class<*>>(AdSource::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                val controllers: CopyOnWriteArrayList<AdSource> = SplashAdManager.controllers
                if (!controllers.contains(source)) {
                    controllers.add(source)
                }
            }
        }
        val application: Application = BaseApplication.getApplication()
        // Called after the source is registered, outside the lock.
        SplashAdManager.init(application, AppNameProvider())
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
