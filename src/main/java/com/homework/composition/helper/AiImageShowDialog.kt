package com.homework.composition.helper

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.homework.composition.router.CompositionServiceRouter

/**
 * Shows the picture version of a composition article from the share sheet: the article page is
 * opened as a full-screen image page through the composition router.
 */
class AiImageShowDialog private constructor(val context: Context) {

    /**
     * An empty article id opens nothing.
     */
    fun display(activity: FragmentActivity, articleId: String) {
        if (articleId.isEmpty()) {
            return
        }
        ARouter.getInstance().navigation(CompositionServiceRouter::class.java).openPage(
            activity,
            String.format(ARTICLE_IMAGE_URL, articleId)
        )
    }

    companion object {
        private const val ARTICLE_IMAGE_URL =
            "https://composition.example/static/chinese-article.html?articleId=%s&from=konwledge&hideNativeTitleBar=1&share=1&sharePath=4&showImage=1"

        @JvmStatic
        fun getInstance(context: Context): AiImageShowDialog {
            return AiImageShowDialog(context.applicationContext ?: context)
        }
    }
}
