/*
 * Provides the base holder for grouped ad cards, inflating the one-plus-n ad layout. On
 * construction it registers with the contract's lifecycle dispatcher. When the context is a
 * FragmentActivity, it also observes the activity's pull-to-refresh state through a
 * PtrStateObserver, which reads lastState and delayLazy from this holder. bindData hooks
 * attach-state and click listeners onto itemView, and onDestroy removes the refresh-state
 * observer.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.list.ItemHolder
import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemContract
import com.baidu.homework.activity.newhomepage.a_home.bean.HPListItem
import com.baidu.homework.components.refresh.PtrStateViewModel
import com.baidu.homework.feature.home.R
import com.meituan.robust.ChangeQuickRedirect

open class ADNewGroupBaseHolder(
    context: Context,
    askFeedItemContract: AskFeedItemContract,
    parent: ViewGroup?
) : ADInnerNativeBaseHolder(R.layout.a_home_list_item_ad_one_plus_n, context, parent, askFeedItemContract) {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this block runs
     * before the properties below exist.
     */
    init {
        contract = askFeedItemContract
        if (askFeedItemContract.getLifecycleDispatcher() != null) {
            askFeedItemContract.getLifecycleDispatcher().addLifecycle(this) //绑定生命周期
        }
    }

    val context = context
    val askFeedItemContract_ = askFeedItemContract
    val parent = parent

    /**
     * This is null for a non-FragmentActivity context; otherwise it is scoped to the activity, so
     * holders in the same activity get the same PtrStateViewModel instance.
     */
    private val viewModelLazy: Lazy<PtrStateViewModel?> = lazy { (context as? FragmentActivity)?.let { ViewModelProvider(it).get(PtrStateViewModel::class.java) }}

    /**
     * This is the delay in milliseconds that PtrStateObserver waits before posting the visibility
     * check again.
     */
    val delayLazy: Lazy<Long> = lazy { 500L }

    //列表下拉刷新状态监听
    private val mPtrStateObserver by lazy { PtrStateObserver(this) }

    /**
     * It starts at -1 so the first state 4 counts as a change: -1 != 4, so the check is scheduled.
     */
    var lastState: Int = -1

    /**
     * This block must come after viewModelLazy and mPtrStateObserver are declared, or
     * getPtrStateViewModel would read an uninitialized field; the activity is the observer's
     * lifecycle owner.
     */
    init {
        ArrayList<Any>(3)
        if (context is FragmentActivity) {
            getPtrStateViewModel()?.stateAlias?.observe(context, mPtrStateObserver)
        }
    }

    override fun bindData(position: Int, item: HPListItem?) {
        item?.adItemWrappers?.takeIf { it.isNotEmpty() }?.let {
            it as ArrayList<ItemHolder>
        }
        // Removing before adding keeps a single attach listener when the same view is bound
        // repeatedly.
        if (!isAdShowed) {
            itemView.removeOnAttachStateChangeListener(this)
            itemView.addOnAttachStateChangeListener(this)
        }
        itemView.setOnClickListener(this)
    }

    final override fun onDestroy() {
        super.onDestroy()
        getPtrStateViewModel()?.stateAlias?.removeObserver(mPtrStateObserver)
    }

    /**
     * 获取下拉刷新组件的viewModel
     */
    private fun getPtrStateViewModel(): PtrStateViewModel? = viewModelLazy.value

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
