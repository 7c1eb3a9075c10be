/*
 * Reports the network kind from ConnectivityManager. The one-shot checks read the capabilities of
 * the active network, and setNetListener pushes changes of the default network onto a shared flow.
 */
package com.syronix.homework.video.clip.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

object NetUtil {

    /**
     * With no replay, a state emitted while nobody collects is not kept; the single extra slot
     * lets tryEmit buffer one state for a slow collector.
     */
    private val _netListenerSharedFlow = MutableSharedFlow<NetWorkState>(extraBufferCapacity = 1)

    /** Emits the network state each time the default network changes, once setNetListener ran. */
    val netListenerSharedFlow: SharedFlow<NetWorkState>
        get() = _netListenerSharedFlow

    /**
     * Set only after a callback has registered, so a call that finds no ConnectivityManager leaves
     * a later call free to try again.
     */
    private var registered = false

    private fun capabilities(context: Context?): NetworkCapabilities? {
        // A null context, a missing service or no active network each give null, so both checks
        // below return false.
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        val network = manager.activeNetwork ?: return null
        return manager.getNetworkCapabilities(network)
    }

    @JvmStatic
    fun isNetWorkConnected(context: Context?): Boolean =
        capabilities(context)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    @JvmStatic
    fun isMobileConnected(context: Context?): Boolean =
        capabilities(context)?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true

    @JvmStatic
    fun getNetWorkState(context: Context?): NetWorkState = when {
        // The internet check comes first, so a cellular network without internet capability yields
        // NONE, not MOBILE.
        !isNetWorkConnected(context) -> NetWorkState.NONE
        isMobileConnected(context) -> NetWorkState.MOBILE
        else -> NetWorkState.WIFI
    }

    /** Registers once for default-network changes; each change is emitted on netListenerSharedFlow. */
    @JvmStatic
    fun setNetListener(context: Context) {
        if (registered) return
        val appContext = context.applicationContext ?: context
        val manager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                // Only cellular transport is tested here, with no internet check, so any other
                // network is emitted as WIFI.
                _netListenerSharedFlow.tryEmit(
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) NetWorkState.MOBILE
                    else NetWorkState.WIFI
                )
            }

            override fun onLost(network: Network) {
                _netListenerSharedFlow.tryEmit(NetWorkState.NONE)
            }
        })
        registered = true
    }
}
