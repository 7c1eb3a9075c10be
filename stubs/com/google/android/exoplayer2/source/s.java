// Stand-in for ExoPlayer's MediaSource (the media player library is not served): the uri (with
// request headers) that the stand-in player opens, and the listeners of its loading.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;
import android.util.Pair;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class s {
    public final Uri uri;
    public final Map<String, String> headers;
    private final CopyOnWriteArrayList<Pair<Handler, t>> eventListeners = new CopyOnWriteArrayList<>();

    protected s(Uri uri, Map<String, String> headers) {
        this.uri = uri;
        this.headers = headers == null ? Collections.<String, String>emptyMap() : headers;
    }

    /** Adds a listener of this source's loading, called on handler's thread. */
    public final void a(Handler handler, t eventListener) {
        eventListeners.add(Pair.create(handler, eventListener));
    }

    /** Tells the listeners that loading of the media started. */
    public final void dispatchLoadStarted(int windowIndex) {
        b_2 periodId = new b_2(uri);
        m loadEventInfo = new m(uri, headers);
        p mediaLoadData = new p(1);
        for (Pair<Handler, t> entry : eventListeners) {
            entry.first.post(() -> entry.second.onLoadStarted(windowIndex, periodId, loadEventInfo, mediaLoadData));
        }
    }

    /** Identifies a period of the media, and the ad in it if any. */
    public static final class b_2 {
        public final Object periodUid;
        public final int adGroupIndex;

        public b_2(Object periodUid) {
            this(periodUid, -1);
        }

        public b_2(Object periodUid, int adGroupIndex) {
            this.periodUid = periodUid;
            this.adGroupIndex = adGroupIndex;
        }

        public boolean isAd() {
            return adGroupIndex != -1;
        }
    }
}
