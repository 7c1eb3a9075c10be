/*
 * Runs one ad-compliance request per trigger and caches the resulting status, then hands it to the
 * callbacks waiting in waiters. start chooses the path: when online it calls requestCompliance
 * directly; when offline it sets retryPending under lock, and checkNetwork registers a network
 * listener whose onNetworkRecovered consumes that flag once and sends the request. Every response,
 * success or failure, ends in reportResult. reportResult logs an event, stores the status, drains
 * waiters and, on failure, schedules a delayed retry. The fields application, retryPending and
 * waiters are guarded by lock, while waiter callbacks run outside it.
 */
package app.ad.compliance

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.baidu.homework.base.AppContextHolder
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.utils.ProcessNameUtils
import com.homework.ai_tab.widget.DispatchRunnable2
import com.homework.alrato.model.ComplianceFilter
import com.homework.alrato.util.AdError
import com.homework.alrato.util.AdEventLogger
import com.homework.alrato.util.AdReportManager
import com.homework.alrato.util.NetManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 广告合规检测管理器，冷启动时调用 [init] 初始化。
 *
 * 请求失败时按 10s/20s/30s 延时重试，最多 3 次；网络不可用时监听网络恢复后再发起请求。
 */
object AdComplianceManager {

    /**
     * Passed to each PatchProxy.proxy call in this object; whenever such a call reports
     * isSupported, the method returns at once and its own body does not run.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    // 请求失败后的重试延迟（3 次）
    private val retryDelaysMs = longArrayOf(10_000, 20_000, 30_000)

    /**
     * Guards application, retryPending and waiters; drainCallbacks expects its caller to already
     * hold it.
     */
    val lock = Any()
    /**
     * Retry and timeout runnables are posted here, so they run on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Set by init; while it is null, checkNetwork and stopNetMonitor return without touching
     * netManager.
     */
    private var application: Application? = null

    @Volatile
    private var state: ComplianceStatus = ComplianceStatus.UNINITIALIZED

    //该锁内标识：是否已注册网络恢复监听并等待触发一轮请求
    private var retryPending = false
    private val netManager = NetManager()

    /**
     * One pending consumer of the status; its timeoutTask is posted on mainHandler and is removed
     * when drainCallbacks hands the callback its result.
     */
    data class Waiter(
        var callback: (ComplianceStatus) -> Unit,
        val timeoutTask: DispatchRunnable2,
        var timeoutStarted: Boolean = false
    )

    /**
     * Insertion-ordered, so drained callbacks run in the order their waiters were added.
     */
    val waiters = linkedMapOf<Long, Waiter>()

    fun init(application: Application) {
        if (PatchProxy.proxy(arrayOf<Any>(application), this, changeQuickRedirect, false, 29262, arrayOf(Application::class.java), Void.TYPE).isSupported) return
        // Secondary processes never store the application and never start a request.
        if (!ProcessNameUtils.isMainProcess(application)) {
            return
        }
        synchronized(lock) {
            this.application = application
        }
        start(ComplianceTrigger.COLD_START)
    }

