/*
 * Holds the web page addresses used by search, each resolved through ServerConfig.resolveOnlineUrl
 * when the object is first initialized. The fields are mutable and exposed to Java as plain static
 * fields, so callers can reassign them at runtime.
 */
package com.baidu.homework.activity.search.core

import com.baidu.homework.base.ServerConfig

object SearchUrls {
    @JvmField var indexUrl: String = ServerConfig.resolveOnlineUrl("zyb://question-vue/page/index-simple")
    @JvmField var kousuanUrl: String = ServerConfig.resolveOnlineUrl("zyb://question-vue/page/kousuan-simple")
    @JvmField var annotationUrl: String = ServerConfig.resolveOnlineUrl("/static/hy/question-vue/annotation-simple.html")
    @JvmField var notFoundUrl: String = ServerConfig.resolveOnlineUrl("/static/hy/question-vue/404-simple.html")
    @JvmField var previewUrl: String = ServerConfig.resolveOnlineUrl("/static/hy/question-vue/preview.html")
    @JvmField var instructionsUrl: String = ServerConfig.resolveOnlineUrl("/static/hy/question-vue/instructions.html")
}
