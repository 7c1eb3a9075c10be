/*
 * String codes for event kinds: page in and out, request start, success and failure, clicks, view
 * show and hide, and page creation and destruction.
 */
package com.dradenor.doraemon.common.constant

class EventDataType {
    companion object{
        const val EVENT_TYPE_PAGE_IN = "pageIn"
        const val EVENT_TYPE_PAGE_OUT = "pageOut"
        const val EVENT_TYPE_REQ_START = "reqStart"
        const val EVENT_TYPE_REQ_SUCC = "reqSucc"
        const val EVENT_TYPE_REQ_FAIL = "reqFail"
        const val EVENT_TYPE_CLICK = "click"
        const val EVENT_TYPE_VIEW_SHOW = "viewShow"
        const val EVENT_TYPE_VIEW_HIDE = "viewHide"
        const val EVENT_TYPE_CREATE_PAGE = "createPage"
        const val EVENT_TYPE_DESTROY_PAGE = "destroyPage"
    }
}
