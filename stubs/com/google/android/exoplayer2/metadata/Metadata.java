// Stand-in for ExoPlayer's Metadata (the media player library is not served): the timed metadata
// entries of a stream, kept as a list of parcelable entries.
package com.google.android.exoplayer2.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Metadata implements Parcelable {
    public final List<Parcelable> entries;

    public Metadata(Parcelable... entries) {
        this.entries = Arrays.asList(entries);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelableList(entries, flags);
    }

    public static final Creator<Metadata> CREATOR = new Creator<Metadata>() {
        @Override
        public Metadata createFromParcel(Parcel in) {
            List<Parcelable> list = new ArrayList<>();
            in.readParcelableList(list, Metadata.class.getClassLoader());
            return new Metadata(list.toArray(new Parcelable[0]));
        }

        @Override
        public Metadata[] newArray(int size) {
            return new Metadata[size];
        }
    };
}
