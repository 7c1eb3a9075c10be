// Stand-in for ExoPlayer's player implementation (the media player library is not served): plays the
// media source's uri through android.media.MediaPlayer and reports its state to the listeners the
// app adds (Player.c) and to the analytics collector. A source MediaPlayer cannot open is reported
// through onPlayerError as an ExoPlaybackException of TYPE_SOURCE.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.Surface;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.s;
import com.google.android.exoplayer2.trackselection.TrackSelectorResult;
import com.google.android.exoplayer2.util.ListenerSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class b0_2 implements j {
    /** Operations not yet acknowledged, and the pending discontinuity and play-when-ready reasons. */
    public int E;
    public int F;
    public boolean G;
    public int H;
    /** The current state. */
    public i1_2 a0;
    /** Masked window index (-1 none) and position (ms) while a seek is pending. */
    public int b0 = -1;
    public long c0;
    public final s1_2.b_2 n = new s1_2.b_2();
    /** One snapshot (d) per media source the player holds. */
    public final List<d> o = new ArrayList<>();
    public Player.Commands K = Player.Commands.EMPTY;
    public final ListenerSet<Player.c_2> l = new ListenerSet<>();
    /** The analytics collector. */
    public final com.google.android.exoplayer2.analytics.b_2 r;
    public final b_2 listener = new b_2(this);

    private final Context context;
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private s source;
    private Surface surface;
    private float volume = 1f;
    private int repeatMode = REPEAT_MODE_OFF;
    private int bufferedPercentage;

    public b0_2(Context context, com.google.android.exoplayer2.analytics.b_2 analyticsCollector) {
        this.context = context.getApplicationContext();
        this.r = analyticsCollector;
        this.a0 = new i1_2(s1_2.EMPTY, null, 0, STATE_IDLE, null, false, new TrackSelectorResult(Tracks.EMPTY),
                false, 0, new ac(1f), 0);
    }

    /** Whether a state means playing: ready, asked to play, and not suppressed. */
    public static boolean v(i1_2 info) {
        return info.e == STATE_READY && info.l && info.m == 0;
    }

    /** Takes the new state and tells the listeners what changed. */
    public void P(i1_2 info, int timelineChangeReason, int playWhenReadyChangeReason, boolean seekProcessed,
                  boolean positionDiscontinuity, int discontinuityReason, long discontinuityPositionUs,
                  int mediaItemTransitionReason) {
        i1_2 old = a0;
        a0 = info;
        AnalyticsListener.EventTime time = r.eventTime();
        if (old.e != info.e || old.l != info.l) {
            l.d(-1, listener -> listener.onPlayerStateChanged(info.l, info.e));
        }
        if (old.e != info.e) {
            r.listeners.d(EVENT_PLAYBACK_STATE_CHANGED, listener -> listener.onPlaybackStateChanged(time, info.e));
        }
        if (old.l != info.l) {
            r.listeners.d(-1, listener -> listener.onPlayWhenReadyChanged(time, info.l, playWhenReadyChangeReason));
        }
        if (old.f != info.f && info.f != null) {
            l.d(EVENT_PLAYER_ERROR, listener -> listener.onPlayerError(info.f));
        }
        if (old.g != info.g) {
            l.d(-1, listener -> listener.onIsLoadingChanged(info.g));
        }
        if (old.n != info.n) {
            l.d(-1, listener -> listener.onPlaybackParametersChanged(info.n));
        }
        if (v(old) != v(info)) {
            l.d(EVENT_IS_PLAYING_CHANGED, listener -> listener.onIsPlayingChanged(v(info)));
        }
    }

    private void update(int state, boolean playWhenReady, ExoPlaybackException error, ac parameters) {
        i1_2 old = a0;
        // In this stub, isLoading is true exactly when the state is STATE_BUFFERING. ExoPlayer
        // tracks loading separately from the playback state and can keep loading while ready.
        P(new i1_2(old.a, old.b, old.d, state, error, state == STATE_BUFFERING, old.i, playWhenReady, old.m,
                parameters, x() * 1000), 0, 1, false, false, 0, 0, -1);
    }

    @Override
    public int m() {
        return a0.e;
    }

    @Override
    public boolean p() {
        return a0.l;
    }

    @Override
    public void a(boolean playWhenReady) {
        if (prepared) {
            if (playWhenReady && a0.e == STATE_READY) {
                mediaPlayer.start();
            } else if (!playWhenReady && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        update(a0.e, playWhenReady, a0.f, a0.n);
    }

    @Override
    public void a(ac playbackParameters) {
        if (playbackParameters == null) {
            return;
        }
        // Speed reaches MediaPlayer only after preparation and only on API 23 and up, and only the
        // speed is applied. ExoPlayer applies both speed and pitch at any API level. In both cases
        // the new parameters still enter the reported state.
        if (prepared && Build.VERSION.SDK_INT >= 23) {
            boolean playing = mediaPlayer.isPlaying();
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(playbackParameters.b));
            if (!playing) {
                mediaPlayer.pause();
            }
        }
        update(a0.e, a0.l, a0.f, playbackParameters);
    }

    @Override
    public int f() {
        return bufferedPercentage;
    }

    @Override
    public long x() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long w() {
        return prepared ? mediaPlayer.getDuration() : C.TIME_UNSET;
    }

    @Override
    public void a(s mediaSource) {
        source = mediaSource;
        o.clear();
        o.add(new d());
    }

    @Override
    public void o() {
        if (source == null) {
            return;
        }
        releasePlayer();
        update(STATE_BUFFERING, a0.l, null, a0.n);
        source.dispatchLoadStarted(0);
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            prepared = true;
            mp.setVolume(volume, volume);
            mp.setLooping(repeatMode != REPEAT_MODE_OFF);
            update(STATE_READY, a0.l, null, a0.n);
            if (a0.l) {
                mp.start();
            }
            a(a0.n);
        });
        player.setOnBufferingUpdateListener((mp, percent) -> bufferedPercentage = percent);
        player.setOnCompletionListener(mp -> update(STATE_ENDED, a0.l, null, a0.n));
        player.setOnErrorListener((mp, what, extra) -> {
            fail(new IOException("MediaPlayer error " + what + ", " + extra));
            return true;
        });
        try {
            player.setDataSource(context, source.uri, source.headers);
            if (surface != null) {
                player.setSurface(surface);
            }
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            fail(e instanceof IOException ? (IOException) e : new IOException(e));
        }
    }

    private void fail(IOException cause) {
        releasePlayer();
        // Every failure, including a setDataSource or prepare exception and a MediaPlayer error
        // callback, is reported as ERROR_CODE_IO_UNSPECIFIED, and the state returns to STATE_IDLE.
        // ExoPlayer assigns more specific codes to many source failures.
        update(STATE_IDLE, a0.l, ExoPlaybackException.createForSource(cause, PlaybackException.ERROR_CODE_IO_UNSPECIFIED), a0.n);
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        bufferedPercentage = 0;
    }

    @Override
    public void b(boolean reset) {
        s();
        if (reset) {
            source = null;
            o.clear();
        }
    }

    @Override
    public void s() {
        releasePlayer();
        update(STATE_IDLE, a0.l, null, a0.n);
    }

    @Override
    public void t() {
        releasePlayer();
        l.clear();
        r.listeners.clear();
    }

    @Override
    public void a(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void a(long positionMs) {
        // Seeks made before preparation completes are dropped in this stub. ExoPlayer accepts a
        // seek in any state and starts playback from that position.
        if (prepared) {
            mediaPlayer.seekTo((int) positionMs);
            if (a0.e == STATE_ENDED) {
                update(STATE_READY, a0.l, null, a0.n);
                if (a0.l) {
                    mediaPlayer.start();
                }
            }
        }
    }

    @Override
    public void a(float volume) {
        this.volume = volume;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public void a(int repeatMode) {
        this.repeatMode = repeatMode;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(repeatMode != REPEAT_MODE_OFF);
        }
    }

    @Override
    public void a(Player.c listener) {
        l.add(listener);
    }

    @Override
    public void b(Player.c listener) {
        l.remove(listener);
    }

    @Override
    public void a(AnalyticsListener listener) {
        r.listeners.add(listener);
    }

    /** Receives the renderers' events and hands them on to the player's listeners. */
    public static final class b_2 {
        public final b0_2 this$0;

        public b_2(b0_2 player) {
            this.this$0 = player;
        }
    }

    /** The timeline (b) of one media source the player holds. */
    public static final class d {
        public s1_2 b = s1_2.EMPTY;
    }
}
