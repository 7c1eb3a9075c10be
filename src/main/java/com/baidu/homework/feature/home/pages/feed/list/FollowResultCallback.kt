/*
 * Handles the status returned by a follow request for a recommended user shown inside a
 * follower-list row. It toasts the outcome, writes the status into the matching
 * RecommendFollowerItem and replaces the row in the adapter.
 */
package com.baidu.homework.feature.home.pages.feed.list

import com.baidu.homework.common.net.model.v1.UgcstationFollowContentlist
import com.baidu.homework.feature.home.data.feed.HomeFeedRepository
import com.meituan.robust.PatchProxy
import com.dradenor.base.Callback
import ui.ToastUtil

class FollowResultCallback(
        val fragment: DHPFollowerFragment,
        val position: Int,
        val itemPosition: Int
    ) : Callback<Int?> {
        override fun onResult(data: Int?) {
            val items = fragment.items
            val status = data
            if (PatchProxy.proxy(arrayOf<Any?>(fragment, position, itemPosition, status), null, FollowerActionListener.changeQuickRedirect, true, 23223, arrayOf<Class<*>?>(DHPFollowerFragment::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaObjectType), Void.TYPE).isSupported) {
                return
            } else {
                // Only 0 and 1 count as success. Null or any other value, for example 2, shows the
                // retry toast and leaves the list untouched.
                if ((status == null || status != 0) && (status == null || status != 1)) {
                    ToastUtil.showToast("关注失败,请重试")
                    return
                }
                // Status 0 is applied silently, and only 1 shows the success toast.
                if (status != null && status == 1) {
                    ToastUtil.showToast("关注成功")
                }
                if (items.size > position) {
                    val item = collect.ListUtils2.getOrNull(position, items) as HomeFeedRepository.FollowerItemBean?
                    item?.followerRecommend?.let { recList ->
                        val recItem = collect.ListUtils2.getOrNull(itemPosition, recList) as UgcstationFollowContentlist.RecommendFollowerItem?
                        if (recItem != null) {
                            // The checks above guarantee that status is 0 or 1 here, so the
                            // non-null assertion cannot throw.
                            recItem.followStatus = status!!
                        }
                    }
                    fragment.adapter?.replaceItem(position, item)
                }
            }
        }
    }
