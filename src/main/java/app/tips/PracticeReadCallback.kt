/*
 * Success listener for the practice-message read request; it casts the response to non-null and
 * then ignores it.
 */
package app.tips

import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Practice_message_read

class PracticeReadCallback : NetRequest.ResponseListener<Practice_message_read>() {
    override fun onResponse(something: Practice_message_read?) {
        // A null response makes this cast throw, since the target type is non-null.
        readResponse(something as Practice_message_read)
    }

    private fun readResponse(practiceMessageRead: Practice_message_read) {
        // Nothing to do once the read report succeeds.
    }

}
