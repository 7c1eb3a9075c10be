/*
 * Rebuilds playback objects from a Bundle whose keys are small integers written in base 36, and
 * also holds three small static string and view helpers. fromBundle switches on the kind field.
 * Kind 2 reads a nested track group plus per-track arrays into a Tracks.Group. Every other kind
 * reads ad groups and three scalars into an AdPlaybackState. The only constructor shown sets kind
 * to 3, so instances made through it always take the ad-state path.
 */
package androidx.room;

import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.collection.ArrayMap;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

public final class AdPlaybackStateCreator implements Bundleable.Creator {

    public final int kind;

    public AdPlaybackStateCreator() {
        this.kind = 3;
    }

    public static RelativeLayout createRelativeLayout(Context context, int i2) {
        RelativeLayout AdPlaybackStateCreator = new RelativeLayout(context);
        AdPlaybackStateCreator.setId(i2);
        return AdPlaybackStateCreator;
    }

    /**
     * After str is added, the map receives the builder's whole text: for example, sb "ab" plus str
     * "c" stores "abc" under str2. The returned builder is new and starts with str3, while sb
     * keeps its text.
     */
    public static StringBuilder appendAndPut(StringBuilder sb, String str, ArrayMap arrayMap, String str2, String str3) {
        sb.append(str);
        arrayMap.put(str2, sb.toString());
        return new StringBuilder().append(str3);
    }

    public static void appendAll(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        switch (this.kind) {
            case 2:
                // Integer.toString(n, 36) for n from 0 to 4 is just "0" to "4", so each key is a
                // one-character string. The getClass() call on the next line throws if the nested
                // bundle is absent.
                Bundle bundle3 = bundle.getBundle(Integer.toString(0, 36));
                bundle3.getClass();
                ArrayList parcelableArrayList2 = bundle3.getParcelableArrayList(Integer.toString(0, 36));
                // An absent format list gives an empty group. Lists.transform converts lazily, so
                // each Format is built only when toArray copies the view.
                List of = parcelableArrayList2 == null ? ImmutableList.of() : Lists.transform((List<Bundle>) parcelableArrayList2, Format.CREATOR::fromBundle);
                String string = bundle3.getString(Integer.toString(1, 36), "");
                TrackGroup trackGroup = new TrackGroup(string, (Format[]) of.toArray(new Format[0]));
                int[] trackSupport = bundle.getIntArray(Integer.toString(1, 36));
                int length = trackGroup.length;
                // Missing arrays default to the group's length, so a two-format group with no
                // stored data gets support {0, 0} and selection {false, false}.
                trackSupport = MoreObjects.firstNonNull(trackSupport, new int[length]);
                boolean[] booleanArray = MoreObjects.firstNonNull(bundle.getBooleanArray(Integer.toString(3, 36)), new boolean[length]);
                boolean z = bundle.getBoolean(Integer.toString(4, 36), false);
                Tracks.Group DefaultTaskExecutor = new Tracks.Group(trackGroup, z, trackSupport, booleanArray);
                return DefaultTaskExecutor;
            default:
                AdPlaybackState.AdGroup[] AdPlaybackStateCreator = new AdPlaybackState.AdGroup[0];
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(1, 36));
                // With no list under key "1" the state has zero ad groups; otherwise the array has
                // one entry per stored bundle, kept in list order.
                if (parcelableArrayList != null) {
                    AdPlaybackStateCreator = new AdPlaybackState.AdGroup[parcelableArrayList.size()];
                    for (int i2 = 0; i2 < parcelableArrayList.size(); i2++) {
                        AdPlaybackStateCreator[i2] = (AdPlaybackState.AdGroup) AdPlaybackState.AdGroup.CREATOR.fromBundle((Bundle) parcelableArrayList.get(i2));
                    }
                }
                long j2 = bundle.getLong(Integer.toString(2, 36), 0L);
                // Absent values fall back to 0 for the long under "2", Long.MIN_VALUE + 1 for the
                // long under "3", and 0 for the int under "4".
                long j3 = bundle.getLong(Integer.toString(3, 36), -9223372036854775807L);
                int i3 = bundle.getInt(Integer.toString(4, 36));
                AdPlaybackState AdPlaybackStateCreator2 = new AdPlaybackState(AdPlaybackStateCreator, j2, j3, i3);
                return AdPlaybackStateCreator2;
        }
    }
}
