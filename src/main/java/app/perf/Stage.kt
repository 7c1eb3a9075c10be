/*
 * Holds one named timing span whose times and completion flag are set from outside. Equality,
 * hashing and text output all use the name plus these three mutable fields, so a changed Stage no
 * longer matches its earlier hash.
 */
package app.perf

class Stage(val name: String) {
    var startTime: Long = 0
    var endTime: Long = 0
    var completed: Boolean = false

    /**
     * Yields 0 until completed is set; for example, start 100 and end 250 give 150 once completed.
     */
    fun duration(): Long = if(completed) endTime - startTime else 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Stage) return false
        return name == other.name && startTime == other.startTime &&
            endTime == other.endTime && completed == other.completed
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = result * 31 + startTime.hashCode()
        result = result * 31 + endTime.hashCode()
        result = result * 31 + completed.hashCode()
        return result
    }

    override fun toString(): String =
        "Stage(name=$name, startTime=$startTime, endTime=$endTime, isCompleted=$completed)"
}
