// Stand-in for the PAG animation renderer (org.libpag; the served com.tencent.tav:libpag needs its
// Android-only native library, which cannot load on this host): a view that
// plays a composition. It draws nothing: play() tells the listeners the animation started, and,
// unless it repeats forever (repeat count 0), that it ended once its repeats are done.
package org.libpag;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PAGImageView extends View {
    public interface PAGImageViewListener {
        void onAnimationStart(PAGImageView view);

        void onAnimationEnd(PAGImageView view);

        void onAnimationCancel(PAGImageView view);

        void onAnimationRepeat(PAGImageView view);

        void onAnimationUpdate(PAGImageView view);
    }

    private final List<PAGImageViewListener> listeners = new ArrayList<>();
    private PAGComposition composition;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int repeatCount = 1;
    private int currentFrame;
    private boolean playing;
    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            if (!playing) return;
            playing = false;
            for (PAGImageViewListener l : new ArrayList<>(listeners)) l.onAnimationEnd(PAGImageView.this);
        }
    };

    public PAGImageView(Context context) {
        super(context);
    }

    public PAGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PAGImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addListener(PAGImageViewListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(PAGImageViewListener listener) {
        listeners.remove(listener);
    }

    public PAGComposition getComposition() {
        return composition;
    }

    public void setComposition(PAGComposition composition) {
        setComposition(composition, 30f);
    }

    public void setComposition(PAGComposition composition, float maxFrameRate) {
        this.composition = composition;
        currentFrame = 0;
    }

    public boolean setPath(String path) {
        return setPath(path, 30f);
    }

    public boolean setPath(String path, float maxFrameRate) {
        PAGFile file = PAGFile.Load(path);
        setComposition(file, maxFrameRate);
        return file != null;
    }

    /** 0 repeats forever. */
    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setCurrentFrame(int frame) {
        currentFrame = frame;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        if (playing || composition == null) return;
        playing = true;
        for (PAGImageViewListener l : new ArrayList<>(listeners)) l.onAnimationStart(this);
        if (repeatCount > 0) handler.post(finish);
    }

    public void pause() {
        handler.removeCallbacks(finish);
        playing = false;
    }
}
