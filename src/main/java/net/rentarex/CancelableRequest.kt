package net.rentarex

/** A request in flight that can tell whether it was cancelled, and be marked as finished. */
interface CancelableRequest {
    fun isCanceled(): Boolean

    fun markFinished()
}
