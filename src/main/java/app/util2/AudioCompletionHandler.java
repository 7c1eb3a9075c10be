/*
 * Completion listener for a player kept in the owner's primary map. When playback ends it reports
 * completion for its source key, releases the player, and removes that key from the primary map
 * and from the active-source map. It matches the secondary-map variant except for which map it
 * cleans. A Robust patch can replace the method.
 */
package app.util2;

import android.media.MediaPlayer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.core.PlaybackCallback;

import java.util.HashMap;

/**
 * 播放完成监听
 */
public final class AudioCompletionHandler implements MediaPlayer.OnCompletionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Manager whose primaryPlayers and activeSources maps are cleaned when this player finishes.
     */
    public final AudioPlayerManager owner;
    public final String sourceKey;
    public final PlaybackCallback callback;

    public AudioCompletionHandler(AudioPlayerManager manager, String str, PlaybackCallback playbackCallback) {
        this.owner = manager;
        this.sourceKey = str;
        this.callback = playbackCallback;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        if (PatchProxy.proxy(new Object[]{mediaPlayer}, this, changeQuickRedirect, false, 40664, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
            return;
        }
        AudioPlayerManager.notifyCompletion(this.owner, this.sourceKey, this.callback);
        AudioPlayerManager.releasePlayer(this.owner, mediaPlayer);
        // The containsKey test only guards the remove, so an absent key leaves the map unchanged.
        if (this.owner.primaryPlayers.containsKey(this.sourceKey)) {
            this.owner.primaryPlayers.remove(this.sourceKey);
        }
        HashMap hashMap = this.owner.activeSources;
        // activeSources can be null, and then only the primary map is cleaned.
        if (hashMap != null) {
            hashMap.remove(this.sourceKey);
        }
    }
}
