/*
 * Parcelable creator that rebuilds prefetch options whose only parcelled content is an extras map.
 */
package com.baidu.cyberplayer.sdk.remote;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public final class DuMediaPrefetchOptionsCreator implements Parcelable.Creator {
    public DuMediaPrefetchOptionsCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        DuMediaPrefetchOptions duMediaPrefetchOptions = new DuMediaPrefetchOptions(0);
        duMediaPrefetchOptions.extras = new HashMap();
        // The map read from the parcel, using the HashMap class loader, replaces the empty map
        // assigned just before.
        duMediaPrefetchOptions.extras = parcel.readHashMap(HashMap.class.getClassLoader());
        return duMediaPrefetchOptions;
    }

    @Override
    public final Object[] newArray(int i) {
        return new DuMediaPrefetchOptions[i];
    }
}
