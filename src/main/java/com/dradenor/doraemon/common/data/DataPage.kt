package com.dradenor.doraemon.common.data

/**
 * What is tracked of one page: id, start and end time, context flag, its events by type and id,
 * and its requests by uri.
 */
class DataPage(
    var pid: String?,
    var st: Long?,
    var et: Long?,
    var contexts: ContextsDataPool?,
    var events: LinkedHashMap<String, LinkedHashMap<String, ArrayList<EventData>>>?,
    var networks: LinkedHashMap<String, ArrayList<NetworkData>>?
)
