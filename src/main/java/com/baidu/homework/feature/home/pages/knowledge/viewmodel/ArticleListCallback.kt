package com.baidu.homework.feature.home.pages.knowledge.viewmodel

import com.meituan.robust.ChangeQuickRedirect

/**
 * Hot-fix hook of the article-list reply: androidx.room.UserInfoStateFunction kind 2 (the loaded list put into the
 * knowledge state) asks a patch through it before its default body.
 */
class ArticleListCallback {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
