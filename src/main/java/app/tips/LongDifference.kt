package app.tips

class LongDifference: Function2<Long, Long, Int> {
    override fun invoke(l1: Long, l2: Long): Int {
        // toInt keeps the low 32 bits, so 3000000000 minus 0 gives -1294967296.
        return (l1-l2).toInt()
    }
}
