package streamfilter;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.upstream.g_2;

import java.io.IOException;
import java.util.List;

import java.io.InputStream;

/**
 * A {@link g_2.a_2} for filtering streamKeys.
 */
public final class FilteringFactory<T extends StreamKeyFilter<T>> implements g_2.a_2<T> {

    /**
     * The wrapped factory does all loading; this class only narrows what it returns.
     */
    public final g_2.a_2<? extends T> delegateFactory;
    @Nullable public final List<StreamKey> streamKeys;

    /**
     * Create a filtering factory that wraps the given {@link g_2.a_2} to
     * filter its results using the given {@link StreamKey} list.
     *
     * @param delegateFactory The factory to wrap.
     * @param streamKeys The stream keys to be used as a filter.
     */
    public FilteringFactory(
            g_2.a_2<? extends T> delegateFactory,
            @Nullable List<StreamKey> streamKeys) {
        this.delegateFactory = delegateFactory;
        this.streamKeys = streamKeys;
    }

    @Override
    public T a(Uri uri, InputStream dataSource) throws IOException {
        T playlist = delegateFactory.a(uri, dataSource);
        // A null or empty key list means no filtering, so the delegate's result is returned as is.
        if (streamKeys != null && !streamKeys.isEmpty()) {
            playlist = playlist.filter(streamKeys);
        }
        return playlist;
    }
}
