/*
 * Represents the result of loading the article list as a closed set of three states, so a `when`
 * over them needs no else branch.
 */
package com.baidu.homework.activity.newhomepage.knowledge.viewmodel

import com.baidu.homework.activity.newhomepage.knowledge.data.KnowledgeListItem

sealed class ArticleListStatus {
    class Success(val articleList: List<KnowledgeListItem>) : ArticleListStatus()
    /**
     * The throwable is private, so code outside this class cannot read it from the state.
     */
    class Error(private val throwable: Throwable) : ArticleListStatus()
    object Empty : ArticleListStatus()
}
