package app.tips

class LongDifference: Function2<Long, Long, Int> {
    override fun invoke(l1: Long, l2: Long): Int {
        // Clamped to the Int range, so 3000000000 minus 0 gives Int.MAX_VALUE.
        return (l1-l2).coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt()
    }
}
