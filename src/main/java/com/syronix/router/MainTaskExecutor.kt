/*
 * Runs Runnables on the Android main thread through one shared Handler, reached via getInstance,
 * which returns the instance held by Holder. The Handler is built lazily on the first post and
 * reused afterward. createAsync picks an asynchronous Handler where the platform allows and a
 * plain one otherwise.
 */
package com.syronix.router

import android.os.Build
import android.os.Handler
import android.os.Looper
import java.lang.reflect.InvocationTargetException

class MainTaskExecutor private constructor() {
    private val mLock = Any()
    /**
     * Volatile so the unlocked null check in postToMainThread sees a fully set handler without
     * taking the lock.
     */
    @Volatile
    private var mMainHandler: Handler? = null

    fun postToMainThread(runnable: Runnable) {
        if (mMainHandler == null) {
            synchronized(mLock) {
                // This second check under the lock stops two threads that both saw null from each
                // building a handler.
                if (mMainHandler == null) {
                    val looper = Looper.getMainLooper()
                    mMainHandler = createAsync(looper)
                }
            }
        }
        mMainHandler?.post(runnable)
    }


    companion object {
        @JvmStatic
        fun getInstance(): MainTaskExecutor {
            return Holder.instance
        }

        private fun createAsync(looper: Looper): Handler {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return Handler.createAsync(looper)
            }
            // If reflection fails, each caught exception ends in a plain synchronous Handler on
            // the same looper.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Before API 28 the async constructor is hidden, so reach it through reflection
                try {
                    return Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.java
                    ).newInstance(looper, null, true) as Handler
                } catch (illegalAccess: IllegalAccessException) {
                    // fallthrough
                } catch (instantiation: InstantiationException) {
                    // fallthrough
                } catch (nosuchmethod: NoSuchMethodException) {
                    // fallthrough
                } catch (invocation: InvocationTargetException) {
                    return Handler(looper)
                }
            }
            return Handler(looper)

        }
    }

    object Holder {
        val instance = MainTaskExecutor()

    }
}
