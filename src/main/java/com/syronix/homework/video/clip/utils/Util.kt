/*
 * Formats values for display: like counts abbreviated in units of 万, durations as clock strings,
 * and timestamps with a pattern the caller supplies.
 */
package com.syronix.homework.video.clip.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Formatter
import java.util.Locale

class Util {
    companion object {
        /**
         * format like count(max to 999.9w+)
         */
        fun formatLikesCount(likesCount: Int): String {
            return when {
                likesCount < 10000 -> likesCount.toString()
                likesCount < 10000000 -> {
                    val format = DecimalFormat("#.#")
                    // valueOf(n, 4) divides by 10,000 and DOWN truncates to one decimal: 123456
                    // gives "12.3万" and 10000 gives "1万".
                    format.roundingMode = RoundingMode.DOWN
                    "${format.format(BigDecimal.valueOf(likesCount.toLong(), 4))}万"
                }
                else -> "999.9w+"
            }
        }

        fun getStringForTime(timeMs: Long, formatBuilder: StringBuilder): String {
            val formatter = Formatter(formatBuilder, Locale.getDefault())
            // Adding 500 rounds to the nearest second: 1499 ms gives 1 s and 1500 ms gives 2 s.
            val totalSeconds = (timeMs + 500) / 1000
            val seconds = totalSeconds % 60
            val minutes = totalSeconds / 60 % 60
            val hours = totalSeconds / 3600
            // The Formatter appends to the shared builder, so clearing it first leaves only this
            // result.
            formatBuilder.setLength(0)
            // Hours appear only when nonzero: 3,725,000 ms gives "1:02:05" and 65,000 ms gives
            // "01:05".
            return if (hours > 0) {
                formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
            } else {
                formatter.format("%02d:%02d", minutes, seconds).toString()
            }
        }

        fun getDateToString(time: Long, pattern: String?): String {
            val d = Date(time)
            val sf = SimpleDateFormat(pattern, Locale.getDefault())
            return sf.format(d)
        }
    }
}
