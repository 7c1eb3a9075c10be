package com.dradenor.voice.v1.evaluate;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;

import com.dradenor.base.ExceptionReporter;

/**
 * Plays one audio source (a url or a file path) with a MediaPlayer and reports the position every
 * PROGRESS_INTERVAL_MS while it plays. playOrStart on the paused source goes on from where it was;
 * another source starts from the beginning.
 */
public class PlayController {
    private static final long PROGRESS_INTERVAL_MS = 100;

    public interface OnPlayStatusChangeListener {
        void onProgressChange(int currentPosition, int totalDuration);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private String source;
    private boolean prepared;
    private OnPlayStatusChangeListener listener;
    private SeekBar seekBar;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            MediaPlayer current = player;
            if (current == null || !prepared || !current.isPlaying()) {
                return;
            }
            if (listener != null) {
                listener.onProgressChange(current.getCurrentPosition(), current.getDuration());
            }
            if (seekBar != null) {
                seekBar.setMax(current.getDuration());
                seekBar.setProgress(current.getCurrentPosition());
            }
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    /** The context is not needed by MediaPlayer for urls and file paths. */
    public PlayController(Context context) {
    }

    public void setPlayStatusChangeListener(OnPlayStatusChangeListener listener) {
        this.listener = listener;
    }

    public void playOrStart(String path) {
        if (path == null) {
            return;
        }
        if (player != null && prepared && path.equals(source)) {
            if (!player.isPlaying()) {
                player.start();
                startProgress();
            }
            return;
        }
        releasePlayer();
        source = path;
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            prepared = true;
            mp.start();
            startProgress();
        });
        player.setOnCompletionListener(mp -> {
            handler.removeCallbacks(progressTask);
            if (listener != null) {
                listener.onProgressChange(mp.getDuration(), mp.getDuration());
            }
        });
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (Exception e) {
            ExceptionReporter.report(e);
            releasePlayer();
        }
    }

    /** The bar follows the playing position; dragging it seeks. */
    public void setSeekBar(SeekBar bar) {
        this.seekBar = bar;
        if (bar == null) {
            return;
        }
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && player != null && prepared) {
                    player.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /** Goes on with the paused source; nothing happens when none is loaded. */
    public void resume() {
        if (player != null && prepared && !player.isPlaying()) {
            player.start();
            startProgress();
        }
    }

    /** Forgets the position kept for this source, so that it plays again from the beginning. */
    public void clearPosition(String path) {
        if (path != null && path.equals(source)) {
            releasePlayer();
        }
    }

    public void pause() {
        handler.removeCallbacks(progressTask);
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public void release() {
        releasePlayer();
        listener = null;
    }

    private void startProgress() {
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    private void releasePlayer() {
        handler.removeCallbacks(progressTask);
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        source = null;
    }
}
