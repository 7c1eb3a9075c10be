/*
 * A click handler that opens the media picker through the community route. It passes the current
 * selection, a maximum count, a media source and an optional default topic from the selection
 * spec.
 */
package com.zhihu.matisse.community.fragment

import android.app.Activity
import android.util.Log
import android.view.View
import com.zhihu.matisse.community.CommunityTopicInfo
import com.zhihu.matisse.community.ICommunityMatisseRoute
import com.zhihu.matisse.internal.entity.Item
import java.util.ArrayList
import app.provider.SelectionSpec

class TopicLaunchListener(
    private val fragment: CommunityAlbumSubFragment,
    private val selectedItems: ArrayList<Item>,
    private val maxCount: Int,
    private val mediaSource: String?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val route = android.support.v4.media.RouterAndAppendHelper.b(ICommunityMatisseRoute::class.java)
        // The fragment's context is null once it is detached, so a click at that point takes the
        // logging branch.
        if (this.fragment.context is Activity) {
            val spec = SelectionSpec.InstanceHolder.INSTANCE
            val defaultTopicId = spec.defaultTopicId
            val defaultTopicName = spec.defaultTopicName
            // A topic is passed only if both the default id and name are non-empty. The selection
            // is passed as a new ArrayList, so the route's changes to that list do not reach
            // selectedItems.
            route.openMatisse(
                fragment.context as Activity,
                ArrayList(selectedItems),
                maxCount,
                mediaSource,
                if (defaultTopicId.isNullOrEmpty() || defaultTopicName.isNullOrEmpty()) null else CommunityTopicInfo(
                    defaultTopicId,
                    defaultTopicName
                ), 9999
            )
        } else {
            Log.e("CommunityGallery", "CommunityMediaSelectView context is not Activity!!")
        }
    }
}
