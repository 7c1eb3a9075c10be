/*
 * Keeps the search page addresses, each built once through UrlHelper.buildUrl when the object is
 * first used. Two use the zyb scheme and four are site-relative static paths.
 */
package com.baidu.homework.activity.search.core

import com.baidu.homework.base.UrlHelper

object SearchUrl {
    @JvmField
    var SINGLE_SEARCH_URL: String = UrlHelper.buildUrl("zyb://question-vue/page/index-simple")
    @JvmField
    var CORRECT_SEARCH_URL: String = UrlHelper.buildUrl("zyb://question-vue/page/kousuan-simple")
    @JvmField
    var SEARCH_URL_404: String = UrlHelper.buildUrl("/static/hy/question-vue/404-simple.html")
    @JvmField
    var SEARCH_URL_ANNOTATION: String = UrlHelper.buildUrl("/static/hy/question-vue/annotation-simple.html")
    @JvmField
    var SEARCH_URL_PREVIEW: String = UrlHelper.buildUrl("/static/hy/question-vue/preview.html")
    @JvmField
    var SEARCH_URL_INSTRUCTIONS: String = UrlHelper.buildUrl("/static/hy/question-vue/instructions.html")

}
