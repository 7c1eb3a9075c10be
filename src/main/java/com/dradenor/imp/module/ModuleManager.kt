/*
 * Holds shared page state for a set of modules. It keeps the registered IImpModule and IGrade
 * listeners, an index of ComponentItem by uid, and plain values such as the image replacement
 * info, grade, expiry times, QR code URL and pay channels. Container and picture modules register
 * items here while they build their views. Later refresh calls pass page data or a grade string to
 * every registered listener, in the order the listeners were added.
 */
package com.dradenor.imp.module

import com.dradenor.imp.models.ComponentItem
import com.dradenor.imp.models.ImgPartInfo
import com.dradenor.imp.models.Info
import com.dradenor.imp.models.NativeData

class ModuleManager {

    private var moduleList: java.util.ArrayList<IImpModule> = arrayListOf()
    private val gradeDialogList = arrayListOf<IGrade>()
    private val moduleDataList = hashMapOf<String, ComponentItem>()

    private var mImgReplaceInfo: ImgPartInfo? = null

    fun getImgReplaceInfo(): ImgPartInfo? {
        return mImgReplaceInfo
    }

    fun setImgReplaceInfo(info: ImgPartInfo) {
        mImgReplaceInfo = info
    }

    //当前选中的年级
    var mCurGradeStr: String = ""

    fun addModule(module: IImpModule) {
        moduleList.add(module)
    }

    //年级框
    fun addGradeBtn(grade: IGrade) {
        gradeDialogList.add(grade)
    }

    /**
     * Null items and items with a null uid are dropped, and a repeated uid replaces the earlier
     * item.
     */
    fun addModuleData(item: ComponentItem?) {
        item ?: return
        val uid = item.uid ?: return
        moduleDataList[uid] = item
    }

    //根据id拿到组件名
    fun findModuleNameByUid(uid: String): String {
        // An unknown uid yields an empty string rather than null.
        return moduleDataList[uid]?.componentName ?: ""
    }

    //刷新所有年级
    fun refreshGradeBtnData(gradeStr: String){
        // The grade is stored first, so mCurGradeStr already holds the new value while each IGrade
        // refreshes.
        mCurGradeStr = gradeStr
        gradeDialogList.forEach {
            it.refreshGradeInfo(gradeStr)
        }
    }

    //刷新页面信息
    fun refreshModuleListData(pageData: NativeData.PageData){
        moduleList.forEach {
            it.refreshModuleData(pageData)
        }
    }

    //年级对话框的id
    var gradeDialogUid: String = ""

    //过期时间
    private var mExpireTime: Long = 0

    val expireTime: Long
        get() = mExpireTime

    //当前时间
    private var mCurrentTime: Long = 0

    val currentTime: Long
        get() = mCurrentTime

    /**
     * Both times are set together; until this is called, each reads 0.
     */
    fun setExpireTime(expireTime: Long,currentTime: Long) {
        mExpireTime = expireTime
        mCurrentTime = currentTime
    }

    //二维码地址
    private var mQrCodeUrl: String = ""

    val qrCodeUrl: String
        get() = mQrCodeUrl

    fun setQrCodeUrl(url: String) {
        mQrCodeUrl = url
    }

    private var mPayChannelList: List<Info.PayChannelListItem>? = null

    val payChannelList: List<Info.PayChannelListItem>?
        get() = mPayChannelList

    /**
     * The subtitle is set together with the channel list, and the list stays null until this runs.
     */
    fun setPayChannelList(payChannelList: List<Info.PayChannelListItem>,subTitle: String) {
        mPayChannelList = payChannelList
        mXbSubTitle = subTitle
    }

    private var mXbSubTitle: String = ""

    val xbSubTitle: String
        get() = mXbSubTitle
}
