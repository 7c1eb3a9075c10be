/*
 * Draws a seek thumb, which is a rounded rectangle outlined with a stroke and optionally filled
 * with a center-cropped bitmap, placed along the view's width in proportion to progress between
 * minProgress and maxProgress. A down event on the thumb's horizontal span sets isTouchLegal and
 * starts a ValueAnimator that grows the thumb toward its pressed height. Later move events turn
 * the finger's x into a new progress and, when a progress listener is set, seek the cover editor's
 * video. Up or cancel animates the size back to normal. seekTo treats progress as milliseconds and
 * picks the thumb picture from the stored strip of frames.
 */
package com.baidu.homework.activity.newhomepage.d_home.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.baidu.homework.activity.newhomepage.d_home.publish.UgcEditVideoCoverActivity;
import com.baidu.homework.activity.newhomepage.d_home.publish.VoiceInputCompositionListener;
import com.baidu.homework.activity.newhomepage.viewmodel.EditVideoCoverViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import diagnostics.Logger2;

import java.util.List;

public class VideoSeekBar extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Logger2 LOG = Logger2.forTag("VideoSeekBar");

    /**
     * This is the current size animator. It is replaced on every press and release, and the
     * previous one is cancelled first.
     */
    private ValueAnimator mAnimator;

    private final RectF mThumbRect;
    private OnSeekBarProgressListener mOnSeekBarProgressListener;
    private OnSlideListener mOnSlideListener;
    private int thumbBorderColor = -65536;
    private float thumbBorderWidth = 1.0f;
    /**
     * thumbWidth and thumbHeight are the drawn, possibly animated size. The normal pair is the
     * resting size, and thumbPressHeight is the fully pressed height.
     */
    private float thumbHeight = 56.0f;
    private float thumbWidth = 56.0f;
    /**
     * This is not read from attributes and only setThumbWidth changes it. Drawing position, hit
     * testing and clamp all use it.
     */
    private float thumbNormalWidth = 56.0f;
    private float thumbNormalHeight = 56.0f;
    private float thumbPressHeight = 67.0f;
    private Bitmap thumbBitmap = null;
    private int minProgress = 0;
    private int maxProgress = 100;
    private int progress = 0;
    private float mThumbRadius = 14.0f;
    /**
     * Set on each down event by isTouchingTarget, then read by the move, up and cancel events of
     * the same gesture.
     */
    private boolean isTouchLegal = false;
    private Path thumbPath = new Path();
    private boolean hideThumb = false;
    private final Paint paint = new Paint();
    /**
     * The frames seekTo searches for the thumb picture. They are stored as given and may be null.
     */
    private List<EditVideoCoverViewModel.Thumb> thumbs;

    public interface OnSeekBarProgressListener {
    }

    public interface OnSlideListener {
        /**
         * Called on a down event that hits the thumb.
         */
        void onSlide();
    }

    public VideoSeekBar(Context context) {
        this(context, null);
    }

    public VideoSeekBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public VideoSeekBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.paint.setAntiAlias(true);
        if (attributeSet != null) {
            // Attribute values are read by index into this array, and the defaults passed below
            // apply when an attribute is absent.
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, new int[]{2130970656, 2130970657, 2130970658, 2130970659, 2130970660, 2130970661, 2130970662, 2130970663, 2130970664, 2130970665}, 0, 0);
            this.maxProgress = obtainStyledAttributes.getInteger(0, 100);
            this.minProgress = obtainStyledAttributes.getInteger(1, 0);
            this.progress = obtainStyledAttributes.getInteger(2, 50);
            this.thumbNormalHeight = obtainStyledAttributes.getDimension(6, 56.0f);
            this.thumbPressHeight = obtainStyledAttributes.getDimension(8, 67.0f);
            this.thumbBorderWidth = obtainStyledAttributes.getDimension(5, 1.0f);
            this.mThumbRadius = obtainStyledAttributes.getDimension(9, 14.0f);
            this.thumbBorderColor = obtainStyledAttributes.getColor(4, -16776961);
            Drawable drawable = obtainStyledAttributes.getDrawable(3);
            if (drawable instanceof BitmapDrawable) {
                this.thumbBitmap = ((BitmapDrawable) drawable).getBitmap();
            }
            // The drawn width starts equal to the normal height, while thumbNormalWidth keeps its
            // default until setThumbWidth.
            this.thumbHeight = this.thumbNormalHeight;
            this.thumbWidth = this.thumbHeight;
            obtainStyledAttributes.recycle();
        }
        // This release animator is built but not started here; the first press cancels and
        // replaces it.
        this.mAnimator = getTargetAnimator(false);
        this.mThumbRect = new RectF();
        this.paint.setStrokeWidth(this.thumbBorderWidth);
        this.paint.setColor(this.thumbBorderColor);
        // The stroke style makes drawRoundRect in onDraw draw only the border.
        this.paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Builds an animator whose value is a scale factor on the normal thumb size. For z true it
     * runs from 1 to thumbPressHeight / thumbNormalHeight (67 / 56, about 1.196, with the
     * defaults); for z false both ends are 1, so it only restores the normal size. Each frame
     * rescales width and height and requests a redraw, and CleanupAnimatorListener drops both
     * listeners when it ends. No duration is set, so ValueAnimator's default applies.
     */
    private ValueAnimator getTargetAnimator(boolean z) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4739, new Class[]{Boolean.TYPE}, ValueAnimator.class);
        if (result.isSupported) {
            return (ValueAnimator) result.result;
        }
        float[] fArr = new float[2];
        fArr[0] = 1.0f;
        fArr[1] = z ? this.thumbPressHeight / this.thumbNormalHeight : 1.0f;
        ValueAnimator duration = ValueAnimator.ofFloat(fArr);
        // Scales the thumb between its normal and pressed size
        duration.addUpdateListener(valueAnimator -> {
            if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 4741, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                return;
            }
            float floatValue = (Float) valueAnimator.getAnimatedValue();
            this.thumbHeight = this.thumbNormalHeight * floatValue;
            this.thumbWidth = this.thumbNormalWidth * floatValue;
            LOG.info("Animator: " + valueAnimator.getAnimatedValue());
            postInvalidate();
        });
        duration.addListener(new CleanupAnimatorListener(duration));
        duration.setInterpolator(new AccelerateInterpolator());
        return duration;
    }

    /**
     * Hit-tests only the x axis, against the resting width thumbNormalWidth, with the thumb's left
     * edge shifted by getLeft() to compare with raw x. Example: getLeft() 0, width 556, thumb 56
     * and progress 50 in 0..100 put the edge at 250, so raw x must lie strictly between 250 and
     * 306. The result is also stored in isTouchLegal.
     */
    private boolean isTouchingTarget(MotionEvent motionEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 4738, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        float progress2X = progress2X() + getLeft();
        this.isTouchLegal = motionEvent.getRawX() > progress2X && motionEvent.getRawX() < progress2X + this.thumbNormalWidth;
        LOG.info("isTouchingTarget: " + this.isTouchLegal);
        return this.isTouchLegal;
    }

    /**
     * Starts the grow animation only on a hit, cancelling any running size animator first so two
     * animators don't write thumbHeight at once.
     */
    private void checkTouchingTarget(MotionEvent motionEvent) {
        if (!PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 4737, new Class[]{MotionEvent.class}, Void.TYPE).isSupported && isTouchingTarget(motionEvent)) {
            if (this.mAnimator != null) {
                this.mAnimator.cancel();
            }
            this.mAnimator = getTargetAnimator(true);
            this.mAnimator.start();
        }
    }

    /**
     * Maps progress to the thumb's left edge over a track of getWidth() minus thumbNormalWidth;
     * the 1.0f factor makes the fraction a float division. Example: width 556, thumb 56, range
     * 0..100 and progress 25 give 500 × 0.25 = 125. maxProgress must differ from minProgress.
     */
    private float progress2X() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4735, new Class[0], Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        return ((getWidth() - this.thumbNormalWidth) * ((this.progress - this.minProgress) / (this.maxProgress - (this.minProgress * 1.0f)))) - 0.0f;
    }

    /**
     * Inverse of progress2X for a finger x in view coordinates. Subtracting half the thumb width
     * puts the finger at the thumb's centre, and x past either end of the track snaps to
     * minProgress or maxProgress. Example: width 556, thumb 56, range 0..100; x 278 gives 250 /
     * 500 × 100 = 50, and any x ≤ 28 gives 0.
     */
    private float clamp(float f) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(f)}, this, changeQuickRedirect, false, 4740, new Class[]{Float.TYPE}, Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        float width = getWidth() - this.thumbNormalWidth;
        float f2 = f - (this.thumbNormalWidth / 2.0f);
        if (f2 >= width) {
            return this.maxProgress;
        }
        if (f2 <= 0.0f) {
            return this.minProgress;
        }
        return (((f2 - 0.0f) / (width - 0.0f)) * (this.maxProgress - this.minProgress)) + this.minProgress;
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 4734, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // A hidden thumb gets only a transparent fill and nothing else.
        if (this.hideThumb) {
            canvas.drawColor(0);
            return;
        }
        int height = getHeight() / 2;
        LOG.info("onDraw thumbHeight: " + this.thumbHeight + " progress: " + this.progress);
        // Shifts left by half the growth beyond the normal width so the pressed thumb expands
        // evenly about its resting spot, and insets by half the stroke so the border stays inside
        // the rect. Example: a normal width of 56 grown to 67 shifts left by 5.5.
        float left = (this.thumbBorderWidth / 2.0f) + (progress2X() - ((this.thumbWidth - this.thumbNormalWidth) / 2.0f));
        // Centres the thumb vertically on the view's middle.
        float top = (this.thumbBorderWidth / 2.0f) + (height - (this.thumbHeight / 2.0f));
        this.mThumbRect.set(left, top, (this.thumbWidth + left) - (this.thumbBorderWidth / 2.0f), (this.thumbHeight + top) - (this.thumbBorderWidth / 2.0f));
        canvas.drawRoundRect(this.mThumbRect, this.mThumbRadius, this.mThumbRadius, this.paint);
        if (this.thumbBitmap != null && !this.thumbBitmap.isRecycled()) {
            // The bitmap sits inside the border, clipped to the same corner radius. save and
            // restore keep that clip from affecting later drawing.
            this.mThumbRect.inset(this.thumbBorderWidth / 2.0f, this.thumbBorderWidth / 2.0f);
            this.thumbPath.reset();
            this.thumbPath.addRoundRect(this.mThumbRect, this.mThumbRadius, this.mThumbRadius, Path.Direction.CW);
            canvas.save();
            canvas.clipPath(this.thumbPath);
            canvas.drawBitmap(this.thumbBitmap, null, this.mThumbRect, null);
            canvas.restore();
        }
    }

    @Override // android.view.View
    public void onMeasure(int i, int i2) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 4733, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(i, i2);
        // Mode 0 is UNSPECIFIED and MIN_VALUE is AT_MOST. In those cases the height becomes the
        // rounded pressed thumb height so the enlarged thumb fits; an exact height from the parent
        // is kept.
        int mode = View.MeasureSpec.getMode(i2);
        if (mode == 0 || mode == Integer.MIN_VALUE) {
            setMeasuredDimension(i, View.MeasureSpec.makeMeasureSpec(Math.round(this.thumbPressHeight), View.MeasureSpec.EXACTLY));
        }
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 4736, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!isEnabled()) {
            return false;
        }
        // Actions 0 to 3 are MotionEvent's down, up, move and cancel. getAction is not masked, so
        // multi-pointer actions fall to default.
        switch (motionEvent.getAction()) {
            case 0:
                checkTouchingTarget(motionEvent);
                if (this.isTouchLegal && this.mOnSlideListener != null) {
                    this.mOnSlideListener.onSlide();
                }
                // Returning false on a miss means this view gets no further events of that
                // gesture.
                return this.isTouchLegal;
            case 1:
            case 3:
                if (this.isTouchLegal) {
                    if (this.mAnimator != null) {
                        this.mAnimator.cancel();
                    }
                    // The false animator keeps both ends at 1, so the thumb returns to its normal
                    // size.
                    this.mAnimator = getTargetAnimator(false);
                    this.mAnimator.start();
                }
                return this.isTouchLegal;
            case 2:
                if (this.isTouchLegal) {
                    // getLeft() turns raw x into this view's x the same way isTouchingTarget does,
                    // and the int cast truncates the progress toward zero.
                    this.progress = (int) clamp(motionEvent.getRawX() - getLeft());
                    // The registered listener must be a VoiceInputCompositionListener whose
                    // callback is a UgcEditVideoCoverActivity, otherwise the casts below throw
                    // ClassCastException.
                    if (this.mOnSeekBarProgressListener != null) {
                        // Seek the cover editor's video to the new position
                        UgcEditVideoCoverActivity activity = (UgcEditVideoCoverActivity) ((VoiceInputCompositionListener) this.mOnSeekBarProgressListener).callback;
                        // Seeks only once the activity reports videoReady, passing progress as the
                        // seek position.
                        if (!PatchProxy.proxy(new Object[]{activity, new Integer(this.progress)}, null, UgcEditVideoCoverActivity.changeQuickRedirect, true, 4504, new Class[]{UgcEditVideoCoverActivity.class, Integer.TYPE}, Void.TYPE).isSupported && activity.videoReady) {
                            VideoTextureView videoTextureView = activity.videoView;
                            if (videoTextureView != null) {
                                videoTextureView.seekTo(this.progress);
                            }
                        }
                    }
                    // Redraws at the new progress even when no listener is set.
                    invalidate();
                }
                return this.isTouchLegal;
            default:
                return this.isTouchLegal;
        }
    }

    /**
     * Changes the resting width as well as the drawn one, then re-crops the current bitmap to the
     * new aspect. That crop starts from the already-cropped bitmap, not the first picture given.
     */
    public void setThumbWidth(float f) {
        if (PatchProxy.proxy(new Object[]{new Float(f)}, this, changeQuickRedirect, false, 4730, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.thumbNormalWidth = f;
        this.thumbWidth = f;
        this.thumbBitmap = centerCropThumbBitmap(this.thumbBitmap);
        invalidate();
    }

    public void setOnSeekBarProgressListener(OnSeekBarProgressListener onSeekBarProgressListener) {
        this.mOnSeekBarProgressListener = onSeekBarProgressListener;
    }

    public void setOnSlideListener(OnSlideListener onSlideListener) {
        this.mOnSlideListener = onSlideListener;
    }

    public int getProgress() {
        return this.progress;
    }

    /**
     * Out-of-range values reset progress to minProgress rather than clamping, so with range 0..100
     * a value of 150 gives 0. An unchanged value returns without redrawing.
     */
    public void setProgress(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 4727, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || this.progress == i) {
            return;
        }
        if (i <= this.maxProgress && i >= this.minProgress) {
            this.progress = i;
        } else {
            this.progress = this.minProgress;
        }
        invalidate();
    }

    /**
     * Only the upper bound changes; the current progress is not rechecked.
     */
    public void setMaxProgress(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 4728, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || this.maxProgress == i) {
            return;
        }
        this.maxProgress = i;
        invalidate();
    }

    /**
     * Stores the result of centerCropThumbBitmap. A hidden thumb is shown again, and in that case
     * setThumbVisible redraws even when z is false.
     */
    public void setThumb(Bitmap bitmap, boolean z) {
        if (PatchProxy.proxy(new Object[]{bitmap, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4729, new Class[]{Bitmap.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.thumbBitmap = centerCropThumbBitmap(bitmap);
        if (this.hideThumb) {
            setThumbVisible(true);
        }
        if (z) {
            invalidate();
        }
    }

    /**
     * Crops the middle of bitmap to the aspect of the current, possibly animated, thumb size and
     * scales it to that size. Example: with a 56×56 thumb, a 200×100 bitmap has 200 > 100, so a
     * 100-wide slice from x 50 is cut and scaled to 56×56; a 100×200 bitmap instead loses 50 rows
     * at top and bottom. Null or a non-positive thumb size returns the input as is, and the source
     * is never recycled here.
     */
    private Bitmap centerCropThumbBitmap(Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 4731, new Class[]{Bitmap.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        if (bitmap == null || this.thumbWidth <= 0.0f || this.thumbHeight <= 0.0f) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float f = this.thumbWidth / this.thumbHeight;
        if (width > height * f) {
            int i = (int) (height * f);
            Bitmap createBitmap = Bitmap.createBitmap(bitmap, (int) ((width - i) / 2.0f), 0, i, height);
            Bitmap createScaledBitmap = Bitmap.createScaledBitmap(createBitmap, (int) this.thumbWidth, (int) this.thumbHeight, false);
            // The intermediate crop is recycled only when it is neither the source nor the result,
            // because createBitmap and createScaledBitmap can return their input.
            if (createBitmap != bitmap && createBitmap != createScaledBitmap) {
                createBitmap.recycle();
            }
            return createScaledBitmap;
        }
        int i2 = (int) (width / f);
        Bitmap createBitmap2 = Bitmap.createBitmap(bitmap, 0, (int) ((height - i2) / 2.0f), width, i2);
        Bitmap createScaledBitmap2 = Bitmap.createScaledBitmap(createBitmap2, (int) this.thumbWidth, (int) this.thumbHeight, false);
        if (createBitmap2 != bitmap && createBitmap2 != createScaledBitmap2) {
            createBitmap2.recycle();
        }
        return createScaledBitmap2;
    }

    /**
     * The strip's frames (in time order). The thumb takes the first one's picture while it has
     * none of its own yet.
     */
    public void freshThumbs(List<EditVideoCoverViewModel.Thumb> list) {
        this.thumbs = list;
        // A null or empty list leaves the thumb picture unchanged.
        if (this.thumbBitmap == null && list != null && !list.isEmpty()) {
            setThumb(list.get(0).getBitmap(), true);
        }
    }

    /**
     * Moves the thumb to second of the video (progress counts milliseconds) and shows the strip's
     * frame nearest to it; redraw as in setThumb.
     */
    public void seekTo(int second, boolean redraw) {
        // Seconds become milliseconds and are clamped into range before setProgress, so its
        // reset-to-minimum branch is not reached.
        setProgress(Math.max(this.minProgress, Math.min(this.maxProgress, second * 1000)));
        EditVideoCoverViewModel.Thumb nearest = null;
        if (this.thumbs != null) {
            for (EditVideoCoverViewModel.Thumb thumb : this.thumbs) {
                // Strict < keeps the earliest of equally near frames. Example: second 3 with
                // frames at 0, 2500 and 5000 ms gives distances 3000, 500 and 2000, so 2500 wins.
                if (nearest == null || Math.abs(thumb.getMilliseconds() - second * 1000L) < Math.abs(nearest.getMilliseconds() - second * 1000L)) {
                    nearest = thumb;
                }
            }
        }
        // The picture is replaced even when progress did not change.
        if (nearest != null && nearest.getBitmap() != null) {
            setThumb(nearest.getBitmap(), redraw);
        }
    }

    /** The frame picture the thumb shows, or null before one is set. */
    public Bitmap getFrameImg() {
        return this.thumbBitmap;
    }

    public void setThumbVisible(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4732, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // onDraw reads hideThumb, which is the inverse of z.
        this.hideThumb = !z;
        invalidate();
    }
}
