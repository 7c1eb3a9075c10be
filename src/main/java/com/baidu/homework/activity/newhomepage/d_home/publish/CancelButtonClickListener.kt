/*
 * Packs several no-argument computations into one Function0: kind picks the branch and target is
 * cast to the type that branch expects, so a mismatched pair throws ClassCastException only when
 * invoke runs. Kinds 0 to 3 and 7 first pass the target to Robust's PatchProxy.proxy and return
 * the patch's result whenever isSupported is true. Otherwise they build a BottomTopicController,
 * look up a TextView or ImageView by resource id, decode a square badge bitmap, or create a
 * VipScreenVisibleHelper. Kinds 4 and 6, and every value outside 0 to 7, delegate directly with no
 * patch check.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import android.app.Activity
import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.activity.midario.MidaRioActivity
import com.baidu.homework.activity.midario.utils.BookDecorOverlay
import com.baidu.homework.common.utils.BitmapUtils2
import com.baidu.homework.activity.user.user_tab.helper.VipCardScrollObserver
import com.baidu.homework.activity.user.user_tab.helper.VipScreenVisibleHelper
import com.baidu.homework.activity.user.user_tab.holder.VipAbCardViewHolder
import com.baidu.homework.feature.home.pages.feed.list.holder.FollowerRecContentHolder
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.zhihu.matisse.community.preview.CommunityBasePreviewActivity
import selection.CommunityPreviewRouter

/**
 * Both fields are fixed at construction, so every invoke on one instance runs the same branch and
 * recomputes its result; nothing is cached between calls.
 */
internal class CancelButtonClickListener(
    private val target: Any?,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (this.kind) {
        0 -> {
            val activity = this@CancelButtonClickListener.target as UgcPublishContentActivity
            // The null instance and true flag describe a static method whose single parameter is
            // the activity, and the last argument names the return type.
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(activity), null, UgcPublishContentActivity.changeQuickRedirect, true, 4553,
                arrayOf<Class<*>>(UgcPublishContentActivity::class.java), BottomTopicController::class.java
            )
            if (result.isSupported) {
                result.result as BottomTopicController?
            } else {
                // Without a patch, each call builds a new controller from the activity and its
                // topicRecyclerView, so a caller that needs one shared instance must keep the
                // first result.
                BottomTopicController(activity, activity.topicRecyclerView)
            }
        }
        1 -> {
            val activity: Activity = this.target as MidaRioActivity
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(activity), null, MidaRioActivity.changeQuickRedirect, true, 9908,
                arrayOf<Class<*>>(MidaRioActivity::class.java), TextView::class.java
            )
            // findViewById returns null when the activity's layout has no view with that id, and
            // the cast to TextView? also lets a patch return null.
            if (result.isSupported) result.result as TextView? else activity.findViewById<TextView>(2131301872)
        }
        2 -> {
            val overlay = this@CancelButtonClickListener.target as BookDecorOverlay
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(overlay), null, BookDecorOverlay.changeQuickRedirect, true, 10456,
                arrayOf<Class<*>>(BookDecorOverlay::class.java), Bitmap::class.java
            )
            if (result.isSupported) {
                result.result as Bitmap?
            } else {
                // badgeSize() is passed as both the target width and the target height, so the
                // badge is requested as a square of that size, decoded in the overlay's context.
                BitmapUtils2.decodeResource(overlay.context, 2131232235, overlay.badgeSize(), overlay.badgeSize())
            }
        }
        3 -> {
            val holder: RecyclerView.ViewHolder = this.target as FollowerRecContentHolder
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(holder), null, FollowerRecContentHolder.changeQuickRedirect, true, 23478,
                arrayOf<Class<*>>(FollowerRecContentHolder::class.java), ImageView::class.java
            )
            // The lookup searches only the holder's itemView, so the ImageView must be part of
            // that row's layout or null is returned.
            if (result.isSupported) result.result as ImageView? else holder.itemView.findViewById<ImageView>(2131298445)
        }
        // Kind 4 calls showLoading directly on the activity with no patch check, and its return
        // value becomes invoke's result.
        4 -> com.alrato.api.reward.RewardAdBaseActivity.showLoading(this.target as com.alrato.api.reward.RewardAdBaseActivity)
        5 -> throw UnsupportedOperationException("kind 5 stands inline in ShakeGate (its lazy log-message lambdas that name the throwable)")
        // Each invoke creates a new router bound to the preview activity.
        6 -> CommunityPreviewRouter(this.target as CommunityBasePreviewActivity)
        7 -> {
            val holder = this.target as VipAbCardViewHolder
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(holder), null, VipAbCardViewHolder.changeQuickRedirect, true, 13110,
                arrayOf<Class<*>>(VipAbCardViewHolder::class.java), VipScreenVisibleHelper::class.java
            )
            if (result.isSupported) {
                result.result as VipScreenVisibleHelper?
            } else {
                val scrollObserver: VipCardScrollObserver? = holder.scrollObserver
                // scrollObserver is read at call time and passed on even when it is null.
                VipScreenVisibleHelper(scrollObserver)
            }
        }
        else -> com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView.getFlSendContainer(this.target as com.baidu.homework.activity.search.newsearchv3.ai.AISearchBottomInputView)
    }
}
