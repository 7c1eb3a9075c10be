/*
 * Hosts a cached hybrid web page for book search results and, when the page closes, opens the
 * camera page in its place. IntentFactory builds the launch intent from a URL and copies the URL's
 * pageFrom query value into the extra_page_from extra. onCreate reads that extra back into
 * EXTRA_PAGE_FROM, and finish passes it on to the camera intent. The camera is started at most
 * once per instance, guarded by hasLaunchedCamera.
 */
package com.baidu.homework.activity.search.book

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.common.camerasdk.CameraScanCodeEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.page.activity.BaseCacheHybridActivity

class SearchBookResultActivity : ZybWebActivity() {
    /**
     * Set before the camera intent is started, so a second finish call on the same instance does
     * not open the camera again.
     */
    var hasLaunchedCamera = false
    /**
     * Starts true; while it stays true, finish opens the camera page before closing this one.
     */
    var EXTRA_AUTO_OPEN_CAMERA = true

    var EXTRA_PAGE_FROM: String = ""

    /**
     * 关闭当前页面时拉起拍照页面
     */
    override fun finish() {
        // When PatchProxy reports the call as supported, the replacement handles it and the body
        // is skipped. Every PatchProxy check in this file works the same way.
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                6167,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (EXTRA_AUTO_OPEN_CAMERA) {
            // 需要去拍摄页面搜索
            if (!hasLaunchedCamera && !isFinishing) {
                hasLaunchedCamera = true
                // 拍摄新题解析页面
                val intent: Intent? = CameraScanCodeEvent.createCameraIntent(this, EXTRA_PAGE_FROM)
                // The camera page is started before super.finish, so it is already launching as
                // this page closes. overridePendingTransition(0, 0) must come right after
                // startActivity to affect that switch.
                startActivity(intent)

                // 去掉转场动画
                overridePendingTransition(0, 0)
            }
        }
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                6166,
                arrayOf<Class<*>>(
                    Bundle::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // super.onCreate runs first and the extra is read after it. A missing extra becomes an
        // empty string, so EXTRA_PAGE_FROM is never null.
        super.onCreate(savedInstanceState)

        // 通过参数来获取所属于的模块
        EXTRA_PAGE_FROM = intent.getStringExtra("extra_page_from") ?: ""
    }
    class IntentFactory {
        fun createSearchBookIntent(context: Context, url: String): Intent {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(context, url),
                this,
                changeQuickRedirect,
                false,
                6168,
                arrayOf<Class<*>>(
                    Context::class.java,
                    String::class.java
                ),
                Intent::class.java
            )
            if (result.isSupported) {
                return result.result as Intent
            }
            val builder =
                BaseCacheHybridActivity.CacheActivityIntentBuilder(context, SearchBookResultActivity::class.java)
            builder.setUrl(url)

            // 取到pageFrom
            val intent = builder.build()
            // Reads pageFrom from the url's query: a url ending in ?pageFrom=home gives home.
            // Without the parameter, the extra is set to an empty string.
            val pageFrom = Uri.parse(url).getQueryParameter("pageFrom")

            return intent.putExtra("extra_page_from", pageFrom ?: "")
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * A shared factory, so callers can build the intent without creating an IntentFactory.
         */
        @JvmField
        val INSTANCE_FACTORY: IntentFactory = IntentFactory()
    }
}
