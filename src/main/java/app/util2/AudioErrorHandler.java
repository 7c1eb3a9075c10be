/*
 * Error listener for a player kept in the owner's primary map. On a playback error it reports the
 * error for its source key, releases the player, and removes the key from the primary and
 * active-source maps. It differs from the secondary-map variant only in the map it cleans. Each
 * normal path returns true, so the error counts as handled.
 */
package app.util2;

import android.media.MediaPlayer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.action.core.PlaybackCallback;

import java.util.HashMap;

/**
 * 错误监听
 */
public final class AudioErrorHandler implements MediaPlayer.OnErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AudioPlayerManager owner;
    public final String sourceKey;
    public final PlaybackCallback callback;

    public AudioErrorHandler(AudioPlayerManager manager, String str, PlaybackCallback playbackCallback) {
        this.owner = manager;
        this.sourceKey = str;
        this.callback = playbackCallback;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int i2, int i3) {
        Object[] objArr = {mediaPlayer, new Integer(i2), new Integer(i3)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {MediaPlayer.class, Integer.TYPE, Integer.TYPE};
        // If a Robust patch supports this call, the patch's boolean result is returned and nothing
        // below runs.
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 40663, clsArr, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AudioPlayerManager.notifyError(this.owner, this.sourceKey, this.callback);
        AudioPlayerManager.releasePlayer(this.owner, mediaPlayer);
        // Only the primary map is cleaned here; the secondary map is left unchanged.
        if (this.owner.primaryPlayers.containsKey(this.sourceKey)) {
            this.owner.primaryPlayers.remove(this.sourceKey);
        }
        HashMap hashMap = this.owner.activeSources;
        if (hashMap != null) {
            hashMap.remove(this.sourceKey);
            // True tells MediaPlayer the error is handled, so the completion listener is not
            // called as well and the player is not released twice.
            return true;
        }
        return true;
    }
}
