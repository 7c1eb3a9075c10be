/*
 * Turns a server-sent event stream, fed one line at a time through parseLine, into events handed
 * to the listener. Field lines build up the data buffer, event type and last id, and a blank or
 * null line flushes them through dispatch. After each flush the buffer and type are reset, but the
 * id carries over to later events.
 */
package com.homework.ai_tab.net.action

import java.util.regex.Pattern

/**
 *
 * SSE Stream parser
 *
 * Parses an event stream line by line and dispatches each completed event.
 *
 */
internal class SseEventParser(val listener: SseEventListener?,) {
    fun interface SseEventListener {
        fun onEventSource(lastEventId: String, eventType: String, data: String)
    }

    private var lastEventId: String ? = null
    private val data = StringBuilder()
    private var eventType: String = "message"
    companion object {
        /**
         * Numeric retry field value matcher.
         */
        private val DIGITS_PATTERN: Pattern = Pattern.compile("^[\\d]+$")
    }
    /**
     * Each data line adds its value plus a newline, so three data lines give three lines of
     * payload. The id and event fields overwrite the earlier value, and unknown fields are
     * dropped.
     */
    private fun processField(field: String, value: String) {
        if ("data" == field) {
            data.append(value).append('\n')
        } else if ("id" == field) {
            lastEventId = value
        } else if ("event" == field) {
            eventType = value
        } else if ("retry" == field) {
            if (DIGITS_PATTERN.matcher(value).matches()) {
                value.toLong()
            }
        }
    }

    fun parseLine(line: String?) {
        if (line.isNullOrEmpty()) {
            // dispatch the event.
            dispatch()
        } else {
            val commentIndex = line.indexOf(':')
            if (commentIndex == 0) {
                // this line is comment, ignore!
                return
            } else if (commentIndex == -1) {
                // when line is 'xxxx', treat as key with empty value 'xxxx'
                processField(line, "")
            } else {
                val key: String = line.substring(0, commentIndex)
                // Exactly one space after the colon is skipped: "data:  x" yields " x", and
                // "data:" yields an empty value.
                var valueIndex = commentIndex + 1
                val value: String
                if (valueIndex >= line.length) {
                    value = ""
                } else {
                    if (line[valueIndex] == ' ') {
                        valueIndex += 1
                    }
                    value = line.substring(valueIndex)
                }
                processField(key, value)
            }
        }
    }

    private fun dispatch() {
        // skip empty data.
        if (data.isEmpty()) {
            return
        }
        var dataString = data.toString()
        // Only the final newline that processField appended is removed: data lines "a" and "b"
        // build "a\nb\n", which is delivered as "a\nb".
        if (dataString.endsWith("\n")) {
            dataString = dataString.substring(0, dataString.length - 1)
        }
        listener!!.onEventSource(lastEventId ?: "", eventType, dataString)
        // 防止重复的数据导入
        data.setLength(0)
        eventType = "message"
    }
}
