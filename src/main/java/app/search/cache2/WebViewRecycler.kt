/*
 * Tears down HybridWebView instances. destroy tries to disable JavaScript. When canReuse holds, it
 * then releases and detaches the view at once; otherwise it loads about:blank and does the release
 * or stop, plus the detach, from onPageFinished. detachWebView clears the view's tag and rebases a
 * MutableContextWrapper context onto the application. It also drops listeners and clients, and on
 * some Android 10 devices nulls the inner WebView's mProvider field by reflection. Every method,
 * and several steps inside them, first asks PatchProxy whether a Robust patch handles it, and is
 * skipped when one does.
 */
package app.search.cache2

import android.content.Context
import android.content.MutableContextWrapper
import android.os.Build
import android.view.View
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.DeviceUtils
import com.baidu.homework.common.utils.ReflectUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.common.web.BaseWebViewClient
import com.syronix.common.web.WebSettings
import com.syronix.common.web.WebView
import dialog.Holder
import java.lang.reflect.Field

object WebViewRecycler {

    /**
     * Handed to the PatchProxy checks in this object; a patch assigned here can take over those
     * methods.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    // 判断是否支持复用
    fun canReuse(): Boolean {
        // A patch result wins; otherwise reuse needs a special device on API 28 or higher, e.g. a
        // special device on API 27 gets false.
        val proxy =
            PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                9578,
                arrayOfNulls<Class<*>>(0),
                Boolean::class.javaPrimitiveType
            )
        if (proxy.isSupported) {
            return (proxy.result as Boolean)
        }
        return DeviceUtils.isSpecialDevice() &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    }

    @JvmStatic
    fun destroy(webView: HybridWebView?) {
        // Being @JvmStatic, the patch check passes a null receiver and true for the static flag.
        if (!PatchProxy.proxy(
                arrayOf<Any?>(webView),
                null,
                changeQuickRedirect,
                true,
                9575,
                arrayOf<Class<*>>(HybridWebView::class.java),
                Void.TYPE
            ).isSupported
        ) {
            if (webView != null) {
                try {
                    // JavaScript is switched off first; if reading or changing the settings throws
                    // IllegalArgumentException or NullPointerException, the view is left neither
                    // released nor detached.
                    val settings: WebSettings? = webView.getSettings()
                    if (settings != null) {
                        settings.setJavaScriptEnabled(false)
                    }
                } catch (e2: IllegalArgumentException) {
                    e2.printStackTrace()
                    return
                } catch (e3: NullPointerException) {
                    e3.printStackTrace()
                    return
                }
                // On reusable devices the view is released and detached right away, without
                // loading a blank page.
                if (canReuse()) {
                    webView.release()
                    detachWebView(webView)
                    return
                }
                // Otherwise this client replaces the current one before the blank page loads, so
                // its onPageFinished catches that load and finishes the teardown there.
                webView.setWebViewClient(object : BaseWebViewClient() {
                    override fun onPageFinished(view: WebView, url: String) {
                        if (!PatchProxy.proxy(
                                arrayOf<Any>(view, url),
                                this,
                                changeQuickRedirect,
                                false,
                                9579,
                                arrayOf<Class<*>>(
                                    WebView::class.java,
                                    String::class.java
                                ),
                                Void.TYPE
                            ).isSupported
                        ) {
                            // A patch can decide release versus stop; otherwise a vivo phone on
                            // API 23, for example, gets true and is released, and any other maker
                            // is released too.
                            val releaseProxy = PatchProxy.proxy(
                                arrayOfNulls<Any>(0),
                                WebViewRecycler,
                                WebViewRecycler.changeQuickRedirect,
                                false,
                                9577,
                                arrayOfNulls<Class<*>>(0),
                                Boolean::class.javaPrimitiveType
                            )
                            // vivo 的 Android 5.1 设备上只停止加载，不直接释放
                            val androidReuseWebView: Boolean = if (releaseProxy.isSupported) {
                                releaseProxy.result as Boolean
                            } else {
                                !(Build.MANUFACTURER.lowercase().contains("vivo") &&
                                        Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1)
                            }
                            // false only stops loading, true releases; detachWebView runs
                            // afterwards in both cases.
                            if (!androidReuseWebView) {
                                webView.stopLoading()
                            } else {
                                webView.release()
                            }
                            detachWebView(webView)
                        }
                    }
                })
                // Loading this page is what triggers the onPageFinished teardown above.
                webView.loadUrl("about:blank")
            }
        }
    }

    /**
     * A null view passes through every step below without effect.
     */
    fun detachWebView(webView: HybridWebView?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(webView),
                this,
                changeQuickRedirect,
                false,
                9576,
                arrayOf<Class<*>>(HybridWebView::class.java),
                Void.TYPE
            ).isSupported
        ) {
            // Removes whatever object is stored under this tag key, so the view stops referencing
            // it.
            if (webView?.getTag(2131301032) != null) {
                webView.setTag(2131301032, null)
            }
            // 清理 WebView 的上下文、监听器与内部 provider 引用
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(webView),
                    Holder.INSTANCE,
                    Holder.changeQuickRedirect,
                    false,
                    14615,
                    arrayOf<Class<*>>(HybridWebView::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                // A MutableContextWrapper is rebased onto the application context, so the view no
                // longer holds its former base context.
                val context: Context? = webView?.context
                if (context != null && context is MutableContextWrapper) {
                    context.setBaseContext(BaseApplication.getApplication())
                }
                // Listeners and the chrome client are dropped, so their owners are no longer
                // referenced from the view.
                webView?.setPageStatusListener(null)
                webView?.setRenderProcessListener(null)
                webView?.setScrollChangeListener(null)
                webView?.setWebChromeClient(null)
                webView?.listeners?.clear()
                // The mProvider step runs only on API 29, on devices or ROMs that DeviceUtils
                // flags for provider leaks, when no Holder patch claims it and the wrapped view
                // exists; the same device on API 30 skips it.
                if (webView != null && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q &&
                    (DeviceUtils.isProviderLeakDevice() || DeviceUtils.isProviderLeakRom()) &&
                    !PatchProxy.proxy(
                        arrayOf<Any?>(webView),
                        Holder.INSTANCE,
                        Holder.changeQuickRedirect,
                        false,
                        14616,
                        arrayOf<Class<*>>(HybridWebView::class.java),
                        Void.TYPE
                    ).isSupported &&
                    webView.view != null
                ) {
                    val innerView: View = webView.view
                    // Two ReflectUtils patch points, one taking a class name and one taking a
                    // Class, are checked in turn; either can take over setting mProvider.
                    if (!PatchProxy.proxy(
                            arrayOf<Any?>("android.webkit.WebView", innerView, "mProvider", null),
                            null,
                            ReflectUtils.changeQuickRedirect,
                            true,
                            21215,
                            arrayOf<Class<*>>(
                                String::class.java,
                                Any::class.java,
                                String::class.java,
                                Any::class.java
                            ),
                            Void.TYPE
                        ).isSupported
                    ) {
                        try {
                            val webViewClass = Class.forName("android.webkit.WebView")
                            if (!PatchProxy.proxy(
                                    arrayOf<Any?>(webViewClass, innerView, "mProvider", null),
                                    null,
                                    ReflectUtils.changeQuickRedirect,
                                    true,
                                    21216,
                                    arrayOf<Class<*>>(
                                        Class::class.java,
                                        Any::class.java,
                                        String::class.java,
                                        Any::class.java
                                    ),
                                    Void.TYPE
                                ).isSupported
                            ) {
                                // Reflection failures are only printed; detachWebView still
                                // returns normally, and the cleanup above has already happened.
                                try {
                                    val declaredField: Field = webViewClass.getDeclaredField("mProvider")
                                    declaredField.isAccessible = true
                                    declaredField.set(innerView, null)
                                } catch (e: NoSuchFieldException) {
                                    e.printStackTrace()
                                } catch (e: IllegalAccessException) {
                                    e.printStackTrace()
                                }
                            }
                        } catch (e: ClassNotFoundException) {
                            // A missing WebView class likewise only prints the trace.
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}
