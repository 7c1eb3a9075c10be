/*
 * Keeps a list of callbacks that components register under a uid and optional page id, then fires
 * by uid. Entries come in through addAction or handleMiddleDialogAction, run through invokeAction,
 * get their callback swapped by replaceByPageId, and leave through clearActionByUid or destroy. A
 * grade id appended to a uid is stripped again by getRealUid for page lookups and statistics.
 */
package com.dradenor.imp.module.action

import android.app.Dialog
import com.dradenor.imp.ext.impLog
import com.dradenor.imp.models.ComponentItem
import com.dradenor.imp.models.KeyInfo
import com.dradenor.imp.util.ImpStaticsUtils

class ImpModuleActionManager {
    //存储有交互的 component action
    private val showActionList = arrayListOf<ModuleAction>()

    private fun addAction(action: ModuleAction) {
        showActionList.add(action)
    }
    private fun dialogPoint(mKeyInfo: KeyInfo?, item: ComponentItem) {
        val componentName = item.componentName
        val componentId = item.uid
        ImpStaticsUtils.statNlog(
            "HTI_017",
            mKeyInfo,
            "componentName", componentName,
            "componentId", componentId ?: ""
        )
    }

    /**
     * uid 可能会哟gradeId=1截取
     */
    private fun getRealUid(uid:String?) : String {
        var realUid = uid
        // Cuts the uid at the first "gradeId=", so "abcgradeId=5" gives "abc"; a null uid gives an
        // empty string.
        if (uid?.contains("gradeId=") == true) {
            val index = uid.indexOf("gradeId=")
            realUid = uid.substring(0, index)
        }
        return realUid ?: ""
    }

    fun clearActionByUid(uid: String?) {
        val showActionList2 = ArrayList<ModuleAction>()
        // Keeps every entry whose uid differs from the argument, so a null uid removes entries
        // with a null uid; the list is rebuilt rather than edited while iterating.
        val condition = { mAction: ModuleAction -> (mAction.uid == uid) }
        for (action in showActionList) {
            if (!condition.invoke(action)) {
                showActionList2.add(action)
            }
        }
        showActionList.clear()
        showActionList.addAll(showActionList2)
    }


    fun destroy() {
        showActionList.clear()
    }


    fun findRealUidByPageId(pageId: Long): String {
        var realUid = ""
        // There is no early exit, so the last entry with this page id wins, and the result stays
        // empty when none matches.
        for (action in showActionList) {
            if (action.pageId == pageId) {
                realUid = getRealUid(action.uid)
            }
        }
        impLog("realUid = $realUid")
        return realUid
    }

    /**
     * 中间弹窗 触发条件/自动/入画
     */
    fun handleMiddleDialogAction(uid: String?, trigger: Int?,
                                 dialog: Dialog, mKeyInfo: KeyInfo?, component: ComponentItem) {
        // With trigger 2, dialogType 1 in the extra shows the dialog and logs it, while any other
        // value or a null extra dismisses it; trigger 3 binds to the back-press uid and always
        // shows; other triggers register nothing.
        if (trigger == 2) {
            addAction(
                ModuleAction(uid) {
                    if (it != null && it.dialogType == 1L) {
                        dialog.show()
                        dialogPoint(mKeyInfo, component)
                    } else {
                        dialog.dismiss()
                    }
                }
            )
        } else if (trigger == 3) {
            addAction(
                ModuleAction(ModuleAction.ACTION_UID_ACTIVITY_BACK_PRESS) {
                    dialog.show()
                    dialogPoint(mKeyInfo, component)
                }
            )
        }

    }

    fun addAction(
        uid: String?,
        gradeId: Long = 0L,
        pageId: Long = 0L,
        action: ((ExtraActionParam?) -> Unit)
    ) {
        // A non-zero grade id is appended, so uid "abc" with gradeId 5 is stored as
        // "abcgradeId=5", and invokeAction must be given that combined string.
        val tempUid = if (gradeId != 0L) {
            "$uid" + "gradeId=$gradeId"
        } else {
            uid
        }
        addAction(ModuleAction(tempUid, pageId, action))
    }

    fun replaceByPageId(pageId: Long, action: ((ExtraActionParam?) -> Unit)) {
        for (item in showActionList) {
            if (item.pageId == pageId) {
                item.action = action
            }
        }
    }

    /**
     * 触发指令
     * 自动指令
     */
    fun invokeAction(uid: String?, useOnce: Boolean = false, extra: ExtraActionParam? = null): Boolean {
        var haveFound = false
        // Every entry with an exactly equal uid runs, in registration order, with the same extra.
        for (action in showActionList) {
            if (uid == action.uid) {
                action.action.invoke(extra)
                haveFound = true
            }
        }
        impLog("invokeAction uid=$uid  haveFound = $haveFound")
        if (!haveFound) {
            //未找到则统计
            val realUid = getRealUid(uid)
            ImpStaticsUtils.statNlog(
                "HTI_018",
                null,
                "componentId", realUid
            )
        }
        // Removal happens after the calls, and even when nothing was found.
        if (useOnce) {
            clearActionByUid(uid)
        }
        return haveFound
    }
}
