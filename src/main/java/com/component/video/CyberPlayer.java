/*
 * Adapts an h0_2 player to the VideoPlayer interface and forwards its callbacks as co events to a
 * weakly held PlayerListener. The constructor builds the h0_2 through an i0_2.a_2 builder tied to
 * the main looper. setDataSource then configures the player and registers this object and a
 * PlayerInfoListener as its listeners. The caller methods and the callbacks both write the state
 * field. postEvent hands each event to h_2.a as an EventDispatchTask instead of calling the
 * listener directly.
 */
package com.component.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.cyberplayer.sdk.DuPlayerView;
import com.baidu.cyberplayer.sdk.h0_2;
import com.baidu.cyberplayer.sdk.i0_2;
import com.baidu.cyberplayer.sdk.l0_2;
import com.baidu.cyberplayer.sdk.q_2;
import com.baidu.cyberplayer.sdk.r;
import com.baidu.cyberplayer.sdk.s_2;
import com.baidu.cyberplayer.sdk.x_2;
import com.baidu.mobads.container.util.co;
import com.component.player.PlayerListener;
import com.component.player.PlayerState;
import com.component.player.VideoPlayer;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class CyberPlayer implements q_2, r, s_2, x_2, VideoPlayer {

    /**
     * Written by caller methods and SDK callbacks and read by getState; it is null until the first
     * transition sets it.
     */
    public volatile PlayerState.Status state;

    private View videoView;
    private String sourceUrl;
    private h0_2 player;
    private Context appContext;
    private boolean fileCacheEnabled = true;
    /**
     * Weak, so the player does not keep the listener alive, and EventDispatchTask drops events
     * once the listener is collected.
     */
    private WeakReference<PlayerListener> listener;
    /**
     * Keeps the 904 info event to one send per source; reset and setDataSource clear it.
     */
    private boolean errorReported = false;

    public CyberPlayer(Context appContext) {
        this.appContext = appContext;
        initPlayer();
    }

    /**
     * Static accessors used by PlayerInfoListener and EventDispatchTask to reach private members.
     */
    public static void sendEvent(CyberPlayer cyberPlayer, co event) {
        cyberPlayer.postEvent(event);
    }

    public static WeakReference<PlayerListener> getListenerRef(CyberPlayer cyberPlayer) {
        return cyberPlayer.listener;
    }

    public static boolean isErrorReported(CyberPlayer cyberPlayer) {
        return cyberPlayer.errorReported;
    }

    public static boolean setErrorReported(CyberPlayer cyberPlayer, boolean reported) {
        cyberPlayer.errorReported = reported;
        return reported;
    }

    /**
     * A failure is only logged and leaves player null, after which every method that uses player
     * does nothing or returns 0 or false.
     */
    private void initPlayer() {
        try {
            i0_2.a_2 builder = new i0_2.a_2(appContext);
            builder.c = 1;
            builder.b = Looper.getMainLooper();
            player = h0_2.g(builder.a());
        } catch (Throwable e) {
            com.baidu.mobads.container.l.g_2.f(e.getMessage());
        }
    }


    @Override
    public String getPlayerType() {
        return "cyber_player";
    }


    @Override
    public void pause() {
        if (player != null) {
            player.r();
            state = PlayerState.Status.PAUSED;
        }
    }

    @Override
    public void release() {
        if (player != null) {
            player.D();
            state = PlayerState.Status.END;
        }
    }

    @Override
    public void reset() {
        // Makes no call on player and only clears the tracked state and the error guard.
        state = PlayerState.Status.IDLE;
        errorReported = false;
    }

    @Override
    public long getCurrentPosition() {
        return player != null ? player.h() : 0;
    }

    @Override
    public long getDuration() {
        return player != null ? player.i() : 0;
    }

    @Override
    public int getVideoWidth() {
        // Reads through the chained fields f and e0 and returns 0 while any link in the chain is
        // null.
        if (player != null && player.f != null && player.f.e0 != null) {
            return player.f.e0.o();
        }
        return 0;
    }

    @Override
    public int getVideoHeight() {
        if (player != null && player.f != null && player.f.e0 != null) {
            return player.f.e0.n();
        }
        return 0;
    }

    // The next setDataSource call plays without file cache; the flag is restored afterwards.
    public void disableNextFileCache() {
        fileCacheEnabled = false;
    }

    @Override
    public void setSpeed(float speed) {
        if (player != null) {
            player.A(speed);
        }
    }

    @Override
    public void setVolume(float volume) {
        if (player != null && player.f != null) {
            player.f.G(volume, volume);
        }
    }

    @Override
    public void setDataSource(String url) {
        try {
            // An empty or null url, or a missing player, leaves every field untouched, including a
            // pending disableNextFileCache.
            if (!TextUtils.isEmpty(url) && player != null) {
                sourceUrl = url;
                state = PlayerState.Status.INITIALIZED;
                Uri uri = Uri.parse(sourceUrl);
                errorReported = false;
                player.t();
                HashMap<String, String> playerParams = new HashMap<>();
                // The flag is read before it is restored. After disableNextFileCache, this source
                // gets enable_filecache "false" and the next one gets "true".
                String enableCache = String.valueOf(fileCacheEnabled);
                if (!fileCacheEnabled) {
                    fileCacheEnabled = true;
                }
                playerParams.put("enable_filecache", enableCache);
                player.w(uri, null, playerParams);
                player.s();
                player.s = this;
                player.n = this;
                player.r = this;
                player.p = this;
                // A new PlayerInfoListener is created for each source set.
                player.t = new PlayerInfoListener(this);
            }
        } catch (Throwable e) {
            // If an earlier step throws, the failure is only logged, and state can stay
            // INITIALIZED with no listeners registered.
            com.baidu.mobads.container.l.g_2.f(e.getMessage());
        }
    }

    @Override
    public void seekTo(long position) {
        if (player != null) {
            player.u(position);
        }
    }

    @Override
    public void start(Object o) {
        try {
            if (player != null) {
                player.C();
                state = PlayerState.Status.STARTED;
            }
        } catch (Throwable e) {
            com.baidu.mobads.container.l.g_2.f(e.getMessage());
        }
    }

    @Override
    public boolean isPlaying() {
        // Reports playing only when player.K.a() holds and K's field a equals 3, and false
        // otherwise, including when there is no player.
        if (player != null && player.f != null && player.K.a()) {
            return player.K.a == 3;
        }
        return false;
    }

    @Override
    public void setListener(PlayerListener listener) {
        // Only a weak reference is kept, so the caller must hold the listener itself for events to
        // arrive.
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void attachView(Object parent) {
        // videoView is recorded and its background set to black even when parent is not a
        // ViewGroup; only the addView call depends on that check.
        if (player != null) {
            DuPlayerView duPlayerView = player.g;
            RelativeLayout.LayoutParams videoLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            videoLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            duPlayerView.setBackgroundColor(Color.BLACK);
            this.videoView = duPlayerView;
            if (parent instanceof ViewGroup) {
                ViewGroup holder = (ViewGroup) parent;
                holder.addView(duPlayerView, videoLayoutParams);
            }
        }
    }

    /**
     * Takes effect only after attachView has recorded the view; earlier calls do nothing.
     */
    public void setBackgroundColor(int color) {
        if (videoView != null) {
            videoView.setBackgroundColor(color);
        }
    }

    @Override
    public void onPrepared() {
        state = PlayerState.Status.PREPARED;
        postEvent(new co("player", 258));
    }

    /**
     * Unlike onPrepared(), this overload updates state but posts no event.
     */
    @Override
    public void onPrepared(boolean bool) {
        state = PlayerState.Status.PREPARED;
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    public void onCompletion() {
        state = PlayerState.Status.PLAYBACKCOMPLETED;
        postEvent(new co("player", 256));
    }

    /**
     * The event carries text such as "what: 1, extra: -5" for what 1 and extra -5.
     */
    @Override
    public boolean onError(int what, int extra, Object obj) {
        state = PlayerState.Status.ERROR;
        String error = "what: " + what + ", extra: " + extra;
        postEvent(new co("player", 257, error));
        return false;
    }

    /**
     * Nothing is posted before setListener. After that, a task is queued even if the weak
     * reference has been cleared, and EventDispatchTask then drops it.
     */
    private void postEvent(co event) {
        if (listener != null) {
            com.baidu.mobads.container.util.h_2.a(new EventDispatchTask(this, event));
        }
    }

    public interface SnapshotCallback {
        void onSnapshot(Bitmap bitmap);
    }

    /**
     * In async mode, the request that finds player.v empty starts one capture, and every request
     * joins player.v, all under the lock on player.v. In sync mode the bitmap is delivered at once
     * on the calling thread. With no player or no player.g, the callback is never called.
     */
    public void takeSnapshot(SnapshotCallback callback) {
        if (player != null) {
            l0_2 inner = new SnapshotCallbackAdapter(this, callback);
            if (player.g != null) {
                if (player.g.isNeedTakeSnapShotAsync()) {
                    synchronized (player.v) {
                        if (player.v.isEmpty()) {
                            player.g.takeSnapshot(1.0f, 0, 0);
                        }
                        player.v.add(inner);
                    }
                } else {
                    inner.onSnapShotComplete(player.g.takeSnapshot(1.0f, 0, 0));
                }
            }
        }
    }

    @Override
    public PlayerState.Status getState() {
        return state;
    }


}
