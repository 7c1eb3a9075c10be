/*
 * Picks the demo image URL for the camera guide from the current grade and platform. Config comes
 * from a JSON preference, parsed once and cached in cameraDemoConfig. getDemoUrl returns the
 * grade's configured URL only after ImageReadyListener has added it to loadedUrls; otherwise it
 * returns one of four fixed URLs chosen by grade.
 */
package com.baidu.homework.activity.index.utils

import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.common.CameraGuidePreference
import com.baidu.homework.common.utils.INoProguard
import com.baidu.homework.common.utils.PreferenceUtils2
import com.dradenor.gson.GsonUtils
import com.meituan.robust.ChangeQuickRedirect
import java.util.Collections
import java.util.HashSet

object CameraConfigGuideUtil {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    /**
     * Stays null until a non-empty preference string has been parsed, after which getDemoConfig
     * returns it without reading the preference again.
     */
    @Volatile
    @JvmField
    var cameraDemoConfig: CameraDemoConfig? = null
    data class GradeUrl(
     var gradeId: Int = 0,
     var url: String? = null
 ) : INoProguard {
     
     
     override fun equals(other: Any?): Boolean {
         if (this === other) return true
         if (other !is GradeUrl) return false
         if (gradeId != other.gradeId) return false
         if (url != other.url) return false
         return true
     }
     
     /**
      * Combines gradeId and url with the factor 31, matching equals so equal entries hash alike; a
      * null url adds 0.
      */
     override fun hashCode(): Int {
         var result = gradeId
         result = 31 * result + (url?.hashCode() ?: 0)
         return result
     }
     
     
 }
    data class CameraDemoConfig(
     var fenvivo: List<GradeUrl>? = null,
     var pigai: List<GradeUrl>? = null
 ) : INoProguard {
     
     override fun equals(other: Any?): Boolean {
         if (this === other) return true
         if (other !is CameraDemoConfig) return false
         if (fenvivo != other.fenvivo) return false
         if (pigai != other.pigai) return false
         return true
     }
     
     override fun hashCode(): Int {
         var result = fenvivo?.hashCode() ?: 0
         result = 31 * result + (pigai?.hashCode() ?: 0)
         return result
     }
     
     
     
 }
    // URLs whose images have finished loading
    val loadedUrls = Collections.synchronizedSet(HashSet<String>())
    private const val H_URL_LE10 = "https://static.example/na_c07a98ef5db213df68678a6df48882f8.png"
    private const val H_URL_10 = "https://static.example/na_a567b6486086457b18a0c5171d30047c.png"
    private const val H_URL_GTE = "https://static.example/na_912266b7ada8fefacd305b5a41436a88.png"
    private const val H_URL_2_4 = "https://static.example/na_ef7e49126ffa2caf1a84c5bd0450ed9d.png"
    // Uses the configured URL only once its image has been loaded, else a default for the grade
    @JvmStatic
fun getDemoUrl(platform: String): String {
         val grade = GradeHelper.getCurrentGrade()
         val best = getBestUrl(platform, grade)
         // A configured image that has not finished loading is never returned; the grade default
         // is used until its listener records the URL.
         if (!best.isNullOrEmpty() && loadedUrls.contains(best)) return best!!
         return getDefaultByGrade(grade)
     }
    private fun getBestUrl(platform: String, grade: Int): String? {
        val config = getDemoConfig()
        // Any platform other than "pigai" reads the fenvivo list.
        val list = if (platform == "pigai") config?.pigai else config?.fenvivo
        // If a grade has duplicate entries, the first in the list wins; a missing config, list or
        // matching entry gives null.
        return list?.firstOrNull { it.gradeId == grade }?.url
    }
    private fun getDemoConfig(): CameraDemoConfig? {
        // If the preference is empty or absent, nothing is cached, so the next call reads it
        // again.
        return cameraDemoConfig ?: run {
            val jsonStr = PreferenceUtils2.getString(CameraGuidePreference.KEY_CAMERA_DEMO_CONFIG)
            if (!jsonStr.isNullOrEmpty()) {
                cameraDemoConfig = GsonUtils.fromJsonSafe(jsonStr, CameraDemoConfig::class.java)
            }
            cameraDemoConfig
        }
    }
    private fun getDefaultByGrade(grade: Int): String {
        // Branches are tested in order, so isHighSchool takes precedence over the ranges.
        // Otherwise grade 3 gets H_URL_2_4, grade 12 gets H_URL_10 (the second check caps that
        // range at 14), and grade 15 falls through to H_URL_LE10.
        return when {
            GradeHelper.isHighSchool(grade) -> H_URL_GTE
            grade in 2..4 -> H_URL_2_4
            grade in 11..16 && grade <= 14 -> H_URL_10
            else -> H_URL_LE10
        }
    }
}
