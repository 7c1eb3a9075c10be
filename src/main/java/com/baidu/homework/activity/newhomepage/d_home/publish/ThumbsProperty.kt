/*
 * Property reference to EVCUiState.thumbs, passed to observeState so thumb list updates reach the
 * cover activity; get casts the receiver and returns the list.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import com.baidu.homework.activity.newhomepage.viewmodel.EditVideoCoverViewModel
import kotlin.jvm.internal.PropertyReference1Impl

object ThumbsProperty : PropertyReference1Impl(
    EditVideoCoverViewModel.EVCUiState::class.java, "thumbs", "getThumbs()Ljava/util/List;", 0
) {
    public override fun get(`$this`: Any?): Any? =
        (`$this` as EditVideoCoverViewModel.EVCUiState).thumbs
}
