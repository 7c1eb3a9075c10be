package com.alrato.ks.util

import com.homework.alrato.common.tool.AdMaterialParser
import com.kwad.sdk.api.KsNativeAd

/**
 * 快手三方联盟自渲染广告物料信息解析工具
 * 
 * 该工具类提供从快手广告对象中提取详细物料信息的功能，
 * 底层解析由 KsMaterialContentReader 完成，
 * 可以获取文本内容、图片链接、视频链接和目标链接等完整信息。
 *
 * @see com.kwad.sdk.api.KsNativeAd 快手广告对象接口
 * @see KsMaterialContentReader 快手广告物料内容解析
 */
object KsSelfRenderAdMaterialUtil {

    /**
     * 获取快手广告对象中的物料完整信息
     * 
     * 该函数从快手广告对象中提取详细的物料内容，包括标题、描述、
     * 图片链接、视频链接、目标链接等信息，汇总为 JSON 格式返回。
     *
     * @param ad 快手自渲染广告对象，类型为 KsNativeAd
     * @return 提取到的完整物料信息会以 JSON 字符串返回，若提取失败或无相关信息则返回 null
     */
    fun getExtendedMaterialContent(ad: KsNativeAd?): String? {
        // The return value is whatever AdMaterialParser.logFieldKeys gives for the reader's JSON.
        // Any throwable from it or the reader becomes null.
        return runCatching {
            AdMaterialParser.logFieldKeys(
                ad, "快手", KsMaterialContentReader.getMaterialContent(ad)
            )
        }.getOrNull()
    }
}
