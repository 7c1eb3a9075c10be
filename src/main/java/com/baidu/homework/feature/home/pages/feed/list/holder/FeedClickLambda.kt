/*
 * Acts as one callback whose behaviour depends on type. With type 0 it handles a tap on a
 * recommended author's TextView inside RecommendAuthorAdapter. With any other type it receives a
 * list result for a ClientBiddingController bid. Both branches first offer the call to PatchProxy
 * and stop when it reports the call as supported. The tap branch sends users who are not logged in
 * to login, and otherwise logs a stat event and forwards a follow action to the adapter's
 * listener. The bidding branch ignores results whose task is no longer current and otherwise hands
 * them to the controller's LayeredStrategy config.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder

import android.widget.TextView
import com.baidu.homework.common.net.model.v1.UgcstationFollowContentlist
import com.baidu.homework.feature.home.pages.feed.list.holder.FollowerTailRecAuthorHolder.RecommendAuthorAdapter
import com.homework.alrato.strategy.BidTask
import com.homework.alrato.strategy.ClientBiddingController
import com.homework.alrato.strategy.LayeredStrategy
import com.meituan.robust.PatchProxy
import com.dradenor.parent.stat.log
import kotlin.jvm.internal.Ref
import stats.LoginManager
import java.io.Serializable

/**
 * What target and payload must hold depends on type; a mismatch surfaces as a ClassCastException
 * in invoke, not at construction.
 */
class FeedClickLambda(
    val target: Any,
    val payload: Serializable,
    val position: Int,
    val type: Int
): Function1<Any?, Unit> {

    /**
     * p1 is the argument the caller passes: the tapped TextView for type 0, a list result
     * otherwise.
     */
    override fun invoke(p1: Any?) {
        when(type) {
            0 -> {
                (target as RecommendAuthorAdapter).run {
                    val item = payload as UgcstationFollowContentlist.RecommendFollowerItem
                    val view = p1 as TextView

                    if (PatchProxy.proxy(arrayOf(this, item, position, view), null,
                            RecommendAuthorAdapter.changeQuickRedirect,
                            true, 23502, arrayOf(RecommendAuthorAdapter::class.java,
                            UgcstationFollowContentlist.RecommendFollowerItem::class.java,
                            Int::class.java,
                            TextView::class.java),
                            Unit::class.java
                        ).isSupported
                    ) {
                        return
                    }

                    // Without login this call only launches login; no stat is logged and the
                    // listener is not called.
                    if (!LoginManager.getInstance().isLoggedIn) {
                        LoginManager.getInstance().launchLogin(context)
                    } else {
                        "FA4_035".log(
                            "gradeid", androidx.constraintlayout.core.parser.StatTextHelper.b(),
                            "recommend_uid", item.uid,
                            "from", "2"
                        )
                        // The action code is 1 when followStatus is 0 and 2 for any other status,
                        // so followStatus 1 gives 2; nothing happens when listener is null.
                        listener?.onItemAction(
                            if (item.followStatus == 0) 1 else 2,
                            tabId,
                            position,
                            item.uid
                        )
                    }
                }
            }
            else -> {
                (target as ClientBiddingController).run {
                    val coordinatorRef = payload as Ref.ObjectRef<*>
                    val result = p1 as List<Any>
                    if (PatchProxy.proxy(arrayOf(this, coordinatorRef, position, result),
                            null,
                            ClientBiddingController.changeQuickRedirect,
                            true, 30083,
                            arrayOf(ClientBiddingController::class.java,
                                Ref.ObjectRef::class.java,
                                Int::class.java,
                                MutableList::class.java),
                            Unit::class.java
                        ).isSupported
                    ) {
                        return
                    }
                    val currentTask = this.currentBidTask
                    // The ref's element is read now, not when this callback was made, so it
                    // reflects whatever the ref holds at delivery time.
                    val coordinator = coordinatorRef.element as BidTask
                    // Compared with equals against the controller's current task, so a late result
                    // from an earlier or replaced task is dropped here.
                    if (currentTask != coordinator) {
                        return
                    }
                    this.config.apply {
                        if (PatchProxy.proxy(arrayOf(position, result, coordinator),
                                this,
                                LayeredStrategy.changeQuickRedirect,
                                false, 30148,
                                arrayOf(
                                    Int::class.java,
                                    MutableList::class.java, Any::class.java),
                                Void.TYPE
                            ).isSupported
                        ) {
                            return
                        }
                        this.handleServerBidding(coordinator, position, result)
                    }
                }
            }
        }
    }
}
