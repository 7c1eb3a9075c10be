/*
 * Base task whose items sort in ascending order of their integer rank.
 */
package app.ranking

/**
 * 可排序的对象
 */
abstract class RankedItem(name: String?) : BaseTask(name), Comparable<RankedItem> {
    var rank = 0

    override fun compareTo(other: RankedItem): Int {
        return rank - other.rank
    }
}
