package com.syronix.homework.video.clip.bean

import android.os.Parcelable
import com.syronix.imp.splash.nativ.ADXAdItem
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * One short video of the feed list (VideoList.list): the post's ids, author, counts and the
 * viewer's like, collect and follow state, which the screens change in place. The ad shown
 * beside the video is fetched later and is not parceled.
 */
@Parcelize
data class VideoBean(
    val contentId: String = "",
    val vid: String = "",
    val teacherId: String = "",
    val uid: String = "",
    val uname: String = "",
    val avatar: String = "",
    val title: String = "",
    val content: String = "",
    val ip: String = "",
    val postTime: Long = 0L,
    val jumpUrl: String = "",
    val uCenterUrl: String? = null,
    val isImp: Long = 0L,
    val video: Video = Video(),
    val cover: CoverInfo = CoverInfo(),
    val recExt: RecExt? = null,
    val collection: Collection = Collection(),
    val userAcquisitionConf: UserAcquisitionConf? = null,
    var followStatus: Int = 0,
    var self: Boolean = false,
    var isThumbUp: Int = 0,
    var thumbupNum: Int = 0,
    var isCollect: Int = 0,
    var collectNum: Int = 0,
    var commentNum: Int = 0,
    val topicList: List<TopicListItem>? = null
) : Parcelable {

    /** Whether the viewer wrote this post. */
    val isSelf: Boolean
        get() = self

    @IgnoredOnParcel
    var adItem: ADXAdItem? = null

    /** Set while the ad beside this video is being requested, so that it is asked once. */
    @IgnoredOnParcel
    var adRequestFlag: Boolean = false
}
