/*
 * Opens another ImpNaActivity for one configured page when invoked, then records a click
 * statistic. It copies routing fields from the current activity's mKeyInfo, plus the page item's
 * content and version, into a TransferData. It then builds the intent with createIntentInner and
 * starts it.
 */
package com.dradenor.imp

import com.dradenor.imp.models.PageJson
import com.dradenor.imp.models.TransferData
import com.dradenor.imp.module.action.ExtraActionParam
import com.dradenor.imp.util.ImpDataUtils
import com.dradenor.imp.util.ImpStaticsUtils

internal class PageJumpActionHandler(
    private val pageInfoItem: PageJson.PageInfoItem,
    private val activity: ImpNaActivity
) : Function1<ExtraActionParam?, Unit> {
    override fun invoke(param: ExtraActionParam?) {
        val arg = TransferData().apply {
            pageContent = ImpDataUtils.parsePageContent(pageInfoItem.pageContent)
            prov = activity.mKeyInfo?.prov
            flowPond = activity.mKeyInfo?.flowPond
            lastFrom = activity.mKeyInfo?.lastFrom
            extData = activity.mKeyInfo?.extdata
            h5Url = activity.mKeyInfo?.h5Url
            // adId is taken from the activity's mCurAdId rather than from mKeyInfo.
            adId = activity.mCurAdId
            // Precedence is param.gradeId, then mKeyInfo.gradeId, then an empty string. For
            // example, a null param with mKeyInfo.gradeId "7" yields "7".
            gradeId = param?.gradeId ?: activity.mKeyInfo?.gradeId ?: ""
            pageVersion = pageInfoItem.pageVersion.toString()
        }
        val intent = ImpNaActivity.createIntentInner(activity, arg)
        activity.startActivity(intent)
        // Logged after startActivity. The uid is looked up by pageId twice: once for componentId
        // and once to find the module name.
        ImpStaticsUtils.statNlog(
            "HTI_018",
            activity.mKeyInfo,
            "componentId", activity.actionManager.findRealUidByPageId(pageInfoItem.pageId),
            "componentName", activity.moduleManager.findModuleNameByUid(activity.actionManager.findRealUidByPageId(pageInfoItem.pageId)),
            "clickIncident", "jumpNaPage"
        )
    }
}
