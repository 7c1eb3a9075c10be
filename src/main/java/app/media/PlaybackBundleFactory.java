package app.media;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.PlaybackException;

/**
 * Rebuilds a PlaybackException from its Bundle (Bundleable.Creator). get() delegates to b_2.a, as
 * KeyParser's id lookup does; KeyParser keeps that lookup type to its own package, so this class
 * offers the method without the type.
 */
public final class PlaybackBundleFactory implements Bundleable.Creator {
    public int get(String name) {
        return androidx.constraintlayout.core.motion.utils.AttributeKeyLookup.a(name);
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        return new PlaybackException(bundle);
    }
}
