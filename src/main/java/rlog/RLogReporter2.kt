/*
 * Stamps log events with shared fields and starts the log reporter's background work. Construction
 * queues an init task on a single-thread scheduler, schedules one flush task 60 seconds later on
 * that same thread, and wraps the process-wide uncaught exception handler. fillEvent can then be
 * called at any time to stamp an event with keys, device, network, screen and channel data. That
 * data comes from config and deviceInfoProvider, with AppContext and ZybNetwork as fallbacks.
 */
package rlog

import android.content.Context
import com.baidu.homework.base.AppContext
import com.google.gson.GsonBuilder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.rlog.logger.BaseEvent
import com.dradenor.net.ZybNetwork
import com.dradenor.net.ZybNetworkType
import com.dradenor.tp.CommonThreadFactory
import app.util4.ScreenSizeHolder
import app.filelog.FileLogger
import app.net.LogUploader
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Both constructor values may be null; fillEvent then leaves events untouched, while the init task
 * still receives config as given.
 */
class RLogReporter2(@JvmField val config: LogConfig2?, @JvmField val deviceInfoProvider: LogDelegate?) {
    /**
     * lateinit: reading this or rlogSender before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var configProvider: FileLogger
    lateinit var rlogSender: LogUploader
    @JvmField
    var lastSendTime: Long = 0
    @JvmField
    val gsonHolder = AlwaysTrueMapper().apply { gson = GsonBuilder().disableHtmlEscaping().create() }
    @JvmField
    var lastFlushTime: Long = 0
    /**
     * A single thread runs the init and flush tasks one after another, so they never overlap.
     */
    @JvmField
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor(CommonThreadFactory("RLog"))
    @JvmField
    val networkCallback = object : FileLogger.LogSink {}

