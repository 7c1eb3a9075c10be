/*
 * Declares an activity that keeps CommunityMatisseActivity's behaviour unchanged under its own
 * class name.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import com.zhihu.matisse.community.CommunityMatisseActivity

class VideoCoverAlbumActivity : CommunityMatisseActivity() {

}
