/*
 * Implements the camera SDK's IDraroLioEvent callbacks by building an Intent for one of two search
 * screens and starting it from the given Activity. Each method first offers the call to Robust's
 * PatchProxy, and builds and starts the Intent itself only when no patch handles the call.
 */
package com.baidu.homework.common.camerasdk

import android.app.Activity

import com.baidu.homework.activity.search.singlequestion.DraroLioActivity
import com.baidu.homework.activity.search.bubble.SearchHelper
import com.baidu.homework.activity.search.whole.PicManySearchActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.camera.enter.event.IDraroLioEvent
import com.dradenor.camera.entity.TransferEntity

class DraroLioEventImpl : IDraroLioEvent {

    override fun jumpToSingleSearchActivity(activity: Activity, transferEntity: TransferEntity) {
        // If a Robust patch reports the call as supported, the patch has run instead, and the
        // method returns without starting anything.
        if (PatchProxy.proxy(arrayOf<Any?>(activity, transferEntity),
                this, changeQuickRedirect, false, 15403,
                arrayOf(Activity::class.java, TransferEntity::class.java),
                Void.TYPE).isSupported) return

        // Every argument comes from transferEntity, and isCamera goes through
        // SearchHelper.invertBoolToInt before it is passed.
        activity.startActivity(DraroLioActivity.createIntent(
                activity,
                transferEntity.imgData,
                transferEntity.blur,
                transferEntity.detectNotImage,
                SearchHelper.invertBoolToInt(transferEntity.isCamera),
                transferEntity.isReCrop,
                transferEntity.searchModes
        ))
    }

    override fun jumpToManySearchActivity(activity: Activity, imageData: ByteArray?, transferEntity: TransferEntity) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, imageData, transferEntity),
                this, changeQuickRedirect, false, 15404,
                arrayOf(Activity::class.java, ByteArray::class.java, TransferEntity::class.java),
                Void.TYPE).isSupported) return

        // The image bytes come from the separate imageData argument rather than from
        // transferEntity; only isCamera and searchModes are read from the entity.
        activity.startActivity(PicManySearchActivity.createIntent(activity,
                imageData,
                false,
                false, SearchHelper.invertBoolToInt(transferEntity.isCamera),
                "",
                transferEntity.searchModes))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
