package app.ad.compliance

import com.baidu.homework.common.net.NetRequest
import com.homework.alrato.model.ComplianceFilter

/** Hands the compliance answer to onSuccess; an empty answer is a failure. */
class ComplianceResponseListener(
    private val onError: (String) -> Unit,
    private val onSuccess: (ComplianceFilter) -> Unit
) : NetRequest.ResponseListener<ComplianceFilter>() {
    override fun onResponse(response: ComplianceFilter?) {
        if (response == null) {
            onError("EMPTY_RESPONSE")
        } else {
            onSuccess(response)
        }
    }
}
