/*
 * Picks the camera type and the first-use guide code for full-scene checking. The camera type
 * comes from an A/B switch value, and the guide code comes from a mutable index that callers set
 * beforehand.
 */
package com.baidu.homework.activity.search.correctall

import com.homework.abtest.AbTest
import com.homework.abtest.model.ABItemBean

/**
 * <p/>全场景检测工具类
 * 包含全场景检测多张入口ab实验
 *
 */
object CorrectAllUtils {
    private const val CORRECT_ALL_AB_KEY = "knowledge_duozhangpigai_switch"

    //多张检测新手指导unid
    private const val GUIDE_CODE_CORRECT_ALL_MATH = 105
    private const val GUIDE_CODE_CORRECT_ALL_CHINESE = 106
    private const val GUIDE_CODE_CORRECT_ALL_ENGLISH = 107

    //全场景检测手动切换到其它类型的新手指导unid
    private const val GUIDE_CODE_FUSE_CORRECT_GUIDE_EXAMPLE = 2

    var correctAllGuideIndex = 0

    /**
     * app端ab实验决定入口类型
     */
    private fun isCorrectAllCamera(): Boolean {
        val abItemBean: ABItemBean? = AbTest.getABItemBean(CORRECT_ALL_AB_KEY)
        abItemBean?.value?.run {
            // Only the exact string "1" enables the multi-sheet camera. A missing bean, a null
            // value or any other string falls through to false.
            return this == "1"
        }
        return false
    }

    /**
     * 【全场景检测】外部获取相机页应该需要的类型
     * 单张检测：5
     * 多张检测：9
     */
    fun getCurrentCorrectCameraType(): Int {
        return if (isCorrectAllCamera()) 9 else 5
    }

    /**
     * 【全场景检测】外部获取应显示的新手指导unid
     */
    fun getCurrentGuideCode(): Int {
        // Index 0, 1 and 2 map to the math, Chinese and English guides. Any other index, such as
        // -1 or 3, falls back to math.
        return when (correctAllGuideIndex) {
            0 -> GUIDE_CODE_CORRECT_ALL_MATH
            1 -> GUIDE_CODE_CORRECT_ALL_CHINESE
            2 -> GUIDE_CODE_CORRECT_ALL_ENGLISH
            else -> GUIDE_CODE_CORRECT_ALL_MATH
        }
    }
}
