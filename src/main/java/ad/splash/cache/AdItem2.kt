/*
 * Immutable record of one cached ad with its id, time window, price and adapter.
 */
package ad.splash.cache

import ad.alrato.AdAdapter

data class AdItem2(val id : String, val startTime : Long, val expireTime : Long, val price : Int, val adAdapter : AdAdapter) {

    /**
     * Leaves startTime and adAdapter out of the text.
     */
    override fun toString(): String = "id:$id price:$price expireTime:$expireTime"
}
