/*
 * Entry points for handwriting search: one builds and starts the search activity's intent, one
 * gates the feature on the current grade, and a pair converts a referer string to and from a
 * one-key JSON object. Each method first passes its arguments to PatchProxy with
 * changeQuickRedirect and returns the patched result when that reports isSupported.
 */
package handwriting

import android.content.Context
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.homework.handwriting.HandwritingSearchActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import org.json.JSONObject

/**
 * 手写搜题页面启动器
 */
object HandwritingSearchLauncher {

    /**
     * Patch redirect consulted by every method of this object before its own body runs.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 手写搜题入口
     *
     * @param context Activity 上下文，为 null 时不启动
     * @param referer 来源标识，为 null 时按空串传入
     */
    fun startHandwritingSearch(
        context: Context?,
        imageData: ByteArray?,
        source: Int,
        isDirectSearch: Boolean,
        types: IntArray?,
        referer: String?
    ) {
        if (PatchProxy.proxy(
                arrayOf(context, imageData, source, if (isDirectSearch) 1.toByte() else 0.toByte(), types, referer),
                this,
                changeQuickRedirect,
                false,
                6702,
                arrayOf(
                    Context::class.java, ByteArray::class.java, Integer.TYPE,
                    java.lang.Boolean.TYPE, IntArray::class.java, String::class.java
                ),
                Void.TYPE
            ).isSupported
        ) return

        // The intent is created even when context is null, and only the launch below is skipped.
        val intent = HandwritingSearchActivity.createIntent(
            context, imageData, source, isDirectSearch, referer ?: "", types
        )
        context?.startActivity(intent)
    }

    /**
     * 检查当前年级是否支持手写搜题
     *
     * 年级在 11-16 之间，或 GradeHelper 判定支持时返回 true
     */
    @JvmStatic
    fun isSupportedVersion(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            emptyArray<Any>(),
            null,
            changeQuickRedirect,
            true,
            6700,
            emptyArray<Class<*>>(),
            java.lang.Boolean.TYPE
        )
        if (result.isSupported) {
            return result.result as Boolean
        }

        // Grades 11 through 16 inclusive always pass, and so do the preschool grades.
        val grade = GradeHelper.getCurrentGrade()
        // Example: grade 12 returns true without consulting isPreschool, while grade 5 returns
        // whatever isPreschool(5) returns.
        return grade >= 11 && grade <= 16
                || GradeHelper.isPreschool(grade)
    }

    /**
     * 构建 referer JSON 字符串，格式: {"referer":"xxx"}
     */
    @JvmStatic
    fun buildRefererJson(refer: String?): String {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(refer),
            null,
            changeQuickRedirect,
            true,
            6705,
            arrayOf(String::class.java),
            String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        // A null refer yields "" rather than a JSON object, and any exception while building the
        // object falls back to "camera".
        if (refer == null) return ""
        return try {
            JSONObject().apply {
                put("referer", refer)
            }.toString()
        } catch (e: Exception) {
            "camera"
        }
    }

    /**
     * 解析 referer JSON 字符串获取 referer 值
     */
    @JvmStatic
    fun parseReferer(json: String): String {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(json),
            null,
            changeQuickRedirect,
            true,
            6706,
            arrayOf(String::class.java),
            String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        return try {
            // optString gives "" when the key is absent, and unparsable input also yields "". So
            // parseReferer(buildRefererJson(null)) is "", while a value x round-trips back to x.
            JSONObject(json).optString("referer")
        } catch (e: Exception) {
            ""
        }
    }
}
