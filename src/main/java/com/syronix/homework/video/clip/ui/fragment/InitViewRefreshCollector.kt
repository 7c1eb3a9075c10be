/*
 * Collects boolean refresh signals and logs one line per emission, ignoring the emitted value.
 */
package com.syronix.homework.video.clip.ui.fragment

import com.syronix.homework.video.clip.utils.shortLog

class InitViewRefreshCollector : kotlinx.coroutines.flow.FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        shortLog("ShortVideoFragment", "initView: 下拉刷新=========")
    }
}
