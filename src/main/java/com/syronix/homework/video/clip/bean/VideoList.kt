/*
 * Holds one page of videos as a Parcelable, with a total, three cache settings and a banner.
 * Equality and hashing cover all six constructor properties.
 */
package com.syronix.homework.video.clip.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class VideoList(val total: Int = 0,
                val cacheSeconds: Int = 10,
                val cacheNum: Int = 3,
                val cacheQueueLength: Int = 10,
                val list: MutableList<VideoBean> = mutableListOf(),
                val banner: Banner = Banner()) : Parcelable {
    override fun toString(): String {
        return "VideoList(total=$total, cacheSeconds=$cacheSeconds, cacheNum=$cacheNum, cacheQueueLength=$cacheQueueLength, list=$list, banner=$banner)"
    }

    /**
     * The lists are compared element by element in order, so the same videos in a different order
     * are unequal.
     */
    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is VideoList) return false

        if (total != other.total) return false
        if (cacheSeconds != other.cacheSeconds) return false
        if (cacheNum != other.cacheNum) return false
        if (cacheQueueLength != other.cacheQueueLength) return false
        if (list != other.list) return false
        if (banner != other.banner) return false

        return true
    }

    override fun hashCode(): Int {
        // With the default values the running result goes 0, 10, 313, 9713, and then 301104 after
        // an empty list (whose hash is 1), before banner is mixed in.
        var result = total
        result = 31 * result + cacheSeconds
        result = 31 * result + cacheNum
        result = 31 * result + cacheQueueLength
        result = 31 * result + list.hashCode()
        result = 31 * result + banner.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

}
