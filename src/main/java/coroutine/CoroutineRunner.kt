/*
 * Starts a suspend block on the calling thread without dispatching and turns its outcome into a
 * return value or a thrown exception. The start result, or a throwable caught while starting, is
 * passed to completion.W. Unless that yields z1_2.b, l0 runs and the outcome is rethrown, returned
 * as the start result, or passed through z1_2.a.
 */
package coroutine

import b00.q2_2
import b00.u0_2
import b00.v_2
import b00.z1_2

import d00.x_2

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * 协程执行器
 */
object CoroutineRunner {

    /**
     * 在当前线程直接启动协程体并返回其结果
     *
     * @param completion 作为 Continuation 的作用域协程
     * @param handleIfValue 为 true 时，协程以异常结束总会抛出该异常
     * @param receiver 协程体的接收者
     * @param coroutine 协程体
     * @return 协程挂起时返回 COROUTINE_SUSPENDED，否则返回结果或抛出异常
     */
    @JvmStatic
    fun runCoroutine(completion: x_2<Any?>, handleIfValue: Boolean, receiver: x_2<Any?>, coroutine: suspend x_2<Any?>.() -> Any?): Any? {

        // 启动协程
        val startResult = try {
            coroutine.startCoroutineUninterceptedOrReturn(receiver, completion)
        } catch (e: u0_2) {
            // A u0_2 is unwrapped: its cause is handed to completion.V and then rethrown, so it
            // never reaches W.
            completion.V(v_2(false, e.cause!!))
            throw e.cause!!
        } catch (e: Throwable) {
            // Any other throwable becomes the start result as v_2(false, e) and goes through W
            // like a normal value.
            v_2(false, e)
        }

        // 检查是否挂起
        return if (startResult === COROUTINE_SUSPENDED) {
            COROUTINE_SUSPENDED
        } else {
            val afterResume = completion.W(startResult)
            if (afterResume !== z1_2.b) {
                completion.l0()
                if (afterResume is v_2) {
                    // 处理异常
                    var shouldThrow = true
                    if (!handleIfValue) {
                        val cause = afterResume.a
                        // A throw is skipped only when handleIfValue is false and the cause is a
                        // q2_2 whose coroutine is this same completion.
                        if (cause is q2_2 && cause.coroutine === completion) {
                            shouldThrow = false
                        }
                    }
                    // 异常
                    if (shouldThrow) {
                        throw afterResume.a
                    }
                    if (startResult is v_2) {
                        throw startResult.a
                    }
                    startResult
                } else {
                    // 正常结果
                    z1_2.a(afterResume)
                }

            } else COROUTINE_SUSPENDED
        }
    }
}
