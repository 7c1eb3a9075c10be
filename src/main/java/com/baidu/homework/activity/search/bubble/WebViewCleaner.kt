/*
 * Shuts down a HybridWebView that is no longer needed. releaseWebView first turns off JavaScript.
 * If shouldReleaseWebView allows it, the view is released at once. Otherwise a client is installed
 * and about:blank is loaded, and on the resulting URL change the view is either released or only
 * stopped, depending on isWebViewSafe.
 */
package com.baidu.homework.activity.search.bubble

import android.os.Build
import com.baidu.homework.common.ui.widget.HybridWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.common.web.WebView
import com.syronix.common.web.WebSettingsWrapper
import com.syronix.common.web.WebViewClientWrapper
import com.baidu.homework.common.CommonPreference

object WebViewCleaner {
    // Patch: robust
    @JvmField
    var changeQuickRedirect:ChangeQuickRedirect? = null

    @JvmStatic
    fun releaseWebView(hybridWebView:HybridWebView?) {
        // Patch: robust
        val patch:PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(hybridWebView), null, changeQuickRedirect, true, 7865, arrayOf<Class<*>>(HybridWebView::class.java), Void.TYPE)
        if(patch.isSupported) {
            return
        }
        // A null view is ignored.
        if(hybridWebView != null) {
            try {
                // If reading the settings throws IllegalArgumentException or NullPointerException,
                // the method returns without releasing or loading anything.
                val settings:WebSettingsWrapper? = hybridWebView.getSettings()
                if(settings != null) {
                    settings.setJavaScriptEnabled(false)
                }
            } catch(e:IllegalArgumentException) {
                e.printStackTrace()
                return
            } catch(e2:NullPointerException) {
                e2.printStackTrace()
                return
            }
            // Direct release needs both the preference switch and API 28 or higher.
            if(shouldReleaseWebView()) {
                hybridWebView.release()
            } else {
                // This replaces whatever client the view had, and the callback below acts on the
                // next URL change.
                hybridWebView.setWebViewClient(object:WebViewClientWrapper() {
                    override fun onPageUrlChanged(wv:WebView, currentUrl:String) {
                        // Patch: robust
                        val patch:PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(wv, currentUrl), this, changeQuickRedirect, false, 7868, arrayOf<Class<*>>(WebView::class.java, String::class.java), Void.TYPE)
                        if(patch.isSupported) {
                            return
                        }
                        super.onPageUrlChanged(wv, currentUrl)
                        // On a vivo device at API 22, the view is only stopped here and never
                        // released.
                        if(isWebViewSafe) {
                            hybridWebView.release()
                        } else {
                            hybridWebView.stopLoading()
                        }
                    }
                })
                // Loading the blank page causes the URL change that the client above reacts to.
                hybridWebView.loadUrl("about:blank")
            }
        }
    }

    /**
     * The manufacturer is lowercased before matching, so "VIVO" and "Vivo" both count as vivo.
     * Example: a vivo device on API 23 is safe, and any other manufacturer is safe on every API
     * level.
     */
    val isWebViewSafe:Boolean
        get() {
            // Patch: robust
            val patch:PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 7866, arrayOf<Class<*>>(), Boolean::class.java)
            if(patch.isSupported) {
                return patch.result as Boolean
            }
            val manufacturer = Build.MANUFACTURER
            val lowerCaseManufacturer = manufacturer.lowercase()
            // Vivo devices on API 22 are not released directly
            val isSafe = !lowerCaseManufacturer.contains("vivo") || Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1

            return isSafe
        }

    /**
     * Example: with the preference enabled, a device on API 27 returns false and goes through the
     * about:blank path instead.
     */
    fun shouldReleaseWebView():Boolean {
        // Patch: robust
        val patch:PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 7867, arrayOf<Class<*>>(), Boolean::class.java)
        if(patch.isSupported) {
            return patch.result as Boolean
        }
        return CommonPreference.isWebViewReleaseEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    }
}
