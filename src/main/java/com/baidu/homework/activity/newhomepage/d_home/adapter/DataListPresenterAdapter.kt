/*
 * Base homepage list adapter whose refresh, removal and change-tracking hooks all default to doing
 * nothing, so subclasses override only what they support.
 */
package com.baidu.homework.activity.newhomepage.d_home.adapter

import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemContract

/**
 * 意图：首页DataList的Adapter,Base类，里面有一些跟adapter相关功能的默认实现
 */
open class DataListPresenterAdapter : AskFeedItemContract.a {

    /**
     * 刷新所有的items
     */
    open fun refreshAll() {}

    /**
     * Removal is a no-op here, so the list stays unchanged unless a subclass overrides it.
     */
    override fun removeItemData(position: Int) {}

    /**
     * 刷新某一个对应位置的item
     */
    open fun refreshItemView(position: Int, count: Int) {}

    /**
     * 存储变化item对象
     */
    open fun saveChangeItem(item: com.baidu.homework.activity.ask_feed.a<*>?) {}

}
