package com.alrato.ks.util

import com.homework.alrato.common.tool.AdMaterialParser

/**
 * 快手广告物料信息提取工具类
 *
 * 提供从快手广告模板中提取详细物料信息的功能，
 * 包括标题、描述、图片链接、视频链接、目标链接等完整数据。
 *
 */
object KsTemplateAdMaterialUtil {

    /**
     * 获取快手广告模板中的物料完整信息
     *
     * 该函数从快手广告模板中提取详细的物料内容，包括标题、描述、
     * 图片链接、视频链接、目标链接等信息，汇总为 JSON 格式返回。
     *
     * @param ad 快手广告对象
     * @return 提取到的完整物料信息会以 JSON 字符串返回，若提取失败或无相关信息则返回 null
     */
    fun getExtendedMaterialContent(ad: Any?): String? {
        return runCatching {
            // Accepts Any because the reader only uses reflection. Any throwable becomes null.
            AdMaterialParser.logFieldKeys(ad, "快手", KsMaterialContentReader.getMaterialContent(ad))
        }.getOrNull()
    }

}
