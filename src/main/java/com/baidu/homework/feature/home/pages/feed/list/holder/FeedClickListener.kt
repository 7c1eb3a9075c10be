/*
 * Routes a click to one of three handlers, chosen by kind, and casts target and payload to the
 * types that branch expects. Kind 0 passes the follower item's content and the holder's tab title
 * to the follower holder's follow routine. Kind 1 hands the click to TextWidget's action handler.
 * Any other kind sets a shared boolean flag and then runs a callback. Kind 0 and the default
 * branch first offer the call to PatchProxy and stop if it reports the call as supported.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder

import android.view.View
import app.splash2.SplashSkipLayout
import com.baidu.homework.feature.home.data.feed.HomeFeedRepository
import com.baidu.homework.feature.home.pages.feed.list.adapter.DFeedFollowerAdapter
import com.meituan.robust.PatchProxy
import com.dradenor.imp.models.ComponentItem
import com.dradenor.imp.module.action.ImpModuleActionManager
import com.dradenor.imp.widget.TextWidget
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

/**
 * target and payload are untyped, so if the objects passed in do not match the kind, the click
 * fails with ClassCastException rather than at construction.
 */
class FeedClickListener(private val kind: Int, private val target: Any?, private val payload: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val holder = target as FollowerVideoHolder
                val bean = payload as HomeFeedRepository.FollowerItemBean
                val arrayOfObject = arrayOf<Any>(holder, bean, v)
                if (PatchProxy.proxy(arrayOfObject, null, FollowerVideoHolder.changeQuickRedirect, true, 23534, arrayOf<Class<*>>(FollowerVideoHolder::class.java, HomeFeedRepository.FollowerItemBean::class.java, View::class.java), Void.TYPE).isSupported) return
                val c = holder.context
                val item = bean.followerContent
                DFeedFollowerAdapter.BaseFollowerHolder.followContent(holder, c, item, holder.homeTabBean?.title)
            }
            1 -> {
                val manager = target as ImpModuleActionManager
                val action = payload as ComponentItem
                TextWidget.handleActionClick(manager, action, v)
            }
            else -> {
                val dialogNeedShow = target as Ref.BooleanRef
                val test = payload as Function0<*>
                val arrayOfObject = arrayOf<Any>(dialogNeedShow, test, v)
                if (PatchProxy.proxy(arrayOfObject, null, SplashSkipLayout.changeQuickRedirect, true, 28900, arrayOf<Class<*>>(Ref.BooleanRef::class.java, Function0::class.java, View::class.java), Void.TYPE).isSupported) return
                // The flag is set before the callback runs, so the callback already sees element
                // as true.
                dialogNeedShow.element = true
                test.invoke()
            }
        }
    }

}
