/*
 * Immutable holder for nine share parameters, with equality and hashing written out by hand. Each
 * override first asks PatchProxy and returns its result when isSupported. Otherwise it falls
 * through to the field-by-field code.
 */
package app.share2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class SearchShareMediaParams(
    @JvmField val supportDyXhs: Boolean, @JvmField val scene: String, @JvmField val hasAnalysis: Boolean,
    @JvmField val forbiddenReqMarket: Boolean, @JvmField val feCurIndex: Int, @JvmField val sceneTag: String,
    @JvmField val aiExif: String, @JvmField val isAiIcon: Int, @JvmField val produceId: String
) {
    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 8219, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Identity short-circuits, and any value that is not a SearchShareMediaParams, null
        // included, is unequal.
        if (this === other) return true
        if (other !is SearchShareMediaParams) return false
        // Compares all nine fields, strings by equals and the rest by value, so equal objects also
        // get equal hashes below.
        return supportDyXhs == other.supportDyXhs &&
                scene == other.scene &&
                hasAnalysis == other.hasAnalysis &&
                forbiddenReqMarket == other.forbiddenReqMarket &&
                feCurIndex == other.feCurIndex &&
                sceneTag == other.sceneTag &&
                aiExif == other.aiExif &&
                isAiIcon == other.isAiIcon &&
                produceId == other.produceId
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 8218, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
        // A 31-multiplier fold over the same nine fields in declaration order. Int fields are
        // added directly, so feCurIndex 2 and isAiIcon 0 contribute 2 and 0 before the next
        // multiply. Overflow wraps silently.
        var hash = supportDyXhs.hashCode()
        hash = hash * 31 + scene.hashCode()
        hash = hash * 31 + hasAnalysis.hashCode()
        hash = hash * 31 + forbiddenReqMarket.hashCode()
        hash = hash * 31 + feCurIndex
        hash = hash * 31 + sceneTag.hashCode()
        hash = hash * 31 + aiExif.hashCode()
        hash = hash * 31 + isAiIcon
        hash = hash * 31 + produceId.hashCode()
        return hash
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
