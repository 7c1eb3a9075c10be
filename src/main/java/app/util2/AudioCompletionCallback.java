/*
 * Completion listener for a player kept in the owner's secondary map. When playback ends it
 * reports completion for its source key, releases the player, then drops that key from the
 * secondary map and from the active-source map. A Robust patch, when installed, replaces the whole
 * method.
 */
package app.util2;

import android.media.MediaPlayer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.core.PlaybackCallback;

import java.util.HashMap;

/**
 * 播放完成回调
 */
public final class AudioCompletionCallback implements MediaPlayer.OnCompletionListener {
    /**
     * Robust hook field; while it is unset, the PatchProxy check below falls through to the normal
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Manager whose maps and static helpers this listener updates; sourceKey selects the entries
     * to remove.
     */
    public final AudioPlayerManager owner;
    public final String sourceKey;
    public final PlaybackCallback callback;

    public AudioCompletionCallback(AudioPlayerManager manager, String str, PlaybackCallback playbackCallback) {
        this.owner = manager;
        this.sourceKey = str;
        this.callback = playbackCallback;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        HashMap hashMap = this.owner.secondaryPlayers;
        if (PatchProxy.proxy(new Object[]{mediaPlayer}, this, changeQuickRedirect, false, 40667, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
            return;
        }
        // Completion is reported before the player is released and before the map entries are
        // removed.
        AudioPlayerManager.notifyCompletion(this.owner, this.sourceKey, this.callback);
        AudioPlayerManager.releasePlayer(this.owner, mediaPlayer);
        if (hashMap.containsKey(this.sourceKey)) {
            hashMap.remove(this.sourceKey);
        }
        HashMap hashMap2 = this.owner.activeSources;
        // activeSources may be null; in that case only the secondary map is cleaned.
        if (hashMap2 != null) {
            hashMap2.remove(this.sourceKey);
        }
    }
}
