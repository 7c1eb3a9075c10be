/*
 * Runs a request through RetryCall attempts, computing one call timeout and start time per
 * intercept that the attempts can read from this interceptor. A retry happens only if retryCount
 * changed during a failed attempt; otherwise the IOException propagates.
 */
package app.cronet

import android.os.SystemClock
import com.dradenor.infra.step.StepRecorder
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class RetryInterceptor(
    val client: OkHttpClient,
    val streamAllocation: InterceptorAdapter,
    val stepRecorder: StepRecorder
) : Interceptor {
    var callTimeoutMillis: Long = 0
    var startTimeMillis: Long = 0
    var host: String? = null
    val retryCount = AtomicInteger(0)

    override fun intercept(chain: Interceptor.Chain): Response {
        val boolean: Boolean
        var request = (chain as RealInterceptorChain).request()
        host = request.url.host
        boolean = "POST" == request.method
        // Derive the call timeout from the client's extended timeouts; non-POST requests are capped at 60 s
        val stable_extend = client.connectTimeoutMillis.toLong()
        // Example: connect timeout 10000 for a GET gives 10000*5+8000 = 58000. A POST with a 10000
        // write timeout gives 58000+10000 = 68000, and a zero write timeout gives 0.
        var callTimeout1: Long = 0
        if(stable_extend != 0L){
                callTimeout1 = if(!boolean){
                        stable_extend * 5 + 8000
                }else{
                    val retry_extend = client.writeTimeoutMillis.toLong()
                    if(retry_extend == 0L){
                        0
                    }else{
                        stable_extend * 5 + retry_extend + 8000
                    }
                }
        }
        var callTimeout: Long = 0

        if(callTimeout1 > 0){
            callTimeout = client.callTimeoutMillis.toLong()
            // A nonzero client call timeout is kept when it is shorter than the derived value. For
            // example, 30000 against 58000 stays 30000, while 0 or 70000 is replaced by 58000.
            if(callTimeout == 0L || callTimeout1 <= callTimeout){
                callTimeout = if(!boolean){
                    if(callTimeout1 > 60000) 60000 else callTimeout1
                }else{
                    callTimeout1
                }
            }
        }
        callTimeoutMillis = callTimeout
        startTimeMillis = SystemClock.elapsedRealtime()
        // Retry only while the attempt counter was changed during the failed call
        while (true) {
            // The counter is read before the attempt, so a change made while it runs signals that
            // a retry is wanted.
            val i = retryCount.get()
            val realCall = RetryCall(client, request, i, this, streamAllocation, stepRecorder)
            try {
                return realCall.execute()
            }catch (e: IOException){
                try {

                    // The failed attempt's stream allocation is closed before deciding to retry; a
                    // failure while closing is only printed.
                    realCall.streamAllocation.close()
                }catch (th: Throwable){
                    th.printStackTrace()
                }
                if(i == retryCount.get()){
                    throw e
                }
            }
        }
    }
}
