/*
 * Adapts a NetRequest download error listener to a plain function that receives the NetException
 * unchanged.
 */
package ad.click

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest

class FileDownloadErrorCallback(private val callback: (NetException) -> Unit) :
    NetRequest.ErrorListener() {
    override fun onErrorResponse(netError: NetException) {
        callback(netError)
    }
}
