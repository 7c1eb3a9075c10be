/*
 * Error listener for a player kept in the owner's secondary map. On a playback error it reports
 * the error for its source key, releases the player, and removes the key from the secondary and
 * active-source maps. It returns true on every normal path, so MediaPlayer treats the error as
 * handled. A Robust patch can replace the method and supply its own return value.
 */
package app.util2;

import android.media.MediaPlayer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.action.core.PlaybackCallback;

import java.util.HashMap;

/**
 * 播放错误回调
 */
public final class AudioErrorCallback implements MediaPlayer.OnErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AudioPlayerManager owner;
    public final String sourceKey;
    public final PlaybackCallback callback;

    public AudioErrorCallback(AudioPlayerManager manager, String str, PlaybackCallback playbackCallback) {
        this.owner = manager;
        this.sourceKey = str;
        this.callback = playbackCallback;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int i2, int i3) {
        HashMap hashMap = this.owner.secondaryPlayers;
        // The two error codes are boxed so the patch hook can receive them with the player.
        Object[] objArr = {mediaPlayer, new Integer(i2), new Integer(i3)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {MediaPlayer.class, Integer.TYPE, Integer.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 40666, clsArr, Boolean.TYPE);
        if (proxy.isSupported) {
            // A patched implementation decides the return value, and that value is passed straight
            // back to MediaPlayer.
            return ((Boolean) proxy.result).booleanValue();
        }
        // The error is reported first, and only then is the player released and its entries
        // cleared.
        AudioPlayerManager.notifyError(this.owner, this.sourceKey, this.callback);
        AudioPlayerManager.releasePlayer(this.owner, mediaPlayer);
        if (hashMap.containsKey(this.sourceKey)) {
            hashMap.remove(this.sourceKey);
        }
        HashMap hashMap2 = this.owner.activeSources;
        if (hashMap2 != null) {
            hashMap2.remove(this.sourceKey);
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener, which would report and release a second time.
            return true;
        }
        return true;
    }
}
