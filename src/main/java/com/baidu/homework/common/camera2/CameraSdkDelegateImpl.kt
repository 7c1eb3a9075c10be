/*
 * Routes the camera SDK's multi-photo requests, chosen by an integer mode, to one of three
 * singleton stores. Modes 11 and 14 both go to BelnoToManager, mode 9 to MultiPhotoSearchManager
 * and mode 16 to EssayCorrectDataManager. Only mode 16 supports reading, reordering and removing
 * single photos, while the other modes only add and count. A mode without a branch gets a neutral
 * result: 0, an empty string, false or no action.
 */
package com.baidu.homework.common.camera2

import android.app.Activity
import com.baidu.homework.activity.search.correctall.FuseMultiModel
import com.baidu.homework.activity.search.correctall.MultiPhotoSearchManager
import com.homework.take.paper.task.BelnoToManager
import com.dradenor.camera.enter.ICameraSDKDelegate
import com.dradenor.camera.enter.datamanager.EssayCorrectDataManager

class CameraSdkDelegateImpl : ICameraSDKDelegate {
    /**
     * Modes 11 and 14 read the same started count, so photos added under either mode are counted
     * together.
     */
    override fun getMultipleCacheCount(mode: Int): Int {
        return when(mode){
            11->{
                BelnoToManager.getInstance().getStartedCount()
            }
            9->{
                MultiPhotoSearchManager.getInstance().getItemCount()
            }
            16->{
                EssayCorrectDataManager.getInstance().size()
            }
            14->{
                BelnoToManager.getInstance().getStartedCount()
            }
            else -> {
                0
            }
        }
    }

    override fun saveMultiplePic(activity: Activity,path: String, from:Int, degree:Int, mode: Int): Int {
        return when(mode){
            11->{
                // The count is read after the add, so the caller gets the total including this
                // photo.
                BelnoToManager.getInstance().addPicture(activity,"1",path,true)
                BelnoToManager.getInstance().getStartedCount()
            }
            9->{
                // For modes 9 and 16, the result is whatever the store's addItem returns.
                MultiPhotoSearchManager.getInstance().addItem(FuseMultiModel.Factory.create(path,from,degree,0))
            }
            16->{
               EssayCorrectDataManager.getInstance().addItem(path)
            }
            14->{
                BelnoToManager.getInstance().addPicture(activity,"1",path,true)
                BelnoToManager.getInstance().getStartedCount()
            }
            else -> {
                0
            }
        }
    }

    override fun getMultipleLastItem(mode: Int): String {
        return when(mode){
            16->{
               // A null last item becomes an empty string, the same value that unsupported modes
               // return.
               EssayCorrectDataManager.getInstance().getLastItem()?:""
            }
            else -> {
                ""
            }
        }
    }

    override fun photoPathIndex(mode: Int): Int {
        return when(mode){
            16->{
                EssayCorrectDataManager.getInstance().index()
            }
            else -> {
                0
            }
        }
    }

    override fun getMultiplePicPath(mode: Int, position: Int): String {
        return when(mode){
            16->{
               EssayCorrectDataManager.getInstance().getItem(position)?:""
            }
            else -> {
                ""
            }
        }
    }

    override fun swapMultiplePic(mode: Int, fromPosition: Int, toPosition: Int): Boolean {
        return when(mode){
            16->{
               // Unsupported modes report false, so callers can treat the swap as not done.
               EssayCorrectDataManager.getInstance().onItemMove(fromPosition,toPosition)
            }
            else -> {
                false
            }
        }
    }

    override fun removeMultiplePic(mode: Int, position: Int) {
        return when(mode){
            16->{
                EssayCorrectDataManager.getInstance().removeItem(position)
            }
            else -> {
                //默认不做其他操作
            }
        }
    }

    override fun clearAllMultiple() {
        // Every store is cleared whatever mode is active, so photos from all modes are dropped.
        BelnoToManager.getInstance().reset()//vip
        EssayCorrectDataManager.getInstance().clear()//拍作文
        MultiPhotoSearchManager.getInstance().clearAll()//搜题
    }
}
