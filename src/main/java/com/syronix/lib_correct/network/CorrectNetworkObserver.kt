/*
 * Base for connectivity observers that hold the application context and ConnectivityManager and
 * report online status through callback. observe() builds the concrete observer and asks it for
 * the current state before returning it.
 */
package com.syronix.lib_correct.network

import android.content.Context
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat

abstract class CorrectNetworkObserver(
    context: Context,
    val callback: (isOnline: Boolean) -> Unit
) {

    /**
     * The application context is kept so the observer does not hold on to an Activity.
     */
    val app: Context = context.applicationContext
    val manager: ConnectivityManager =
        ContextCompat.getSystemService(app, ConnectivityManager::class.java)!!

    abstract fun getCurrentState()
    abstract fun stopObserving()

    companion object {
        fun observe(context: Context, callback: (isOnline: Boolean) -> Unit): CorrectNetworkObserver {
            val observer: CorrectNetworkObserver = CorrectLollipopNetworkObserver(
                context,
                callback
            )
            observer.getCurrentState()
            return observer
        }
    }
}
