/*
 * Relays recorder status events to a wrapped OnRecordStatusListener through a TaskExecutor, each
 * override packing its arguments into a Runnable that runOnTaskExecutor runs inline when already
 * on the executor's thread and otherwise passes to execute.
 */
package com.dradenor.voice.v1.evaluate.news

import com.dradenor.voice.audio_source.recorder.OnRecordStatusListener
import com.syronix.threadpool.TaskExecutor

internal class RecordStatusListenerOnExecutor(
    private val taskExecutor: TaskExecutor,
    private val listener: OnRecordStatusListener,
) : OnRecordStatusListener {

    /**
     * If taskExecutor.isCurrentThread returns true, the action runs at once on the calling thread. Otherwise
     * it is handed to execute.
     */
    private fun runOnTaskExecutor(action: Runnable) {
        if (taskExecutor.isCurrentThread) action.run() else taskExecutor.execute(action)
    }

    override fun onError(errorCode: Int, desc: String?) {
        runOnTaskExecutor(Runnable {
            listener.onError(errorCode, desc)
        })
    }

    override fun onPause() {
        runOnTaskExecutor(Runnable {
            listener.onPause()
        })
    }

    override fun onRecording(dataType: Int, data: ByteArray?) {
        // The lambda captures the ByteArray reference, not a copy, so when execute defers it the
        // listener reads whatever that array holds at run time.
        runOnTaskExecutor(Runnable {
            listener.onRecording(dataType, data)
        })
    }

    override fun onResume() {
        runOnTaskExecutor(Runnable {
            listener.onResume()
        })
    }

    override fun onStart(startSus: Boolean) {
        runOnTaskExecutor(Runnable {
            listener.onStart(startSus)
        })
    }

    override fun onStop() {
        runOnTaskExecutor(Runnable {
            listener.onStop()
        })
    }

    override fun onVolume(volume: Int) {
        runOnTaskExecutor(Runnable {
            listener.onVolume(volume)
        })
    }
}
