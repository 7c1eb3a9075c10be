/*
 * Parcelable creator that rebuilds a download item from a parcel. It reads the URL, offset,
 * length, a header map, an option map and a save path, in that order.
 */
package com.baidu.cyberplayer.sdk.remote;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public final class ChangeCallback implements Parcelable.Creator {
    public ChangeCallback() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        CyberDownloadItem cyberDownloadItem = new CyberDownloadItem();
        cyberDownloadItem.url = parcel.readString();
        cyberDownloadItem.offset = parcel.readLong();
        cyberDownloadItem.length = parcel.readLong();
        cyberDownloadItem.headers = new HashMap();
        // Each map is preceded by its entry count and holds alternating key and value strings, so
        // a count of zero or less leaves the map empty. The read order must match the writer's
        // order exactly, or every later field is misread.
        int readInt = parcel.readInt();
        for (int i2 = 0; i2 < readInt; i2++) {
            cyberDownloadItem.headers.put(parcel.readString(), parcel.readString());
        }
        cyberDownloadItem.options = new HashMap();
        readInt = parcel.readInt();
        while (i < readInt) {
            cyberDownloadItem.options.put(parcel.readString(), parcel.readString());
            i++;
        }
        cyberDownloadItem.savePath = parcel.readString();
        return cyberDownloadItem;
    }

    @Override
    public final Object[] newArray(int i) {
        return new CyberDownloadItem[i];
    }
}
