/*
 * Watches connectivity broadcasts through one receiver registered on the application context and
 * calls a single listener whenever a broadcast finds the network connected. register stores the
 * listener and creates a receiver only when none exists, so repeated calls just replace the
 * listener; unregister drops both. Each handled broadcast rewrites the volatile networkState in
 * the companion, which callers read without an instance.
 */
package com.homework.alrato.util

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.baidu.homework.common.utils.NetworkUtils
import debug.DebugConfig

/**
 * Value of networkState until the first broadcast is handled.
 */
private const val NET_STATE_UNDEFINED = 0

/** 已wifi */
private const val NET_STATE_WIFI = 1

/** 已连网 */
private const val NET_STATE_MOBILE = 2

/** 未连网 */
private const val NET_STATE_DISCONNECTED = -1

/**
 * Network Connectivity Monitor
 * Monitor network connectivity state and notify the registered listener when a network is available
 */
internal class NetManager {
    private var receiver: NetChangeReceiver? = null
    private var listener: ChangeListener? = null
        
    @Synchronized
    fun register(application: Application, listener: ChangeListener): Boolean {
        this.listener = listener
        // Only the first registration builds a receiver; later calls replace the listener and fall
        // through to the final return true.
        receiver ?: let {
            val applicationContext = application.applicationContext
            NetChangeReceiver().apply {
                receiver = this
                try {
                    applicationContext.registerReceiver(this, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
                    return true
                } catch (tr: Throwable) {
                    // Both fields are reset on failure so the manager stays unregistered and a
                    // later register can try again.
                    receiver = null
                    this@NetManager.listener = null
                    if (DebugConfig.debugEnabled) {
                        AlraToLog.logError("NetManager register receiver failed: ${tr.message}")
                    }
                    return false
                }
            }
        }
        return true
    }
    
    @Synchronized
    fun unregister(application: Application) {
        receiver?.apply {
            try {
                application.applicationContext.unregisterReceiver(this)
            } catch (tr: Throwable) {
                if (DebugConfig.debugEnabled) {
                    AlraToLog.logWarn("NetManager unregister receiver failed: ${tr.message}")
                }
            }
        }
        // Cleared even when unregistering throws, so the next register builds a fresh receiver.
        receiver = null
        listener = null
    }
    
    private inner class NetChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // With no listener a broadcast leaves networkState unchanged.
            listener?.also {
                networkState = when {
                    // Connection is checked first, so Wi-Fi state is only consulted while
                    // connected.
                    !isConnected() -> NET_STATE_DISCONNECTED
                    NetworkUtils.isWifiConnected2() -> NET_STATE_WIFI
                    else -> NET_STATE_MOBILE
                }
                // Only a reachable network is reported
                if (networkState != NET_STATE_DISCONNECTED) {
                    it.onNetworkRecovered()
                }
            }
        }
    }
    
    /** Told when the network comes back. */
    fun interface ChangeListener {
        fun onNetworkRecovered()
    }
    
    companion object {
        @JvmField
        @Volatile
        var networkState = NET_STATE_UNDEFINED

        @JvmStatic
        fun isConnected(): Boolean {
            return try {
                NetworkUtils.isNetworkConnected2()
            } catch (th: Throwable) {
                false
            }
        }
    }
}
