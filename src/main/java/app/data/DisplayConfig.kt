/*
 * Holds display settings for one item. The values fixed at construction default to zero, false or
 * null. Three further fields are mutable and set after construction, one of them holding the
 * nested SizeInfo. Neither class overrides equals or hashCode, so instances compare by identity.
 */
package app.data

import com.baidu.homework.base.Pair2
import com.meituan.robust.ChangeQuickRedirect

class DisplayConfig(@JvmField val index: Int = 0,
                    @JvmField val visible: Boolean = false,
                    @JvmField val expanded: Boolean = false,
                    @JvmField val position: Int? = null,
                    @JvmField val enabled: Boolean = false) {
    @JvmField
    var tagIds: List<Int>? = null
    @JvmField
    var selected = false
    @JvmField
    var sizeInfo: SizeInfo? = null

    /**
     * Pairs a two-string size with a nullable array whose entries may themselves be null.
     */
    class SizeInfo(
        @JvmField val size: Pair2<String, String>,
        @JvmField val ids: Array<Int?>?
    ) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
