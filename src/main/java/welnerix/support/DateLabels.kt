/*
 * Turns a millisecond timestamp into a day label: today, yesterday, or a full year-month-day date.
 * A fixed map from subject ids to subject names sits alongside it.
 */
package welnerix.support

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateLabels {

    val subjects = mapOf(
        1 to "语文",
        2 to "数学",
        3 to "英语",
        4 to "物理",
        5 to "化学",
        6 to "生物",
        7 to "政治",
        8 to "历史",
        9 to "地理",
        21 to "数学"
    )

    fun formatDate(time: Long): String {
        if (isToday(time)) return "今天"
        // Moving the time forward one day (86,400,000 ms) and testing it against today catches
        // yesterday.
        if (isToday(time + 24 * 3_600_000)) return "昨天"
        return formatDaily(time)
    }

    private fun formatDaily(time: Long): String {
        val sdf = SimpleDateFormat("yyyy年MM月dd日")
        return sdf.format(Date(time))
    }

    fun isToday(time: Long): Boolean {
        val diffCal = Calendar.getInstance().apply { this.time = Date(time) }

        val curt = System.currentTimeMillis()
        val todayCal = Calendar.getInstance().apply { this.timeInMillis = curt }

        // Compares calendar day, month and year in the default time zone rather than a 24-hour
        // window.
        return todayCal.get(Calendar.DAY_OF_MONTH) == diffCal.get(Calendar.DAY_OF_MONTH) &&
                todayCal.get(Calendar.MONTH) == diffCal.get(Calendar.MONTH) &&
                todayCal.get(Calendar.YEAR) == diffCal.get(Calendar.YEAR)
    }
}
