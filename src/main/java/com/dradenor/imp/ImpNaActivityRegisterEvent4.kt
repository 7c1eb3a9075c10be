/*
 * Applies a successful ConfigStatus to the screen. It shows or hides the bullet-chat and rolling
 * widgets, sets the pay price and refreshes the module list. Then it hands all page actions to
 * handleAllNaJumpPages and passes each one to handlePageAction in list order. INIT and other
 * states leave the UI untouched.
 */
package com.dradenor.imp

import com.dradenor.imp.ext.gone
import com.dradenor.imp.ext.visible
import com.dradenor.imp.viewmodel.ConfigStatus

/**
 * 注册 viewmodel 事件
 **/
class ImpNaActivityRegisterEvent4(private val activity: ImpNaActivity) : (ConfigStatus) -> Unit {
    override fun invoke(status: ConfigStatus) {
        when (status) {
            is ConfigStatus.INIT -> {

            }
            is ConfigStatus.SUC -> {
                val nativeData = status.data
                //弹幕
                if (nativeData.pageData.ZybNaBulletChat.isNotEmpty()) {
                    activity.mDanMuWidget?.setModels(nativeData.pageData.ZybNaBulletChat)
                    activity.mDanMuWidget?.visible()
                } else {
                    activity.mDanMuWidget?.gone()
                }

                //滚动播报 ZybNaRolling
                val models = arrayListOf<String>()
                nativeData.pageData.ZybNaRolling.forEach {
                    // Phone is used only when userName is null or empty; for example userName
                    // null, phone "P", text "T", textAppend "!" gives "PT!".
                    val name = if (it.userName.isNullOrEmpty()) it.phone else it.userName
                    models.add("$name${it.text}${it.textAppend}")
                }
                if (models.isNotEmpty()) {
                    activity.mRobotWidget?.showRobotList(models)
                    activity.mRobotWidget?.visible()
                    // The HTI_008 stat is logged only when at least one rolling entry exists.
                    activity.statNlog("HTI_008")
                } else {
                    activity.mRobotWidget?.gone()
                }
                //设置支付区渲染
                activity.impPayView.setPayPrice(nativeData.pageData.ZybNaPay.skuPrice, nativeData.pageData.ZybNaPay.skuBbPrice)
                //设置 模块列表
                activity.moduleManager.refreshModuleListData(nativeData.pageData)
                //设置跳转页面
                activity.handleAllNaJumpPages(nativeData.pageAction)
                //处理各种业务的pageAction
                for (item in nativeData.pageAction){
                    activity.handlePageAction(item)
                }
            }
            else -> {}
        }
    }
}
