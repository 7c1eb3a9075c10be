/*
 * Lists the targets that shareFileToPlatform can send a file to.
 */
package com.dradenor.jump.router

enum class ShareChannel {
    QQ,
    QQ_ZONE,
    WE_CHAT,
    WE_CHAT_CIRCLE,
    WEIBO,
    COPY
}
