package com.baidu.homework.router.service

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.utils.SchemeIntentUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.parent.qiyu.api.IQiyuCallbackService

class QiyuCallbackServiceImpl : IQiyuCallbackService {
    
    /**
     * Entries are compared with a lowercased host, either exactly or as a parent domain, so an
     * entry containing uppercase letters could never match.
     */
    private val allowedDomains = arrayOf("primary.example", "secondary.example", "tertiary.example", "quaternary.example")
    
    
    override fun requestService(context: Context, url: String) {
        if (PatchProxy.proxy(arrayOf(context, url), this, changeQuickRedirect, false, 20147, arrayOf(Context::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Empty input returns here. A string of only spaces passes this check, is trimmed to
        // empty, and then reaches the scheme branch.
        if (TextUtils.isEmpty(url)) return
        
        var targetUrl = url.trim()
        
        // 检查是否包含 targetUrl= 并提取真正的目标URL
        if (targetUrl.contains("targetUrl=")) {
            targetUrl = targetUrl.substring(targetUrl.indexOf("targetUrl=") + 10)
            targetUrl = Uri.decode(targetUrl)
        }
        
        // 非 http/https/zyb 链接交给 scheme 处理
        if (!targetUrl.startsWith("http://") && !targetUrl.startsWith("https://") && !targetUrl.startsWith("zyb://")) {
            try {
                // This branch uses the top activity, not the context that was passed in, and a
                // failure is only printed.
                SchemeIntentUtils.startSchemeActivity(BaseApplication.getTopActivity(), targetUrl)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (targetUrl.startsWith("zyb://") || isAllowedDomain(targetUrl)) {
            // 使用 ZybWebActivity 打开允许的域名或 zyb:// 协议
            context.startActivity(ZybWebActivity.createIntent(context, targetUrl))
        } else {
            // 其他域名使用系统浏览器打开
            try {
                // Unlike the ZybWebActivity branch, this launch is inside a try, so a missing
                // handler only prints a stack trace.
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                val contentUrl = Uri.parse(targetUrl)
                intent.data = contentUrl
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    
    private fun isAllowedDomain(url: String): Boolean {
        // A patched result is read from result.result and cast to Boolean.
        val result = PatchProxy.proxy(arrayOf<Any>(url), this, changeQuickRedirect, false, 20148, arrayOf(String::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val host = Uri.parse(url).host?.lowercase() ?: return false
        return allowedDomains.any { domain ->
            host == domain || host.endsWith(".$domain")
        }
    }
    
    override fun init(context: Context?) {}
    
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
