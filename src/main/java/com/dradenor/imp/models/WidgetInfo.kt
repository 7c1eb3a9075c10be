/*
 * A plain value record of three identifiers plus a description, each defaulting to empty.
 */
package com.dradenor.imp.models

data class WidgetInfo(
    //渠道，模块id
    val componentName: String="",
    //渠道，组件id
    val componentId: String="",
    //渠道，元素id
    val elementId: String="",
    val desc: String=""
)
