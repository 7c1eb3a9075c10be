/*
 * Fetches live room details over the network and publishes them through LiveData, and signals
 * other components to start pulling the stream through a SharedFlow. getLiveDetail runs
 * doLiveDetailRequest on the IO dispatcher. That request turns the network library's callback pair
 * into one suspending result, which is then posted to observers. startPullStream separately emits
 * true to whoever is collecting at that moment.
 */
package com.syronix.homework.video.clip.ui.activity.live

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.model.v1.RoomData
import com.syronix.homework.video.clip.utils.shortLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class LiveViewModel : ViewModel() {
    private val _liveDetailLiveData = MutableLiveData<RoomData?>()
    val liveDetailLiveData: LiveData<RoomData?> = _liveDetailLiveData
    private suspend fun doLiveDetailRequest(
        context: Context,
        roomId: String
    ): RoomData? {
        // Suspends until one of the two listeners resumes; if viewModelScope is cancelled first,
        // the coroutine ends with cancellation instead.
        return suspendCancellableCoroutine<RoomData?> { cont ->
            val input = RoomData.Input.buildInput(roomId)
            NetRequest.request(context, input, object : NetRequest.ResponseListener<RoomData>() {
                override fun onResponse(response: RoomData?) {
                    if (cont.isCancelled) return
                    // The second argument is a null onCancellation handler, so nothing runs if
                    // cancellation races with this resume.
                    cont.resume(response, null)
                }
            }, object : NetRequest.ErrorListener() {
                override fun onErrorResponse(error: NetError?) {
                    // Any error is delivered as null, so observers see a failed request and an
                    // empty response the same way.
                    cont.resume(null, null)
                }
            })
        }
    }
                    
    /**
     * 查询直播间信息
     */
    fun getLiveDetail(
        context: Context,
        roomId: String
    ) {
        
        viewModelScope.launch(Dispatchers.IO) {
            val data = doLiveDetailRequest(context, roomId)
            // Uses postValue because this runs on an IO thread; several quick posts may reach
            // observers as only the last value.
            _liveDetailLiveData.postValue(data)
        }
        
         }

    /**
     * Created with no replay and no buffer, so a value emitted while nothing is collecting is
     * dropped and a late collector never receives it.
     */
    private val _startPullStreamSharedFLow = MutableSharedFlow<Boolean>()
    val startPullStreamSharedFLow: SharedFlow<Boolean> = _startPullStreamSharedFLow
    

    /**
     * 触发拉流
     */
    fun startPullStream() {
        // Launched on the main dispatcher; emit suspends until every active collector has taken
        // the value.
        viewModelScope.launch {
            shortLog("LiveViewModel", "core_live_start ->startPullStream: ")
            _startPullStreamSharedFLow.emit(true)
        }
     
    }
}
