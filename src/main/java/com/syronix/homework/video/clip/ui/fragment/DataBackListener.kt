/*
 * Implements a feed report response listener whose onResponse takes no action on the possibly null
 * report.
 */
package com.syronix.homework.video.clip.ui.fragment

import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.UgcstationFeedReport

class DataBackListener : NetRequest.ResponseListener<UgcstationFeedReport>() {
    override fun onResponse(response: UgcstationFeedReport?) {
    }
}
