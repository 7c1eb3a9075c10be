// Stand-in for ExoPlayer's renderer event dispatcher (the media player library is not served): the
// holder of the player's listener that the dispatched events go to.
package media;

import com.google.android.exoplayer2.b0_2;

public final class MediaEvents {
    public static final class ObserverHolder {
        public final b0_2.b_2 listener;

        public ObserverHolder(b0_2.b_2 listener) {
            this.listener = listener;
        }
    }
}
