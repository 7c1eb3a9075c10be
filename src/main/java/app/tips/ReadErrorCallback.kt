package app.tips

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest

class ReadErrorCallback : NetRequest.ErrorListener() {
    /**
     * Passed as the error listener for the read report in TipPopup.dismiss.
     */
    override fun onErrorResponse(netError: NetException?) {
        // A failed read report is ignored.
    }
}
