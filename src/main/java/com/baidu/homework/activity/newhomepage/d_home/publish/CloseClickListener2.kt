/*
 * Routes one click to a close, back or jump behavior chosen by kind and applied to target, which
 * is cast to the type that kind expects. Kinds 1, 4 and 5 first call PatchProxy.proxy with their
 * own arguments and run their own logic only when it does not report the call as supported. Kind 0
 * and every unlisted kind hand the click straight to a static handler on the target's class. Kinds
 * 2, 3 and 6 throw UnsupportedOperationException instead of handling the click.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import android.app.Activity
import android.view.View
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity
import com.baidu.homework.activity.web.lorbenix.AdTemplatePhoneSubmitVerifyCodeView
import com.baidu.homework.common.utils.NetworkUtils
import com.baidu.homework.common.utils.SchemeIntentUtils
import com.baidu.homework.feature.home.pages.feed.list.holder.FollowerRecContentHolder
import com.baidu.homework.feature.home.pages.knowledge.holder.KnowledgeLogicTrainHolder
import com.meituan.robust.PatchProxy
import com.syronix.imp.splash.ADXClickHelper
import com.dradenor.parent.stat.log
import config.SearchConfig
import app.welvatro.SearchLogger
import app.stat2.StatisticsLogger
import ui.ToastUtil

/**
 * target must match kind: 0 needs UgcTopicDialogContentView, 1 FollowerRecContentHolder, 4
 * NewV2DraroLioActivity, 5 KnowledgeLogicTrainHolder, and any unlisted value
 * AdTemplatePhoneSubmitVerifyCodeView; a mismatch fails the cast with ClassCastException when the
 * click arrives.
 */
class CloseClickListener2(val target: Any,val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(kind) {

            0 -> {
                UgcTopicDialogContentView.handleCloseClick(target as UgcTopicDialogContentView, v)
            }

            1 -> {
                val holder = target as FollowerRecContentHolder
                if (!PatchProxy.proxy(arrayOf(holder, v), null, FollowerRecContentHolder.changeQuickRedirect, true, 23491,
                        arrayOf(FollowerRecContentHolder::class.java, View::class.java), Void.TYPE).isSupported) {
                    val uCenterUrl = holder.contentItem?.uCenterUrl
                    // Only jump when the item carries a user center link
                    if (!uCenterUrl.isNullOrEmpty()) {
                        val activity = holder.context as Activity
                        // The result of isPreClickHandled is not used here, and holder.context
                        // must be an Activity or the cast throws.
                        ADXClickHelper.ClickContext(activity, 8, holder.contentItem?.uCenterUrl).isPreClickHandled()
                    }
                }
            }

            2 -> {
                throw UnsupportedOperationException("kind 2 stands inline in DialogAiBottomView's click lambdas")
            }

            3 -> {
                throw UnsupportedOperationException("kind 3 stands inline in VideoTabFloatView's float view click")
            }

            4 -> {
                val activity = target as NewV2DraroLioActivity
                if (!PatchProxy.proxy(arrayOf(activity, v), null, NewV2DraroLioActivity.changeQuickRedirect, true, 8355,
                        arrayOf(NewV2DraroLioActivity::class.java, View::class.java), Void.TYPE).isSupported) {
                    if (!SearchConfig.logDisabled) {
                        val searchResult = activity.searchResult
                        // With no search result the serve set is logged as an empty string.
                        SearchLogger.logLeftButtonClick(if (searchResult != null) searchResult.logExt else "", activity.feLog, "sessionID", activity.sessionId)
                    }
                    // Back navigation runs before the statistics event, and that event is logged
                    // whether or not SearchConfig.logDisabled is set.
                    activity.onBackPressed()
                    StatisticsLogger.logEvent("GS3_143", "AIrefactoring", "1")
                }
            }

            5 -> {
                val holder = target as KnowledgeLogicTrainHolder
                if (!PatchProxy.proxy(arrayOf(holder, v), null, KnowledgeLogicTrainHolder.changeQuickRedirect, true, 23961,
                        arrayOf(KnowledgeLogicTrainHolder::class.java, View::class.java), Void.TYPE).isSupported) {
                    // Being offline only adds a toast; the log and the scheme open below still
                    // run.
                    if (!NetworkUtils.isNetworkConnected()) {
                        ToastUtil.showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5")
                    }
                    // Missing data is logged with an empty title.
                    log("DVC_038", "album", holder.logicTrainData?.title ?: "")
                    // moreJumpUrl is read through a safe call, so SchemeIntentUtils.open receives
                    // null when logicTrainData is null.
                    SchemeIntentUtils.open(holder.context, holder.logicTrainData?.moreJumpUrl)
                }
            }

            6 -> {
                throw UnsupportedOperationException("kind 6 stands inline in UFActiveCenterView.initView")
            }

            else -> {
                // Reached for every kind not listed above, including negative values and values
                // above 6.
                AdTemplatePhoneSubmitVerifyCodeView.onClearPhoneClick(target as AdTemplatePhoneSubmitVerifyCodeView, v)

            }
        }
    }
}
