/*
 * Click callbacks for a homepage feed item, keyed by content id and list position. The content
 * click also passes recommendation extras.
 */
package com.baidu.homework.activity.newhomepage.d_home.adapter

import com.baidu.homework.common.net.model.v1.UgcstationFeedV2Homepage

interface ItemClick {
    /**
     * contentId and recExt are nullable, so implementations must handle them being absent.
     */
    fun onClick(contentId: String?, position: Int,recExt: UgcstationFeedV2Homepage.ContentListItem.RecExt?)
    fun onThumbUpClick(contentId: String?, position: Int)
}
