/*
 * Handles clicks for three kinds of items, chosen by type at construction. Type 0 closes the
 * activity's dialog and reports 1 to an auth callback. Type 1 logs a knowledge-item click and
 * starts ADX click handling for the item's location. Any other type opens an exercise through its
 * holder. target and extra are untyped and cast per branch, so each type must be built with
 * matching objects or onClick throws. Each branch first checks its own Robust hook and skips its
 * body when a patch takes the click.
 */
package com.baidu.homework.activity.index.compliance_mode

import android.text.TextUtils
import android.view.View
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.activity.discover.newdiscover.prac.recommend2_frag.holder.ExercisingHolderRe2
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.base.ResultCallback
import com.baidu.homework.common.net.model.v1.KsnapiArticleList
import com.baidu.homework.common.net.model.v1.Practice_found_indexv3.Card_user_exercising_items.Resources.ExerListItem
import com.baidu.homework.feature.home.pages.knowledge.holder.KnBaseViewHolder
import com.baidu.homework.feature.home.pages.knowledge.holder.KnOneItemHolder
import com.meituan.robust.PatchProxy
import com.syronix.imp.splash.ADXClickHelper
import app.stat2.StatisticsLogger

/**
 * 根据 type 分发不同点击逻辑的 View.OnClickListener
 */
class ComplianceClickListener(tag: Int, target: Any?, extra: Any?) : View.OnClickListener {

    /**
     * The constructor's tag parameter is stored here as type and selects the branch in onClick.
     */
    @JvmField
    val type: Int = tag

    @JvmField
    val target: Any? = target

    @JvmField
    val extra: Any? = extra

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val target: ZybBaseActivity = target as ZybBaseActivity
                val extra: AuthResultCallback = extra as AuthResultCallback
                // The hook belongs to SingletonHolder. When a patch claims the click, the dialog
                // stays open and the callback is not called.
                if (!PatchProxy.proxy(
                        arrayOf(
                            target,
                            extra,
                            v
                        ), null as Any?, SingletonHolder.changeQuickRedirect, true, 3465,
                        arrayOf(
                            ZybBaseActivity::class.java,
                            ResultCallback::class.java,
                            View::class.java
                        ), Void.TYPE
                    ).isSupported
                ) {
                    target.getDialogUtil().dismissDialog()
                    // Reports 1. ComplianceImageClickListener reports 2 for the same action, so
                    // the callback receives a different value from each listener.
                    extra.callback(1)
                }
            }
            1 -> {
                val target: KsnapiArticleList.ListItem = target as KsnapiArticleList.ListItem
                // extra is held as KnBaseViewHolder but must be a KnOneItemHolder; any other
                // holder throws at the cast.
                val extra: KnBaseViewHolder = extra as KnOneItemHolder
                if (!PatchProxy.proxy(
                        arrayOf(
                            target,
                            extra,
                            v
                        ), null as Any?, KnOneItemHolder.changeQuickRedirect, true, 23917,
                        arrayOf(
                            KsnapiArticleList.ListItem::class.java,
                            KnOneItemHolder::class.java,
                            View::class.java
                        ), Void.TYPE
                    ).isSupported
                ) {
                    // An item with a null or empty location gets neither the log event nor click
                    // handling.
                    if (!TextUtils.isEmpty(target.location)) {
                        // The event records the current grade, converted by StatTextHelper.c, and
                        // the item title before the click is handled.
                        StatisticsLogger.logEvent(
                            "DVC_006",
                            "gradeId",
                            androidx.constraintlayout.core.parser.StatTextHelper.c(
                                GradeHelper.getCurrentGrade()
                            ),
                            "BoxIconTitle",
                            target.title
                        )
                        // Click handling uses the holder's activity and the item's location and
                        // runs only after the event above is logged.
                        ADXClickHelper.ClickContext(extra.activity, 8, target.location)
                            .isPreClickHandled()
                    }
                }
            }
            else -> {
                // Every type other than 0 and 1 reaches this branch, for example 2 or -1.
                val target: ExercisingHolderRe2 = target as ExercisingHolderRe2
                val extra: ExerListItem = extra as ExerListItem
                if (!PatchProxy.proxy(
                        arrayOf(
                            target,
                            extra,
                            v
                        ), null as Any?, ExercisingHolderRe2.changeQuickRedirect, true, 1819,
                        arrayOf<Class<*>>(
                            ExercisingHolderRe2::class.java, ExerListItem::class.java,
                            View::class.java
                        ), Void.TYPE
                    ).isSupported
                ) {
                    // The holder opens the exercise for the clicked list item.
                    target.openExercise(extra)
                }
            }
        }
    }

}
