/*
 * Turns a failed pre-share network request into a UserPreShareModel with status 0 and a fixed
 * toast message, then passes it to the ShareResultCallback.
 */
package app.pay2

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.homework.handwriting.helper.ShareResultCallback
import com.homework.handwriting.model.UserPreShareModel

class PreShareErrorListener(
    private val listener: ShareResultCallback
) : NetRequest.ErrorListener() {

    override fun onErrorResponse(e: NetException) {
        val result = UserPreShareModel(status = 0, toast = "网络异常,请稍后重试")
        this.listener.onResult(result)
    }
}
