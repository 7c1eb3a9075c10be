/*
 * Shows a base bitmap scaled to fit inside the view with padding, and lets the user draw or erase
 * strokes over it, with two-finger pinch-zoom and pan. dispatchTouchEvent sends multi-touch
 * gestures into the shared zoom matrix and single-finger events to onPathEvent. onPathEvent
 * records each stroke twice: once in view coordinates for the live preview, and once in base-image
 * pixel coordinates inside the newest layer. On finger up, the stored stroke is rasterised into an
 * offscreen touch bitmap of image size, which onDraw and getBitmap composite over the base.
 * onLayout must run after setBackgroundResource, because it computes mImageRect and
 * mRatioWidthHeight, which every coordinate and width conversion divides by.
 */
package com.homework.take.paper.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.display2.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class DrawView extends ViewGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Not read anywhere in this class; the padding actually applied is mPadding.
     */
    private static final int INNER_PADDING = 15; // 图片比控件小的一部分
    /**
     * Used only as the CornerPathEffect radius, which rounds the corners between path segments.
     */
    private static final int PATH_WIDTH = 10;
    public static final String TAG = "DrawView";
    private Bitmap mBmBaseLayer; // 底图
    /**
     * 触屏层
     */
    private Bitmap mBmTouchLayer;
    private Canvas mTouchCanvas;
    /**
     * Colour of the live eraser preview drawn in onDraw; committed erase strokes are painted white
     * instead.
     */
    private int mEColor = Color.parseColor("#990f8fff");
    private int mImageHeight;
    private int mImageWidth;
    /**
     * Holds currentMatrix, which onDraw applies to the canvas, and savedMatrix, the snapshot taken
     * when a gesture starts or ends.
     */
    private ImageMatrixHelper mZoomMoveImpl;
    /**
     * Each holder pairs a draw list (primaryPages) with an erase list (secondaryPages);
     * setPaintType appends a new holder every time it is called.
     */
    private List<PaperPageHolder> mListLayer = new ArrayList<>(); // 绘制图层
    /**
     * Pixel padding kept on each side when fitting the image in onLayout.
     */
    private int mPadding = DisplayUtils.dpToPx(15.0f);
    /**
     * On-screen rectangle of the fitted base image before the zoom matrix; the touch bitmap is
     * stretched into it as well.
     */
    private Rect mImageRect;
    private float mPreX, mPreY;
    /**
     * The stroke being recorded, in base-image pixel coordinates; it is set to null when a gesture
     * is consumed so later moves stop extending it.
     */
    private PathWithIndex mTouchPath;
    /**
     * Aliases of the newest holder's two lists, replaced in addLayer.
     */
    private List<PathWithIndex> mTouchPaths;
    private List<PathWithIndex> mErasePaths;
    private PaintType mPaintType = PaintType.ERASER;// 画笔类型
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Current stroke width in pixels, derived from the dp width of the active paint type.
     */
    private int mPaintWidth;
    private int mPaintClearWidth;
    /**
     * Both dp widths start at WIDTH_PAINT[1], which is 4, through the chained assignment.
     */
    private int mPaintDrawWidth = mPaintClearWidth = WIDTH_PAINT[1];
    /**
     * Displayed image width divided by the bitmap width, e.g. 990 / 2000 = 0.495; dividing by it
     * turns view pixels into bitmap pixels.
     */
    private float mRatioWidthHeight;
    /**
     * The same stroke as mTouchPath, but in view coordinates and reused across strokes; it is the
     * live preview, and its path is reset on finger up.
     */
    private PathWithIndex mTouchTemp;
    private float mTempPreX, mTempPreY;

    //画笔粗细类型
    public static int[] WIDTH_PAINT = new int[]{2, 4, 6, 8, 10, 12};

    public enum PaintType {
        PATH,
        ERASER;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public DrawView(Context context) {
        this(context, null);
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawView();
    }

    private void initDrawView() {
        // When the patch proxy reports isSupported, the method body is skipped; most methods here
        // open with this same check.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32157, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mPadding = DisplayUtils.dpToPx(15.0f);
        // Starts at 10 dp until setPaintWidth or initPaintWidth picks a value from the width
        // table.
        this.mPaintWidth = DisplayUtils.dpToPx(10.0f);
        mImageRect = new Rect();
        this.setWillNotDraw(false);
        // Besides choosing eraser mode, this creates the first layer and the mTouchPaths and
        // mErasePaths lists, which clear and reset use.
        this.setPaintType(PaintType.ERASER);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setPathEffect(new CornerPathEffect(PATH_WIDTH));
        mPaint.setStrokeWidth(this.mPaintWidth);
        mPaint.setColor(Color.WHITE);
        mPaint.setFilterBitmap(true);

        // 缩放平移手势与矩阵互相关联
        ImageMatrixHelper zoomImpl = new ImageMatrixHelper();
        zoomImpl.currentMatrix = new Matrix();
        zoomImpl.savedMatrix = new Matrix();
        zoomImpl.drawView = this;
        Context context = getContext();
        MultiTouchState detector = new MultiTouchState();
        detector.dragging = false;
        // Starting at 1 keeps the scale division finite until ACTION_POINTER_DOWN measures the
        // real finger spacing.
        detector.spacing = 1.0f;
        detector.midPoint = new PointF();
        // Finger spacing must exceed this slop before a move counts as a pinch.
        detector.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        detector.startTransform = zoomImpl;
        zoomImpl.touchState = detector;
        detector.endTransform = zoomImpl;
        this.mZoomMoveImpl = zoomImpl;
        mTouchTemp = new PathWithIndex();
        mTouchTemp.path = new Path();
    }

    public void setZoomImpl(ImageMatrixHelper imagePaperZoomView) {
        this.mZoomMoveImpl = imagePaperZoomView;
    }

    private ResultCallback<Integer> mCallback;

    /**
     * 注册回调函数
     *
     * @param callback
     */
    public void setProgressStatus(ResultCallback<Integer> callback) {
        // With no callback registered, addCurTouch returns early, so nothing is rasterised into
        // the touch layer, and callBackSize reports 0.
        mCallback = callback;
    }

    /**
     * 设置画笔类型
     *
     * @param type
     */
    public void setPaintType(PaintType type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 32160, new Class[]{PaintType.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every call, even with the same type, starts a new layer. The width is not converted
        // here; initPaintWidth() applies the width stored for the new mode.
        mPaintType = type;
        this.addLayer();
    }

    public void initPaintWidth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32159, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mPaintType == PaintType.PATH) {
            // The stored widths are dp values; only mPaintWidth holds pixels.
            this.mPaintWidth = DisplayUtils.dpToPx(mPaintDrawWidth);
        } else {
            this.mPaintWidth = DisplayUtils.dpToPx(mPaintClearWidth);
        }

    }

    /**
     * Stores raw dp values without touching mPaintWidth; call initPaintWidth() afterwards to apply
     * them.
     */
    public void initPaintWidth(int mPaintDrawWidth, int mPaintClearWidth) {
        this.mPaintDrawWidth = mPaintDrawWidth;
        this.mPaintClearWidth = mPaintClearWidth;
    }

    public PaintType getPaintType() {
        return mPaintType;
    }

    /**
     * 设置画笔粗细
     *
     * @param width
     */
    public void setPaintWidth(int width) {
        if (PatchProxy.proxy(new Object[]{width}, this, changeQuickRedirect, false, 32158, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The dp value is remembered per mode, so switching modes and calling initPaintWidth()
        // restores each mode's own width.
        if (mPaintType == PaintType.PATH) {
            mPaintDrawWidth = width;
        } else {
            mPaintClearWidth = width;
        }
        this.mPaintWidth = DisplayUtils.dpToPx(width);
    }


    public int getPaintWidth() {
        // Returns the dp value, not the pixel width used for drawing.
        if (mPaintType == PaintType.PATH) {
            return mPaintDrawWidth;
        } else {
            return mPaintClearWidth;
        }
    }

    public int getPaintWidth(PaintType type) {
        if (type == PaintType.PATH) {
            return mPaintDrawWidth;
        } else {
            return mPaintClearWidth;
        }
    }

    public void setBackgroundResource(Bitmap bitmap) {
        // A null bitmap leaves the current image and strokes unchanged.
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 32162, new Class[]{Bitmap.class}, Void.TYPE).isSupported || bitmap == null) {
            return;
        }
        // reset zeroes the image size and drops every stroke before the new size is stored, so old
        // paths never mix with the new image.
        this.reset();
        this.mImageWidth = bitmap.getWidth();
        this.mImageHeight = bitmap.getHeight();
        this.mBmBaseLayer = bitmap;
        // The layout pass recomputes mImageRect and the ratio and allocates a touch bitmap at the
        // new image size.
        requestLayout();
        this.invalidate();
    }

    //清空TouchLayer绘图
    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32163, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // After this, mListLayer is empty, and the next ACTION_DOWN in onPathEvent adds a fresh
        // layer.
        mTouchPaths.clear();
        mErasePaths.clear();
        mListLayer.clear();
        if (mBmTouchLayer != null) {
            mBmTouchLayer = null;
        }
        if (this.mCallback != null) {
            // Always reports 0 here, since the list was just emptied.
            this.mCallback.callback((Integer) mListLayer.size());
        }
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 32167, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Children still get the event, but the result is ignored; this view always returns true,
        // so the whole gesture stream reaches it.
        super.dispatchTouchEvent(event);
        boolean consume = false;
        if (isEnabled()) {
            ImageMatrixHelper zoomImpl = this.mZoomMoveImpl;
            if (zoomImpl != null) {
                // When either patch proxy reports isSupported, its boolean replaces the inline
                // gesture handling that follows.
                PatchProxyResult zoomResult = PatchProxy.proxy(new Object[]{event}, zoomImpl, ImageMatrixHelper.changeQuickRedirect, false, 32537, new Class[]{MotionEvent.class}, Boolean.TYPE);
                if (zoomResult.isSupported) {
                    consume = (Boolean) zoomResult.result;
                } else {
                    MultiTouchState detector = zoomImpl.touchState;
                    ImageMatrixHelper zoomListener = detector.startTransform;
                    PointF midPoint = detector.midPoint;
                    PatchProxyResult detectorResult = PatchProxy.proxy(new Object[]{event}, detector, MultiTouchState.changeQuickRedirect, false, 32525, new Class[]{MotionEvent.class}, Boolean.TYPE);
                    if (detectorResult.isSupported) {
                        consume = (Boolean) detectorResult.result;
                    } else {
                        int actionMasked = event.getActionMasked();
                        if (actionMasked == MotionEvent.ACTION_DOWN) {
                            // The copied down event is only passed on to the matrix helper's proxy
                            // calls.
                            detector.downEvent = MotionEvent.obtain(event);
                        } else if (actionMasked == MotionEvent.ACTION_MOVE) {
                            // Moves count only after a second finger has gone down; single-finger
                            // moves fall through to stroke recording.
                            if (detector.dragging) {
                                float distance = MultiTouchState.computeSpacing(event);
                                if (distance > detector.touchSlop) {
                                    // The ratio is measured against the spacing at pointer-down,
                                    // so it is cumulative for the gesture; that is why the matrix
                                    // is first restored from savedMatrix.
                                    float scale = distance / detector.spacing;
                                    if (zoomListener != null) {
                                        Matrix matrix = zoomListener.currentMatrix;
                                        if (!PatchProxy.proxy(new Object[]{detector.downEvent, detector.currentEvent, event, midPoint, new Float(scale)}, zoomListener, ImageMatrixHelper.changeQuickRedirect, false, 32531, new Class[]{MotionEvent.class, MotionEvent.class, MotionEvent.class, PointF.class, Float.TYPE}, Boolean.TYPE).isSupported) {
                                            matrix.set(zoomListener.savedMatrix);
                                            // 缩放倍数限制在 1 到 5 之间
                                            float currentScale = zoomListener.getScale();
                                            float targetScale = currentScale * scale;
                                            float postScale = 1.0f;
                                            if (targetScale < 1.0f) {
                                                scale = 1.0f / currentScale;
                                            } else if (targetScale > 5.0f) {
                                                scale = 5.0f / currentScale;
                                            }
                                            // If getScale returns 0, 1 / currentScale is infinite;
                                            // postScale then stays 1 and the matrix is left
                                            // unscaled.
                                            if (scale != Float.POSITIVE_INFINITY) {
                                                postScale = scale;
                                            }
                                            matrix.postScale(postScale, postScale, midPoint.x, midPoint.y);
                                            // ready tells the pan step below not to restore
                                            // savedMatrix, since that would throw away the scale
                                            // just applied.
                                            zoomListener.ready = true;
                                        }
                                    }
                                    float startX = midPoint.x;
                                    float startY = midPoint.y;
                                    PointF currentMid = new PointF();
                                    MultiTouchState.computeMidPoint(currentMid, event);
                                    // The pan is the shift of the current finger midpoint from the
                                    // midpoint stored at pointer-down. Like the scale, it is
                                    // relative to the gesture start and is applied after the
                                    // scale.
                                    float dx = currentMid.x - startX;
                                    float dy = currentMid.y - startY;
                                    ImageMatrixHelper moveListener = detector.endTransform;
                                    if (moveListener != null) {
                                        Matrix moveMatrix = moveListener.currentMatrix;
                                        if (!PatchProxy.proxy(new Object[]{detector.downEvent, detector.currentEvent, new Float(dx), new Float(dy)}, moveListener, ImageMatrixHelper.changeQuickRedirect, false, 32535, new Class[]{MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE}, Boolean.TYPE).isSupported) {
                                            if (!moveListener.ready) {
                                                moveMatrix.set(moveListener.savedMatrix);
                                            }
                                            // Cleared so that a pan without a preceding scale in
                                            // the next event starts again from savedMatrix.
                                            moveListener.ready = false;
                                            moveMatrix.postTranslate(dx, dy);
                                            if (!PatchProxy.proxy(new Object[0], moveListener, ImageMatrixHelper.changeQuickRedirect, false, 32536, new Class[0], Void.TYPE).isSupported) {
                                                View view = moveListener.drawView;
                                                if (view != null) {
                                                    view.invalidate();
                                                }
                                            }
                                        }
                                    }
                                }
                                // The event is consumed while dragging, even if the spacing stayed
                                // under the slop, so a pinch never leaks into stroke drawing.
                                consume = true;
                            }
                        } else if (actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                            detector.dragging = true;
                            detector.currentEvent = MotionEvent.obtain(event);
                            detector.spacing = MultiTouchState.computeSpacing(event);
                            // The midpoint is only refreshed when the fingers are more than 10 px
                            // apart; otherwise the previous midpoint is kept as the pivot.
                            if (detector.spacing > 10.0f) {
                                MultiTouchState.computeMidPoint(midPoint, event);
                            }
                            if (zoomListener != null) {
                                if (!PatchProxy.proxy(new Object[]{detector.downEvent, detector.currentEvent}, zoomListener, ImageMatrixHelper.changeQuickRedirect, false, 32530, new Class[]{MotionEvent.class, MotionEvent.class}, Boolean.TYPE).isSupported) {
                                    // Snapshot of the matrix at gesture start; every move rebuilds
                                    // from it.
                                    zoomListener.savedMatrix.set(zoomListener.currentMatrix);
                                }
                            }
                            consume = true;
                        } else if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_POINTER_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                            detector.dragging = false;
                            if (zoomListener != null) {
                                if (!PatchProxy.proxy(new Object[]{detector.downEvent, detector.currentEvent, event}, zoomListener, ImageMatrixHelper.changeQuickRedirect, false, 32532, new Class[]{MotionEvent.class, MotionEvent.class, MotionEvent.class}, Boolean.TYPE).isSupported) {
                                    zoomListener.savedMatrix.set(zoomListener.currentMatrix);
                                }
                            }
                        }
                    }
                }
            }
        }
        if (consume) {
            // Drops the active stroke so that moves after a pinch do not extend it. The preview
            // path is not reset here.
            this.mTouchPath = null;
            return true;
        }
        // Raw getAction is passed, so only single-pointer DOWN and MOVE match inside onPathEvent.
        this.onPathEvent(event.getAction(), event.getX(), event.getY());

        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            //每次up  reset
            mTouchTemp.path.reset();
            this.addTouchLayer();
            invalidate();
        }
        return true;
    }

    private void onPathEvent(int eventType, float x, float y) {
        if (PatchProxy.proxy(new Object[]{new Integer(eventType), new Float(x), new Float(y)},
                this, changeQuickRedirect, false, 32168, new Class[]{Integer.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Strokes are ignored until a base bitmap has set the image size.
        if (mImageWidth <= 0 || mImageHeight <= 0) {
            //图片大小未初始化
            return;
        }

        if (eventType == MotionEvent.ACTION_DOWN) {
            PaperPageHolder layer;
            // Needed after clear or reset, which leave the layer list empty.
            if (this.mListLayer.size() == 0) {
                this.addLayer();
            }
            layer = (PaperPageHolder) androidx.appcompat.view.menu.GlideListHelper.b(1, this.mListLayer);
            this.mTouchPath = new PathWithIndex();
            mTouchPath.path = new Path();

            if (this.mZoomMoveImpl != null) {
                // The coordinate is mapped through the zoom helper and truncated to an int; this
                // mapped point is what the preview path uses.
                x = (int) this.mZoomMoveImpl.mapToImageX(x);
                y = (int) this.mZoomMoveImpl.mapToImageY(y);
            }
            mTouchTemp.width = mPaintWidth;
            mTouchTemp.path.moveTo(x, y);

            mTempPreX = x;
            mTempPreY = y;

            // Converts into bitmap pixels: with mImageRect.left = 45 and a ratio of 0.495, x = 144
            // becomes (144 - 45) / 0.495 = 200.
            x = transformX2(x, mRatioWidthHeight);
            y = transformY2(y, mRatioWidthHeight);

            mTouchPath.path.moveTo((float) x, (float) y);
            this.mTouchPath.width = this.mPaintWidth;
            // The stroke is filed under the draw list or the erase list of the layer picked above,
            // according to the mode at finger-down.
            if (this.mPaintType == PaintType.PATH) {
                layer.primaryPages.add(this.mTouchPath);
            } else {
                layer.secondaryPages.add(this.mTouchPath);
            }
        } else if (eventType == MotionEvent.ACTION_MOVE) {//移动记录
            if (this.mTouchPath != null && this.mTouchPath.path != null) {
                if (this.mZoomMoveImpl != null) {
                    x = (int) this.mZoomMoveImpl.mapToImageX(x);
                    y = (int) this.mZoomMoveImpl.mapToImageY(y);
                }

                // Smooths the stroke with a control point at the previous touch and an end point
                // at the midpoint. For example, prev (100,100) and now (120,140) gives
                // quadTo(100,100, 110,120).
                mTouchTemp.path.quadTo(mTempPreX, mTempPreY, (mTempPreX + x) / 2, (mTempPreY + y) / 2);
                mTempPreX = x;
                mTempPreY = y;

                x = transformX2(x, mRatioWidthHeight);
                y = transformY2(y, mRatioWidthHeight);

                // mPreX and mPreY were stored after conversion, so this smoothing runs entirely in
                // bitmap coordinates, separate from the preview's mTempPre values.
                this.mTouchPath.path.quadTo(mPreX, mPreY, (mPreX + x) / 2, (mPreY + y) / 2);

                this.invalidate();
            }
        }

        // Stored after conversion for DOWN and MOVE, so the next quadTo uses bitmap-space values.
        this.mPreX = x;
        this.mPreY = y;
    }

    private float transformX2(float x, float ratio) {//恢复至原始图片大小(减去原偏移再/缩放)
        // A ratio that is zero or negative means no layout has happened yet; the coordinate is
        // then returned unchanged instead of being divided by zero.
        if (ratio <= 0) return x;
        return (x - mImageRect.left) / ratio;
    }

    private float transformY2(float y, float ratio) {
        if (ratio <= 0) return y;
        return (y - mImageRect.top) / ratio;
    }

    /**
     * 设置背景透明层
     */
    private void resetBmTouchLayer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32172, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The touch bitmap is sized to the base image, so it cannot be created before an image is
        // set or before the view has been measured.
        if (this.mImageWidth <= 0 || this.mImageHeight <= 0) {
            //图片大小未初始化
            return;
        }
        if (getMeasuredWidth() <= 0 || getMeasuredHeight() <= 0) {
            return;
        }

        // Allocates only when the bitmap is missing or recycled; an existing bitmap and its drawn
        // strokes are kept.
        if (mBmTouchLayer == null || mBmTouchLayer.isRecycled()) {
            mBmTouchLayer = Bitmap.createBitmap(this.mImageWidth, this.mImageHeight, Bitmap.Config.ARGB_8888);
            //初始化摸屏区域
            mTouchCanvas = new Canvas(mBmTouchLayer);
            // Adds anti-aliasing and bitmap filtering to every paint used on this canvas.
            mTouchCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        }
    }

    private void resetTouchLayer2(PathWithIndex pathWithIndex) {
        if (PatchProxy.proxy(new Object[]{pathWithIndex}, this, changeQuickRedirect, false, 32171, new Class[]{PathWithIndex.class}, Void.TYPE).isSupported) {
            return;
        }

        if (this.mTouchCanvas != null) {
            mTouchCanvas.save();
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            paint.setAntiAlias(true);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setFilterBitmap(true);

            // CLEAR mode makes the stroke's pixels transparent instead of painting a colour.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

            // The width is converted to bitmap pixels, plus 1 px, so the cleared band covers the
            // stroke's anti-aliased edge.
            paint.setStrokeWidth((((float) pathWithIndex.width) / mRatioWidthHeight) + 1.0f);

            mTouchCanvas.drawPath(pathWithIndex.path, paint);
            this.mTouchCanvas.restore();
        }
    }

    private void resetTouchLayer(PathWithIndex pathWithIndex) {
        if (PatchProxy.proxy(new Object[]{pathWithIndex}, this, changeQuickRedirect, false, 32170, new Class[]{PathWithIndex.class}, Void.TYPE).isSupported) {
            return;
        }
        // resetBmTouchLayer may have returned without allocating; this line requires that an image
        // is set and the view measured.
        this.resetBmTouchLayer();
        // The whole bitmap is wiped and every remaining path redrawn, which is how back() removes
        // a stroke without erasing pixels under other strokes.
        this.mBmTouchLayer.eraseColor(Color.TRANSPARENT);

        if (this.mTouchCanvas != null) {
            this.mTouchCanvas.save();
            // z is false because the stored paths are already in bitmap coordinates.
            updatePath(this.mTouchCanvas, false);
            this.mTouchCanvas.restore();
        }
    }

    private void addTouchLayer() {// draw touch layer
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32169, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.resetBmTouchLayer();
        if (this.mTouchCanvas != null) {
            this.mTouchCanvas.save();
            // Draws only the stroke just finished onto the existing bitmap contents; earlier
            // strokes stay as they were drawn.
            this.addCurTouch(false, this.mTouchPath, this.mTouchCanvas);
            this.mTouchCanvas.restore();
        }
    }

    private void addCurTouch(boolean z, PathWithIndex pathWithIndex, Canvas canvas) {
        // Also returns early when no callback is registered, so strokes are recorded but never
        // rasterised or previewed.
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), pathWithIndex, canvas}, this, changeQuickRedirect, false, 32178, new Class[]{Boolean.TYPE, PathWithIndex.class, Canvas.class}, Void.TYPE).isSupported || pathWithIndex == null || this.mCallback == null) {
            return;
        }

        // z true means the live preview on the view canvas: eraser strokes show in mEColor. z
        // false means the committed bitmap, where erasing is done by painting white.
        if (mPaintType == PaintType.ERASER) {
            if (z) {
                mPaint.setColor(mEColor);
            } else {
                mPaint.setColor(Color.WHITE);
            }
        } else {
            mPaint.setColor(Color.BLACK);
        }

        // In preview mode the path is in view coordinates, so the pixel width is used as is. In
        // bitmap mode it is divided by the ratio so that, once the bitmap is scaled into
        // mImageRect, it looks the same on screen; for example, 30 / 0.495 ≈ 60.6.
        if (z) {
            mPaint.setStrokeWidth(pathWithIndex.width);
        } else {
            mPaint.setStrokeWidth(((float) pathWithIndex.width) / mRatioWidthHeight);
        }

        // Skips drawing when the path is empty, e.g. the preview after it was reset on finger up.
        if (!pathWithIndex.path.isEmpty()) {
            canvas.drawPath(pathWithIndex.path, mPaint);
        }
        // Reports the layer count, unlike callBackSize, which reports a stroke count when there is
        // a single layer.
        this.mCallback.callback((Integer) this.mListLayer.size());
    }

    /**
     * Draw strokes are painted black first, then erase strokes white on top, so within one layer
     * an erase covers that layer's draws whatever order they were made in.
     */
    private void touch(Canvas canvas, boolean z, List<PathWithIndex> pathFirst, List<PathWithIndex> pathSecond) {//draw
        if (PatchProxy.proxy(new Object[]{canvas, new Byte(z ? (byte) 1 : (byte) 0), pathFirst, pathSecond}, this, changeQuickRedirect, false, 32175, new Class[]{Canvas.class, Boolean.TYPE, List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }

        this.mPaint.setColor(Color.BLACK);
        for (PathWithIndex pathItem : pathFirst) {
            Path path = pathItem.path;
            // With z true the stored Path itself is rewritten. Scaling by 1 / ratio and then
            // offsetting by -left / ratio gives (x - left) / ratio, the same as transformX2.
            if (z) {
                Matrix matrix = new Matrix();
                matrix.setScale(1.0f / this.mRatioWidthHeight, 1.0f / this.mRatioWidthHeight);

                path.transform(matrix);
                path.offset((-((float) this.mImageRect.left)) / this.mRatioWidthHeight, (-((float) this.mImageRect.top)) / this.mRatioWidthHeight);
            }
            this.mPaint.setStrokeWidth(((float) pathItem.width) / this.mRatioWidthHeight);

            // EVEN_ODD only affects fills; these paths are stroked.
            path.setFillType(Path.FillType.EVEN_ODD);
            canvas.drawPath(path, this.mPaint);
        }
        this.mPaint.setColor(Color.WHITE);
        for (PathWithIndex eraseItem : pathSecond) {
            Path erasePath = eraseItem.path;
            if (z) {
                Matrix eraseMatrix = new Matrix();
                eraseMatrix.setScale(1.0f / this.mRatioWidthHeight, 1.0f / this.mRatioWidthHeight);
                erasePath.transform(eraseMatrix);
                erasePath.offset((-((float) this.mImageRect.left)) / this.mRatioWidthHeight, (-((float) this.mImageRect.top)) / this.mRatioWidthHeight);
            }
            erasePath.setFillType(Path.FillType.EVEN_ODD);

            this.mPaint.setStrokeWidth(((float) eraseItem.width) / this.mRatioWidthHeight);

            canvas.drawPath(erasePath, this.mPaint);
        }
    }

    private void updatePath(Canvas canvas, boolean z) {
        if (PatchProxy.proxy(new Object[]{canvas, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 32173, new Class[]{Canvas.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The ratio must be positive because every stroke width below is divided by it.
        if (this.mImageWidth <= 0 || this.mImageHeight <= 0 || this.mImageRect == null || mRatioWidthHeight <= 0.0f) {
            //图片大小未初始化
            return;
        }
        // Layers are drawn oldest first, so a later layer's black strokes can cover an earlier
        // layer's white ones.
        for (PaperPageHolder list : this.mListLayer) {
            touch(canvas, z, list.primaryPages, list.secondaryPages);
        }
        // Reports the current modification count after each full redraw.
        callBackSize();
    }

    public void back() {
        List<PathWithIndex> paths;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32164, new Class[0], Void.TYPE).isSupported ||
                this.mListLayer.size() <= 0)
            return;

        // Within the chosen layer, draw strokes are undone before any erase stroke, since the
        // erase list is only used when the draw list is empty.
        PaperPageHolder holder = (PaperPageHolder) androidx.appcompat.view.menu.GlideListHelper.b(1, this.mListLayer);
        if (holder.primaryPages.size() == 0) {
            paths = holder.secondaryPages;
        } else {
            paths = holder.primaryPages;
        }

        // An empty layer, such as one just created by setPaintType, is removed, and undo moves on
        // to the previous layer. With no previous layer, paths stays the empty list and nothing is
        // removed.
        if (paths.size() == 0) {
            this.mListLayer.remove(holder);
            if (this.mListLayer.size() > 0) {// 当前图层没数据时到上一图层取
                PaperPageHolder holder2 = (PaperPageHolder) androidx.appcompat.view.menu.GlideListHelper.b(1, this.mListLayer);
                holder = holder2;
                if (holder2.primaryPages.size() == 0) {
                    paths = holder2.secondaryPages;
                } else {
                    paths = holder2.primaryPages;
                }
            }
        }
        List<PathWithIndex> undoPaths = paths;
        if (undoPaths == null) {
            return;
        }

        int index = undoPaths.size() - 1;
        // The index is -1 when the list is empty, so the remove is skipped.
        if (index >= 0 && index < undoPaths.size()) {
            PathWithIndex pathWithIndex = undoPaths.remove(index);

            boolean empty = false;
            PatchProxyResult emptyResult = PatchProxy.proxy(new Object[0], holder, PaperPageHolder.changeQuickRedirect, false, 32521, new Class[0], Boolean.TYPE);
            if (emptyResult.isSupported) {
                empty = (Boolean) emptyResult.result;
            } else {
                int firstSize = holder.primaryPages != null ? holder.primaryPages.size() : 0;
                int secondSize = holder.secondaryPages != null ? holder.secondaryPages.size() : 0;
                // A layer with no strokes left is dropped so it neither counts toward callBackSize
                // nor lingers for the next undo.
                if (firstSize + secondSize == 0) {
                    empty = true;
                }
            }
            if (empty) {
                this.mListLayer.remove(holder);
            }

            // The argument is not used; the whole layer bitmap is rebuilt from the remaining
            // paths.
            this.resetTouchLayer(pathWithIndex);
            this.invalidate();
        }
    }

    @Override
    public void onLayout(boolean isChange, int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{new Byte(isChange ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 32176, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.mImageWidth <= 0 || this.mImageHeight <= 0) {
            //图片大小未初始化
            return;
        }
        //图片缩放居中
        int width = right - left;
        int height = bottom - top;
        // Fit scale per axis after padding. For example, a 1080×1920 view, 45 px padding and a
        // 2000×1000 image give 990 / 2000 = 0.495 and 1830 / 1000 = 1.83.
        float x = ((float) (width - (this.mPadding * 2))) / ((float) this.mImageWidth);
        float tempY = ((float) (height - (this.mPadding * 2))) / ((float) this.mImageHeight);// 计算以高为主的比例
        // The smaller factor wins so the whole image fits: 0.495 here.
        if (x < tempY) {//取最小缩放
            tempY = x;
        }

        // Continuing the example: 990×495 px, placed at left (1080 - 990) / 2 = 45 and top (1920 -
        // 495) / 2 = 712.
        int scaleWidth = (int) (this.mImageWidth * tempY);
        int scaleHeight = (int) (this.mImageHeight * tempY);
        int imageLeft = (width - scaleWidth) / 2;
        int imageTop = (height - scaleHeight) / 2;
        this.mImageRect.set(imageLeft, imageTop, imageLeft + scaleWidth, imageTop + scaleHeight);

        // Recomputed from the integer rect width, so truncation is included: 990 / 2000 = 0.495.
        this.mRatioWidthHeight = ((float) (this.mImageRect.right - this.mImageRect.left)) / ((float) this.mImageWidth);

        // Runs here because only now are both the image size and the measured size available for
        // the touch bitmap.
        this.resetBmTouchLayer();
    }

    //初始化
    public boolean reset() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32165, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Zero sizes make onPathEvent, onLayout and getBitmap ignore or return nothing until a new
        // image is set.
        this.mImageWidth = this.mImageHeight = 0;
        mPaintClearWidth = mPaintDrawWidth = WIDTH_PAINT[1];
        ImageMatrixHelper zoomImpl = this.mZoomMoveImpl;
        if (zoomImpl != null) {
            if (!PatchProxy.proxy(new Object[0], zoomImpl, ImageMatrixHelper.changeQuickRedirect, false, 32542, new Class[0], Void.TYPE).isSupported) {
                zoomImpl.currentMatrix.reset();
                zoomImpl.savedMatrix.reset();
            }
        }
        // Dropping the reference forces a new allocation; the following call returns early because
        // the sizes were just zeroed, so allocation waits for the next layout.
        this.mBmTouchLayer = null;
        this.resetBmTouchLayer();
        // mTouchPaths and mErasePaths are cleared too; they may still be the lists of the newest
        // holder just removed.
        this.mListLayer.clear();
        this.mTouchPaths.clear();
        this.mErasePaths.clear();
        return true;
    }

    private void addLayer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32161, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // New lists per layer, so the field aliases always refer to the newest holder.
        this.mTouchPaths = new ArrayList();
        this.mErasePaths = new ArrayList();
        PaperPageHolder answerLayer = new PaperPageHolder();
        answerLayer.primaryPages = this.mTouchPaths;
        answerLayer.secondaryPages = this.mErasePaths;
        this.mListLayer.add(answerLayer);
    }

    public Bitmap getBitmap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32166, new Class[0], Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        } else if (this.mImageWidth == 0 || this.mImageHeight == 0) {
            return null;
        } else {
            Bitmap bitmap = Bitmap.createBitmap(this.mImageWidth, this.mImageHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.save();
            if (this.mBmBaseLayer != null && !this.mBmBaseLayer.isRecycled()) {
                // The base is drawn at its own pixel size at the origin, and the touch bitmap,
                // sized to the image, sits directly over it; the zoom matrix is not applied to the
                // export.
                canvas.drawBitmap(this.mBmBaseLayer, 0.0f, 0.0f, null);
            }
            if (!(this.mBmTouchLayer == null || this.mBmTouchLayer.isRecycled())) {
                canvas.drawBitmap(this.mBmTouchLayer, 0.0f, 0.0f, null);
            }
            canvas.restore();
            return bitmap;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 32177, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        canvas.save();
        ImageMatrixHelper zoomImpl = this.mZoomMoveImpl;
        if (zoomImpl != null) {
            if (!PatchProxy.proxy(new Object[]{canvas}, zoomImpl, ImageMatrixHelper.changeQuickRedirect, false, 32538, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
                // Replaces the canvas matrix with the zoom matrix, so the base, the touch layer
                // and the preview all pan and zoom together; save and restore undo it after
                // drawing.
                canvas.setMatrix(zoomImpl.currentMatrix);
            }
        }
        if (this.mBmBaseLayer != null && !this.mBmBaseLayer.isRecycled()) {
            // Both bitmaps are stretched into mImageRect, which matches the view-space coordinates
            // recorded for the preview.
            canvas.drawBitmap(this.mBmBaseLayer, null, this.mImageRect, null);
        }

        if (this.mBmTouchLayer != null && !this.mBmTouchLayer.isRecycled()) {
            canvas.drawBitmap(this.mBmTouchLayer, null, this.mImageRect, null);
        }

        // Draws the stroke in progress on top, in view coordinates, with z true.
        this.addCurTouch(true, this.mTouchTemp, canvas);
        canvas.restore();
    }

    private int callBackSize() {//更新计数
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32174, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int size;
        if (this.mCallback == null) {
            return 0;
        }
        // A single layer reports its stroke count, e.g. 2 draws + 1 erase = 3; with several layers
        // the layer count is reported instead.
        if (this.mListLayer.size() == 1) {
            PaperPageHolder holder = this.mListLayer.get(0);
            // A missing holder or list reports 0 without calling the callback.
            if (holder == null || holder.secondaryPages == null || holder.primaryPages == null) {
                return 0;
            }
            int secondSize = holder.secondaryPages.size();
            size = secondSize + holder.primaryPages.size();
            this.mCallback.callback((Integer) size);
        } else {
            size = this.mListLayer.size();
            this.mCallback.callback((Integer) size);
        }
        return size;
    }

    public boolean isModify() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32179, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.callBackSize() > 0) {
            return true;
        } else {
            return false;
        }
    }

}
