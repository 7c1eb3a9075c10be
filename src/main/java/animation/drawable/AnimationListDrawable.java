/*
 * Plays a frame animation whose frames are kept as encoded image bytes and decoded one at a time,
 * so only the shown bitmap and the next one are held in memory. fromXml reads each item tag (image
 * bytes through RawResourceLoader, plus a duration) and the oneshot flag into Frame objects, then
 * decodes frame 0. start() shows frame 0, launches an AsyncTask to decode the next frame and
 * schedules run() after frame 0's duration. Each frame's loaded flag is where the timer and the
 * decode meet: whichever finishes second triggers run(), which swaps in the decoded bitmap,
 * schedules the next tick and starts the next decode. stop() unschedules the tick and cancels the
 * pending decode.
 */
package animation.drawable;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.SystemClock;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.homework.common.utils.NumberParseUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.LinkedList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 逐帧异步解码的帧动画Drawable
 */
public final class AnimationListDrawable extends Drawable implements Animatable, Runnable {

    /**
     * Every PatchProxy.proxy call in this file passes this redirect; when the returned result
     * reports isSupported, that result is used and the rest of the method is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //帧数据，包括图片的ByteData、时长、是否已经加载等字段
    public static final class Frame {
        public byte[] frameData;
        public int duration;
        /**
         * Meeting flag for the frame at currentIndex: loadNextFrameAsync clears it, and the first
         * of the timer tick (run) or the decode completion sets it; the second one to arrive sees
         * it already set and performs the frame switch.
         */
        public boolean loaded = false;
    }

    //真正的帧数据
    public LinkedList frames;
    //当前帧的下标
    public int currentIndex;

    //当前的帧对应的Bitmap，绘制当前帧
    public Bitmap currentBitmap;
    //下一帧的Bitmap，异步加载
    public Bitmap nextBitmap;
    //Bitmap Paint
    public Paint paint;
    //绘制时的源区域
    public Rect srcRect;
    //异步加载任务
    public AsyncTask loadTask;

    /**
     * True between start() and stop(); setVisible reads it to decide whether to unschedule or
     * restart, and hiding does not clear it.
     */
    public boolean running;
    /**
     * When true the animation halts on the last frame; when false run() wraps back to frame 0.
     */
    public boolean oneShot;

    /**
     * Private so that instances come only from fromXml, which fills frames, paint and srcRect
     * before returning.
     */
    private AnimationListDrawable() {
    }

    /**
     * 解析XML文件
     *
     * @param context 上下文
     * @return 结果，解析失败时为null
     */
    public static AnimationListDrawable fromXml(Context context) {
        RawResourceLoader frameSource = null;
        // The XML resource read below is fixed by this id; the context only supplies the Resources
        // to open it.
        int resId = 2131231490;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, resId}, null, changeQuickRedirect, true, 24142, new Class[]{Context.class, Integer.TYPE}, AnimationListDrawable.class);
        if (result.isSupported) {
            return (AnimationListDrawable) result.result;
        }
        XmlResourceParser xmlResourceParser = context.getResources().getXml(resId);
        frameSource = new RawResourceLoader();
        // A second redirect point covering the parse step, given the opened parser and the frame
        // source.
        PatchProxyResult parseResult = PatchProxy.proxy(new Object[]{context, xmlResourceParser, frameSource}, null, changeQuickRedirect, true, 24143, new Class[]{Context.class, XmlPullParser.class, AnimationListDrawable.FrameSource.class}, AnimationListDrawable.class);
        if (parseResult.isSupported) {
            return (AnimationListDrawable) parseResult.result;
        }

        Frame frame;
        // Stays true unless the animation-list tag carries a oneshot attribute.
        boolean oneShot = true;
        LinkedList frames = new LinkedList<Frame>();
        try {
            int eventType = xmlResourceParser.getEventType();
            // Walks every parser event; only START_TAG events are examined, so text and end tags
            // pass straight to next().
            while (eventType != XmlResourceParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlResourceParser.START_TAG: {
                        if (xmlResourceParser.getName().equals("item")) {
                            frame = new Frame();
                            for (int i = 0; i < xmlResourceParser.getAttributeCount(); ++i) {
                                if (xmlResourceParser.getAttributeName(i).equals("drawable")) {
                                    // The drawable attribute must be a reference string such as
                                    // "@123"; the loader may return null if reading the raw
                                    // resource fails.
                                    frame.frameData = frameSource.loadResourceBytes(context, xmlResourceParser.getAttributeValue(i));
                                } else if (xmlResourceParser.getAttributeName(i).equals("duration")) {
                                    try {
                                        // A duration that cannot be parsed falls back to 1000,
                                        // later used as milliseconds by scheduleSelf; an item with
                                        // no duration attribute keeps 0.
                                        frame.duration = NumberParseUtils.parseInt(xmlResourceParser.getAttributeValue(i));
                                    } catch (Exception ex) {
                                        frame.duration = 1000;
                                    }
                                }
                            }
                            // Items are appended in document order, which becomes playback order.
                            frames.add(frame);
                        } else if (xmlResourceParser.getName().equals("animation-list")) {
                            for (int i = 0; i < xmlResourceParser.getAttributeCount(); ++i) {
                                if (xmlResourceParser.getAttributeName(i).equals("oneshot")) {
                                    try {
                                        oneShot = Boolean.parseBoolean(xmlResourceParser.getAttributeValue(i));
                                    } catch (Exception ex) {
                                        oneShot = true;
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
                eventType = xmlResourceParser.next();
            }
        } catch (IOException | XmlPullParserException e) {
            // Any read or parse error discards the frames collected so far and yields null; the
            // finally block still closes the parser.
            return null;
        } finally {
            xmlResourceParser.close();
        }

        AnimationListDrawable animationListDrawable = new AnimationListDrawable();
        animationListDrawable.srcRect = new Rect();
        animationListDrawable.frames = frames;
        animationListDrawable.paint = new Paint();
        // Antialiasing and bitmap filtering smooth the image when draw scales it to the bounds.
        animationListDrawable.paint.setAntiAlias(true);
        animationListDrawable.paint.setFilterBitmap(true);
        animationListDrawable.oneShot = oneShot;
        // Frame 0 is decoded synchronously so the drawable has a size and an image before start();
        // this needs at least one item, since get(0) on an empty LinkedList throws
        // IndexOutOfBoundsException.
        animationListDrawable.currentBitmap = decodeBitmap(((Frame) frames.get(0)).frameData);
        // nextBitmap equal to currentBitmap and frame 0 marked loaded match the state start() sets
        // up.
        animationListDrawable.nextBitmap = animationListDrawable.currentBitmap;
        ((Frame) frames.get(0)).loaded = true;
        return animationListDrawable;
    }

    /**
     * 解码Bitmap
     *
     * @param bytes bytes
     * @return decode的Bitmap
     */
    public static Bitmap decodeBitmap(byte[] bytes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bytes}, null, changeQuickRedirect, true, 24154, new Class[]{byte[].class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // ARGB_8888 keeps an alpha channel; decodeByteArray returns null for bytes it cannot
        // decode, and a null array fails on bytes.length.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }


    /**
     * 异步加载下一帧
     */
    public void loadNextFrameAsync() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24151, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing nextBitmap and the loaded flag starts a new meeting for the frame at
        // currentIndex, so callers must move currentIndex to the frame to decode before calling.
        nextBitmap = null;
        ((Frame) frames.get(currentIndex)).loaded = false;
        if (loadTask != null) {
            // A cancelled AsyncTask does not reach onPostExecute, so an earlier decode cannot
            // overwrite nextBitmap or trigger run().
            loadTask.cancel(true);
        }
        loadTask = new AsyncTask() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object doInBackground(Object[] params) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 24162, new Class[]{Object[].class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                PatchProxyResult bitmapResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 24159, new Class[]{Void[].class}, Bitmap.class);
                if (bitmapResult.isSupported) {
                    return (Bitmap) bitmapResult.result;
                }
                // A task cancelled before its work begins returns without decoding.
                if (isCancelled()) {
                    return null;
                }
                // Decoding runs on a pool thread so image decoding does not block the main thread.
                return decodeBitmap(((Frame) frames.get(currentIndex)).frameData);
            }

            @Override
            public void onPostExecute(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 24161, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                Bitmap result = (Bitmap) o;
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 24160, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Example: frame 0 lasts 100 ms and frame 1 decodes in 40 ms, so here loaded is
                // still false and only gets set, and the tick at 100 ms switches frames; if
                // decoding took 150 ms, the tick at 100 ms sets loaded and this branch calls run()
                // at 150 ms.
                nextBitmap = result;
                //加载完成与定时到达，谁后到谁负责切换帧
                if (((Frame) frames.get(currentIndex)).loaded) {
                    run();
                } else {
                    ((Frame) frames.get(currentIndex)).loaded = true;
                }
            }
        };
        // THREAD_POOL_EXECUTOR lets this decode run without queueing behind other AsyncTasks on
        // the default serial executor.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[]{});
    }


    @Override
    public void draw(@NonNull Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 24152, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        if (currentBitmap != null) {
            // The whole bitmap is the source and the drawable bounds the destination, so each
            // frame is scaled to whatever size the drawable is given.
            srcRect.set(0, 0, currentBitmap.getWidth(), currentBitmap.getHeight());
            canvas.drawBitmap(currentBitmap, srcRect, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24148, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Reports the shown frame's height, or the Drawable default of -1 when there is no bitmap.
        return currentBitmap != null ? currentBitmap.getHeight() : super.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24149, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Reports the shown frame's width, or the Drawable default of -1 when there is no bitmap.
        return currentBitmap != null ? currentBitmap.getWidth() : super.getIntrinsicWidth();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because frames keep alpha and setAlpha can fade them.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24150, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reached from the scheduled tick or from onPostExecute; the switch happens only on the
        // second arrival for the frame at currentIndex, and the first arrival just sets loaded.
        if (((Frame) frames.get(currentIndex)).loaded) {
            currentBitmap = nextBitmap;
            // In one-shot mode nothing is rescheduled on the last frame, leaving it shown with
            // running still true.
            if (currentIndex == frames.size() - 1) {
                if (!oneShot) {
                    // When looping, the next tick waits the last frame's duration and frame 0 is
                    // decoded next, so playback wraps to the start.
                    scheduleSelf(this, SystemClock.uptimeMillis() + ((Frame) frames.get(currentIndex)).duration);
                    currentIndex = 0;
                    loadNextFrameAsync();
                }
            } else {
                // The delay uses the duration of the frame now shown, before currentIndex moves on
                // to the frame to decode next.
                scheduleSelf(this, SystemClock.uptimeMillis() + ((Frame) frames.get(currentIndex)).duration);
                currentIndex++;
                loadNextFrameAsync();
            }
            // Redraws with the bitmap just swapped in.
            invalidateSelf();
        } else {
            ((Frame) frames.get(currentIndex)).loaded = true;
        }
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        if (PatchProxy.proxy(new Object[]{new Integer(alpha)}, this, changeQuickRedirect, false, 24155, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        if (PatchProxy.proxy(new Object[]{colorFilter}, this, changeQuickRedirect, false, 24156, new Class[]{ColorFilter.class}, Void.TYPE).isSupported) {
            return;
        }
        paint.setColorFilter(colorFilter);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        Object[] objArr = {new Byte(visible ? (byte) 1 : (byte) 0), new Byte(restart ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = AnimationListDrawable.changeQuickRedirect;
        Class cls = Boolean.TYPE;
        PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 24145, new Class[]{cls, cls}, cls);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Acts only on a real visibility change: showing a running looping animation restarts it
        // from frame 0, while hiding removes the pending tick but leaves running set.
        if (isVisible() != visible) {
            if (visible) {
                if (running && !oneShot) {
                    start();
                }
            } else {
                if (running) {
                    unscheduleSelf(this);
                }
            }
        }
        return super.setVisible(visible, restart);
    }

    @Override
    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24146, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Calling stop first removes any pending tick and cancels an earlier decode, so two timers
        // never drive the same frames.
        stop();
        running = true;
        // Index 1 names the frame to decode while frame 0 is shown, so start needs at least two
        // frames.
        currentIndex = 1;
        currentBitmap = decodeBitmap(((Frame) frames.get(0)).frameData);
        nextBitmap = currentBitmap;
        ((Frame) frames.get(0)).loaded = true;
        invalidateSelf();
        loadNextFrameAsync();
        // The first tick fires after frame 0's duration and meets the decode of frame 1 through
        // frame 1's loaded flag.
        scheduleSelf(this, SystemClock.uptimeMillis() + ((Frame) frames.get(0)).duration);
    }

    @Override
    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24147, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        running = false;
        // Removing the tick and cancelling the decode stops both sides of the meeting, so no later
        // run() advances frames; currentIndex and currentBitmap are kept.
        unscheduleSelf(this);
        invalidateSelf();
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    /**
     * 帧数据来源
     */
    public interface FrameSource {
    }
}
