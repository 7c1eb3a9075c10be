/*
 * Holds process-wide settings for the essay-correction feature and turns them into web page URLs
 * and resource ids. The private source and the public searchType are the shared state. setSource
 * fills source once, CorrectNavigator.openCorrectResult writes searchType, and getPageUrl reads
 * both through getSource, getFromParam and getSearchTypeParam when it builds query strings. The
 * theme color, the drawable and sourceType all come from the current getSource value. Every member
 * first asks Robust's PatchProxy, and when a patch reports isSupported, its result is returned
 * instead of running the local code.
 */
package app.image4

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import essay.correct.EssayCorrectLauncher
import app.network2.HwNetwork

object CorrectConfig {
    /**
     * Stays empty until the first setSource call, and later setSource calls never change it.
     */
    private var source: String = ""
    /**
     * Chooses the from= value in getFromParam and is sent as searchType=. The default 9 falls into
     * the unit branch of getFromParam.
     */
    var searchType: Int = 9

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun getSource(): String {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39973, arrayOf<Class<*>>(), String::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        } else {
            // Whenever the launcher reports a search tab, the answer is "knowledge", whatever
            // setSource stored. The stored source is used only when getSearchTab returns null.
            return if (EssayCorrectLauncher.getSearchTab() != null) {
                // any search tab maps to the knowledge source
                EssayCorrectLauncher.getSearchTab()?.let { "knowledge" }!!
            } else {
                source
            }
        }

    }

    fun getFromParam(): String {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39974, arrayOf<Class<*>>(), String::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        } else {
            // A null or empty launcher from value returns the home referrer before searchType is
            // looked at.
            if (TextUtils.isEmpty(EssayCorrectLauncher.from)) {
                return "from=refer_from_home"
            }
            // Example: searchType 9 with from "1" gives "from=teacher_correct_unit", and with from
            // "2" gives "from=k12_correct_unit". searchType 5 with from "abc" gives "from=abc".
            when (searchType) {
                18, 23 -> return if ("1" == EssayCorrectLauncher.from) {
                    "from=teacher_correct_yiluwen"
                } else "from=k12_correct_yilunwen"
                22, 9 -> return if ("1" == EssayCorrectLauncher.from) {
                    "from=teacher_correct_unit"
                } else "from=k12_correct_unit"
                else -> return "from=" + EssayCorrectLauncher.from
            }
        }
    }

    fun getSearchTypeParam(): String {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39977, arrayOf<Class<*>>(), String::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        } else {
            return "searchType=$searchType"
        }
    }

    fun setSource(source: String?) {
        var source = source
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(source), this, changeQuickRedirect, false, 39975, arrayOf<Class<*>>(String::class.java), Void.TYPE)
        if (proxyResult.isSupported) {
            return
        } else {
            // Only the first call, made while the stored source is empty, has any effect, so later
            // calls are ignored even with a different value. A null or empty argument is replaced
            // by "aiwriting", so after one call the stored source is never empty.
            if (TextUtils.isEmpty(this.source)) {
                if (TextUtils.isEmpty(source)) {
                    source = "aiwriting"
                }

                this.source = source!!
            }
        }
    }

    // color resource id
    val themeColorRes: Int
        get() {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39978, arrayOf<Class<*>>(), Int::class.java)
            if (proxyResult.isSupported) {
                return proxyResult.result as Int
            } else {
                // An unknown or empty source shares the id used for knowledge and aiwriting. Only
                // homework and zybbook get the other id.
                return when (getSource()) {
                    "knowledge", "aiwriting" -> 2131099883
                    "homework", "zybbook" -> 2131099889
                    else -> 2131099883
                }
            }

        }

    val sourceType: Int
        get() {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39980, arrayOf<Class<*>>(), Int::class.java)
            if (proxyResult.isSupported) {
                return proxyResult.result as Int
            } else {
                // Only "homework" yields 0. Every other value, known or not, yields 1.
                return when (getSource()) {
                    "knowledge" -> 1
                    "aiwriting" -> 1
                    "homework" -> 0
                    "zybbook" -> 1
                    else -> 1
                }
            }
        }

    fun getPageUrl(pageName: String): String {
        // Starts empty, so an unrecognised pageName returns an empty string when no patch applies.
        var result = ""
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(pageName), this, changeQuickRedirect, false, 39972, arrayOf<Class<*>>(String::class.java), String::class.java)
        if (proxyResult.isSupported) {
            result = proxyResult.result as String
        } else {
            when (pageName) {
                "CORRECT_RESULT_NEW" -> {
                    // This page's URL is fixed and uses neither source, from nor searchType.
                    val url = "zyb://homework-composition/page/knowledge-runsev2?SupportKeyBoard=1&ZybScreenFull=1&hideNativeTitleBar=1"
                    result = url
                }

                "CORRECT_RESULT" -> {
                    // zyb://correct-fe/page/[source]-correct-correction?from=xxx&hideNativeTitleBar=1&ZybScreenFull=1&ZybCloseLoading=true&essay_correct=
                    val url = String.format("zyb://correct-fe/page/%s-correct-correction?%s&hideNativeTitleBar=1&ZybScreenFull=1&ZybCloseLoading=true&essay_correct=", getSource(), getFromParam())
                    result = url
                }

                "CORRECT_POLISH" -> {
                    val url = String.format("zyb://correct-fe/page/%s-correct-runse?%s&hideNativeTitleBar=1&ZybScreenFull=1&SupportKeyBoard=1&%s&sid=", getSource(), getFromParam(), getSearchTypeParam())
                    result = url
                }

                "CORRECT_POLISH_NEW" -> {
                    val url = String.format("zyb://correct-fe/page/%s-correct-written-result?%s&hideNativeTitleBar=1&ZybScreenFull=1&SupportKeyBoard=1&%s&sid=", getSource(), getFromParam(), getSearchTypeParam())
                    result = url
                }

                "CORRECT_SAVE_PICTURE" -> {
                    // The save page takes only the source and has no query string.
                    val url = String.format("zyb://correct-fe/page/%s-correct-save", getSource())
                    result = url
                }
                "CORRECT_BEHAVIOR" -> {
                    // zyb://correct-fe/page/[source]-correct-comments?from=xxx&searchType=9
                    val url = String.format("zyb://correct-fe/page/%s-correct-comments?%s&%s", getSource(), getFromParam(), getSearchTypeParam())
                    result = url
                }

                "CORRECT_MULTI_FEEDBACK" -> {
                    // Feedback uses a fixed feedbackType=16 and carries no from or searchType
                    // parameter.
                    val url = String.format("zyb://correct-fe/page/%s-correct-feedback?feedbackType=16&SupportKeyBoard=1&ZybScreenFull=1&isChange=false&keyboardType=viewZoom&needObserverKeyboard=1&hideNativeTitleBar=1", getSource())
                    result = url
                }

                "CORRECT_RESULT_MULTI" -> {
                    // zyb://correct-fe/page/[source]-correct-multi-correction?from=xxx&hideNativeTitleBar=1&ZybScreenFull=1&ZybCloseLoading=true&essay_correct=
                    val url = String.format("zyb://correct-fe/page/%s-correct-multi-correction?%s&hideNativeTitleBar=1&ZybScreenFull=1&ZybCloseLoading=true&essay_correct=", getSource(), getFromParam())
                    result = url
                }
            }
        }

        return result
    }

    // drawable resource id
    fun getSourceDrawableRes(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39981, arrayOf<Class<*>>(), Int::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        } else {
            // Only "homework" gets the alternate drawable. All other sources, including unknown or
            // empty ones, fall through to the default id.
            when (getSource()) {
                "homework" -> return 2131231786
            }
            return 2131231785
        }
    }

    fun appendTipsParam(url: String?): String {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 39976, arrayOf<Class<*>>(String::class.java), String::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        } else {
            // A null url yields an empty string, never null.
            if (url != null) {
                var result: String = url
                // The url comes back unchanged when HwNetwork.shouldShowTips is false.
                if (HwNetwork.shouldShowTips()) {
                    // The separator depends on whether a query already exists. For example,
                    // "a?b=1" becomes "a?b=1&__tips__=1" and "a" becomes "a?__tips__=1".
                    val index = if (url.contains("?")) "&" else "?"
                    result = "$url${index}__tips__=1"
                }
                return result
            }
            return ""
        }
    }
}