    // 给事件补全公共字段：鉴权、设备、网络、屏幕尺寸、渠道等
    fun fillEvent(event: BaseEvent?) {
        // A null event is ignored, just as a supported proxy call is.
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 40891, arrayOf<Class<*>>(BaseEvent::class.java), Void.TYPE).isSupported || event == null) {
            return
        }
        // Unless both config and deviceInfoProvider are present, no field is set.
        if (config != null && deviceInfoProvider != null) {
            event.setAuthKey(config.authKey)
            event.setAppID(config.appId)

            // Each value below first asks PatchProxy on deviceInfoProvider with LogDelegate's
            // redirect and uses the returned value when supported; otherwise the else-side
            // fallback supplies it.
            val cuidResult = PatchProxy.proxy(arrayOf<Any?>(), deviceInfoProvider, LogDelegate.changeQuickRedirect, false, 40881, arrayOf<Class<*>>(), String::class.java)
            event.setCuid(if (cuidResult.isSupported) cuidResult.result as String? else AppContext.getCuid())
            event.setDid(deviceInfoProvider.getDid())
            event.setAdid(deviceInfoProvider.getAdid())

            val versionResult = PatchProxy.proxy(arrayOf<Any?>(), deviceInfoProvider, LogDelegate.changeQuickRedirect, false, 40882, arrayOf<Class<*>>(), String::class.java)
            event.setVcname(if (versionResult.isSupported) versionResult.result as String? else AppContext.getVersionName())

            val networkResult = PatchProxy.proxy(arrayOf<Any?>(), deviceInfoProvider, LogDelegate.changeQuickRedirect, false, 40883, arrayOf<Class<*>>(), String::class.java)
            val network: String? = if (networkResult.isSupported) {
                networkResult.result as String?
            } else {
                // NetworkTypeHelper gets a second chance before ZybNetwork's type is mapped to a
                // label; CONNECTION_NONE gives off, and any unlisted type gives others.
                val typeResult = PatchProxy.proxy(arrayOf<Any?>(), null, NetworkTypeHelper.changeQuickRedirect, true, 40880, arrayOf<Class<*>>(), String::class.java)
                if (typeResult.isSupported) {
                    typeResult.result as String?
                } else {
                    when (ZybNetwork.getInstance().getNetworkType()) {
                        ZybNetworkType.CONNECTION_WIFI -> "wifi"
                        ZybNetworkType.CONNECTION_5G -> "5G"
                        ZybNetworkType.CONNECTION_4G -> "4G"
                        ZybNetworkType.CONNECTION_3G -> "3G"
                        ZybNetworkType.CONNECTION_2G -> "2G"
                        ZybNetworkType.CONNECTION_NONE -> "off"
                        else -> "others"
                    }
                }
            }
            event.setNetwork(network)
            event.setUid(deviceInfoProvider.getUid())

            val widthResult = PatchProxy.proxy(arrayOf<Any?>(), deviceInfoProvider, LogDelegate.changeQuickRedirect, false, 40885, arrayOf<Class<*>>(), Integer.TYPE)
            val width: Int = if (widthResult.isSupported) {
                widthResult.result as Int
            } else {
                val screenSize = deviceInfoProvider.screenSize
                val context = deviceInfoProvider.context
                val sizeResult = PatchProxy.proxy(arrayOf<Any?>(context), screenSize, ScreenSizeHolder.changeQuickRedirect, false, 41051, arrayOf<Class<*>>(Context::class.java), Integer.TYPE)
                if (sizeResult.isSupported) {
                    sizeResult.result as Int
                } else {
                    // A width of -1 means not yet measured, so the size is refreshed from the
                    // context once before reading; height below follows the same rule.
                    if (screenSize.screenWidth == -1) {
                        screenSize.updateScreenSize(context)
                    }
                    screenSize.screenWidth
                }
            }
            event.setWinW(width)

            val heightResult = PatchProxy.proxy(arrayOf<Any?>(), deviceInfoProvider, LogDelegate.changeQuickRedirect, false, 40886, arrayOf<Class<*>>(), Integer.TYPE)
            val height: Int = if (heightResult.isSupported) {
                heightResult.result as Int
            } else {
                val screenSize = deviceInfoProvider.screenSize
                val context = deviceInfoProvider.context
                val sizeResult = PatchProxy.proxy(arrayOf<Any?>(context), screenSize, ScreenSizeHolder.changeQuickRedirect, false, 41052, arrayOf<Class<*>>(Context::class.java), Integer.TYPE)
                if (sizeResult.isSupported) {
                    sizeResult.result as Int
                } else {
                    if (screenSize.screenHeight == -1) {
                        screenSize.updateScreenSize(context)
                    }
                    screenSize.screenHeight
                }
            }
            event.setWinH(height)

            val operatorResult = PatchProxy.proxy(arrayOf<Any?>(), deviceInfoProvider, LogDelegate.changeQuickRedirect, false, 40887, arrayOf<Class<*>>(), String::class.java)
            event.setOp(if (operatorResult.isSupported) operatorResult.result as String? else ZybNetwork.getInstance().getOperatorId())

            val channelResult = PatchProxy.proxy(arrayOf<Any?>(), deviceInfoProvider, LogDelegate.changeQuickRedirect, false, 40884, arrayOf<Class<*>>(), String::class.java)
            event.setChannel(if (channelResult.isSupported) channelResult.result as String? else AppContext.getChannel())
            event.setSdkVersion("0.6.0-beta-1")
        }
    }

    private fun startInit(config: LogConfig2?) {
        if (PatchProxy.proxy(arrayOf<Any?>(config), this, changeQuickRedirect, false, 40888, arrayOf<Class<*>>(LogConfig2::class.java), Void.TYPE).isSupported) {
            return
        }
        // Init runs off the calling thread, so the constructor returns before init has finished.
        scheduler.execute(RLogInitTask(this, config))
    }

    // 60 秒后执行一次刷新任务
    private fun scheduleFlush(config: LogConfig2?) {
        if (PatchProxy.proxy(arrayOf<Any?>(config), this, changeQuickRedirect, false, 40889, arrayOf<Class<*>>(LogConfig2::class.java), Void.TYPE).isSupported) {
            return
        }
        // Because the scheduler has one thread, this flush cannot start until the init task queued
        // earlier has finished.
        scheduler.schedule(RLogFlushTask(this), 60, TimeUnit.SECONDS)
    }

    // 包装原有的全局异常处理器
    private fun installCrashHandler() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 40895, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // The previous handler is read first and handed to RLogCrashHandler, so it is wrapped
        // rather than lost.
        val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(RLogCrashHandler(this, defaultUncaughtExceptionHandler))
    }

    /**
     * Runs after every property initialiser above, because Kotlin initialises in declaration
     * order; placed above scheduler, it would call startInit while scheduler was still null.
     */
    init {
        startInit(config)
        scheduleFlush(config)
        installCrashHandler()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
