/*
 * Sends multi-picture camera operations to one of three singleton stores, chosen by the integer
 * scene passed to each method. Before its own logic, every method asks PatchProxy whether a patch
 * handles the call, and if so returns the patch's result. Scene 16 always uses
 * EssayCorrectDataManager. Scene 19 uses that store only when SubTabLastTypeUtil reports type 2,
 * and otherwise falls back to MultiPhotoCorrectManager or a default value. Reading paths, reading
 * the index, removing and swapping work only against the essay store. Because the state lives in
 * the singletons, counts read here reflect earlier saveMultiplePic calls.
 */
package com.baidu.homework.common.camerasdk

import android.app.Activity
import app.belnoto.PhotoUploadManager
import app.search.share.MultiPhotoCorrectManager
import com.baidu.homework.activity.search.newsearchv3.multi_correct.bean.FuseMultiV2Model
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.camera.enter.ICameraSDKDelegate
import com.dradenor.camera.enter.datamanager.EssayCorrectDataManager
import com.dradenor.camera.subtab.SubTabLastTypeUtil

class CameraMultiplePicDelegate : ICameraSDKDelegate {
    companion object {
        /**
         * Null until assigned elsewhere; it is passed to every PatchProxy.proxy call in this
         * class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    
    /**
     * Resets all three stores whatever the scene, so pending pictures of every scene are discarded
     * together.
     */
    override fun clearAllMultiple() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 16732, arrayOf<Class<*>>(), Void.TYPE).isSupported) return
        PhotoUploadManager.INSTANCE.reset()
        EssayCorrectDataManager.getInstance().clear()
        MultiPhotoCorrectManager.instance.cancelAll()
    }
    
    /**
     * Unknown scenes report 0. For scenes 11 and 14 the count is the upload sequence photoSeq
     * rather than a list size.
     */
    override fun getMultipleCacheCount(scene: Int): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any>(scene), this, changeQuickRedirect, false, 16733, arrayOf<Class<*>>(Int::class.java), Int::class.java)
        if (proxy.isSupported) return proxy.result as Int
        return when(scene) {
            9 -> {
                MultiPhotoCorrectManager.instance.modelCount
            }
            11, 14 -> {
                PhotoUploadManager.INSTANCE.photoSeq
            }
            19 -> {
                // Scene 19 keeps essay pictures only when the last correct sub-tab was the essay one
                if (SubTabLastTypeUtil.getSubTabLastCorrectWithEssayCorrectType() == 2) {
                    EssayCorrectDataManager.getInstance().size()
                } else {
                    MultiPhotoCorrectManager.instance.modelCount
                }
            }
            16 -> {
                EssayCorrectDataManager.getInstance().size()
            }
            else -> 0
        }
    }
    
    /**
     * Returns the value reported by the chosen store after the add: the result of addModel or
     * addItem, or photoSeq for scenes 11 and 14. An unknown scene stores nothing and returns 0.
     */
    override fun saveMultiplePic(context: Activity, path: String, width: Int, height: Int, scene: Int): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(context,path,width,height,scene), this, changeQuickRedirect, false, 16734, arrayOf<Class<*>>(Activity::class.java,String::class.java,Int::class.java,Int::class.java,Int::class.java), Int::class.java)
        if (proxy.isSupported) return proxy.result as Int
        return when (scene) {
            9 -> {
                // Each picture becomes a FuseMultiV2Model built from the path, the fixed arguments
                // 1 and 0, and STATUS_INIT.
                MultiPhotoCorrectManager.instance.addModel(FuseMultiV2Model.buildModel(path, 1, 0, FuseMultiV2Model.STATUS_INIT))
            }
            11, 14 -> {
                PhotoUploadManager.INSTANCE.uploadPhoto(context,path)
                // Read after uploadPhoto is called, so the returned value matches what
                // getMultipleCacheCount reports for these scenes.
                PhotoUploadManager.INSTANCE.photoSeq
            }
            19 -> {
                // The sub-tab type is read again on every call. If it changes between a save and
                // later reads, scene 19 calls reach a different store.
                if (SubTabLastTypeUtil.getSubTabLastCorrectWithEssayCorrectType() == 2) {
                    EssayCorrectDataManager.getInstance().addItem(path)
                } else {
                    MultiPhotoCorrectManager.instance.addModel(FuseMultiV2Model.buildModel(path, 1, 0, FuseMultiV2Model.STATUS_INIT))
                }
            }
            16 -> {
                EssayCorrectDataManager.getInstance().addItem(path)
            }
            else -> 0
        }
    }
    
    /**
     * Only the essay store can return paths. A null from getItem becomes the empty string, and so
     * does every other scene.
     */
    override fun getMultiplePicPath(scene: Int, index: Int): String {
        val proxy = PatchProxy.proxy(arrayOf<Any>(scene,index), this, changeQuickRedirect, false, 16736, arrayOf<Class<*>>(Int::class.java,Int::class.java), String::class.java)
        if (proxy.isSupported) return proxy.result as String
        return when (scene) {
            19 -> {
                if (SubTabLastTypeUtil.getSubTabLastCorrectWithEssayCorrectType() == 2) {
                    EssayCorrectDataManager.getInstance().getItem(index)?:""
                } else {
                    ""
                }
            }
            16 -> {
                EssayCorrectDataManager.getInstance().getItem(index)?:""
            }
            else -> ""
        }
    }
    
    /**
     * Works like getMultiplePicPath, except that it reads the essay store's last item.
     */
    override fun getMultipleLastItem(scene: Int): String {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(scene), this, changeQuickRedirect, false, 16735, arrayOf<Class<*>>(Int::class.java), String::class.java)
        if (proxy.isSupported) return proxy.result as String
        return when (scene) {
            19 -> {
                if (SubTabLastTypeUtil.getSubTabLastCorrectWithEssayCorrectType() == 2) {
                    EssayCorrectDataManager.getInstance().getLastItem()?:""
                } else {
                    ""
                }
            }
            16 -> {
                EssayCorrectDataManager.getInstance().getLastItem()?:""
            }
            else -> ""
        }
    }
    
    /**
     * Scene 16, and scene 19 with type 2, report the essay store's index(). Every other case
     * reports 0.
     */
    override fun photoPathIndex(scene: Int): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(scene), this, changeQuickRedirect, false, 16737, arrayOf<Class<*>>(Int::class.java), Int::class.java)
        if (proxy.isSupported) return proxy.result as Int
        return when (scene) {
            19 -> {
                if (SubTabLastTypeUtil.getSubTabLastCorrectWithEssayCorrectType() == 2) {
                    EssayCorrectDataManager.getInstance().index()
                } else {
                    0
                }
            }
            16 -> {
                EssayCorrectDataManager.getInstance().index()
            }
            else -> 0
        }
    }
    
    /**
     * Only the essay store can remove pictures. For scene 9, scenes 11 and 14, and scene 19
     * without type 2, this call does nothing.
     */
    override fun removeMultiplePic(scene: Int, index: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(scene,index), this, changeQuickRedirect, false, 16738, arrayOf<Class<*>>(Int::class.java,Int::class.java), Void.TYPE).isSupported) return
        when (scene) {
            16 -> {
                EssayCorrectDataManager.getInstance().removeItem(index)
            }
            19 -> {
                if (SubTabLastTypeUtil.getSubTabLastCorrectWithEssayCorrectType() == 2) {
                    EssayCorrectDataManager.getInstance().removeItem(index)
                }
            }
        }
    }
    
    /**
     * Returns the result of onItemMove. Other scenes, and scene 19 when the type is not 2, fall
     * through to false without moving anything.
     */
    override fun swapMultiplePic(scene: Int, from: Int, to: Int): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(scene,from,to), this, changeQuickRedirect, false, 16739, arrayOf<Class<*>>(Int::class.java,Int::class.java,Int::class.java), Boolean::class.java)
        if (proxy.isSupported) return proxy.result as Boolean
        when (scene) {
            16 -> {
              return  EssayCorrectDataManager.getInstance().onItemMove(from,to)
            }
            19 -> {
                if (SubTabLastTypeUtil.getSubTabLastCorrectWithEssayCorrectType() == 2) {
                    return EssayCorrectDataManager.getInstance().onItemMove(from,to)
                }
            }
        }
        return false
    }
}
