/*
 * Draws a spinning, multi-colored progress ring as a Drawable, with a round drop shadow behind it
 * and an optional arrowhead at the end of the arc. Ring geometry and animation progress live in
 * one shared RingState. ShrinkAnimation, SweepAnimation and their listeners write that state, and
 * draw reads it on every frame. The animations run on the header view rather than on the drawable,
 * and each RingState change calls invalidate, which reaches invalidateSelf through an internal
 * Callback. start either shrinks a still-visible arc first or resets the ring and sweeps at once;
 * stop clears the header's animation and resets every value.
 */
package app.loading;

import android.view.View;
import app.display2.DisplayUtils;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;


public final class MaterialProgressDrawable extends Drawable implements Animatable {

    // |-- START CONST
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    /**
     * Shared by every instance; SweepAnimation reads this one and fastInInterpolator to move the
     * two ends of the arc at different times.
     */
    public static final SlowStartInterpolator slowStartInterpolator = new SlowStartInterpolator();
    public static final FastInInterpolator fastInInterpolator = new FastInInterpolator();
    public static final AccelerateDecelerateInterpolator accelerateInterpolator = new AccelerateDecelerateInterpolator();
    /**
     * Arc colors in the order they are used; the listeners advance colorIndex modulo this array's
     * length, so the index wraps back to 0 after the last entry.
     */
    private static final int[] COLORS = new int[] {
            0xFFC93437,
            0xFF375BF1,
            0xFFF7D23E,
            0xFF34A350
    };
    // |-- END CONST

    public final MaterialHeader header;
    /**
     * Holds both animations so that isRunning can check either one.
     */
    public final ArrayList<Animation> animations = new ArrayList<>();
    public final ShapeDrawable shadow;
    /**
     * Always equal to diameter; it feeds getIntrinsicHeight, while diameter feeds
     * getIntrinsicWidth.
     */
    public final double intrinsicSize;
    public final double diameter;
    public final RingState ring;
    /**
     * Applied to the shadow paint on every draw, just before the shadow is drawn.
     */
    public int shadowColor;
    /**
     * Degrees the whole canvas is turned about the bounds center in draw; SweepAnimation writes it
     * on each frame and stop sets it back to 0.
     */
    public float rotation;

    public final ShrinkAnimation shrinkAnimation;
    public final SweepAnimation sweepAnimation;
    /**
     * Number of sweep repeats, wrapped to 0..4; it adds 144 degrees of rotation per repeat so the
     * spin carries on across cycles.
     */
    public float startCount;

