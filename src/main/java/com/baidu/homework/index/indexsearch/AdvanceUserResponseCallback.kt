/*
 * Receives the parsed advance-user response from a network request and does nothing with it,
 * because onResponse is empty.
 */
package com.baidu.homework.index.indexsearch

import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Gtactivity_task_appuseradvance

class AdvanceUserResponseCallback : NetRequest.ResponseListener<Gtactivity_task_appuseradvance>() {
    override fun onResponse(response: Gtactivity_task_appuseradvance) {
    }
}
