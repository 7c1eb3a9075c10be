/*
 * Keeps one process-wide mutable page-parameter string, initially an empty JSON object.
 */
package com.dradenor.sdk.player.ui.viewmodel

/**
 * 视频播放页参数
 */
object VideoPlayerPageParamsData {
    /**
     * Java callers see a plain static field, with no getter or setter.
     */
    @JvmField
    var pageParams: String = "{}"
}
