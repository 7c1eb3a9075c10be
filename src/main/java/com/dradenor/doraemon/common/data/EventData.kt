package com.dradenor.doraemon.common.data

/**
 * One tracked event of a page: its type ("pageIn", "pageOut", ...), page id, event id, time and
 * extra values.
 */
open class EventData(
    var ty: String? = null,
    var pid: String? = null,
    var id: String? = null,
    var t: Long? = null,
    var ext: String? = null,
    var extParams: String? = null
)
