/*
 * Returns the page URL for a page key according to the host app id on CorrectSdk.webBridge. Each
 * of the three known app ids maps the same four keys to its own set of pages. An unknown app id, a
 * null webBridge or an unknown key yields an empty string, so callers must handle "". The polish
 * and result URLs end in "sid=" or "essay_correct=", leaving the caller to append the value.
 */
package com.syronix.lib_correct.util

import com.syronix.lib_correct.CorrectSdk

/**
 * 根据当前业务宿主（CorrectSdk.webBridge?.appId）解析目标页的 scheme
 */
object CorrectSchemeResolver {

    fun resolve(page: String): String {
        // The host is checked first and the page key second, so a given key resolves to a
        // different page per host.
        return when (CorrectSdk.webBridge?.appId) {
            "aiwriting" -> {
                // The aiwriting host uses the article and ai- pages rather than host-prefixed
                // ones.
                when (page) {
                    "CORRECT_POLISH" -> "zyb://correct-fe/page/article-runsedv2?hideNativeTitleBar=1&ZybScreenFull=1&SupportKeyBoard=1&sid="
                    "CORRECT_BEHAVIOR" -> "zyb://correct-fe/page/ai-comments"
                    "CORRECT_RESULT" -> "zyb://correct-fe/page/ai-essay-correction?hideNativeTitleBar=1&ZybScreenFull=1&essay_correct="
                    "CORRECT_SAVE_PICTURE" -> "zyb://correct-fe/page/article-share"
                    else -> ""
                }
            }
            "homework" -> {
                // The homework host uses homework-correct- prefixed pages.
                when (page) {
                    "CORRECT_POLISH" -> "zyb://correct-fe/page/homework-correct-runse?hideNativeTitleBar=1&ZybScreenFull=1&SupportKeyBoard=1&sid="
                    "CORRECT_BEHAVIOR" -> "zyb://correct-fe/page/homework-correct-comments"
                    "CORRECT_RESULT" -> "zyb://correct-fe/page/homework-correct-correction?hideNativeTitleBar=1&ZybScreenFull=1&essay_correct="
                    "CORRECT_SAVE_PICTURE" -> "zyb://correct-fe/page/homework-correct-save"
                    else -> ""
                }
            }
            "knowledge" -> {
                // The knowledge host uses knowledge-correct- prefixed pages.
                when (page) {
                    "CORRECT_POLISH" -> "zyb://correct-fe/page/knowledge-correct-runse?hideNativeTitleBar=1&ZybScreenFull=1&SupportKeyBoard=1&sid="
                    "CORRECT_BEHAVIOR" -> "zyb://correct-fe/page/knowledge-correct-comments"
                    "CORRECT_RESULT" -> "zyb://correct-fe/page/knowledge-correct-correction?hideNativeTitleBar=1&ZybScreenFull=1&essay_correct="
                    "CORRECT_SAVE_PICTURE" -> "zyb://correct-fe/page/knowledge-correct-save"
                    else -> ""
                }
            }
            else -> ""
        }
    }
}
