/*
 * Sealed rows for a video settings list: a speed picker, action rows tagged by ActionType, and a
 * Divider singleton, so a when over all three kinds can be exhaustive without an else branch.
 */
package com.syronix.homework.video.clip.widget

sealed class VideoSettingItem {

    /**
     * 倍速
     */
    data class Speed(val speeds: List<Float>, var currentSpeed: Float) : VideoSettingItem()

    /**
     * 操作项
     */
    data class Action(val iconRes: Int, val title: String, val actionType: ActionType, var showArrow: Boolean = true) :
        VideoSettingItem()

    /**
     * Each Action row carries one of these six tags to say which operation it stands for.
     */
    enum class ActionType {
        /**
         * 清屏
         */
        CLEAR_SCREEN,

        /**
         * 微信好友
         */
        SHARE_WX,

        /**
         * 朋友圈
         */
        SHARE_WX_CIRCLE,

        /**
         * QQ好友
         */
        SHARE_QQ,

        /**
         * QQ空间
         */
        SHARE_Q_ZONE,

        /**
         * 复制链接
         */
        SHARE_COPY_LINK
    }

    /**
     * 分割线
     */
    object Divider : VideoSettingItem()
}
