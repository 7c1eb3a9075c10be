/*
 * Callback for item clicks by nullable position, and for editing a video's cover.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import android.net.Uri

interface ItemClick {
    fun onClick(position: Int?, isAddMoreContent: Boolean = false)
    fun editCover(videoUri: Uri)
}
