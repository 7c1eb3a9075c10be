/*
 * Handles the camera SDK's navigation callbacks by turning a captured or sample photo into an
 * intent for the single- or multi-question search screen. Each handler first calls
 * PatchProxy.proxy with the companion's changeQuickRedirect and returns early when the result is
 * supported. Every search it launches gets a fresh id from newSearchId, which draws on the shared
 * Random field. The guide handler runs in the activity's coroutine scope: it downloads the sample
 * image on the IO dispatcher, then starts the search and finishes the activity.
 */
package com.baidu.homework.common.camerasdk

import android.app.Activity
import android.graphics.Bitmap
import com.baidu.homework.activity.search.newsearchv3.whole.SearchIntentFactory
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.photo.core.PhotoConstants
import com.baidu.homework.common.utils.lifecycleOwnerGetCurrentScope
import com.bumptech.glide.Glide
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.camera.enter.event.IDraroLioEvent
import com.dradenor.camera.entity.TransferEntity
import com.dradenor.camera.strategy.cameramode.BaseCameraStrategy
import java.io.ByteArrayOutputStream
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.search.intent.SearchIntentKt.createSingleIntent

class CameraSearchEvents : IDraroLioEvent {
    // 用于生成新的searchid
    val random = Random()

    private fun newSearchId(): String {
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 16575, arrayOfNulls<Class<*>>(0), String::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        // The id is plain string concatenation of cuid, current millis and a random int that may
        // be negative; with cuid "abc", time 1000 and n -42 it gives "abc1000-42", and nothing
        // checks for collisions.
        val n: Int = random.nextInt()
        return BaseApplication.getCuid() + System.currentTimeMillis() + n
    }

    /**
     * 进入多题搜索页
     */
    override fun jumpToManySearchActivity(activity: Activity, imgData: ByteArray?, entity: TransferEntity) {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(activity, imgData, entity), this, changeQuickRedirect, false, 16573, arrayOf(Activity::class.java, ByteArray::class.java, TransferEntity::class.java), Void.TYPE)
        if (patchProxyResult.isSupported) {
            return
        }
        // The source flag is 0 for camera photos and 1 otherwise; imgData may be null and is
        // forwarded as is; the final false here differs from the guide path, which passes true.
        activity.startActivity(SearchIntentFactory.createIntent(activity, imgData, if (entity.isCamera) 0 else 1, "", entity.searchModes, false, "", "", newSearchId(), "", false))
    }

    /**
     * 进入搜索页事件（需要跳转搜索页
     */
    override fun jumpToSingleSearchActivity(activity: Activity, entity: TransferEntity) {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(activity, entity), this, changeQuickRedirect, false, 16572, arrayOf(Activity::class.java, TransferEntity::class.java), Void.TYPE)
        if (patchProxyResult.isSupported) {
            return
        }
        // A re-cropped photo opens the search at level 2; otherwise it opens at level 1.
        val oneLevel: Boolean = !entity.isReCrop;
        activity.startActivity(createSingleIntent(activity, entity.imgData, if (entity.isCamera) 0 else 1, if (oneLevel) 1 else 2, entity.searchModes, false, "", "", newSearchId(), false))
    }

    /**
     * 下载示例图片后进入多题搜索页，并关闭当前页面
     */
    override fun jumpToManySearchGuide(activity: Activity, strategy: BaseCameraStrategy, entity: TransferEntity) {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(activity, strategy, entity), this, changeQuickRedirect, false, 16574, arrayOf(Activity::class.java, BaseCameraStrategy::class.java, TransferEntity::class.java), Void.TYPE)
        if (patchProxyResult.isSupported) {
            return
        }
        // The download and the navigation after it run inside the activity's current lifecycle
        // scope rather than a global one.
        activity.lifecycleOwnerGetCurrentScope().launch {
            // 读取示例图片数据
            val imgRaw = withContext(Dispatchers.IO) {
                // bytes stays null when the URL is empty or when anything inside the try fails,
                // including a null application, which throws at the !! and lands in the catch.
                var bytes: ByteArray? = null
                try {
                    entity.demoImageUrl.takeIf { it.isNotEmpty() }?.let { url ->
                        // 下载图片
                        val bitmap = Glide.with(BaseApplication.getApplication()!!)
                                .asBitmap()
                                .load(url)
                                .submit()
                                .get()
                        val baos = ByteArrayOutputStream()
                        // The downloaded bitmap is re-encoded as JPEG at the whole-photo quality
                        // taken from PhotoConstants.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, PhotoConstants.photoQualityWhole, baos)
                        bytes = baos.toByteArray()
                    }
                } catch (e: Throwable) {
                    // Failures are only printed; the navigation below still runs, with a null
                    // image.
                    e.printStackTrace()
                }
                bytes
            }


            // The flag is forced to true just before it is read, so this path always passes source
            // flag 0.
            entity.isCamera = true
            activity.startActivity(SearchIntentFactory.createIntent(activity, imgRaw, if (entity.isCamera) 0 else 1, "", entity.searchModes, false, "", "", newSearchId(), "", true))
            activity.finish()
        }
    }

    companion object {
        /**
         * This static redirect is passed to every PatchProxy.proxy call in the class; it starts as
         * null.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
