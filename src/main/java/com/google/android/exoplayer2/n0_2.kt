/*
 * Rebuilds a Bundleable from a Bundle, and the type field picks which of two layouts is read. Keys
 * are the base-36 strings of small ints, so 0, 1 and 2 become "0", "1" and "2". Two static helpers
 * sit beside the creator, and neither depends on type.
 */
package com.google.android.exoplayer2

import android.os.Bundle
import android.util.SparseArray
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.common.base.Preconditions
import com.google.common.collect.ImmutableList
import com.google.common.primitives.Ints
import com.tencent.bugly.proguard.bl_2
import kotlin.jvm.internal.Intrinsics

/**
 * Bundle creator.
 */
class n0_2 : Bundleable.Creator {

    /**
     * Defaults to 0, and it must be set before fromBundle is called because it is read there on
     * every call.
     */
    @JvmField
    var type = 0

    override fun fromBundle(bundle: Bundle): Bundleable {
        // type selects the result: 0 builds o0_2, and any other value builds a TrackSelectionOverride from a nested
        // bundle and an int array.
        return when (type) {
            0 -> {
                // A missing key yields the default -1, so both a missing value and any value other
                // than 0 fail here with an IllegalArgumentException.
                Preconditions.checkArgument(
                    bundle.getInt(
                        Integer.toString(0, 36),
                        -1
                    ) == 0
                )
                // The flag at "2" is read only when "1" is true, and otherwise the no-argument
                // constructor is used.
                if (bundle.getBoolean(Integer.toString(1, 36), false)) {
                    o0_2(bundle.getBoolean(Integer.toString(2, 36), false))
                } else {
                    o0_2()
                }
            }
            else -> {
                // The nested group bundle is required, and if it is absent the !! throws a
                // NullPointerException.
                val trackGroupBundle = bundle.getBundle(
                    Integer.toString(0, 36)
                )!!
                val parcelableArrayList = trackGroupBundle.getParcelableArrayList<Bundle>(
                    Integer.toString(0, 36)
                )
                // A missing list gives an empty group, and an empty string is used for a missing
                // id.
                val list1: List<l0_2> = if (parcelableArrayList == null) {
                    ImmutableList.of()
                } else {
                    parcelableArrayList.map { l0_2.K0.fromBundle(it) as l0_2 }
                }
                val trackGroup = TrackGroup(
                    trackGroupBundle.getString(Integer.toString(1, 36), ""),
                    *list1.toTypedArray()
                )
                // Read from the outer bundle under "1", not the nested one, and it is also
                // required.
                val intArray = bundle.getIntArray(Integer.toString(1, 36))!!
                TrackSelectionOverride(
                    trackGroup,
                    Ints.asList(*intArray)
                )
            }
        }
    }

    companion object {

        @JvmStatic
        fun parseKeyToInt(value: String): Int {
            // The argument is used only as the message of the null check, and the result is
            // whatever ah() returns on that instance.
            val instance = bl_2.al()
            Intrinsics.checkNotNullExpressionValue(instance, value)
            return instance.ah()
        }

        @JvmStatic
        fun putKeyValuePair(user: Int, map: SparseArray<Any?>, keyCode: Int, value: Int, clazz: Class<*>?) {
            // Two entries are written into the same map, so if keyCode equals value, clazz
            // overwrites user. For example, keyCode 5 and value 5 leave only clazz at 5.
            map.put(keyCode, user)
            map.put(value, clazz)
        }

    }


}
