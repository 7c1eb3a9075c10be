/*
 * Records an evaluation engine's lifecycle as one integer that each on* method overwrites with its
 * constant, without checking the prior value, so any transition is allowed and the last call wins;
 * only the start and destroy states can be read back.
 */
package com.dradenor.voice.v1.evaluate.news

internal class EvaluateEngineState {

    /**
     * Starts at 0, equal to STATE_START, so isStartState is already true before onStart runs.
     */
    private var state: Int = 0

    val isStartState: Boolean get() = state == STATE_START
    val isDestroyState: Boolean get() = state == STATE_DESTROY

    fun onStart() {
        STATE_START.also { state = it }
    }

    fun onCancel() {
        STATE_CANCEL.also { state = it }
    }

    fun onStop() {
        STATE_STOP.also { state = it }
    }

    fun onSucceed() {
        STATE_SUCCESS.also { state = it }
    }

    fun onFailed() {
        STATE_FAILED.also { state = it }
    }

    fun onDestroy() {
        STATE_DESTROY.also { state = it }
    }

    companion object {
        /**
         * 初始化状态
         */
        private const val STATE_START = 0

        /**
         * 取消状态
         */
        private const val STATE_CANCEL = 1

        /**
         * 停止状态
         */
        private const val STATE_STOP = 2

        /**
         * 请求成功
         */
        private const val STATE_SUCCESS = 3

        /**
         * 请求失败
         */
        private const val STATE_FAILED = 4

        /**
         * 销毁状态
         */
        private const val STATE_DESTROY = 5
    }
}
