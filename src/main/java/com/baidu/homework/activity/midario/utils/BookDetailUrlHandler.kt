/*
 * Turns a URL into an Intent. A URL containing either of the two book-detail patterns opens
 * MidaRioActivity with values from its query string, and any other URL goes to
 * SchemeIntentUtils.parseSchemeIntent.
 */
package com.baidu.homework.activity.midario.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.baidu.homework.activity.midario.MidaRioActivity
import com.baidu.homework.common.utils.SchemeIntentUtils

object BookDetailUrlHandler {

    /**
     * Matching is by substring, so a pattern found anywhere in the string counts, including inside
     * another URL's query.
     */
    fun isBookDetailUrl(url: String): Boolean {
        return (url.contains("learnapp://learn-vue/page/book-detail") ||
                url.contains("activities.learnapp.example/static/hy/learn-vue/book-detail"))
    }

    fun buildIntent(context: Context, url: String, bookFrom: String): Intent? {
        if (isBookDetailUrl(url)) {
            val uri: Uri = Uri.parse(url)
            // Missing query parameters become empty strings, and book_offline falls back to the
            // default 0 passed here.
            val bookId: String = uri.getQueryParameter("bookId") ?: ""
            val fromPage: String = uri.getQueryParameter("pageFrom") ?: ""
            val sharingId: String = uri.getQueryParameter("sharingId") ?: ""
            val bookOffline: Int = SchemeIntentUtils.getIntQueryParam(uri, "book_offline", 0)
            val strategy = uri.getQueryParameter("strategy") ?: ""

            // The two empty strings and the 0 are fixed arguments, not read from the URL.
            return MidaRioActivity.createIntent(
                context,
                bookId,
                fromPage,
                "",
                "",
                0,
                sharingId,
                bookOffline,
                strategy
            )
        } else {
            return SchemeIntentUtils.parseSchemeIntent(context, url)
        }
    }
}
