/*
 * Holds two mutable page URLs, exposed to Java as static fields through JvmField.
 */
package com.homework.handwriting.screen

object ResultUrls {
    @JvmField
    var chineseWordUrl : String = "demo://question-vue.example/page/result-chinese-word"
    @JvmField
    var exceptionUrl : String = "demo://question-vue.example/page/result-exception"
}
