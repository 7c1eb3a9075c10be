package app.ad.compliance

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest

/** Hands a failed compliance request to onError with its error code. */
class ComplianceErrorListener(private val onError: (String) -> Unit) : NetRequest.ErrorListener() {
    override fun onErrorResponse(e: NetException) {
        onError(e.errorCode?.toString() ?: e.message.orEmpty())
    }
}
