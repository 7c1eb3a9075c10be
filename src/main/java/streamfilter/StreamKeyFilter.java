package streamfilter;

import com.google.android.exoplayer2.offline.StreamKey;

import java.util.List;

/**
 * A filter for {@link StreamKey}s.
 *
 * @param <T> The type of the filtered object.
 */
public interface StreamKeyFilter<T> {

    /**
     * Filters this object by the given {@link StreamKey}s.
     *
     * @param streamKeys A list of {@link StreamKey}s.
     * @return The filtered object.
     */
    T filter(List<StreamKey> streamKeys);

}
