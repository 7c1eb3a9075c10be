/*
 * Base type for receivers of streamed data, which may be null.
 */
package stream

abstract class StreamCallback<S> {
    abstract fun onStream(data: S?)
}
