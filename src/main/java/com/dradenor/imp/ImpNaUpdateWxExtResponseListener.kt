/*
 * Success callback for a WxExt update that discards any response, null included.
 */
package com.dradenor.imp

import com.baidu.homework.common.net.NetRequest
import com.dradenor.imp.models.WxExt

class ImpNaUpdateWxExtResponseListener: NetRequest.ResponseListener<WxExt?>() {
    override fun onResponse(response: WxExt?) {

    }
}
