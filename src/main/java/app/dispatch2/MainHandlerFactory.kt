/*
 * Builds a Handler whose messages are asynchronous where the platform allows it. The object's
 * initializer creates one for the main looper and wraps it as a coroutine dispatcher, discarding
 * both the result and any exception.
 */
package app.dispatch2

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainHandlerFactory {


    init {
        runCatching {
            val handler = createMainHandler(Looper.getMainLooper())
            handler.asCoroutineDispatcher()
        }.getOrNull()

    }

    @VisibleForTesting
    @JvmStatic
    fun createMainHandler(looper: Looper): Handler {
        // From API 28 the public createAsync factory is called through reflection; failures on
        // this path are not caught here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            return method.invoke(null, looper) as Handler
        }
        try {
            // Before API 28, the hidden constructor taking a Boolean async flag is tried with
            // true.
            val constructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
            return constructor.newInstance(looper, null, true)
        } catch (ignored: NoSuchMethodException) {
            // No async constructor available; fall back to the plain one
        }
        return Handler(looper)
    }

    @Volatile
    private var choreographer: Choreographer? = null
}
