/*
 * Plays a frame-by-frame animation described by an animation-list XML resource, and decodes the
 * next frame on a background thread while the current one is shown. createFromResource parses the
 * XML into Frame records that hold encoded image bytes and durations, then decodes the first
 * frame. start() shows frame 0 and schedules run(). run() and the background decode in
 * loadNextFrameAsync share frameIndex, nextBitmap and each Frame's ready flag, and whichever of
 * the timer and the decode finishes second swaps nextBitmap into currentBitmap and moves on.
 * draw() scales currentBitmap to the drawable bounds, and most methods first ask a Robust
 * PatchProxy hook whether a patched result should be returned instead.
 */
package com.baidu.homework.common.utils;

import animation.drawable.RawResourceLoader;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.SystemClock;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.LinkedList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class FrameAnimationDrawable extends Drawable implements Animatable, Runnable {
    /**
     * Redirect passed to the PatchProxy calls in this class; when a call reports isSupported, its
     * result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Background decode of the next frame; it is cancelled before a new one starts and in stop().
     */
    public AsyncTask loadTask;
    /**
     * Reused source rectangle for draw(), reset each time to the full size of currentBitmap.
     */
    public Rect boundsRect;
    /**
     * Bitmap that draw() paints and that gives the intrinsic size; null if decoding ran out of
     * memory.
     */
    public Bitmap currentBitmap;
    /**
     * Index of the frame being decoded and shown next, not the one on screen; start() sets it to 1
     * while frame 0 is displayed.
     */
    public int frameIndex;
    public LinkedList frames;
    /**
     * When true, the animation stops on the last frame; parsed from the oneshot attribute and true
     * when that attribute is absent.
     */
    public boolean oneShot;
    public Paint paint;
    /**
     * Set by start() and cleared by stop(); setVisible reads it to decide whether to reschedule.
     */
    public boolean running;
    /**
     * Decoded bitmap for frameIndex, waiting for run() to display it; null while its decode is in
     * progress.
     */
    public Bitmap nextBitmap;

    // Instances are only created through createFromResource.
    public FrameAnimationDrawable() {
        throw new NullPointerException();
    }

    /**
     * Used by createFromXmlInner, which assigns every field after construction.
     */
    public FrameAnimationDrawable(int i) {
    }

    /**
     * Declares no methods; it is named only in the PatchProxy signature of createFromXmlInner.
     */
    public interface FrameSource {
    }

    public static final class Frame {
        /**
         * Display time in milliseconds, added to SystemClock.uptimeMillis(); 0 when the item has
         * no duration attribute, 1000 when its value does not parse as an integer.
         */
        public int duration;
        /**
         * Encoded image bytes, decoded only when the frame is next to be shown; null when the item
         * has no drawable attribute.
         */
        public byte[] imageData;
        /**
         * Meeting flag between the timer and the decode: the first of run() and onPostExecute to
         * find it false sets it true, and the second, finding it true, performs the frame swap.
         */
        public boolean ready = false;
    }

    /**
     * Reads the new_guide XML resource, loading image bytes through a RawResourceLoader; the
     * parser is closed in the finally block even when parsing throws.
     */
    public static FrameAnimationDrawable createFromResource(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(R.xml.new_guide)}, (Object) null, changeQuickRedirect, true, 20922, new Class[]{Context.class, Integer.TYPE}, FrameAnimationDrawable.class);
        if (result.isSupported) {
            return (FrameAnimationDrawable) result.result;
        }
        XmlResourceParser parser = context.getResources().getXml(R.xml.new_guide);
        try {
            return createFromXmlInner(context, parser, new RawResourceLoader());
        } finally {
            parser.close();
        }
    }

    /**
     * Parses an animation-list XML into frames; returns null if the XML cannot be read.
     */
    private static FrameAnimationDrawable createFromXmlInner(Context context, XmlPullParser xmlPullParser, RawResourceLoader frameSource) {
        Frame frame;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, xmlPullParser, frameSource}, (Object) null, changeQuickRedirect, true, 20925, new Class[]{Context.class, XmlPullParser.class, FrameSource.class}, FrameAnimationDrawable.class);
        if (result.isSupported) {
            return (FrameAnimationDrawable) result.result;
        }
        LinkedList linkedList = new LinkedList();
        boolean z = true;
        try {
            // Event type 1 is XmlPullParser.END_DOCUMENT and 2 is START_TAG, so this visits every
            // start tag until the document ends; end tags, text and other tag names are passed
            // over.
            for (int eventType = xmlPullParser.getEventType(); eventType != 1; eventType = xmlPullParser.next()) {
                if (eventType == 2) {
                    if (xmlPullParser.getName().equals("item")) {
                        frame = new Frame();
                        int i = 0;
                        while (true) {
                            if (i >= xmlPullParser.getAttributeCount()) {
                                break;
                            } else if (xmlPullParser.getAttributeName(i).equals("drawable")) {
                                // Bytes for every item are loaded during parsing, so all frames
                                // are held in memory in encoded form for the drawable's lifetime.
                                frame.imageData = frameSource.loadResourceBytes(context, xmlPullParser.getAttributeValue(i));
                            } else if (xmlPullParser.getAttributeName(i).equals("duration")) {
                                try {
                                    frame.duration = Integer.parseInt(xmlPullParser.getAttributeValue(i));
                                } catch (Exception e) {
                                    frame.duration = 1000;
                                }
                            }
                            i++;
                        }
                        linkedList.add(frame);
                    } else if (xmlPullParser.getName().equals("animation-list")) {
                        int i2 = 0;
                        while (true) {
                            if (i2 >= xmlPullParser.getAttributeCount()) {
                                break;
                            } else if (xmlPullParser.getAttributeName(i2).equals("oneshot")) {
                                // Boolean.parseBoolean gives true only for "true" in any letter
                                // case, so oneshot="false" or oneshot="yes" both yield false.
                                z = true;
                                try {
                                    z = Boolean.parseBoolean(xmlPullParser.getAttributeValue(i2));
                                } catch (Exception e2) {
                                }
                            }
                            i2++;
                        }
                    } else {
                        continue;
                    }
                }
            }
        } catch (IOException | XmlPullParserException e3) {
            return null;
        }
        FrameAnimationDrawable frameAnimationDrawable = new FrameAnimationDrawable(0);
        frameAnimationDrawable.boundsRect = new Rect();
        frameAnimationDrawable.frames = linkedList;
        frameAnimationDrawable.paint = new Paint();
        frameAnimationDrawable.paint.setAntiAlias(true);
        frameAnimationDrawable.paint.setFilterBitmap(true);
        frameAnimationDrawable.oneShot = z;
        // Only the first frame is decoded up front, so the drawable has a bitmap and an intrinsic
        // size before start(); its ready flag is set so a run() at index 0 swaps it in directly.
        frameAnimationDrawable.currentBitmap = decodeBitmap(((Frame) linkedList.get(0)).imageData);
        frameAnimationDrawable.nextBitmap = frameAnimationDrawable.currentBitmap;
        ((Frame) linkedList.get(0)).ready = true;
        return frameAnimationDrawable;
    }

    public static Bitmap decodeBitmap(byte[] bArr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bArr}, (Object) null, changeQuickRedirect, true, 20936, new Class[]{byte[].class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // ARGB_8888 keeps the alpha channel, matching the translucent opacity reported by
            // getOpacity().
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(bArr, 0, bArr.length, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decodes the frame at frameIndex in the background; run() swaps it in once both the timer and the decode are done.
    public final void loadNextFrameAsync() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20933, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing nextBitmap and the ready flag resets the meeting for the new frame, so both
        // run() and onPostExecute must arrive before it is shown.
        this.nextBitmap = null;
        ((Frame) this.frames.get(this.frameIndex)).ready = false;
        // A cancelled AsyncTask does not call onPostExecute, so the older decode cannot overwrite
        // nextBitmap afterwards.
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
        }
        // THREAD_POOL_EXECUTOR runs the decode in parallel instead of queueing behind other tasks
        // on AsyncTask's serial default executor.
        this.loadTask = new AsyncTask() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Untyped bridge that forwards to the Void... overload below; onPostExecute(Object)
            // does the same for the Bitmap overload.
            @Override
            public final Object doInBackground(Object[] objArr) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 20946, new Class[]{Object[].class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                return doInBackground((Void[]) objArr);
            }

            @Override
            public final void onPostExecute(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 20945, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onPostExecute((Bitmap) obj);
            }

            public Bitmap doInBackground(Void... voidArr) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{voidArr}, this, changeQuickRedirect, false, 20943, new Class[]{Void[].class}, Bitmap.class);
                if (result.isSupported) {
                    return (Bitmap) result.result;
                } else if (isCancelled()) {
                    return null;
                } else {
                    return FrameAnimationDrawable.decodeBitmap(((Frame) FrameAnimationDrawable.this.frames.get(FrameAnimationDrawable.this.frameIndex)).imageData);
                }
            }

            public void onPostExecute(Bitmap bitmap) {
                if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 20944, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Runs on the main thread. If the timer already fired (ready true), the frame is
                // overdue and run() is called now. Otherwise the flag is set so the scheduled
                // run() swaps it in. Example: frame 0 lasts 100 ms and frame 1 takes 150 ms to
                // decode; run() at 100 ms sets ready, onPostExecute at 150 ms calls run(), and
                // frame 1 appears 50 ms late.
                FrameAnimationDrawable.this.nextBitmap = bitmap;
                if (((Frame) FrameAnimationDrawable.this.frames.get(FrameAnimationDrawable.this.frameIndex)).ready) {
                    FrameAnimationDrawable.this.run();
                } else {
                    ((Frame) FrameAnimationDrawable.this.frames.get(FrameAnimationDrawable.this.frameIndex)).ready = true;
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Override
    public final void draw(@NonNull Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 20934, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.currentBitmap != null) {
            // The whole bitmap is used as the source and scaled into getBounds(); nothing is drawn
            // while currentBitmap is null.
            this.boundsRect.set(0, 0, this.currentBitmap.getWidth(), this.currentBitmap.getHeight());
            canvas.drawBitmap(this.currentBitmap, this.boundsRect, getBounds(), this.paint);
        }
    }

    @Override
    public final int getIntrinsicHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20930, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Follows the current frame, so frames of different sizes change the reported size as the
        // animation plays.
        if (this.currentBitmap != null) {
            return this.currentBitmap.getHeight();
        }
        return super.getIntrinsicHeight();
    }

    @Override
    public final int getIntrinsicWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20931, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (this.currentBitmap != null) {
            return this.currentBitmap.getWidth();
        }
        return super.getIntrinsicWidth();
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public final boolean isRunning() {
        return this.running;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20932, new Class[0], Void.TYPE).isSupported) {
            return;
        } else if (((Frame) this.frames.get(this.frameIndex)).ready) {
            this.currentBitmap = this.nextBitmap;
            // On the last frame a one-shot animation leaves it on screen with no further callbacks
            // while running stays true; a looping one wraps frameIndex to 0 and starts decoding
            // frame 0.
            if (this.frameIndex == this.frames.size() - 1) {
                if (!this.oneShot) {
                    scheduleSelf(this, SystemClock.uptimeMillis() + ((long) ((Frame) this.frames.get(this.frameIndex)).duration));
                    this.frameIndex = 0;
                    loadNextFrameAsync();
                }
            } else {
                scheduleSelf(this, SystemClock.uptimeMillis() + ((long) ((Frame) this.frames.get(this.frameIndex)).duration));
                this.frameIndex++;
                loadNextFrameAsync();
            }
            invalidateSelf();
        } else {
            ((Frame) this.frames.get(this.frameIndex)).ready = true;
        }
    }

    @Override
    public final void setAlpha(@IntRange(from = 0, to = 255) int i) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 20937, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.paint.setAlpha(i);
        }
    }

    @Override
    public final void setColorFilter(@Nullable ColorFilter colorFilter) {
        if (!PatchProxy.proxy(new Object[]{colorFilter}, this, changeQuickRedirect, false, 20938, new Class[]{ColorFilter.class}, Void.TYPE).isSupported) {
            this.paint.setColorFilter(colorFilter);
        }
    }

    @Override
    public final boolean setVisible(boolean z, boolean z2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0), new Byte(z2 ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 20927, new Class[]{Boolean.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Acts only when visibility really changes. Shown while running: a looping animation
        // restarts from frame 0 via start(), and a one-shot one has its pending run() replaced by
        // an immediate one. Hidden while running: the callback is removed, but a decode already in
        // flight is not cancelled. super records the new state and supplies the return value.
        if (isVisible() != z) {
            if (z) {
                if (this.running && !this.oneShot) {
                    start();
                } else if (this.running) {
                    unscheduleSelf(this);
                    scheduleSelf(this, SystemClock.uptimeMillis());
                }
            } else if (this.running) {
                unscheduleSelf(this);
            }
        }
        return super.setVisible(z, z2);
    }

    @Override
    public final void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20928, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // stop() first removes any earlier timer callback and decode, so two callback chains never
        // run at once.
        stop();
        this.running = true;
        // Frame 0 is decoded on the calling thread and shown; index 1 names the frame decoding in
        // the background while frame 0's duration elapses.
        this.frameIndex = 1;
        this.currentBitmap = decodeBitmap(((Frame) this.frames.get(0)).imageData);
        this.nextBitmap = this.currentBitmap;
        ((Frame) this.frames.get(0)).ready = true;
        invalidateSelf();
        loadNextFrameAsync();
        scheduleSelf(this, SystemClock.uptimeMillis() + ((long) ((Frame) this.frames.get(0)).duration));
    }

    @Override
    public final void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20929, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // frameIndex and currentBitmap are left as they are, so the last shown frame stays drawn;
        // start() always goes back to frame 0.
        this.running = false;
        unscheduleSelf(this);
        invalidateSelf();
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
        }
    }
}
