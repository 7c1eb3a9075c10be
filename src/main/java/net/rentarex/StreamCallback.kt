package net.rentarex

/**
 * Hears a streamed request: before it starts, each piece of data as it arrives, and how it ends
 * (success, error or cancel). Every call names the request it belongs to.
 */
interface StreamCallback {
    fun onPreRequest()

    fun onStreamData(data: String, requestId: String, isLastRequest: Boolean)

    fun onSuccess(requestId: String)

    fun onError(error: RequestError?, requestId: String)

    fun onCanceled(requestId: String)
}
