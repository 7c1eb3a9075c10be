/*
 * One click listener class serves four targets, picked by kind. Kind 0 sends TAKE_AGAIN to a
 * CompositionPanel, 1 forwards to CameraViewControlLayout, 2 notifies a TeachingBookAdapter, and
 * any other value drives an AccountLoginHolder popup menu. In the account case, each click logs
 * the login status and then either builds and schedules a popup or dismisses the one showing, so
 * repeated clicks toggle it. Every branch except kind 1 first asks PatchProxy and skips its body
 * when the call is reported as supported.
 */
package com.homework.composition.widget

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.display2.DisplayUtils
import app.privacy.AccountLoginHolder
import app.privacy.DialogShowRunnable
import app.privacy.PrivacyLinkClickListener
import com.baidu.homework.activity.newhomepage.d_home.publish.UgcPublishClickListener2
import com.baidu.homework.activity.search.newsearchv3.correct.CorrectClickListener3
import com.baidu.homework.activity.user.widget.PopupWindowHelper
import com.baidu.homework.base.AppContext
import com.baidu.homework.feature.home.pages.books.TeachingBookAdapter
import com.meituan.robust.PatchProxy
import com.dradenor.camera.view.CameraViewControlLayout
import com.dradenor.parent.stat.log

/**
 * The target must be of the type that kind selects, or the cast in onClick throws
 * ClassCastException.
 */
class CompositionClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val panel = target as CompositionPanel
                // The proxy is checked as a static call with the panel as first argument. Only
                // when it is not supported does onAction receive TAKE_AGAIN, and nothing happens
                // if no callback is set.
                if (!PatchProxy.proxy(
                        arrayOf<Any>(panel, view),
                        null,
                        CompositionPanel.changeQuickRedirect,
                        true,
                        28419,
                        arrayOf(CompositionPanel::class.java, View::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    panel.onAction?.invoke(CompositionPanel.PanelAction.TAKE_AGAIN)
                }
            }

            1 -> CameraViewControlLayout.onControlClick(target as CameraViewControlLayout, view)
            2 -> {
                val adapter = target as TeachingBookAdapter
                // Both conditions must hold: the proxy must not take over, and hotSelected must be
                // true. Otherwise the click is ignored.
                if (!PatchProxy.proxy(
                        arrayOf<Any>(adapter, view),
                        null,
                        TeachingBookAdapter.FilterViewHolder.changeQuickRedirect,
                        true,
                        22854,
                        arrayOf(TeachingBookAdapter::class.java, View::class.java),
                        Void.TYPE
                    ).isSupported && adapter.hotSelected
                ) {
                    adapter.bookClickListener?.invoke(false)
                }
            }

            else -> {
                val holder = target as AccountLoginHolder
                if (!PatchProxy.proxy(
                        arrayOf<Any>(holder, view),
                        null,
                        AccountLoginHolder.changeQuickRedirect,
                        true,
                        22409,
                        arrayOf(AccountLoginHolder::class.java, View::class.java),
                        Void.TYPE
                    ).isSupported
                ) {

                    // Logged on every click reaching this point, including clicks that only
                    // dismiss the popup. NOT_LOGIN maps to "0" and every other state to "1".
                    log(
                        "FA4_048_2",
                        "account_status",
                        if (holder.state == AccountLoginHolder.State.NOT_LOGIN) "0" else "1"
                    )

                    // This second proxy check is an instance call on the holder. If it is
                    // supported, the log above has already been written but no popup work is done.
                    if (!PatchProxy.proxy(
                            arrayOf<Any>(view),
                            holder,
                            AccountLoginHolder.changeQuickRedirect,
                            false,
                            22396,
                            arrayOf(View::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        val ctx = holder.activity
                        // A finishing or destroyed activity, or a detached anchor view, has no
                        // usable window to show a popup on, so the click stops here.
                        if (!ctx.isFinishing && !ctx.isDestroyed && view.isAttachedToWindow()) {
                            val popupWindow = holder.popupHelper?.popupWindow
                            if (popupWindow == null || !popupWindow.isShowing) {

                                val contentView = LayoutInflater.from(ctx).inflate(2131493370, null)
                                val fepVh = contentView.findViewById<RelativeLayout>(2131299751)
                                val privateVh = contentView.findViewById<RelativeLayout>(2131299753)
                                val ugcContributeSrv = contentView.findViewById<RelativeLayout>(2131299752)


                                // Each of the three menu rows gets its own listener bound to the
                                // holder; the privacy row also receives the activity.
                                fepVh.setOnClickListener(CorrectClickListener3(holder, 3))
                                privateVh.setOnClickListener(PrivacyLinkClickListener(ctx, holder))
                                ugcContributeSrv.setOnClickListener(UgcPublishClickListener2(holder, 3))

                                val builder = PopupWindowHelper.PopupBuilder(ctx)
                                val helper = builder.popupHelper
                                helper.contentView = contentView
                                val popupWidth =
                                    DisplayUtils.dpToPx(AppContext.application, 190f)
                                val popupHeight =
                                    DisplayUtils.dpToPx(
                                        AppContext.application,
                                        133f
                                    )
                                helper.popupWidth = popupWidth
                                helper.popupHeight = popupHeight
                                helper.outsideTouchable = true
                                helper.focusable = true
                                helper.dimBackground = true
                                // The built helper replaces any earlier one, and the dismiss
                                // branch acts on this stored helper on the next click.
                                holder.popupHelper = builder.build()

                                // The offset is the anchor width minus the popup's 190dp width.
                                // For example, a 600px-wide view where 190dp converts to 570px
                                // gives 30.
                                val xOffset =
                                    view.width - DisplayUtils.dpToPx(
                                        AppContext.application,
                                        190f
                                    )
                                // Showing is deferred through view.post, so it runs after the
                                // current UI-thread message rather than inside this click.
                                view.post(DialogShowRunnable(ctx, view, holder, xOffset))
                            } else {
                                holder.popupHelper?.dismissPopup()
                            }
                        }
                    }
                }
            }
        }
    }
}
