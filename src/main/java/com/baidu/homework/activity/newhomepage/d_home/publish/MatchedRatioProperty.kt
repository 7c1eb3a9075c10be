/*
 * Property reference to EVCUiState.matchedRatio, used as a selector for observeState; get casts
 * the receiver to EVCUiState and returns the Int ratio.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import com.baidu.homework.activity.newhomepage.viewmodel.EditVideoCoverViewModel
import kotlin.jvm.internal.PropertyReference1Impl

object MatchedRatioProperty : PropertyReference1Impl(
    EditVideoCoverViewModel.EVCUiState::class.java, "matchedRatio", "getMatchedRatio()I", 0
) {
    public override fun get(`$this`: Any?): Any? =
        (`$this` as EditVideoCoverViewModel.EVCUiState).matchedRatio
}
