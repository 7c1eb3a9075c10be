/*
 * Prepared listener that starts playback as soon as the player is ready and then passes the
 * started player, its source key and the callback to the manager. It is the first step of the
 * secondary-map listener set. A Robust patch can replace the method.
 */
package app.util2;

import android.media.MediaPlayer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.core.PlaybackCallback;

/**
 * 播放准备回调
 */
public final class AudioPreparedCallback implements MediaPlayer.OnPreparedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Context handed back to the manager when the player becomes ready.
     */
    public final AudioPlayerManager owner;
    public final String sourceKey;
    public final PlaybackCallback callback;

    public AudioPreparedCallback(AudioPlayerManager manager, String str, PlaybackCallback playbackCallback) {
        this.owner = manager;
        this.sourceKey = str;
        this.callback = playbackCallback;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        if (PatchProxy.proxy(new Object[]{mediaPlayer}, this, changeQuickRedirect, false, 40665, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
            return;
        }
        // Playback starts before notifyPrepared, so the callback receives a player that is already
        // playing.
        mediaPlayer.start();
        AudioPlayerManager.notifyPrepared(this.owner, this.sourceKey, mediaPlayer, this.callback);
    }
}
