package app.media;

import android.os.Bundle;

import androidx.constraintlayout.core.motion.parse.KeyParser;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.PlaybackException;

/**
 * Implements two unrelated creator interfaces. get() delegates to b_2.a, and fromBundle() rebuilds
 * a PlaybackException.
 */
public final class PlaybackBundleFactory implements KeyParser.Ids, Bundleable.Creator {
    @Override
    public int get(String name) {
        return androidx.constraintlayout.core.motion.utils.b_2.a(name);
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        return new PlaybackException(bundle);
    }
}
