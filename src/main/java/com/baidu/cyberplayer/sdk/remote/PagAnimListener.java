/*
 * Parcelable creator that rebuilds a data source from a parcel: a parcelled URI followed by a
 * count-prefixed map of header names and values.
 */
package com.baidu.cyberplayer.sdk.remote;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public final class PagAnimListener implements Parcelable.Creator {
    public PagAnimListener() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        DataSource2 dataSource = new DataSource2();
        // The URI is read with the Uri class loader; the count that follows fixes how many key and
        // value string pairs are read, and zero gives an empty map.
        dataSource.uri = (Uri) parcel.readParcelable(Uri.class.getClassLoader());
        dataSource.headers = new HashMap();
        int readInt = parcel.readInt();
        while (i < readInt) {
            dataSource.headers.put(parcel.readString(), parcel.readString());
            i++;
        }
        return dataSource;
    }

    @Override
    public final Object[] newArray(int i) {
        return new DataSource2[i];
    }
}
