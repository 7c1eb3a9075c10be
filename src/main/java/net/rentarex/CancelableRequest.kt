package net.rentarex

/** A request in flight that can tell whether it was cancelled, and is told of each line received. */
interface CancelableRequest {
    fun isCanceled(): Boolean

    fun onLineReceived()
}
