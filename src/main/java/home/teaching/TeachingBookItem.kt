/*
 * Holds one teaching-book entry as an immutable value with field-by-field equality, hashing and a
 * readable toString. It also offers a helper that copies an entry with only its collected flag
 * changed. equals, hashCode and withCollected each let a PatchProxy redirect answer first and run
 * their own body only when the redirect does not support the call; toString has no such check.
 * Since every field is a val, withCollected builds a new object rather than changing state in
 * place.
 */
package home.teaching

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * All eleven fields take part in equals, hashCode and toString, so two items that differ only in
 * isCollected are unequal.
 */
class TeachingBookItem(
    val bookId: String,
    val name: String,
    val grade: String,
    val volume: String,
    val version: String,
    val subject: String,
    val coverUrl: String,
    val isCollected: Boolean,
    val strategy: String,
    val label: String,
    val vipLabel: String
) {
    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 22874, arrayOf(Any::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Identity short-cut first, then a type check, so null or any other class gives false.
        if (this === other) return true
        if (other !is TeachingBookItem) return false
        if (bookId != other.bookId || name != other.name || grade != other.grade || volume != other.volume || version != other.version || subject != other.subject || coverUrl != other.coverUrl || isCollected != other.isCollected || strategy != other.strategy || label != other.label || vipLabel != other.vipLabel) return false
        return true
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22873, arrayOf<Class<*>>(), java.lang.Integer.TYPE)
        if (result.isSupported) {
            return result.result as Int
        }
        // Folds the fields with multiplier 31 in declaration order. isCollected adds 1231 for true
        // and 1237 for false, the same values java.lang.Boolean.hashCode uses. Items equal under
        // equals therefore always hash alike.
        return (((((((((bookId.hashCode() * 31 + name.hashCode()) * 31 + grade.hashCode()) * 31 + volume.hashCode()) * 31 + version.hashCode()) * 31 + subject.hashCode()) * 31 + coverUrl.hashCode()) * 31 + (if (isCollected) 1231 else 1237)) * 31 + strategy.hashCode()) * 31 + label.hashCode()) * 31 + vipLabel.hashCode()
    }

    /**
     * Output has the form TeachingBookItem(bookId=…, name=…, …, vipLabel=…), with every field in
     * declaration order.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("TeachingBookItem(bookId=").append(bookId)
        sb.append(", name=").append(name)
        sb.append(", grade=").append(grade)
        sb.append(", volume=").append(volume)
        sb.append(", version=").append(version)
        sb.append(", subject=").append(subject)
        sb.append(", coverUrl=").append(coverUrl)
        sb.append(", isCollected=").append(isCollected)
        sb.append(", strategy=").append(strategy)
        sb.append(", label=").append(label)
        sb.append(", vipLabel=").append(vipLabel)
        sb.append(')')
        return sb.toString()
    }

    companion object {
        /**
         * Redirect shared by the member methods and withCollected.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** 复制一份条目，只替换收藏状态 */
        @JvmStatic
        fun withCollected(item: TeachingBookItem, collected: Boolean): TeachingBookItem {
            // The flag goes to both redirects as a Byte of 1 or 0.
            val collectedFlag = (if (collected) 1 else 0).toByte()
            // Static redirect (null target, isStatic true) that receives the item, nulls for the
            // other fields, the flag and a fixed int; a supported result is returned as is.
            val result = PatchProxy.proxy(
                arrayOf<Any?>(item, null, null, null, null, null, null, null, collectedFlag, null, null, null, 1919, null),
                null,
                changeQuickRedirect,
                true,
                22872,
                arrayOf<Class<*>>(
                    TeachingBookItem::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    java.lang.Boolean.TYPE, String::class.java, String::class.java, String::class.java,
                    java.lang.Integer.TYPE, Any::class.java
                ),
                TeachingBookItem::class.java
            )
            if (result.isSupported) {
                return result.result as TeachingBookItem
            }
            // Second redirect, tried on the item itself with every current field plus the new
            // flag.
            val copyResult = PatchProxy.proxy(
                arrayOf<Any?>(
                    item.bookId, item.name, item.grade, item.volume, item.version, item.subject, item.coverUrl,
                    collectedFlag, item.strategy, item.label, item.vipLabel
                ),
                item,
                changeQuickRedirect,
                false,
                22871,
                arrayOf<Class<*>>(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, java.lang.Boolean.TYPE,
                    String::class.java, String::class.java, String::class.java
                ),
                TeachingBookItem::class.java
            )
            if (copyResult.isSupported) {
                return copyResult.result as TeachingBookItem
            }
            // Fallback builds a fresh instance with the same ten other fields and the given
            // collected value; the passed item is left unchanged.
            return TeachingBookItem(item.bookId, item.name, item.grade, item.volume, item.version, item.subject, item.coverUrl, collected, item.strategy, item.label, item.vipLabel)
        }
    }
}