    fun checkNetwork() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                29270,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) return
        // Reads application under lock and returns early when init has not stored one.
        val application = synchronized(lock) {
            this.application
        } ?: return
        // register reports whether the listener was installed; onNetworkRecovered is the callback
        // it fires.
        val register = netManager.register(application) { onNetworkRecovered() }
        // When registration fails, retryPending is cleared so a later offline start can try again,
        // and TimeoutTask is posted after 5 s instead.
        if (!register) {
            synchronized(lock) {
                retryPending = false
            }
            mainHandler.postDelayed(TimeoutTask(), 5_000)
            return
        }
        // Connectivity may have come back between the check in start and this registration, so the
        // callback is invoked directly; the retryPending test inside it stops a second request if
        // the listener also fires.
        if (NetManager.isConnected()) {
            onNetworkRecovered()
        }
    }

    fun onNetworkRecovered() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                29271,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) return
        // Test-and-clear under lock: only the first of several callers sees true, so one recovery
        // yields one request.
        val shouldRetry = synchronized(lock) {
            val ableRun = retryPending
            when {
                !ableRun -> false
                else -> {
                    retryPending = false
                    true
                }
            }
        }
        if (!shouldRetry) {
            return
        }
        // The listener is no longer needed once the pending round has been consumed.
        stopNetMonitor()

        // The retry counter restarts at 0, giving this round the full retry schedule.
        requestCompliance(ComplianceTrigger.NETWORK_RECOVERED, 0)
    }

    fun start(trigger: ComplianceTrigger) {
        if (PatchProxy.proxy(
                arrayOf<Any>(trigger),
                this,
                changeQuickRedirect,
                false,
                29263,
                arrayOf(ComplianceTrigger::class.java),
                Void.TYPE
            ).isSupported
        ) return
        // While online, retryPending is cleared and a listener registered earlier is
        // unregistered.
        if (NetManager.isConnected()) {
            // Reads and clears the flag in one locked step; also returns the old value.
            val wasPending = synchronized(lock) {
                retryPending.also { retryPending = false }
            }
            // Unregisters only when a listener may still be active from an earlier offline start.
            if (wasPending) {
                stopNetMonitor()
            }
            requestCompliance(trigger, 0)

            return
        }
        // While offline, only the first caller sets retryPending and goes on to register a
        // listener; later callers return, because the pending round covers them.
        val shouldCheck = synchronized(lock) {
            if (retryPending) {
                false
            } else {
                retryPending = true
                true
            }
        }
        if (!shouldCheck) {
            return
        }
        checkNetwork()
    }

    /**
     * @param retryTimes 当前重试次数（从 0 开始）；失败时再申请延迟重试，达到 [retryDelaysMs].size 上限后不再重试。
     */
    fun requestCompliance(trigger: ComplianceTrigger, retryTimes: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(trigger, retryTimes),
                this,
                changeQuickRedirect,
                false,
                29264,
                arrayOf(ComplianceTrigger::class.java, Int::class.javaPrimitiveType),
                Void.TYPE
            ).isSupported
        ) return
        // Elapsed-realtime start time, carried to reportResult for costTime; changes to the wall
        // clock do not affect it.
        val start = SystemClock.elapsedRealtime()
        val dispatcher = ComplianceDispatcher.instance
        // Both callbacks carry trigger, retryTimes and start, so reportResult can log with them
        // and schedule the next retry.
        val onSuccess = ComplianceSuccessCallback(trigger, retryTimes, start)
        val onError = ComplianceErrorHandler(trigger, retryTimes, start)
        if (PatchProxy.proxy(
                arrayOf<Any?>(onSuccess, onError),
                dispatcher,
                ComplianceDispatcher.changeQuickRedirect,
                false,
                29285,
                arrayOf<Class<*>>(Function1::class.java, Function1::class.java),
                Void.TYPE
            ).isSupported
        ) return
        val appId = AppContextHolder.getAppId()
        val channel = AppContextHolder.getChannel()
        val inputResult = PatchProxy.proxy(
            arrayOf<Any?>(appId, channel, 114, "\u805a\u5408\u5e7f\u544a\u5c55\u793a"),
            null,
            ComplianceFilter.Input.changeQuickRedirect,
            true,
            29774,
            arrayOf(String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java),
            ComplianceFilter.Input::class.java
        )
        // Falls back to an Input built only from appId and channel when the proxy does not supply
        // one.
        val input = if (inputResult.isSupported) {
            inputResult.result as ComplianceFilter.Input
        } else {
            ComplianceFilter.Input(appId, channel)
        }
        // Both listeners lead to reportResult; the error path passes a null status.
        NetRequest.request(AppContextHolder.appContext, input, ComplianceResponseListener(onError, onSuccess), ComplianceErrorListener(onError))
    }

    fun reportResult(
        trigger: ComplianceTrigger,
        retryTimes: Int,
        startTime: Long,
        status: ComplianceStatus?,
        errorMsg: String?
    ) {
        if (PatchProxy.proxy(
                arrayOf(
                    trigger,
                    retryTimes,
                    startTime,
                    status,
                    errorMsg
                ),
                this,
                changeQuickRedirect,
                false,
                29269,
                arrayOf(
                    ComplianceTrigger::class.java,
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    ComplianceStatus::class.java,
                    String::class.java
                ),
                Void.TYPE
            ).isSupported
        ) return
        // A null status means the request failed and is logged as REQUEST_FAILED.
        val result = when (status) {
            ComplianceStatus.COMPLIANT -> "COMPLIANT"
            ComplianceStatus.NON_COMPLIANT -> "NON_COMPLIANT"
            else -> "REQUEST_FAILED"
        }
        val triggerName = trigger.name
        val costTime = SystemClock.elapsedRealtime() - startTime
        // errorCode exists only for failures; a null or blank message becomes "UNKNOWN", so every
        // failure logs an error_code.
        val errorCode = if (status == null) {
            if (!errorMsg.isNullOrBlank()) errorMsg else "UNKNOWN"
        } else {
            null
        }
        if (!PatchProxy.proxy(
                arrayOf<Any?>(result, triggerName, retryTimes, costTime, errorCode),
                null,
                AdEventLogger.changeQuickRedirect,
                true,
                30610,
                arrayOf(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            val map = HashMap<String, String>()
            map["nlogAid"] = "adComplianceReqResult"
            map["result"] = result
            map["trigger"] = triggerName
            map["retryTimes"] = retryTimes.toString()
            map["costTime"] = costTime.toString()
            if (!errorCode.isNullOrEmpty()) {
                map["error_code"] = errorCode
            }
            AdReportManager().sendReport(map)
        }
        // Caching the status, draining waiters and choosing the retry happen in one locked step,
        // so a waiter added at the same moment either gets this result or stays for the next one.
        val (finalStatus, callbacks, continuationRetryDelay) = synchronized(lock) {
            // A failure is cached and delivered as NON_COMPLIANT.
            val s = status ?: ComplianceStatus.NON_COMPLIANT
            //合规缓存
            state = s
            //回调 waiter
            val callbacks = drainCallbacks()
            //失败重试
            val continuationRetryDelay =
                if (status == null && retryTimes < retryDelaysMs.size) {
                    // retryTimes indexes the delay table: 0 gives 10 s, 1 gives 20 s, 2 gives 30
                    // s, and at 3 no retry is scheduled.
                    retryDelaysMs[retryTimes]
                } else {
                    null
                }
            Triple(s, callbacks, continuationRetryDelay)
        }
        // The retry is posted only after the lock has been released.
        continuationRetryDelay?.also {
            mainHandler.postDelayed(
                ReportRetryRunnable(trigger, retryTimes), it
            )
        }
        // Callbacks run outside lock with finalStatus; runCatching swallows exceptions, so one
        // failing callback does not stop the rest.
        callbacks.forEach { callback ->
            runCatching { callback.invoke(finalStatus) }
        }
    }

    fun stopNetMonitor() {
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                29272,
                arrayOfNulls<Class<*>>(0),
                Void.TYPE
            ).isSupported
        ) return
        // Returns early when no application has been stored.
        val application = synchronized(lock) {
            this.application
        } ?: return
        netManager.unregister(application)
    }

    /**
     * Must be called with lock held, as reportResult does; it empties waiters and removes each
     * timeoutTask from mainHandler, so no timeout fires after the result has been delivered.
     */
    fun drainCallbacks(): List<(ComplianceStatus) -> Unit> {
        val result = PatchProxy.proxy(
            emptyArray<Any>(),
            this,
            changeQuickRedirect,
            false,
            29273,
            arrayOfNulls<Class<*>>(0),
            List::class.java
        )
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as List<(ComplianceStatus) -> Unit>
        }
        // With no waiters, it returns an empty list and changes nothing.
        val callbacks = if (waiters.isEmpty()) {
            emptyList()
        } else {
            // The values are copied before the clear, so the returned list keeps them.
            waiters.values.toList().also {
                waiters.clear()
                it.forEach {
                    mainHandler.removeCallbacks(it.timeoutTask)
                }
            }.map(Waiter::callback)
        }
        return callbacks
    }

    fun buildNonCompliantError(reason: String): AdError {
        val result = PatchProxy.proxy(
            arrayOf<Any>(reason),
            this,
            changeQuickRedirect,
            false,
            29268,
            arrayOf(String::class.java),
            AdError::class.java
        )
        if (result.isSupported) {
            return result.result as AdError
        }
        // Every error built here carries the same code; only the reason varies.
        return AdError("9927", reason)
    }
}
