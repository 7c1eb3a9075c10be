/*
 * Builds at most one Cronet engine, when the holder object is first used and only if CronetSupport
 * reports support, and exposes it through a field that stays null otherwise. The builder gets
 * Brotli, HTTP/2 and an HTTP cache, with QUIC and the network quality estimator off. After a
 * successful build the engine receives DoH headers and, when an app name and device id are both
 * set, DoH server configs. Only then are the shared scheduler and the log and request-creation
 * observers installed. The scheduler is created lazily under the object's lock.
 */
package app.cronet

import android.content.Context
import android.text.TextUtils
import com.dradenor.infra.commoncore.InitApplication
import com.dradenor.org.chromium.net.CronetEngine
import com.dradenor.org.chromium.net.CronetSetting
import com.dradenor.org.chromium.net.urlconnection.CronetHttpURLConnection
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object CronetEngineHolder {
    @JvmField
    @Volatile
    var scheduler: ScheduledExecutorService? = null

    /**
     * Initialised once by createEngine during object initialisation; callers must handle null,
     * both when the device is unsupported and when the native build fails.
     */
    @JvmField
    val engine = createEngine()

    private fun createEngine(): CronetEngine? {
        val context = CronetConfig.getContext()
        var cronetEngine: CronetEngine? = null
        if (CronetSupport.isSupported()) {

            val builder = CronetEngine.Builder(context).enableBrotli(true).enableHttp2(true)
                .enableHttpCache(0, 52428800L)
            synchronized(CronetConfig::class.java) {}  //线程同步
            builder.enableQuic(false)
            val quicList = CronetConfig.getObservers()

            if (!quicList.isEmpty()) {
                for (quicHint in quicList) {

                    builder.addQuicHint(null, 0, 0)
                }
            }

            CronetConfig.reset()
            builder.enableNetworkQualityEstimator(false)
            // UnsatisfiedLinkError means the native library could not be linked; the early return
            // yields null and skips all later setup, including the scheduler and both observers.
            try {
                cronetEngine = builder.build()
            } catch (e: UnsatisfiedLinkError) {
                e.printStackTrace()
                return cronetEngine
            }
            // Each pending parameter becomes one DoH header. The value is cast to HashMap, so any
            // other map type throws here.
            val map = CronetConfig.drainPendingParams()
            if (map != null) {
                val eventList: MutableSet<MutableMap.MutableEntry<String, String>> = (map as HashMap<String, String>).entries
                val eventIterator: Iterator<MutableMap.MutableEntry<String, String>> =
                    eventList.iterator()
                while (eventIterator.hasNext()) {
                    val entry: Map.Entry<String, String> = eventIterator.next()
                    val header: Map.Entry<String, String> = entry
                    cronetEngine?.addDohHeader(header.key, header.value)
                }
            }
            // Added after the pending headers, so every built engine carries this header whatever
            // was queued.
            cronetEngine?.addDohHeader("z-from", InitApplication.getAppId())
            if (!TextUtils.isEmpty(CronetConfig.appName) && !TextUtils.isEmpty(
                    CronetConfig.deviceId
                )
            ) {
                val str = CronetConfig.appName
                val str2 = CronetConfig.deviceId
                val prefContext = CronetConfig.getContext()
                val list2 = DohServerList.servers
                // The preferences handle is cached in SharedPrefsHolder, so the lookup by file
                // name runs only the first time.
                if (SharedPrefsHolder.preferences == null) {
                    SharedPrefsHolder.preferences = prefContext.getSharedPreferences("cronet_preference", Context.MODE_PRIVATE)
                }
                val str3 = SharedPrefsHolder.preferences!!.getString("cronet_doh_server_ips", "")
                // Stored IPs are ';'-separated with trailing empty pieces dropped, e.g. "a;b;"
                // gives [a, b]. An empty stored string gives an empty list, which falls back to
                // DohServerList.servers below.
                var arrayList: List<String> = if (str3!!.isEmpty()) {
                    ArrayList<String>()
                } else {
                    str3.split(";").dropLastWhile { it.isEmpty() }
                }
                var resolve =
                    DohServerList.resolve(if (arrayList.isEmpty()) list2 else arrayList)
                // The resolved addresses are joined back with ';'; an empty result is passed on as
                // "".
                val ipString = if (resolve.isEmpty()) "" else TextUtils.join(";", resolve)

                cronetEngine?.setDohConfigs(str, str2, ipString)
            }
            CronetConfig.executorHolder.scheduler = getScheduler()
            CronetSetting.getGlobalSettings().addObserver(LogBridge())
            CronetHttpURLConnection.ObserverMgr.getInstance().addObserver(RequestCreateObserver(this))


        }
        return cronetEngine
    }

    /**
     * Synchronized on the holder, so concurrent first calls create only one executor.
     */
    @Synchronized
    fun getScheduler(): ScheduledExecutorService {
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor()
        }
        return scheduler as ScheduledExecutorService
    }
}
