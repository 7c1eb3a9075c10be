/*
 * Shows a feed list in the home header. The constructor finds the list view, wires it to an
 * AskFeedListPresenter and an adapter, then loads data at once. Each load, whether first or from
 * onRefresh, hides the list on failure or when the result is null or empty, and otherwise shows it
 * and hands the items to the adapter. Resume and destroy are forwarded to the feed presenter's
 * lifecycle handler.
 */
package com.baidu.homework.activity.newhomepage.d_home.persenter

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.R
import com.baidu.homework.activity.ask_feed.listitem.AskFeedListPresenter
import com.baidu.homework.activity.newhomepage.a_home.bean.HPListItem
import com.baidu.homework.activity.newhomepage.d_home.adapter.DHeaderImpAdapter
import com.baidu.homework.activity.newhomepage.d_home.helper.DHPHeaderImpDataSource
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.imp.ext.gone
import com.dradenor.imp.ext.visible
import common.feed.item.dialog.DialogController

class DHPImpPresenter(context: Activity, rootView: View?) {
    private var context = context
    /**
     * Property initializers run before init, so the layout manager and data source exist before
     * the list is wired and load is called.
     */
    private val layoutManager = LinearLayoutManager(this.context)
    private var impDataSource: DHPHeaderImpDataSource? = DHPHeaderImpDataSource(this.context)
    private var recyclerView: RecyclerView? = null
    private var mPresenter: AskFeedListPresenter? = null
    private var impAdapter: DHeaderImpAdapter? = null

    init {
        recyclerView = rootView?.findViewById(R.id.rcy_imp_list_dhome)
        // With a null rootView the list view is null and the feed presenter is built with null.
        // Every later list call goes through ?. and then does nothing.
        mPresenter = AskFeedListPresenter(DialogController(), recyclerView)
        mPresenter?.let {
            // The same listener receives both scroll events and child attach and detach events.
            recyclerView?.addOnScrollListener(it.getRecyclerListener())
            recyclerView?.addOnChildAttachStateChangeListener(it.getRecyclerListener())
            impAdapter = DHeaderImpAdapter(this.context, it)
            recyclerView?.adapter = impAdapter
            recyclerView?.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            recyclerView?.layoutManager = layoutManager
            // With item and view animation removed, data changes from setData are applied without
            // animating.
            recyclerView?.itemAnimator = null
            recyclerView?.animation = null
        }
        load()
    }

    private fun load() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5545, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        impDataSource?.load(object : DHPHeaderImpDataSource.RequestHeaderImpCallBack {
            override fun onSuccess(list: List<HPListItem>?) {
                if (PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 5549, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
                    return
                }
                // A null or empty list counts as no data and hides the list rather than showing it
                // empty.
                if (list == null || list.isEmpty() == true) {
                    recyclerView?.gone()
                } else {
                    recyclerView?.visible()
                    impAdapter?.setData(list)
                }
            }

            override fun onError() {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5550, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                    return
                }
                // A failed load hides the list even if an earlier load had filled it, and the
                // adapter's old data is not replaced.
                recyclerView?.gone()
            }
        })
    }

    fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5546, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        mPresenter?.getLifecycleHandler()?.onResume()
    }

    fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5547, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        mPresenter?.getLifecycleHandler()?.onDestroy()
    }

    fun onRefresh() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5548, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Reloads through the same path as construction, so visibility is decided again from the
        // new result.
        load()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