    public MaterialProgressDrawable(Context context, MaterialHeader header) {
        // Forwards the ring's invalidation and scheduling requests to this drawable, so a
        // RingState change redraws it.
        final Callback callback = new Callback() {
            @Override
            public void invalidateDrawable(Drawable d) {
                invalidateSelf();
            }

            @Override
            public void scheduleDrawable(Drawable d, Runnable what, long when) {
                scheduleSelf(what, when);
            }

            @Override
            public void unscheduleDrawable(Drawable d, Runnable what) {
                unscheduleSelf(what);
            }
        };
        this.header = header;
        final Resources resources = context.getResources();
        this.ring = new RingState(callback);
        this.ring.colors = COLORS;
        this.ring.colorIndex = 0;

        final float density = resources.getDisplayMetrics().density;
        // 40dp in pixels: at density 2 the ring's box is 80px across.
        this.diameter = 40.0d * density;
        this.intrinsicSize = this.diameter;
        // 2.5dp stroke, which is 5px at density 2; the Paint and the RingState copy are kept
        // equal.
        final float strokeWidth = 2.5f * density;
        this.ring.strokeWidth = strokeWidth;
        this.ring.strokePaint.setStrokeWidth(strokeWidth);
        this.ring.invalidate();
        // 8.75dp, which is 17.5px at density 2, is the radius of the arc's center line.
        this.ring.ringRadius = 8.75d * density;
        this.ring.colorIndex = 0;
        // Arrow triangle size of 10dp by 5dp, truncated to whole pixels.
        int[] arrowDimens = new int[] {
                (int) (10.0f * density),
                (int) (5.0f * density)
        };
        this.ring.arrowWidth = arrowDimens[0];
        this.ring.arrowHeight = arrowDimens[1];

        final RingState ringValue = this.ring;
        final int height = (int) this.diameter;
        final int width = (int) this.intrinsicSize;
        final float actualSize = Math.min(height, width);
        final double radius = ringValue.ringRadius;
        final float inset;
        // Inset is the gap from the bounds edge to the arc's center line. With a positive radius
        // it is half the box minus the radius: 80px at density 2 gives 40 - 17.5 = 22.5px, so the
        // arc box is 35px wide. Otherwise it falls back to half the stroke width, rounded up.
        if (radius <= 0 || (actualSize) < 0) {
            inset = (float) Math.ceil(ringValue.strokeWidth / 2.0f);
        } else {
            double halfSize = actualSize / 2.0f;
            inset = (float) (halfSize - radius);
        }
        ringValue.inset = inset;

        // shadow
        // Shadow offsets and blur radius are converted from dp with the header's context.
        int shadowDy = DisplayUtils.dpToPx(this.header.getContext(), 1.75f);
        int shadowDx = DisplayUtils.dpToPx(this.header.getContext(), 0.0f);
        int shadowRadius = DisplayUtils.dpToPx(this.header.getContext(), 3.5f);
        // The oval draws a gradient halo and the circle itself, sized from the shadow radius and
        // the diameter in whole pixels.
        ShadowCircle circle = new ShadowCircle(shadowRadius, (int) this.diameter);
        this.shadow = new ShapeDrawable(circle);
        // The header is put in a software layer before the shadow
        // layer is set on this paint.
        this.header.setLayerType(View.LAYER_TYPE_SOFTWARE, this.shadow.getPaint());
        this.shadow.getPaint().setShadowLayer(shadowRadius, shadowDx, shadowDy, 0x1E000000);

        // Runs for 666ms; its listener moves the ring to the next color and then starts the sweep
        // on the header.
        shrinkAnimation = new ShrinkAnimation(this.ring);
        shrinkAnimation.setInterpolator(accelerateInterpolator);
        shrinkAnimation.setDuration(666L);
        shrinkAnimation.setAnimationListener(new ShrinkAnimationListener(this, this.ring));

        // The sweep repeats without end at a linear 1333ms per cycle; its listener carries the
        // arc's ends over and changes color on each repeat.
        SweepAnimation sweepAnimation = new SweepAnimation(this, this.ring);
        sweepAnimation.setRepeatCount(Animation.INFINITE);
        sweepAnimation.setRepeatMode(Animation.RESTART);
        sweepAnimation.setInterpolator(linearInterpolator);
        sweepAnimation.setDuration(1333L);
        sweepAnimation.setAnimationListener(new SweepAnimationListener(this, this.ring));
        this.sweepAnimation = sweepAnimation;
        this.animations.add(this.shrinkAnimation);
        this.animations.add(this.sweepAnimation);

    }

    @Override
    public final boolean isRunning() {
        // True as soon as any animation in the list has started and has not yet ended.
        boolean isRunning = false;
        for (Animation animation : this.animations) {
            isRunning = isRunning || (animation.hasStarted() && !animation.hasEnded());
        }
        return isRunning;
    }

    @Override
    public final void start() {
        // Takes a snapshot of the live arc: trimStart into startTrim, trimEnd into rotation and
        // rotationOffset into endRotation.
        this.sweepAnimation.reset();
        RingState ringValue = this.ring;
        ringValue.startTrim = ringValue.trimStart;
        ringValue.rotation = ringValue.trimEnd;
        ringValue.endRotation = ringValue.rotationOffset;
        float previousEndValue = this.ring.rotation;
        float startTrimOfRing = this.ring.startTrim;
        // Unequal snapshots mean an arc is still visible, so it is shrunk first and the shrink
        // listener starts the sweep later. After stop both values are 0, so the sweep starts
        // straight away from a reset ring.
        if (previousEndValue != startTrimOfRing) {
            this.header.startAnimation(this.shrinkAnimation);
            return;
        }
        this.ring.colorIndex = 0;
        this.ring.startTrim = 0;
        this.ring.rotation = 0;
        this.ring.endRotation = 0;
        this.ring.trimStart = 0;
        this.ring.invalidate();
        this.ring.trimEnd = 0;
        this.ring.invalidate();
        this.ring.rotationOffset = 0;
        this.ring.invalidate();
        this.header.startAnimation(this.sweepAnimation);
    }

    @Override
    public final void stop() {
        // Only the header view runs these animations, so clearing its animation stops both of
        // them.
        this.header.clearAnimation();
        this.rotation = 0;
        this.invalidateSelf();
        RingState ringValue = this.ring;
        // The arrow is hidden first, then every trim, snapshot and the color index go back to 0,
        // so the next start goes straight to the sweep.
        if (ringValue.showArrow) {
            ringValue.showArrow = false;
            ringValue.invalidate();
        }
        ringValue.colorIndex = 0;
        ringValue.startTrim = 0;
        ringValue.rotation = 0;
        ringValue.endRotation = 0;
        ringValue.trimStart = 0;
        ringValue.invalidate();
        ringValue.trimEnd = 0;
        ringValue.invalidate();
        ringValue.rotationOffset = 0;
        ringValue.invalidate();
    }

