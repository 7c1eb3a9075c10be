/*
 * Maps a successful PigaiShareCheckv2 response onto a UserPreShareModel and passes it to the
 * ShareResultCallback. auditCode becomes the status and auditResult becomes the toast, so the
 * server decides both.
 */
package app.pay2

import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.PigaiShareCheckv2
import com.homework.handwriting.helper.ShareResultCallback
import com.homework.handwriting.model.UserPreShareModel

class PreShareSuccessListener(
    private val listener: ShareResultCallback
) : NetRequest.ResponseListener<PigaiShareCheckv2>() {

    override fun onResponse(response: PigaiShareCheckv2) {
        val result = UserPreShareModel(status = response.auditCode, toast = response.auditResult)
        this.listener.onResult(result)
    }
}
