package com.dradenor.doraemon.common.data

/**
 * One request of a page: its uri, start and end time, request and response.
 */
class NetworkData(
    var uri: String? = null,
    var st: Long? = null,
    var req: String? = null,
    var et: Long? = null,
    var res: String? = null
) : EventData()
