/*
 * Prepared listener for players in the primary map. Once the player is ready it starts playback
 * and then reports the prepared player, with its source key and callback, to the manager. A Robust
 * patch may replace the method.
 */
package app.util2;

import android.media.MediaPlayer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.core.PlaybackCallback;

/**
 * 播放器准备监听
 */
public final class AudioPreparedHandler implements MediaPlayer.OnPreparedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Manager and key forwarded to notifyPrepared; the same pair is used later by the primary-map
     * completion and error listeners.
     */
    public final AudioPlayerManager owner;
    public final String sourceKey;
    public final PlaybackCallback callback;

    public AudioPreparedHandler(AudioPlayerManager manager, String str, PlaybackCallback playbackCallback) {
        this.owner = manager;
        this.sourceKey = str;
        this.callback = playbackCallback;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        if (PatchProxy.proxy(new Object[]{mediaPlayer}, this, changeQuickRedirect, false, 40662, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
            return;
        }
        // The start call comes first, so notifyPrepared sees a player that is already playing.
        mediaPlayer.start();
        AudioPlayerManager.notifyPrepared(this.owner, this.sourceKey, mediaPlayer, this.callback);
    }
}
