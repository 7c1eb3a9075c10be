/*
 * Watches connectivity through a ConnectivityManager callback and passes changes to weakly held
 * observers as small status codes. The callback is registered when the object is first accessed.
 * observe registers it again if that failed or the monitor was torn down, and removeObserve
 * unregisters it once no entries remain. postStatus notifies observers only when the code differs
 * from the last one, kept in mStatus.
 */
package com.dradenor.parent.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import androidx.annotation.RequiresApi
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.utils.NetworkUtils
import diagnostics.Logger2
import java.lang.ref.WeakReference

object NetWorkMonitorManager {

    const val EVENT_NETWORK_STATUS = "EVENT_NETWORK_STATUS"
    private const val ANDROID_NET_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE"
    private val log = Logger2.forTag("NetWorkMonitorManager")

    // 监听网络状态的回调
    interface INetObserver {
        fun postStatus(status: Int)
    }

    /**
     * Observers receive these codes.
     */
    private const val STATUS_NONE = 0
    private const val STATUS_WIFI = 1
    private const val STATUS_MOBILE = 2
    private const val STATUS_UNKNOWN = 3

    /**
     * This starts at STATUS_NONE, so a first "no network" event is dropped as unchanged.
     */
    private var mStatus = 0
    private var isMonitorInit = false
    private var connectivityManager: ConnectivityManager? = null

    /**
     * Entries whose observers were collected stay in the list and are simply skipped during
     * notification.
     */
    private val mObservers = mutableListOf<WeakReference<INetObserver>>() // 弱引用持有观察者

    private fun initMonitor() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                connectivityManager = BaseApplication.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                connectivityManager?.registerDefaultNetworkCallback(networkCallback)
            } else {
                val builder = NetworkRequest.Builder()
                val request = builder.build()
                connectivityManager = BaseApplication.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                connectivityManager?.registerNetworkCallback(request, networkCallback)
            }
            // On failure the flag stays false, so the next observe call retries registration.
            isMonitorInit = true
        } catch (e: Exception) {
            isMonitorInit = false
        }
    }

    private fun postStatus(status: Int) {
        if (mStatus != status) {
            mStatus = status
            // Observers are notified from a snapshot taken under the lock. An observer that calls
            // observe or removeObserve from its callback does not disturb the loop, and the lock
            // is not held while calling out.
            val observers = synchronized(mObservers) { mObservers.toList() }
            for (wr in observers) {
                wr.get()?.postStatus(status)
            }
            log.error("postStatus: status=$status")
        }
    }

    /**
     * NetworkUtils type 0 maps to STATUS_UNKNOWN and 1 to STATUS_WIFI; every other value, for
     * example 2, becomes STATUS_MOBILE.
     */
    private fun transformMobileNetwork(type: Int): Int {
        return when(type) {
            0 -> STATUS_UNKNOWN
            1 -> STATUS_WIFI
            else -> STATUS_MOBILE
        }
    }

    private fun unregisterNetWorkMonitor() {
        connectivityManager?.unregisterNetworkCallback(networkCallback)
        isMonitorInit = false
        // Resetting to 0 means that after re-registration any status other than STATUS_NONE is
        // delivered, even if it matches the one before teardown.
        mStatus = 0
    }

    @RequiresApi(21)
    private val networkCallback = object: ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // The status comes from NetworkUtils and not from the network argument.
            val status = transformMobileNetwork(NetworkUtils.getNetworkType())
            log.error("onAvailable: status=$status")
            postStatus(status)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            log.error("onLost:")
            postStatus(STATUS_NONE)
        }
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action.equals(ANDROID_NET_CHANGE_ACTION, true)) {
                // Stays STATUS_NONE unless NetworkUtils reports a connection.
                var netStatus = STATUS_NONE
                if (NetworkUtils.isNetworkConnected()) {
                    netStatus = transformMobileNetwork(NetworkUtils.getNetworkType())
                }
                log.error("onReceive: status=$netStatus")
                postStatus(netStatus)
            }
        }
    }

    /**
     * Runs on first access to the object, so the callback can be registered before any observer
     * exists.
     */
    init {
        initMonitor()
    }

    fun observe(observer: INetObserver) {
        synchronized(mObservers) { mObservers.add(WeakReference(observer)) }
        if (!isMonitorInit) { // 没有初始化之前初始化监听器
            initMonitor()
        }
    }

    fun removeObserve(observer: INetObserver) {

        synchronized(mObservers) {
            val iterator = mObservers.iterator()
            while (iterator.hasNext()) {
                // Compares each referent with ==, which removes every entry for this observer,
                // including duplicates. Cleared references never match, so they are not removed
                // here.
                if (iterator.next().get() == observer) {
                    iterator.remove()
                }
            }
        }

        // Cleared references still count as entries, so the callback stays registered until every
        // entry is gone.
        if (mObservers.isEmpty()) {
            unregisterNetWorkMonitor()
        }
    }
}