    @Override
    public final int getIntrinsicHeight() {
        return (int) this.intrinsicSize;
    }

    @Override
    public final int getIntrinsicWidth() {
        return (int) this.diameter;
    }

    @Override
    public final int getOpacity() {
        // Always translucent, because the shadow gradient and the arc leave pixels only partly
        // covered.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final int getAlpha() {
        return this.ring.alpha;
    }

    @Override
    public final void setAlpha(int alpha) {
        // Stored only on the ring, with no invalidation; the new alpha shows at the next draw.
        this.ring.alpha = alpha;
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        RingState ringValue = this.ring;
        ringValue.strokePaint.setColorFilter(colorFilter);
        ringValue.invalidate();
    }

    @Override
    public final void draw(Canvas canvas) {
        // The shadow is drawn before the canvas is saved and rotated, so it never spins with the
        // ring.
        if (shadow != null) {
            shadow.getPaint().setColor(shadowColor);
            shadow.draw(canvas);
        }

        final Rect bounds = getBounds();
        // The rotations below, including the arrow's, are undone by restoreToCount at the end.
        int restoreCount = canvas.save();
        canvas.rotate(this.rotation, bounds.exactCenterX(), bounds.exactCenterY());
        RingState ringValue = this.ring;
        final Paint paint = ringValue.centerPaint;
        paint.setColor(ringValue.color);
        paint.setAlpha(ringValue.alpha);
        final int width = bounds.width();
        // Fills a circle as wide as the bounds behind the arc, using the ring's own color and
        // alpha.
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), (float) (width / 2), paint);
        final RectF arcBounds = ringValue.bounds;
        arcBounds.set(bounds);
        arcBounds.inset(ringValue.inset, ringValue.inset);
        // Trims and the offset are fractions of a turn. trimStart 0.1, trimEnd 0.5 and offset 0.25
        // give startAngle 126 and a sweep of 270 - 126 = 144 degrees, so endAngle is a sweep
        // length.
        float startAngle = (ringValue.trimStart + ringValue.rotationOffset) * 360;
        float endAngle = (ringValue.trimEnd + ringValue.rotationOffset) * 360 - startAngle;
        Paint strokePaint = ringValue.strokePaint;
        // colorIndex has to stay inside colors; every writer either sets it to 0 or takes it
        // modulo the length.
        strokePaint.setColor(ringValue.colors[ringValue.colorIndex]);
        strokePaint.setAlpha(ringValue.alpha);
        canvas.drawArc(arcBounds, startAngle, endAngle, false, strokePaint);
        Paint paintArrow = ringValue.fillPaint;
        if (ringValue.showArrow) {
            // The path is created once and then reset on each later draw, so draw does not
            // allocate a new one every frame.
            if (ringValue.arrowPath == null) {
                ringValue.arrowPath = new Path();
                ringValue.arrowPath.setFillType(Path.FillType.EVEN_ODD);
            } else {
                ringValue.arrowPath.reset();
            }
            // Half of the truncated inset, scaled by arrowScale: an inset of 22.5 gives 22, then
            // 11 * arrowScale.
            int insetValue = (int) ringValue.inset;
            float dv = (insetValue / 2) * ringValue.arrowScale;
            double radiusArrow = ringValue.ringRadius;
            // cos(0) is 1 and sin(0) is 0, so the point sits on the ring at angle 0, radius pixels
            // to the right of center.
            double radari = Math.cos(0.0d);
            double x = radari * radiusArrow + bounds.exactCenterX();
            double y = radiusArrow * Math.sin(0.0d) + bounds.exactCenterY();
            // A triangle arrowWidth wide with its apex arrowHeight below; all three values are
            // scaled by arrowScale, so a scale of 0 shrinks it to a point.
            ringValue.arrowPath.moveTo(0.0f, 0.0f);
            ringValue.arrowPath.lineTo(ringValue.arrowWidth * ringValue.arrowScale, 0.0f);
            ringValue.arrowPath.lineTo((ringValue.arrowWidth * ringValue.arrowScale) / 2.0f, ringValue.arrowHeight * ringValue.arrowScale);
            ringValue.arrowPath.offset(((float) x) - dv, (float) y);
            ringValue.arrowPath.close();
            paintArrow.setColor(ringValue.colors[ringValue.colorIndex]);
            paintArrow.setAlpha(ringValue.alpha);
            // Turns the canvas to the arc's end angle less 5 degrees, so the arrow drawn at angle
            // 0 ends up at the end of the arc.
            canvas.rotate((startAngle + endAngle) - 5.0f, bounds.exactCenterX(), bounds.exactCenterY());
            canvas.drawPath(ringValue.arrowPath, paintArrow);
        }
        canvas.restoreToCount(restoreCount);
    }

    /**
     * Shape for the shadow ShapeDrawable: a soft radial gradient ring under a solid circle of the
     * given diameter.
     */
    public final class ShadowCircle extends OvalShape {
        public final int shadowRadius;
        public final Paint shadowPaint;
        public final int diameter;

        public ShadowCircle(int shadowRadius, int diameter) {
            this.shadowPaint = new Paint();
            this.shadowRadius = shadowRadius;
            this.diameter = diameter;
            final int[] shadowColors = {0x3D000000, 0x00000000};
            // The gradient is centered at half the diameter in whole pixels and runs out to
            // shadowRadius, clamped past its edge.
            RadialGradient shader = new RadialGradient((float) (this.diameter / 2), (float) (this.diameter / 2), shadowRadius, shadowColors, null, Shader.TileMode.CLAMP);
            this.shadowPaint.setShader(shader);
        }

        @Override
        public final void draw(Canvas canvas, Paint paint) {
            final int viewWidth = MaterialProgressDrawable.this.getBounds().width();
            final int viewHeight = MaterialProgressDrawable.this.getBounds().height();
            // Integer division is done before the conversion to float, so odd sizes put the center
            // on a whole pixel.
            final float exactCenterX = viewWidth / 2;
            final float exactCenterY = viewHeight / 2;
            // The halo circle reaches shadowRadius past the edge; the inner circle uses the
            // drawable's paint, which carries the shadow layer.
            canvas.drawCircle(exactCenterX, exactCenterY, (this.diameter / 2) + shadowRadius, this.shadowPaint);
            canvas.drawCircle(exactCenterX, exactCenterY, this.diameter / 2, paint);
        }
    }

    /**
     * A differencer of which start is fast and end is slow.
     */
    public static final class FastInInterpolator extends AccelerateDecelerateInterpolator {
        @Override
        public final float getInterpolation(float input) {
            // The input is doubled and capped at 1, so the curve is complete by halfway: 0.25 maps
            // to 0.5 before the base curve is applied.
            return super.getInterpolation(Math.min(1f, input * 2f));
        }
    }

    /**
     * A differencer of which start is slow.
     */
    public static final class SlowStartInterpolator extends AccelerateDecelerateInterpolator {
        @Override
        public final float getInterpolation(float input) {
            // Holds at 0 until halfway, then rescales: 0.75 maps to 0.5 before the base curve is
            // applied.
            return super.getInterpolation(Math.max(0f, (input - 0.5f) * 2f));
        }
    }

    /**
     * Mutable state shared by the drawable, both animations and both listeners. trimStart, trimEnd
     * and rotationOffset are the live values that draw reads. startTrim, rotation and endRotation
     * hold snapshots of those three, in that order, taken at the start of each cycle.
     */
    public static final class RingState {
        public final RectF bounds;
        public final Paint strokePaint;
        public final Paint fillPaint;
        public final Paint centerPaint;
        public final Callback callback;
        public int colorIndex;
        public int[] colors;
        public float trimStart;
        public float trimEnd;
        public float rotationOffset;
        public float strokeWidth;
        public float inset;
        public float rotation;
        public float endRotation;
        public float startTrim;
        public boolean showArrow;
        public Path arrowPath;
        public float arrowScale;
        public double ringRadius;
        public int arrowWidth;
        public int arrowHeight;
        public int alpha;
        public int color;

        public RingState(Callback callback) {
            bounds = new RectF();
            this.strokePaint = new Paint();
            this.fillPaint = new Paint();
            this.centerPaint = new Paint();
            this.trimStart = 0.0f;
            this.trimEnd = 0.0f;
            this.rotationOffset = 0.0f;
            this.strokeWidth = 5.0f;
            this.inset = 2.5f;
            this.callback = callback;
            this.strokePaint.setStrokeCap(Paint.Cap.SQUARE);
            this.strokePaint.setAntiAlias(true);
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.fillPaint.setStyle(Paint.Style.FILL);
            this.fillPaint.setAntiAlias(true);
            this.centerPaint.setAntiAlias(true);
        }

        /**
         * Passes null, which the callback ignores before invalidating the owning drawable.
         */
        public final void invalidate() {
            this.callback.invalidateDrawable(null);
        }

    }

}
