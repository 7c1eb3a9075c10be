/*
 * Handles a hybrid page's request to switch question results inside a search result activity. When
 * the host is an AbstractSearchV2Activity, it runs the activity's pre-load step and may log the
 * switch. It may also store the page's moreResultIndex and tidSource on the activity. It then
 * parses a numeric state code from moreResultIndex and may show the banner controller's panel ad
 * once. Each stage sits behind a Robust PatchProxy check, so a loaded patch that reports
 * isSupported replaces that stage's original body.
 */
package com.baidu.homework.activity.web.actions.plugin

import app.ui4.ActivityUtils
import dravobex.DravoBexStateChecker
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity
import com.baidu.homework.activity.search.newsearchv3.core.SearchResultV2
import com.baidu.homework.activity.search.newsearchv3.utils.SearchPanelController
import com.baidu.homework.activity.search.newsearchv3.utils.VipStateChecker
import com.baidu.homework.base.ResultCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.action.model.HYZyb_switchingQuestionResultsModel
import com.syronix.hybrid.plugin.call.PluginCall
import com.dradenor.parent.stat.log
import alrato.feed.ExpressAdLoader

public class ZybPluginQuestionAction {
    
    
    /**
     * This action never answers the callback, so the page gets no result from it on any path.
     */
    public fun switchingQuestionResults (
        call: PluginCall,
        params: HYZyb_switchingQuestionResultsModel.Param,
        callback: ResultCallback<HYZyb_switchingQuestionResultsModel.Result>
    ) {
        // When a patch reports isSupported, the whole body is skipped and the patch alone decides
        // the behaviour.
        if(!PatchProxy.proxy(arrayOf(call, params, callback), this, changeQuickRedirect, false, 14471, arrayOf<Class<*>>(PluginCall::class.java, HYZyb_switchingQuestionResultsModel.Param::class.java, ResultCallback::class.java), Void.TYPE).isSupported) {
           var activity = call.getActivity()
            // Any other kind of host activity leaves this call with no effect.
            if (activity is AbstractSearchV2Activity<*>) {
                 // Inside with, unqualified members such as hasExtraFlag, stateCode,
                 // bannerController and this refer to the activity.
                 with(activity) {
                    onPreLoad()
                    // Only the logging and the storing of the two page values depend on
                    // hasExtraFlag; the state-code parse and the ad step below run either way.
                    if (hasExtraFlag) {
                        var tid = getCurrentQuestionId()
                        var mSid = getSid()
                        var gradeId = androidx.constraintlayout.core.parser.StatTextHelper.b();
                        var queryType = getQueryType2()
                        var resultIndex = selectedPosition.toString();
                        // Null page fields become empty strings, so the log never receives a null
                        // value.
                        var moreresultindex = params.moreResultIndex?:"";
                        var tidSource = params.tidSource?:""
                        "GS3_190".log(
                            "tid", tid,
                            "mSid", mSid,
                            "stu_period", "k12",
                            "gradeId", gradeId,
                            "queryType", queryType,
                            "resultIndex", resultIndex,
                            "moreresultindex",moreresultindex,
                            "tidSource" ,tidSource,
                            "AIrefactoring",if(isAiSearchSupported())"1" else "0"
                        );
                        
                        // The same empty-string defaults are written to the activity, so a null
                        // moreResultIndex clears lastSearchKey instead of keeping the old value.
                        lastSearchKey = params.moreResultIndex?:""
                        pendingQuery = params.tidSource?:""
                    }
                     // A null moreResultIndex makes !! throw, and runCatching absorbs it, so
                     // onSuccess is skipped and stateCode keeps its value. For example, "3-7"
                     // splits into two parts and yields 7, while "3", "3-7-1" or "3-x" yield null.
                     runCatching {
                         var stateCode = params.moreResultIndex!!.split("-")
                         if (stateCode.size == 2) stateCode[1].toIntOrNull() else null
                     }.onSuccess {
                         // The list named stateCode lives only inside the block above, so this
                         // assignment sets the activity's stateCode.
                         if (it != null) {
                             stateCode = it.toInt()
                         }
                     }
                     // Show the panel ad once, unless the activity or the current result rules it out
                     if (!PatchProxy.proxy(arrayOf<Any>(), this, AbstractSearchV2Activity.changeQuickRedirect, false, 7121, arrayOf<Class<*>>(), Void.TYPE).isSupported
                         && bannerController != null && !ActivityUtils.isActivityDestroyed(this)) {
                         // Copying searchResult into a local lets the null check and the type test
                         // apply to one value; only resultType 0 can lead to an ad.
                         val currentResult: SearchResultV2? = searchResult
                         if (currentResult != null && currentResult.resultType == 0) {
                             val controller = bannerController
                             val hostActivity = controller.activity
                             if (!PatchProxy.proxy(arrayOf<Any>(), controller, SearchPanelController.changeQuickRedirect, false, 8611, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                                 // With this switch on, the controller is reset, and the show path
                                 // below is not taken.
                                 if (DravoBexStateChecker.shouldUseLatestVc()) {
                                     controller.reset()
                                 } else if (!VipStateChecker.INSTANCE.isVip() && controller.container != null
                                     && !hostActivity.isDestroyed && !hostActivity.isFinishing && !controller.hasShown) {
                                     // hasShown is set before the loader is checked, so a null
                                     // loader still marks the panel as shown and later calls skip
                                     // it.
                                     controller.hasShown = true
                                     val loader = controller.adLoader
                                     if (loader != null && !PatchProxy.proxy(arrayOf<Any>(), loader, ExpressAdLoader.changeQuickRedirect, false, 15456, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                                         loader.show()
                                     }
                                 }
                             }
                         }
                     }
                }
            }
        }
    }
    companion object {
        @JvmField
        public  var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
