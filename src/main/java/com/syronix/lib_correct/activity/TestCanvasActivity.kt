/*
 * A screen for trying out the correct web view. It sets a layout, takes a web view from a lazy
 * provider, and loads one fixed composition page into it.
 */
package com.syronix.lib_correct.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.baidu.homework.activity.feedback.FeedbackMultiLazyFunction
import com.baidu.homework.activity.feedback.FeedbackSecondaryLazyFunction
import com.baidu.homework.activity.midario.MidaRioLazyProvider
import com.syronix.lib_correct.widget.CorrectNestedScrollWebView
import com.meituan.robust.ChangeQuickRedirect

class TestCanvasActivity : AppCompatActivity() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Nothing is created until onCreate reads value.
     */
    val webView = lazy(FeedbackMultiLazyFunction(this, 9))

    init {
        // Created but never read
        lazy(FeedbackSecondaryLazyFunction(this, 6))
        lazy(MidaRioLazyProvider(this, 6))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131493020)

        // The cast throws ClassCastException if the lazy provider yields any other view type.
        val wv = webView.value as CorrectNestedScrollWebView

        // The URL is fixed, with preset query parameters and a hash route, so the page is the same
        // on every launch.
        wv.loadUrl("https://web.example/static/hy/composition-fe/ai-composition-81a0a839-hycache.html?ZybScreenFull=1&SupportKeyBoard=1&keyboardType=viewZoom&invokeNewyearSkin=0&activeIndex=1&hideTitle=1&token=TOKEN_PLACEHOLDER&vc=350&channel=huidu&_dc=0.46103083638991127&os=android&vcname=3.5.0&cuid=CUID_PLACEHOLDER&appId=aiwriting&codevc=1&__vconsole__=1#/")
    }
}
