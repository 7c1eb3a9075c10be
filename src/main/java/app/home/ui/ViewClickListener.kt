/*
 * One click listener class serves two sites, and the constructor used sets the mode. The tab
 * constructor gives mode 0 and the key-point constructor gives mode 1. The private primary
 * constructor keeps mode to those two values. In mode 0 the owner is an IntRef that holds the
 * previously chosen position.
 */
package app.home.ui

import android.view.View
import com.baidu.homework.feature.home.pages.feed.EHomepageFragment
import com.google.android.material.tabs.TabLayout
import com.meituan.robust.PatchProxy
import com.dradenor.sdk.player.ui.component.bottom.point.KeyPointListAdapter
import com.dradenor.sdk.player.ui.component.bottom.segment.model.catedata.FlatCateData
import app.stat2.StatisticsLogger
import kotlin.jvm.internal.Ref

/**
 * mode 0：首页列表类型 Tab 点击；mode 1：知识点列表条目点击
 */
class ViewClickListener private constructor(
    val mode: Int,
    val position: Int,
    val owner: Any,
    val data: Any
) : View.OnClickListener {

    constructor(owner: Ref.IntRef, position: Int, tab: TabLayout.Tab) : this(
        0, position, owner, tab
    )

    constructor(position: Int, adapter: KeyPointListAdapter, data: FlatCateData) : this(
        1, position, adapter, data
    )

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // view is non-null here, so the hook on EHomepageFragment's redirect is always
                // consulted; if it supports the call, it replaces all of the tab handling.
                view?.let {
                    if (PatchProxy.proxy(
                            arrayOf<Any>(owner, position, data, view), null,
                            EHomepageFragment.changeQuickRedirect, true, 22988,
                            arrayOf<Class<*>>(
                                Ref.IntRef::class.java, Int::class.javaPrimitiveType!!,
                                TabLayout.Tab::class.java, View::class.java
                            ),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                }
                val previous = owner as Ref.IntRef
                val tab: TabLayout.Tab = data as TabLayout.Tab
                // A click on the position already held in previous logs nothing and leaves the tab
                // alone; this listener only reads previous.element and never writes it.
                if (previous.element != position) {
                    // Position 0 is logged as "2" and any other position as "1".
                    StatisticsLogger.logEvent(
                        "FA4_055_2", "list_type",
                        if (position == 0) "2" else "1"
                    )
                    tab.select()
                }
            }
            else -> KeyPointListAdapter.onItemClick(position,owner as KeyPointListAdapter,data as FlatCateData, view)
        }
    }
}
