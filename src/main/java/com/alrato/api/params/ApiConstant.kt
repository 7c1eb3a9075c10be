package com.alrato.api.params

/**
 * Codes are plain Ints that are unique only within their group. CLICK_AREA_ALL, INTERACT_SLIDE,
 * MATERIALS_IMAGE and MATERIALS_LOAD_SUCCESS are all 1.
 */
object ApiConstant {
    /**
     * 点击跳转或落地页面区域配置：
     * 全区域点击
     */
    const val CLICK_AREA_ALL = 1

    /**
     * 点击跳转或落地页面区域配置：
     * 仅按钮区域点击
     */
    const val CLICK_AREA_BUTTON = 2

    /**
     * 广告组件互动：
     * 滑动
     */
    const val INTERACT_SLIDE = 1

    /**
     * 广告组件互动：
     * 摇一摇
     */
    const val INTERACT_SHAKE = 2

    /**
     * 广告素材类型：
     * 图片
     */
    const val MATERIALS_IMAGE = 1

    /**
     * 广告素材类型：
     * 视频
     */
    const val MATERIALS_VIDEO = 2

    /**
     * 广告素材加载状态：
     * 加载成功
     */
    const val MATERIALS_LOAD_SUCCESS = 1

    /**
     * 广告素材加载状态：
     * 加载失败
     */
    const val MATERIALS_LOAD_FAIL = 2
}
