/*
 * Handles the network response that drives the home float entry. It picks the first entry whose
 * postion is 10, builds an OperatorItem from that entry's first value and validates it. A valid
 * item is stored in HomePageFloatView and the view is refreshed. Otherwise the data is cleared and
 * the view is hidden.
 */
package app.home.floatview

import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.ParentActivityActentrance
import com.baidu.homework.feature.home.components.HomePageFloatView
import com.baidu.homework.feature.home.data.knowledge.OperatorItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class FloatViewResponseHandler(val floatView: HomePageFloatView) :
    NetRequest.ResponseListener<ParentActivityActentrance>() {
    override fun onResponse(response: ParentActivityActentrance) {
        // Two Robust checks run in turn, one keyed to an Any signature and one to the typed
        // signature. Either can take over the whole response.
        if (PatchProxy.proxy(
                arrayOf<Any>(response),
                this,
                changeQuickRedirect,
                false,
                22337,
                arrayOf<Class<*>>(Any::class.java),
                Void.TYPE
            ).isSupported
        ) return
        if (PatchProxy.proxy(
                arrayOf<Any>(response),
                this,
                changeQuickRedirect,
                false,
                22336,
                arrayOf<Class<*>>(ParentActivityActentrance::class.java),
                Void.TYPE
            ).isSupported
        ) return
        val list = response.bList
        // A null list and a list with no entry at postion 10 both lead to clearing the data and
        // hiding the view below.
        val targetValue = list?.firstOrNull { it.postion == 10 }
        if (targetValue == null) {
            floatView.floatData = null
            HomePageFloatView.hideView(floatView)
            return
        }
        val valueItem = targetValue.value
        // An empty value list returns without any change, so the float view keeps its current data
        // and visibility.
        if (valueItem.size > 0) {
            val target = valueItem[0]
            // jumpType 2 takes the link from wxaJumpParams.path; every other jump type uses url.
            val internetUrl = if (target.jumpType == 2) {
                target.wxaJumpParams.path
            } else {
                target.url
            }
            // A null link from either source throws NullPointerException at the non-null assertion
            // when the item is built.
            val floatDataTemp = OperatorItem(
                target.jumpType,
                target.bid,
                target.image,
                internetUrl!!
            )
            // Validity comes from the patch result when a patch handles the check; otherwise it
            // comes from isValidData.
            val validResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(floatView, floatDataTemp),
                null,
                HomePageFloatView.changeQuickRedirect,
                true,
                22326,
                arrayOf<Class<*>>(HomePageFloatView::class.java, OperatorItem::class.java),
                Boolean::class.javaPrimitiveType
            )
            val isValid = if (validResult.isSupported) {
                validResult.result as Boolean
            } else {
                floatView.isValidData(floatDataTemp)
            }
            if (isValid) {
                floatView.floatData = floatDataTemp
                // floatData is already stored when this check runs. A patch that takes over here
                // keeps the new data but skips updateFloatView.
                if (PatchProxy.proxy(
                        arrayOf<Any>(floatView),
                        null,
                        HomePageFloatView.changeQuickRedirect,
                        true,
                        22327,
                        arrayOf<Class<*>>(HomePageFloatView::class.java),
                        Void.TYPE
                    ).isSupported
                ) return
                floatView.updateFloatView()
            } else {
                floatView.floatData = null
                HomePageFloatView.hideView(floatView)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
