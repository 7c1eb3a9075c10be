/*
 * Handles the two buttons of CommunityMultiPreviewActivity's delete dialog. The left button
 * dismisses it. The right button removes the item at the pager's current position, found through
 * the gallery adapter's list, from the router. It then rebuilds the pager and the strip from the
 * router's remaining items.
 */
package com.zhihu.matisse.community.preview

import android.util.Log
import com.zhihu.matisse.internal.entity.Item
import ui.ToastUtil

class DeleteConfirmListener(private val dialog: ToastUtil, private val activity: CommunityMultiPreviewActivity) : ToastUtil.DialogButtonListener {
    override fun OnRightButtonClick() {
        var index = activity.getViewPager().currentItem
        val galleryItems = activity.getGalleryAdapter().items
        // An index past the gallery list is logged and null is passed to remove.
        val removeBean: Item? = if (index >= galleryItems.size) {
            Log.e(
                "CommunityGallery",
                "CommunityPreviewGalleryAdapter getItemByIndex outOfBound,index: $index, size: ${galleryItems.size} "
            )
            null
        } else {
            galleryItems[index].item
        }
        activity.previewModel.remove(removeBean)
        val selectedItemCollection = ArrayList(activity.previewModel.items)
        // 当前删除并没有影响后续的index，只需要去校准指针即可
        if (index > selectedItemCollection.lastIndex) {
            index--
        }
        activity.initPreview(index, selectedItemCollection)
        activity.getGalleryAdapter().updateItems(index, selectedItemCollection)
    }

    override fun OnLeftButtonClick() {
        dialog.dismissDialog()
    }

}
