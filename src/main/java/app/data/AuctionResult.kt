/*
 * Models an auction outcome as one of two cases, Win or Loss, each carrying one nullable CodePos.
 * Each case bases equality and hashing on that single field and prints it in toString. Before
 * running its own logic, each equals and hashCode first calls PatchProxy.proxy with the case's
 * companion changeQuickRedirect. When the returned result reports isSupported, that result is
 * returned in place of the method body.
 */
package app.data

import com.homework.alrato.model.CodePos
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * Sealed, so its direct subclasses are confined to this package and module.
 */
sealed class AuctionResult {

    class Win(
        @JvmField val highestLossCodePos: CodePos?
    ) : AuctionResult() {

        override fun equals(other: Any?): Boolean {
            // Redirect check: when result.isSupported, the proxied value replaces the field
            // comparison below.
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(other),
                this,
                changeQuickRedirect,
                false,
                29798,
                arrayOf<Class<*>?>(Any::class.java),
                Boolean::class.javaPrimitiveType
            )
            if (result.isSupported) {
                return result.result as Boolean
            }
            // Identity short-circuit before the type check.
            if (this === other) return true
            if (other !is Win) return false
            // Kotlin's == on nullable values treats null == null as true, so two Wins both without
            // a position are equal.
            return highestLossCodePos == other.highestLossCodePos
        }

        override fun hashCode(): Int {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                29797,
                arrayOfNulls<Class<*>>(0),
                Int::class.javaPrimitiveType
            )
            if (result.isSupported) {
                return result.result as Int
            }
            // Null maps to 0, so Wins that are equal with a null position also share a hash.
            return highestLossCodePos?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Win(highestLossCodePos=$highestLossCodePos)"
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class Loss(
        @JvmField val winnerCodePos: CodePos?
    ) : AuctionResult() {

        override fun equals(other: Any?): Boolean {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(other),
                this,
                changeQuickRedirect,
                false,
                29794,
                arrayOf<Class<*>?>(Any::class.java),
                Boolean::class.javaPrimitiveType
            )
            if (result.isSupported) {
                return result.result as Boolean
            }
            if (this === other) return true
            if (other !is Loss) return false
            // Same rule as Win: equal when both winner positions are equal, including both null.
            return winnerCodePos == other.winnerCodePos
        }

        override fun hashCode(): Int {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                29793,
                arrayOfNulls<Class<*>>(0),
                Int::class.javaPrimitiveType
            )
            if (result.isSupported) {
                return result.result as Int
            }
            // Null maps to 0, matching equals for a missing winner.
            return winnerCodePos?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Loss(winnerCodePos=$winnerCodePos)"
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
