/*
 * Holds one registered callback: the uid that fires it, the page id that finds or replaces it, and
 * an action taking optional extra parameters; the constants are fixed uids to register under.
 */
package com.dradenor.imp.module.action

class ModuleAction(
    var uid: String? = "",
    var pageId: Long = 0L,
    //(factor 联动的pageId 返回的指令值)
    var action: ((ExtraActionParam?) -> Unit) = {}
) {

    companion object {
        const val ACTION_RELATED_NA_PAY = "relatedNaPay"
        const val ACTION_FREE_NA = "freeNa"
        const val ACTION_FREE_AND_WECHAT_NA = "freeAndWechatNa"
        const val ACTION_WECHAT_NA = "exportNaToWx"
        const val ACTION_DIALOG_NA = "dialogNa"
        const val ACTION_NA_EXIT = "naExit"
        const val ACTION_JUMP_NA_PAGE = "jumpNaPage"
        const val ACTION_UID_ACTIVITY_BACK_PRESS = "ACTIVITY_BACK_PRESS"
    }
}
