/*
 * A RelativeLayout that paints a circle over its children. After a tap or long press the circle
 * grows, then shrinks back, with each frame driven by invalidate calls. createAnimation fixes the
 * centre and maximum radius and sets animationRunning. draw then advances a frame counter once per
 * frame and reposts a runnable every frameRate milliseconds until the elapsed time reaches
 * rippleDuration. After that the phase flag isopen flips and the counter runs back down to zero.
 * Gesture input reaches the ripple only when super-click mode is on, and taps inside an
 * AdapterView are forwarded to the list's item listeners.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

public class RippleView extends RelativeLayout {
    /**
     * Static redirect consulted by every proxy call below; each guarded method hands it the call
     * first.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Size recorded in onSizeChanged; used as the zoom pivot and to derive radiusMax.
     */
    private int WIDTH;
    private int HEIGHT;

    /**
     * Milliseconds between frames, and also the milliseconds each frame adds to elapsed time timer
     * * frameRate; with 400 ms and 10 ms the growing phase takes 40 frames.
     */
    private int frameRate = 10;
    private int rippleDuration = 400;
    private int rippleAlpha = 90;
    private int rippleColor;
    private int zoomDuration;

    private float radiusMax = 0;
    private float zoomScale;

    private boolean animationRunning = false;
    private boolean isopen = true;

    /**
     * Frame counter: it rises while isopen is true and falls back to zero while false, so elapsed
     * time is timer * frameRate in both phases.
     */
    private int timer = 0;
    /**
     * Separate counter for the inner cut-out circle of the DOUBLE type, started only once the
     * ripple passes 40% of its duration.
     */
    private int timerEmpty = 0;
    /**
     * -1 means the window duration has not yet been fixed for the current ripple. The shrinking
     * phase keeps the value fixed while growing.
     */
    private int durationEmpty = -1;

    private int ripplePadding;

    private Handler canvasHandler;
    /**
     * Ripple centre; drawContent skips the circle when either coordinate is exactly 0.
     */
    private float x = -1;
    private float y = -1;


    /**
     * Each run forces another draw pass, which is what advances the animation by one frame.
     */
    private final Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // When the proxy reports the call as handled, the method returns without running its
            // own body; the same guard opens most methods below.
            if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,17795,new Class[0],Void.TYPE).isSupported){
                return;
            }
            invalidate();
        }
    };

    private Paint paint;
    /**
     * Snapshot of the view taken on the first DOUBLE ripple and reused by later ripples.
     */
    private Bitmap originBitmap;

    private Boolean isCentered;
    private Boolean hasToZoom;
    /**
     * Ordinal of RippleType: 0 SIMPLE, 1 DOUBLE, 2 RECTANGLE.
     */
    private Integer rippleType;
    private boolean isSupperClick = false;
    private boolean isAlpha = true;
    private GestureDetector gestureDetector;
    private OnRippleCompleteListener onCompletionListener;

    private ScaleAnimation scaleAnimation;
    /**
     * Starting radius of the circle; init replaces it with the attribute value, defaulting to 0.
     */
    int radiusMin = 120;

    /**
     * 构造方法
     */
    public RippleView(Context context) {
        super(context);
        init(context, null);
    }

    public void setSupperClick(boolean supperClick) {
        isSupperClick = supperClick;
    }

    /**
     * 构造方法
     */
    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * 构造方法
     */
    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if(PatchProxy.proxy(new Object[]{context, attrs},this,changeQuickRedirect,false,17781,new Class[]{Context.class, AttributeSet.class},Void.TYPE).isSupported){
            return;
        }
        // In the layout editor this returns before attributes are read, so paint, handler and
        // detector stay null and draw returns early because no animation is running.
        if (isInEditMode()) {
            return;
        }
        // Attributes are read by their index in the RippleView styleable array; where no literal
        // default is given, the field's initial value is the fallback.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RippleView);
        rippleColor = typedArray.getColor(2, getResources().getColor(com.apm.applog.R.color.white));
        rippleType = typedArray.getInt(9, 0);
        hasToZoom = typedArray.getBoolean(10, false);
        isSupperClick = typedArray.getBoolean(5, false);
        isCentered = typedArray.getBoolean(1, false);
        rippleDuration = typedArray.getInteger(7, rippleDuration);
        frameRate = typedArray.getInteger(3, frameRate);
        rippleAlpha = typedArray.getInteger(0, rippleAlpha);
        ripplePadding = typedArray.getDimensionPixelSize(8, 0);
        isAlpha = typedArray.getBoolean(4, true);
        radiusMin = typedArray.getDimensionPixelSize(6, 0);
        canvasHandler = new Handler();
        zoomScale = typedArray.getFloat(12, 1.03f);
        zoomDuration = typedArray.getInt(11, 200);
        typedArray.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(rippleColor);
        paint.setAlpha(rippleAlpha);

        // A ViewGroup skips its own drawing by default; clearing the flag lets draw run so the
        // ripple can be painted.
        this.setWillNotDraw(false);
        gestureDetector = new GestureDetector(context, new SingleTapConfirm());
        // Enabled so createAnimation can take a snapshot with getDrawingCache for the DOUBLE type.
        setDrawingCacheEnabled(true);
        setClickable(true);
    }

    @Override
    public void draw(Canvas canvas) {
        if(PatchProxy.proxy(new Object[]{canvas},this,changeQuickRedirect,false,17782,new Class[]{Canvas.class},Void.TYPE).isSupported){
            return;
        }
        // Children are drawn first, so the ripple is painted above them.
        super.draw(canvas);
        // Idle means isopen with no animation running; in the shrinking phase isopen is false, so
        // drawing continues even though animationRunning is already false.
        if (!isEnabled() || (isopen && !animationRunning)) {
            return;
        }
        // With 400 ms and 10 ms, the growing phase draws timer 0 to 39 and flips at 40 because 400
        // >= 400; shrinking then counts 40 down and flips back at 0.
        if ((isopen && rippleDuration <= timer * frameRate) || (!isopen && timer == 0)) {
            animationRunning = false;
            // The listener below therefore fires twice per ripple, once at full size and once when
            // the ripple has shrunk back.
            isopen = !isopen;
            if (isopen) {
                // Clearing the fixed inner duration lets the next ripple compute its own.
                durationEmpty = -1;
            }
            // No runnable is posted on this branch, so this invalidate is what starts the next
            // phase.
            invalidate();
            if (onCompletionListener != null) {
                onCompletionListener.onRippleComplete(this);
            }
            drawContent(canvas);
        } else {
            // The next frame is scheduled before this one is drawn; the counter changes after
            // drawing, so this frame uses the current timer.
            canvasHandler.postDelayed(runnable, frameRate);
            drawContent(canvas);
            if (isopen) {
                timer++;
            } else {
                timer--;
            }
        }
    }

    private void drawContent(Canvas canvas) {

        if(PatchProxy.proxy(new Object[]{canvas},this,changeQuickRedirect,false,17783,new Class[]{Canvas.class},Void.TYPE).isSupported){
            return;
        }
        if (x != 0 && y != 0) {
            // Radius grows linearly: radiusMin 0, radiusMax 100, timer 20, frameRate 10, duration
            // 400 gives 0 + 100 * 0.5 = 50. The paint alpha used here was set at the end of the
            // previous frame.
            canvas.drawCircle(x, y, radiusMin + (radiusMax - radiusMin) * (((float) timer * frameRate) / rippleDuration),
                    paint);
        }
        paint.setColor(Color.parseColor("#ffff4444"));
        if (rippleType == 1 && originBitmap != null) {
            // The inner circle starts at the first frame past 40%: at 10 ms per frame over 400 ms
            // that is timer 17, since 160/400 is exactly 0.4.
            if (((float) timer * frameRate / rippleDuration) > 0.4f) {
                if (durationEmpty == -1) {
                    // Fixed once per ripple to the time left when the inner circle starts, e.g.
                    // 400 - 170 = 230, so the inner circle reaches full radius after 23 frames.
                    durationEmpty = rippleDuration - (timer * frameRate);
                }
                if (isopen) {
                    timerEmpty++;
                } else {
                    timerEmpty--;
                }
                float radiusEmpty = 1.0f * timerEmpty * frameRate / durationEmpty;
                Bitmap bitmap = getCircleBitmap((int) (radiusMax * radiusEmpty));
                // The snapshot pixels inside the circle are drawn over the ripple; the bitmap is
                // recycled at once because a new one is made every frame.
                canvas.drawBitmap(bitmap, 0, 0, paint);
                bitmap.recycle();
            }
        }
        // Restores the ripple colour and base alpha after the bitmap draw; setRippleColor changes
        // therefore apply from the next frame.
        paint.setColor(rippleColor);
        paint.setAlpha(rippleAlpha);

        if (isAlpha) {
            if (rippleType == 1) {
                if ((float) timer * frameRate / rippleDuration > 0.6f) {
                    // DOUBLE fades only after 60% of the duration, in step with the inner circle's
                    // progress.
                    paint.setAlpha((int) (rippleAlpha - ((rippleAlpha) * (((float) timerEmpty * frameRate) / durationEmpty))));
                }

            } else {
                // rippleAlpha 90 halfway through gives 45, which is above 20 and becomes 125; at
                // 20 or below the value is used as is.
                int alpha = (int) (rippleAlpha - (rippleAlpha * (((float) timer * frameRate) / rippleDuration)));
                if (alpha > 20) {
                    alpha += 80;
                }
                paint.setAlpha(alpha);
            }
        }
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if(PatchProxy.proxy(new Object[]{w,h,oldw,oldh},this,changeQuickRedirect,false,17784,new Class[]{Integer.TYPE,Integer.TYPE,Integer.TYPE,Integer.TYPE},Void.TYPE).isSupported){
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        WIDTH = w;
        HEIGHT = h;
        initAnimationScale();
    }

    /**
     * zoomScale and zoomDuration are read here, so setter changes take effect at the next size
     * change. One reverse repeat scales up to zoomScale about the centre and back, for about twice
     * zoomDuration.
     */
    private void initAnimationScale() {
        scaleAnimation = new ScaleAnimation(1.0f, zoomScale, 1.0f, zoomScale, WIDTH / 2, HEIGHT / 2);
        scaleAnimation.setDuration(zoomDuration);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(1);
    }

    public void animateRipple(MotionEvent event) {
        if(PatchProxy.proxy(new Object[]{event},this,changeQuickRedirect,false,17785,new Class[]{MotionEvent.class},Void.TYPE).isSupported){
            return;
        }
        createAnimation(event.getX(), event.getY());
    }


    public void animateRipple(final float x, final float y) {
        if(PatchProxy.proxy(new Object[]{new Float(x),new Float(y)},this,changeQuickRedirect,false,17786,new Class[]{float.class,float.class},Void.TYPE).isSupported){
            return;
        }

        createAnimation(x, y);
    }

    private void createAnimation(final float x, final float y) {
        if(PatchProxy.proxy(new Object[]{new Float(x),new Float(y)},this,changeQuickRedirect,false,17787,new Class[]{float.class,float.class},Void.TYPE).isSupported){
            return;
        }
        // Requests are ignored while a growing phase runs.
        if (isEnabled() && !animationRunning) {
            if (hasToZoom) {
                this.startAnimation(scaleAnimation);
            }
            // For 300x200 with padding 10, SIMPLE and DOUBLE use 150 - 10 = 140, while RECTANGLE
            // keeps the full side length, 300 - 10 = 290.
            radiusMax = Math.max(WIDTH, HEIGHT);

            if (rippleType != 2) {
                radiusMax /= 2;
            }
            radiusMax -= ripplePadding;

            // DOUBLE always starts from the centre, because its cut-out must line up with the
            // snapshot.
            if (isCentered || rippleType == 1) {
                this.x = getMeasuredWidth() / 2;
                this.y = getMeasuredHeight() / 2;
            } else {
                this.x = x;
                this.y = y;
            }
            animationRunning = true;
            // The snapshot is taken only once, so later changes to the content do not appear in
            // the inner circle.
            if (rippleType == 1 && originBitmap == null) {
                originBitmap = getDrawingCache(true);
            }
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event},this,changeQuickRedirect,false,17788,new Class[]{MotionEvent.class},Boolean.TYPE);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        // The detector returns true on the up event of a tap because onSingleTapUp returns true;
        // the event still passes to super, so normal click handling continues.
        if (isSupperClick) {
            if (gestureDetector.onTouchEvent(event)) {
                animateRipple(event);
                sendClickEvent(false);
            }
        }
        return super.onTouchEvent(event);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev},this,changeQuickRedirect,false,17789,new Class[]{MotionEvent.class},Boolean.TYPE);
        if(result.isSupported){
            return (Boolean) result.result;
        }

        // Every event, including those headed for children, is fed to onTouchEvent so taps on
        // children also ripple; returning super's result keeps children receiving events.
        onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }


    /**
     * Long presses trigger a ripple and an item long click; they can happen only in super-click
     * mode, since the detector is fed only then.
     */
    private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent event) {
            if(PatchProxy.proxy(new Object[]{event},this,changeQuickRedirect,false,17796,new Class[]{MotionEvent.class},Void.TYPE).isSupported){
                return;
            }
            super.onLongPress(event);
            animateRipple(event);
            sendClickEvent(true);
        }


    }



    /**
     * Acts only when the direct parent is an AdapterView, resolving this view's position and id
     * and calling whichever item listener matches; otherwise it does nothing.
     */
    void sendClickEvent(Boolean isLongClick) {
        if(PatchProxy.proxy(new Object[]{isLongClick},this,changeQuickRedirect,false,17790,new Class[]{Boolean.class},Void.TYPE).isSupported){
            return;
        }
        if (this.getParent() instanceof AdapterView) {
            AdapterView adapterView = (AdapterView) this.getParent();
            final int position = adapterView.getPositionForView(RippleView.this);
            final long id = adapterView.getItemIdAtPosition(position);
            if (isLongClick) {
                if (adapterView.getOnItemLongClickListener() != null) {
                    adapterView.getOnItemLongClickListener().onItemLongClick(adapterView, RippleView.this, position, id);
                }
            } else {
                if (adapterView.getOnItemClickListener() != null) {
                    adapterView.getOnItemClickListener().onItemClick(adapterView, RippleView.this, position, id);
                }
            }
        }
    }

    private Bitmap getCircleBitmap(final int radius) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{radius},this,changeQuickRedirect,false,17791,new Class[]{int.class},Bitmap.class);
        if(result.isSupported){
            return (Bitmap) result.result;
        }
        // An opaque circle is drawn first; SRC_IN then keeps the snapshot's pixels only where that
        // circle lies. The source and destination rectangles are equal, so nothing is scaled. The
        // caller recycles the result.
        final Bitmap output = Bitmap.createBitmap(originBitmap.getWidth(), originBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        Rect rect = new Rect((int) (x - radius), (int) (y - radius), (int) (x + radius), (int) (y + radius));
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawCircle(x, y, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(originBitmap, rect, rect, paint);
        return output;
    }

    public void setRippleColor(int rippleColor) {
        if(PatchProxy.proxy(new Object[]{rippleColor},this,changeQuickRedirect,false,17792,new Class[]{int.class},Void.TYPE).isSupported){
            return;
        }
        // Takes a colour resource id, not a colour value, and resolves it through the view's
        // resources.
        this.rippleColor = getResources().getColor(rippleColor);
    }

    public int getRippleColor() {
        return rippleColor;
    }

    public RippleType getRippleType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,17793,new Class[0],RippleType.class);
        if(result.isSupported){
            return (RippleType) result.result;
        }
        // Works because the enum's declared order matches the codes 0 to 2; other stored values
        // have no constant and put the index out of range.
        return RippleType.values()[rippleType];
    }

    public void setRippleType(RippleType rippleType) {
        if(PatchProxy.proxy(new Object[]{rippleType},this,changeQuickRedirect,false,17794,new Class[]{RippleType.class},Void.TYPE).isSupported){
            return;
        }
        // Stores the ordinal, which draw and createAnimation compare against 1 and 2.
        this.rippleType = rippleType.ordinal();
    }

    public Boolean isCentered() {
        return isCentered;
    }

    public void setCentered(Boolean isCentered) {
        this.isCentered = isCentered;
    }

    public int getRipplePadding() {
        return ripplePadding;
    }

    public void setRipplePadding(int ripplePadding) {
        this.ripplePadding = ripplePadding;
    }

    public Boolean isZooming() {
        return hasToZoom;
    }

    public void setZooming(Boolean hasToZoom) {
        this.hasToZoom = hasToZoom;
    }

    public float getZoomScale() {
        return zoomScale;
    }

    public void setZoomScale(float scale) {
        this.zoomScale = scale;
    }

    public int getZoomDuration() {
        return zoomDuration;
    }

    public void setZoomDuration(int durationMillis) {
        this.zoomDuration = durationMillis;
    }

    public int getRippleDuration() {
        return rippleDuration;
    }

    public void setRippleDuration(int rippleDuration) {
        this.rippleDuration = rippleDuration;
    }

    public int getFrameRate() {
        return frameRate;
    }

    /**
     * Also the delay between frames, so it changes both the frame pace and each frame's share of
     * rippleDuration.
     */
    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public int getRippleAlpha() {
        return rippleAlpha;
    }

    public void setRippleAlpha(int rippleAlpha) {
        this.rippleAlpha = rippleAlpha;
    }

    /**
     * Called once when the ripple reaches full size and again when it has shrunk back.
     */
    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        this.onCompletionListener = listener;
    }

    public interface OnRippleCompleteListener {
        void onRippleComplete(RippleView rippleView);
    }

    /**
     * The declared order gives each constant an ordinal equal to its type code, which the
     * ripple-type getter and setter rely on.
     */
    public enum RippleType {
        SIMPLE(0), DOUBLE(1), RECTANGLE(2);

        public static ChangeQuickRedirect changeQuickRedirect;
        int type;

        RippleType(int type) {
            this.type = type;
        }
    }
}
