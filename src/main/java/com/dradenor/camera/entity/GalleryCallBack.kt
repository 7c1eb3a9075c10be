/*
 * Holds a mode integer, defaulting to 0, and a nullable list of path strings.
 */
package com.dradenor.camera.entity

import com.meituan.robust.ChangeQuickRedirect

//选择相册图片 之后的回调
class GalleryCallBack(var mode:Int = 0 ,var pathList: ArrayList<String>?)
{
    companion object
    {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
