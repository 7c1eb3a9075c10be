/*
 * Watches networks that have internet capability and tells the listener whether at least one is
 * available. Registration happens in the constructor, and unregister removes the same callback;
 * errors from either call are printed and otherwise ignored, so a failed registration leaves the
 * monitor silent.
 */
package network

import android.annotation.TargetApi
import android.app.Application
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.collection.ArraySet
import app.correct.result.MainThreadInvoker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class NetworkMonitor(context: Application, listener: MainThreadInvoker) : BaseNetworkMonitor(context, listener) {

    @JvmField
    val callback = NetworkTracker()

    init {
        val request = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
        try {
            connectivityManager.registerNetworkCallback(request, callback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun unregister() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 39893, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        try {
            connectivityManager.unregisterNetworkCallback(callback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The tracker's patch checks read NetworkMonitor's changeQuickRedirect, and listener comes
     * from the enclosing monitor.
     */
    inner class NetworkTracker : ConnectivityManager.NetworkCallback() {

        @JvmField
        val activeNetworks = ArraySet<Network>()

        override fun onAvailable(network: Network) {
            if (PatchProxy.proxy(arrayOf<Any?>(network), this, changeQuickRedirect, false, 39894, arrayOf<Class<*>>(Network::class.java), Void.TYPE).isSupported) return
            activeNetworks.add(network)
            // Reports true on every availability, even for a network already in the set.
            listener.invoke(true)
        }

        override fun onLost(network: Network) {
            if (PatchProxy.proxy(arrayOf<Any?>(network), this, changeQuickRedirect, false, 39895, arrayOf<Class<*>>(Network::class.java), Void.TYPE).isSupported) return
            activeNetworks.remove(network)
            // Reports true while any other tracked network remains: with A and B available, losing
            // A leaves {B} and sends true, then losing B sends false.
            listener.invoke(!activeNetworks.isEmpty())
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
