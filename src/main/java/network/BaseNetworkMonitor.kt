/*
 * Base for connectivity monitors: it resolves the ConnectivityManager from the given context at
 * construction and holds the listener that subclasses report network state to, leaving unregister
 * to subclasses.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import app.correct.result.MainThreadInvoker
import com.meituan.robust.ChangeQuickRedirect

abstract class BaseNetworkMonitor(
        context: Context,
        @JvmField val listener: MainThreadInvoker
) {

    /**
     * The !! throws during construction if the context yields no ConnectivityManager.
     */
    @JvmField
    val connectivityManager: ConnectivityManager =
            ContextCompat.getSystemService(context, ConnectivityManager::class.java)!!

    abstract fun unregister()

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val FACTORY = Factory()

    }

    /** Patch target of the monitor's creation, which callers write out inline. */
    class Factory {

        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

        }

    }

}
