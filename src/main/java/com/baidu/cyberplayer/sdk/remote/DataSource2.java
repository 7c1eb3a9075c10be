/*
 * Parcelable holder for a media Uri plus an optional map of string headers, which
 * RemotePlayer2.setDataSource unpacks into a data-source request. writeToParcel writes the Uri,
 * then a count, then that many key/value string pairs, and CREATOR is the object that rebuilds
 * instances from a parcel.
 */
package com.baidu.cyberplayer.sdk.remote;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class DataSource2 implements Parcelable {
    public Uri uri;
    public Map<String, String> headers;

    public DataSource2(Uri uri, Map<String, String> headers) {
        this.uri = uri;
        this.headers = headers;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.uri, flags);
        // Null and empty header maps are written the same way, as a count of 0 with no pairs after
        // it.
        if (this.headers != null && this.headers.size() > 0) {
            parcel.writeInt(this.headers.size());
            for (Map.Entry<String, String> entry : this.headers.entrySet()) {
                parcel.writeString(entry.getKey());
                parcel.writeString(entry.getValue());
            }
        } else {
            parcel.writeInt(0);
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DataSource2> CREATOR = new PagAnimListener();

    public DataSource2() {
    }
}
