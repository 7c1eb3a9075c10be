/*
 * Sends analytics events through StatisticsLogger.logEvent as the event name followed by
 * alternating key and value strings, always tagging sdk as android. The two video reporters write
 * vid into the FlowPond and serialize it with the shared Gson. The two live reporters take the
 * flow pond as a ready string and carry no content or teacher ids.
 */
package com.syronix.homework.video.clip.dot

import app.stat2.StatisticsLogger
import com.syronix.homework.video.clip.bean.FlowPond
import com.syronix.homework.video.clip.di.ServiceLocator
import com.syronix.homework.video.clip.utils.shortLog

fun report(
    event: String, flowPond: FlowPond?, lastfrom: String, vid: String, videoid: String,
    teacherid: String, recExt: String
) {
    shortLog("TAG", "report: event ->${event}")
    // This changes the caller's FlowPond before it is serialized; a null pond gets no vid and Gson
    // writes it as the string null.
    flowPond?.vid = vid
    StatisticsLogger.logEvent(
        event,
        "flowPond",
        ServiceLocator.gson.toJson(flowPond),
        "lastfrom",
        lastfrom,
        "community_content_id",
        videoid,
        "teacherid",
        teacherid,
        "sdk",
        "android",
        "recExt",
        recExt
    )
}

fun videoDurationReport(
    event: String,
    flowPond: FlowPond?,
    lastfrom: String,
    vid: String,
    videoid: String,
    teacherid: String,
    ms: Long,
    recExt: String,
    grade: String,
) {
    shortLog("TAG", "videoDurationReport: ms ->$ms")
    flowPond?.vid = vid
    // Same keys as report plus ms, sent as a decimal string (1500 becomes "1500"), and grade.
    StatisticsLogger.logEvent(
        event,
        "flowPond",
        ServiceLocator.gson.toJson(flowPond),
        "lastfrom",
        lastfrom,
        "community_content_id",
        videoid,
        "teacherid",
        teacherid,
        "sdk",
        "android",
        "ms",
        ms.toString(),
        "recExt",
        recExt,
        "grade",
        grade
    )
}

/** A live page event: its flow pond and where the user came from. */
fun liveReport(event: String, flowPond: String, lastfrom: String) {
    shortLog("TAG", "liveReport: event ->${event}")
    StatisticsLogger.logEvent(
        event,
        "flowPond",
        flowPond,
        "lastfrom",
        lastfrom,
        "sdk",
        "android"
    )
}

/** As liveReport, with the watched time in ms. */
fun liveDurationReport(event: String, flowPond: String, lastfrom: String, ms: Long) {
    shortLog("TAG", "liveDurationReport: ms ->$ms")
    StatisticsLogger.logEvent(
        event,
        "flowPond",
        flowPond,
        "lastfrom",
        lastfrom,
        "sdk",
        "android",
        "ms",
        ms.toString()
    )
}
