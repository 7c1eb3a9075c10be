/*
 * Routes the camera SDK's multi-picture calls to one of three app stores, chosen by the integer
 * mode: 9 goes to FuseMultiDataManager, 11 and 14 to BelnoToManager, and 16 to
 * EssayCorrectDataManager. Each method first asks PatchProxy for a patched result and uses it if
 * supported; otherwise it runs its mode switch. Last item, path lookup, index, removal and
 * reordering work only for mode 16, and other modes get 0, an empty string, false or no action.
 */
package com.baidu.homework.common.camerasdk

import android.app.Activity
import com.baidu.homework.activity.search.correctall.FuseMultiDataManager
import com.baidu.homework.activity.search.correctall.FuseMultiModel
import com.homework.take.paper.task.BelnoToManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dradenor.camera.enter.ICameraSDKDelegate
import com.dradenor.camera.enter.datamanager.EssayCorrectDataManager

class ZybSdkDelegate : ICameraSDKDelegate {
    override fun saveMultiplePic(activity: Activity, path: String, from: Int, degree: Int, mode: Int): Int {
        // If a patch for this method is installed, its Int result is returned and the mode switch
        // below never runs.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(activity, path, from, degree, mode),
            this,
            changeQuickRedirect, false, 15516,
            arrayOf(Activity::class.java, String::class.java, Int::class.java, Int::class.java, Int::class.java),
            Int::class.java
        )
        return if (result.isSupported) {
            result.result as Int
        } else {
            when (mode) {
                9 -> {
                    // addModel's return value becomes the result, with 0 as the model's fourth
                    // argument.
                    FuseMultiDataManager.instance.addModel(FuseMultiModel.buildModel(path, from, degree, 0))
                }
                11, 14 -> {
                    // Modes 11 and 14 share this one store, so their pictures land in the same
                    // photos list.
                    BelnoToManager.getInstance().addPicture(activity, "1", path, true)
                    // The size is read after the add, so it already counts the picture just passed
                    // in.
                    BelnoToManager.getInstance().photos.size
                }
                16 -> {
                    EssayCorrectDataManager.getInstance().addItem(path)
                }
                else -> {
                    // Unknown modes store nothing and report 0.
                    0
                }
            }
        }
    }

    /**
     * Reads the count from the same store saveMultiplePic writes to, so modes 11 and 14 always
     * report the same number.
     */
    override fun getMultipleCacheCount(mode: Int): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(mode),
            this,
            changeQuickRedirect,
            false,
            15515,
            arrayOf(Int::class.java),
            Int::class.java
        )
        return if (result.isSupported) {
            result.result as Int
        } else {
            when (mode) {
                9 -> FuseMultiDataManager.instance.getModelCount()
                11, 14 -> BelnoToManager.getInstance().photos.size
                16 -> EssayCorrectDataManager.getInstance().size()
                else -> 0
            }
        }
    }

    /**
     * A null last item from the mode 16 store is returned as an empty string, and every other mode
     * returns an empty string.
     */
    override fun getMultipleLastItem(mode: Int): String {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(mode),
            this,
            changeQuickRedirect,
            false,
            15517,
            arrayOf(Int::class.java),
            String::class.java
        )
        return if (result.isSupported) {
            result.result as String
        } else {
            when (mode) {
                16 -> EssayCorrectDataManager.getInstance().getLastItem() ?: ""
                else -> ""
            }
        }
    }

    /**
     * Only mode 16 can remove, and bounds checking is left to removeItem.
     */
    override fun removeMultiplePic(mode: Int, position: Int) {
        if (PatchProxy.proxy(
                arrayOf(mode, position),
                this,
                changeQuickRedirect,
                false,
                15520,
                arrayOf(Int::class.java, Int::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        when (mode) {
            16 -> EssayCorrectDataManager.getInstance().removeItem(position)
        }
    }

    /**
     * Same null-to-empty-string mapping as getMultipleLastItem, looked up by position.
     */
    override fun getMultiplePicPath(mode: Int, position: Int): String {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(mode, position),
            this,
            changeQuickRedirect,
            false,
            15518,
            arrayOf(Int::class.java, Int::class.java),
            String::class.java
        )
        return if (result.isSupported) {
            result.result as String
        } else {
            when (mode) {
                16 -> EssayCorrectDataManager.getInstance().getItem(position) ?: ""
                else -> ""
            }
        }
    }

    override fun photoPathIndex(mode: Int): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(mode),
            this,
            changeQuickRedirect,
            false,
            15519,
            arrayOf(Int::class.java),
            Int::class.java
        )
        return if (result.isSupported) {
            result.result as Int
        } else {
            when (mode) {
                16 -> EssayCorrectDataManager.getInstance().index()
                else -> 0
            }
        }
    }

    /**
     * Takes no mode and empties all three stores, so pictures of every mode are dropped together.
     */
    override fun clearAllMultiple() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect, false, 15514,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        BelnoToManager.getInstance().reset()
        EssayCorrectDataManager.getInstance().clear()
        FuseMultiDataManager.instance.clearAll()
    }

    /**
     * Returns onItemMove's result for mode 16; other modes cannot reorder and return false.
     */
    override fun swapMultiplePic(mode: Int, fromPosition: Int, toPosition: Int): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(mode, fromPosition, toPosition),
            this,
            changeQuickRedirect,
            false,
            15521,
            arrayOf(Int::class.java, Int::class.java, Int::class.java),
            Boolean::class.java
        )
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            when (mode) {
                16 -> EssayCorrectDataManager.getInstance().onItemMove(fromPosition, toPosition)
                else -> false
            }
        }
    }

    companion object {
        /**
         * Patch hook read by every PatchProxy.proxy call in this class, exposed as a plain static
         * field.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
