/*
 * Shows one photo that the user can pan, zoom and fling, and draws rounded boxes with a
 * two-character tag over it. Each new bitmap goes through init(Bitmap): initImgData fits the
 * bitmap into the centre region for the current rotation and sets the zoom limits, then
 * setImageMatrixCenter translates the result into view and applies it. Touches go first to an
 * optional interceptor, then to ImageGestureListener's zoom detector and GestureDetector, which
 * all work on one shared displayMatrix. ImageGestureController reports gesture states back through
 * a PreviewStateListener. Most methods first call PatchProxy.proxy and return its result instead
 * of running their body when it reports isSupported.
 */
package com.homework.take.paper.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.CenterOffset;
import androidx.core.view.accessibility.RectOffsetHelper;

import animation.ImageGestureController;
import app.display2.DisplayUtils;
import app.paper.ui.ExifHelper;
import photo.preview.PreviewImageListener;
import com.baidu.homework.common.net.RecyclingImageView;
import com.homework.take.paper.adapter.MainPicPagerAdapter;
import com.homework.take.paper.model.PhotoInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图 imageview
 */
public class PreviewRecyclingImageView extends RecyclingImageView {

    private static final String TAG = "PreviewRecyclingImageView";

    /**
     * Static redirect slot passed to every PatchProxy.proxy call in this class; when the proxy
     * reports isSupported, the method returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //边界面积
    private int mMarginLeft;
    /**
     * The four margins shrink the centre region in initImgData. The left and right margins also
     * widen the rectangle from getCurrentRect, so they affect both fitting and edge tests.
     */
    private int mMarginRight;
    private int mMarginTop;
    private int mMarginBottom;
    //center矩形坑
    private RectF mCenterRegion;
    /**
     * Set only through init(Bitmap). While it is null, touches are refused and doCenter does
     * nothing.
     */
    private Bitmap mBitmap;

    /**
     * Holds the shared displayMatrix, the scale limits and the gesture detectors. Every pan, zoom
     * and centring step writes into its displayMatrix.
     */
    ImageGestureListener mDetectorController = new ImageGestureListener();
    /**
     * Built in each constructor before init(), because init() attaches the state listener to it.
     */
    ImageGestureController mDoubleFlingImpl;
    PhotoMatrixListener mPhotoMatrix;

    /**
     * Rotation in degrees, applied by initImgData after the fit scale. Multiples of 180 keep the
     * bitmap's width and height unswapped when fitting.
     */
    private int mRotate;
    /**
     * Kept apart from the listener's flag so that gesture state 2 can restore the caller's setting
     * after state 1 forced zoom off.
     */
    private boolean mIsZoomDisabled;
    private boolean mIsDoubleClickDisabled;
    private MotionEventInterceptor mMotionEventIntercept;
    private PhotoDrawCallback mBindPhotoDraw;
    SingleTapListener mSingleTapUp;

    //图片实际矩形
    RectF mRectBitmap;

    public PreviewRecyclingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors set the four margins from one converted value and create the
        // gesture controller before init(), which needs it.
        int margin = DisplayUtils.dpToPx(0.0F);
        mMarginLeft = margin;
        mMarginRight = margin;
        mMarginTop = margin;
        mMarginBottom = mMarginTop;
        mDoubleFlingImpl = new ImageGestureController(getContext());
        init();
    }

    public PreviewRecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int margin = DisplayUtils.dpToPx(0.0F);
        mMarginLeft = margin;
        mMarginRight = margin;
        mMarginTop = margin;
        mMarginBottom = mMarginTop;
        mDoubleFlingImpl = new ImageGestureController(getContext());
        init();
    }

    public PreviewRecyclingImageView(Context context) {
        super(context);
        int margin = DisplayUtils.dpToPx(0.0F);
        mMarginLeft = margin;
        mMarginRight = margin;
        mMarginTop = margin;
        mMarginBottom = mMarginTop;
        mDoubleFlingImpl = new ImageGestureController(getContext());
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32424, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // MATRIX scale type makes the view draw through setImageMatrix, which every fit, centring
        // and gesture step here relies on.
        setScaleType(ImageView.ScaleType.MATRIX);
        ImageGestureListener detectorController = this.mDetectorController;
        Context context = getContext();
        // 绑定手势检测器到当前 view
        PatchProxyResult initProxy = PatchProxy.proxy(new Object[]{context, this}, detectorController, ImageGestureListener.changeQuickRedirect, false, 32187, new Class[]{Context.class, View.class}, ImageGestureListener.class);
        // When the redirect handles setup, its returned listener replaces only the local
        // reference, not the field, and it is what receives the photoHelper below.
        if (initProxy.isSupported) {
            detectorController = (ImageGestureListener) initProxy.result;
        } else if (context != null) {
            // The fling runnable, the listener and this view reference each other, so a fling
            // started by the listener can move this view's image.
            detectorController.imageView = this;
            FlingRunnable flingRunnable = new FlingRunnable();
            flingRunnable.scroller = new Scroller(context);
            detectorController.flingAnimator = flingRunnable;
            flingRunnable.imageView = this;
            flingRunnable.target = detectorController;
            detectorController.gestureDetector = new GestureDetector(context, detectorController);
            detectorController.gestureDetector.setIsLongpressEnabled(false);
            // Two-finger zoom has its own detector. onTouchEvent feeds every event to both it and
            // the GestureDetector.
            detectorController.scaleHelper = new TwoFingerZoomDetector(context, detectorController);
        }
        // Lets the listener ask whether a scroll should be handed to the parent because the image
        // already touches the view's edge in that direction.
        detectorController.photoHelper = new ImageGestureListener.PhotoHelper() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean canScrollImage(float distanceX, float distanceY) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(distanceX), new Float(distanceY)}, this, changeQuickRedirect, false, 32443, new Class[]{Float.TYPE, Float.TYPE}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                PreviewRecyclingImageView preview = PreviewRecyclingImageView.this;
                RectF rectImageView = preview.getCurrentRect();
                // Only the dominant axis counts, and equal distances on both axes return false. A
                // 1 px slack treats an edge within one pixel of the view bound as reached.
                // Example: width 1080, right edge at 1080.5 and distanceX 12 give 1080.5 < 1081,
                // so true is returned.
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    if (rectImageView.left > -1 && distanceX < 0 || rectImageView.right < (preview.getWidth() + 1) && distanceX > 0) {
                        // Re-allows the parent interception that onTouchEvent turned off on
                        // ACTION_DOWN.
                        preview.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                    }
                } else if (Math.abs(distanceY) > Math.abs(distanceX)) {
                    if (rectImageView.top > -1 && distanceY < 0 || rectImageView.bottom < (preview.getHeight() + 1) && distanceY > 0) {
                        preview.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                    }
                }
                return false;
            }
        };
        // Links gesture states reported by the controller back to this view's zoom flag and image
        // matrix.
        mDoubleFlingImpl.stateListener = new PreviewStateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStateChanged(final int state) {
                if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 32447, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 32446, new Class[]{Integer.class}, Void.TYPE);
                if (proxy.isSupported) {
                    return;
                }
                // Unboxing a null state throws. State 1 locks zoom, state 2 restores the stored
                // setting, and any other value pushes the current display matrix to the view.
                if (state == 1) {
                    mDetectorController.zoomDisabled = true;
                } else if (state == 2) {
                    mDetectorController.zoomDisabled = mIsZoomDisabled;
                } else {
                    setImageMatrix(mDetectorController.displayMatrix);
                }
            }
        };
    }

    /**
     * 初始化设置imageview 显示数据
     */
    private void initImgData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32429, new Class[0], Void.TYPE).isSupported || mBitmap == null) {
            return;
        }
        //center  region
        mCenterRegion = new RectF(mMarginLeft, mMarginTop, getWidth() - mMarginRight, getHeight() - mMarginBottom);
        //image的大小
        mRectBitmap = new RectF(0, 0, getBitmapWidth(), getBitmapHeight());
        // The listener shares this rectangle in bitmap coordinates to locate the image under the
        // matrix, for example when it picks a zoom pivot.
        mDetectorController.displayRect = mRectBitmap;
        //默认用最合适的显示图片
        boolean isHorizontal = mRotate % 180 == 0;
        // At 90 or 270 degrees the bitmap's sides are swapped before fitting. Example: a 1080 x
        // 1920 region and a 4000 x 3000 bitmap give scaleX 0.27 and scaleY 0.64 at 0 degrees, and
        // 0.36 and 0.48 at 90 degrees.
        float scaleX = mCenterRegion.width() / (isHorizontal ? mBitmap.getWidth() : mBitmap.getHeight());
        float scaleY = mCenterRegion.height() / (isHorizontal ? mBitmap.getHeight() : mBitmap.getWidth());
        // The smaller ratio makes the whole image fit in the region. For 0.27 from the example,
        // maxScale becomes 1.35 and doubleTapScale becomes 0.81.
        float defaultScale = scaleX < scaleY ? scaleX : scaleY;
        //更新mDetectorController 最大缩放、最小缩放
        mDetectorController.minScale = defaultScale;
        mDetectorController.maxScale = defaultScale * 5;
        mDetectorController.doubleTapScale = defaultScale * 3;
        // setScale discards any earlier translation or rotation. postRotate then turns the image
        // about the origin, and centring later moves the result into view.
        mDetectorController.displayMatrix.setScale(defaultScale, defaultScale);
        mDetectorController.displayMatrix.postRotate(mRotate);
        // 保存当前 matrix 作为基准
        ImageGestureListener detectorController = mDetectorController;
        // Unless the redirect takes over, savedMatrix receives a copy of the values, so later
        // changes to displayMatrix leave it unchanged.
        if (!PatchProxy.proxy(new Object[0], detectorController, ImageGestureListener.changeQuickRedirect, false, 32198, new Class[0], Void.TYPE).isSupported) {
            detectorController.savedMatrix.set(detectorController.displayMatrix);
        }
    }

    /**
     * 获取当前matrix的图片实际区域
     */
    private RectF getCurrentRect() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32433, new Class[0], RectF.class);
        if (proxy.isSupported) {
            return (RectF) proxy.result;
        }
        // Takes the rectangle that ExifHelper.mapRectWithMatrix returns for the bitmap bounds and
        // the live matrix. That rectangle is then widened by the side margins, so edge tests count
        // the margins as part of the image.
        RectF rectF = ExifHelper.mapRectWithMatrix(mRectBitmap, mDetectorController.displayMatrix);
        rectF.left -= mMarginLeft;
        rectF.right += mMarginRight;
        return rectF;
    }

    /**
     * Replaces the region doCenter uses. initImgData overwrites it again for the next bitmap.
     */
    private void setCenterRegion(RectF rectF) {
        mCenterRegion = rectF;
    }

    private int getBitmapWidth() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32439, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return mBitmap == null ? 0 : mBitmap.getWidth();
    }

    private int getBitmapHeight() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32440, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return mBitmap == null ? 0 : mBitmap.getHeight();
    }

    private void setImageMatrixCenter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32430, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both axes are centred before the matrix is pushed, because doCenter only changes
        // displayMatrix.
        center(true, true);
        setImageMatrix(mDetectorController.displayMatrix);
    }

    /**
     * 设置centerMatrix
     */
    public void center(final boolean horizontal, final boolean vertical) {
        if (PatchProxy.proxy(new Object[]{new Byte(horizontal ? (byte) 1 : (byte) 0), new Byte(vertical ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 32431, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Before the view has a size, centring is posted to run later instead of being computed
        // against zero width or height.
        if (getHeight() <= 0 || getWidth() <= 0) {
            post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32448, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    PreviewRecyclingImageView.this.doCenter(horizontal, vertical);
                }
            });
        } else {
            doCenter(horizontal, vertical);
        }
    }

    /**
     * 更新center matrix
     */
    public void doCenter(boolean horizontal, boolean vertical) {
        if (PatchProxy.proxy(new Object[]{new Byte(horizontal ? (byte) 1 : (byte) 0), new Byte(vertical ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 32432, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported || mBitmap == null) {
            return;
        }
        // Nothing moves without a bitmap. Both offsets start at zero, so an axis that is not
        // requested, or that already fits, stays where it is.
        float deltaX = 0, deltaY = 0;
        RectF rect = getCurrentRect();
        // Vertical centring uses mCenterRegion when it is set, otherwise the full view height.
        // Horizontal centring always uses the full view width.
        if (vertical) {
            float height = getHeight();
            if (this.mCenterRegion == null) {
                // An image shorter than the space is placed using RectOffsetHelper.a. A taller one
                // only has a gap at one edge closed.
                if (rect.height() < height) {
                    deltaY = RectOffsetHelper.a(rect, height, 2f) - rect.top;
                } else if (rect.top > 0) {
                    // Example: height 1000, image top 50 and bottom 1250. The 1200 height is not
                    // below 1000 and the top is positive, so deltaY is -50 and the top meets the
                    // view's top.
                    deltaY = -rect.top;
                } else if (rect.bottom < height) {
                    deltaY = height - rect.bottom;
                }
            } else {
                float regionHeight = this.mCenterRegion.height();
                // Same three cases, measured against the region. In the short-image case, region
                // top is added so the offset lands in view coordinates.
                if (rect.height() < regionHeight) {
                    deltaY = RectOffsetHelper.a(rect, regionHeight, 2f) - rect.top + this.mCenterRegion.top;
                } else if (rect.top > this.mCenterRegion.top) {
                    deltaY = this.mCenterRegion.top - rect.top;
                } else if (rect.bottom < this.mCenterRegion.bottom) {
                    deltaY = this.mCenterRegion.bottom - rect.bottom;
                }
            }
        }
        if (horizontal) {
            float width = getWidth();
            // Example: width 1080, image left -200 and right 1000. The 1200 width is not below
            // 1080 and left is not positive, but right < 1080, so deltaX is 80.
            if (rect.width() < width) {
                deltaX = CenterOffset.b(rect, width, 2f) - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < width) {
                deltaX = width - rect.right;
            }
        }
        // A single translation covers both axes. It changes only displayMatrix, so a caller has to
        // push it with setImageMatrix to see it.
        mDetectorController.displayMatrix.postTranslate(deltaX, deltaY);
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    /**
     * Returns the live matrix object, so any change a caller makes alters what the gestures and
     * the overlay work on.
     */
    public Matrix getCurMatrix() {
        return mDetectorController.displayMatrix;
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32434, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Clears the displayed image on detach. init(Bitmap) returns early for null, so mBitmap
        // and the matrix keep their last values.
        setImageBitmap(null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 32435, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // The overlay is drawn after the image so the boxes sit on top. Any PhotoDrawCallback that
        // is not a PreviewImageListener makes the cast throw.
        if (mBindPhotoDraw != null) {
            Matrix matrix = mDetectorController.displayMatrix;
            PreviewImageListener binder = (PreviewImageListener) mBindPhotoDraw;
            MainPicPagerAdapter adapter = binder.pagerAdapter;
            PhotoInfo photoInfo = binder.photoInfo;
            PreviewRecyclingImageView imageView = binder.imageView;
            // If the adapter's redirect handles drawing, its result is discarded and no boxes are
            // drawn.
            PatchProxyResult adapterProxy = PatchProxy.proxy(new Object[]{photoInfo, imageView, canvas, matrix}, adapter, MainPicPagerAdapter.changeQuickRedirect, false, 31762, new Class[]{PhotoInfo.class, PreviewRecyclingImageView.class, Canvas.class, Matrix.class}, Boolean.TYPE);
            if (adapterProxy.isSupported) {
                ((Boolean) adapterProxy.result).booleanValue();
                return;
            }
            // No boxes are drawn when the photo's isSelOrignPic is set or the bound view has no
            // bitmap.
            if (!photoInfo.isSelOrignPic && imageView.getBitmap() != null) {
                // 绘制错题框
                PhotoMarkStyle painter = adapter.listener;
                ArrayList<RectF> rectList = photoInfo.mListRectF;
                int strokeColor = painter.color;
                int textUnit = painter.twoDp;
                int cornerRadius = painter.oneDp;
                Paint paint = painter.paint;
                PatchProxyResult painterProxy = PatchProxy.proxy(new Object[]{canvas, matrix, rectList}, painter, PhotoMarkStyle.changeQuickRedirect, false, 32386, new Class[]{Canvas.class, Matrix.class, List.class}, Boolean.TYPE);
                if (painterProxy.isSupported) {
                    ((Boolean) painterProxy.result).booleanValue();
                    return;
                }
                // A null list draws nothing, and an empty list runs both loops zero times.
                if (rectList != null) {
                    int size = rectList.size();
                    for (int index = 0; index < size; index++) {
                        // Each box is copied before mapRect, so the bitmap-space rectangles stored
                        // in photoInfo stay unchanged while this frame draws them in view space.
                        RectF mapped = new RectF(rectList.get(index));
                        matrix.mapRect(mapped);
                        // Each box gets a stroke and then a translucent fill of the same rounded
                        // rectangle. Style and colour are set every time because the same paint is
                        // also changed for the tags.
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setColor(strokeColor);
                        canvas.drawRoundRect(mapped, cornerRadius, cornerRadius, paint);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setColor(painter.translucentColor);
                        canvas.drawRoundRect(mapped, cornerRadius, cornerRadius, paint);
                    }
                    // 左上角标签
                    Path path = new Path();
                    // Tags are drawn in a second pass, so a later box's fill can never cover an
                    // earlier box's tag.
                    int labelCount = rectList.size();
                    for (int index = 0; index < labelCount; index++) {
                        RectF mapped = new RectF(rectList.get(index));
                        matrix.mapRect(mapped);
                        paint.setColor(strokeColor);
                        path.reset();
                        // The tag is twentyEightDp wide and sixteenDp tall, anchored at the mapped
                        // box's top-left corner, with per-corner rounding from cornerRadii.
                        RectF label = new RectF();
                        label.left = mapped.left;
                        label.top = mapped.top;
                        label.right = label.left + painter.twentyEightDp;
                        label.bottom = label.top + painter.sixteenDp;
                        path.addRoundRect(label, painter.cornerRadii, Path.Direction.CW);
                        canvas.drawPath(path, paint);
                        paint.setColor(Color.WHITE);
                        // Text size is five times twoDp.
                        paint.setTextSize(textUnit * 5);
                        int textPadding = painter.fourDp;
                        int halfPadding = textPadding / 2;
                        // Both characters share one baseline, set halfPadding plus oneDp above the
                        // tag's bottom. The first starts twoDp + fourDp + fourDp/2 from the tag's
                        // left and the second 7 x twoDp + fourDp/2; with twoDp 4 and fourDp 8
                        // these are 16 and 32.
                        float baselineOffset = halfPadding + cornerRadius;
                        canvas.drawText("\u9519", label.left + textUnit + textPadding + halfPadding, label.bottom - baselineOffset, paint);
                        canvas.drawText("\u9898", label.left + textUnit * 7 + halfPadding, label.bottom - baselineOffset, paint);
                    }
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 32425, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (mBitmap == null) {
            return false;
        }
        // 外部拦截器优先响应
        if (mMotionEventIntercept != null && mMotionEventIntercept.onInterceptTouchEvent(ev)) {
            return true;
        }
        boolean handled = false;
        // A disabled view skips gesture handling but still claims ACTION_DOWN below.
        if (isEnabled()) {
            //手势检测控制
            ImageGestureListener detectorController = mDetectorController;
            PatchProxyResult detectorProxy = PatchProxy.proxy(new Object[]{ev}, detectorController, ImageGestureListener.changeQuickRedirect, false, 32188, new Class[]{MotionEvent.class}, Boolean.TYPE);
            if (detectorProxy.isSupported) {
                handled = (Boolean) detectorProxy.result;
            } else {
                // Each new touch stops a running fling and becomes the zoom pivot. Example: a
                // touch at (50, 50) on an image mapped to (100, 200, 900, 800) lies outside it, so
                // the pivot becomes (500, 500).
                if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    detectorController.cancelFling();
                    detectorController.pivotX = ev.getX();
                    detectorController.pivotY = ev.getY();
                    RectF imageRect = ExifHelper.mapRectWithMatrix(detectorController.displayRect, detectorController.displayMatrix);
                    // 触点不在图片内时以图片中心为焦点
                    if (!imageRect.contains(detectorController.pivotX, detectorController.pivotY)) {
                        detectorController.pivotX = (imageRect.left + imageRect.right) / 2.0F;
                        detectorController.pivotY = (imageRect.top + imageRect.bottom) / 2.0F;
                    }
                }
                // Only the zoom detector's return sets handled. The GestureDetector's return is
                // ignored, although it still receives every event.
                handled = detectorController.scaleHelper.handleTouchEvent(ev);
                detectorController.gestureDetector.onTouchEvent(ev);
            }
        }
        // ACTION_DOWN is always claimed and the parent is told not to intercept, so the rest of
        // the gesture reaches this view. canScrollImage can later hand it back.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
            handled = true;
        }
        return handled;
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 32426, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setImageDrawable(drawable);
        // For a TransitionDrawable, only layer 1 (the second layer) is taken, and only when it is
        // a BitmapDrawable. Any other drawable leaves mBitmap and the matrix unchanged.
        if (drawable instanceof TransitionDrawable) {
            TransitionDrawable transImgDrawable = (TransitionDrawable) drawable;
            if (transImgDrawable.getNumberOfLayers() > 1) {
                Drawable imgDrawable = transImgDrawable.getDrawable(1);
                if (imgDrawable instanceof BitmapDrawable) {
                    init(((BitmapDrawable) imgDrawable).getBitmap());
                }
            }
        } else if (drawable instanceof BitmapDrawable) {
            init(((BitmapDrawable) drawable).getBitmap());
        }
        // The listener is notified even when the drawable was not taken up.
        if (mPhotoMatrix != null) {
            // Passes true and the live display matrix, not a copy.
            mPhotoMatrix.onMatrixChanged(true, mDetectorController.displayMatrix);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 32428, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setImageBitmap(bitmap);
        // The super call comes first, so the view already holds the bitmap when the fitted matrix
        // is applied.
        init(bitmap);
    }

    private void init(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 32427, new Class[]{Bitmap.class}, Void.TYPE).isSupported || bitmap == null) {
            return;
        }
        this.mBitmap = bitmap;
        // Order matters: initImgData builds the fitted scale and rotation from the origin, then
        // centring adds the translation and applies the matrix.
        initImgData();
        setImageMatrixCenter();
    }

    /**
     * Takes effect at the next bitmap fit and in every later getCurrentRect call.
     */
    public void setMarginLeft(int marginLeft) {
        this.mMarginLeft = marginLeft;
    }

    public void setMarginRight(int marginRight) {
        this.mMarginRight = marginRight;
    }

    public void setMinScale(float minScale) {
    }

    public void setMaxScale(float maxScale) {
    }

    public void rotate(int rotate) {
        if (PatchProxy.proxy(new Object[]{new Integer(rotate)}, this, changeQuickRedirect, false, 32436, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only the angle is stored, plus a running fling is stopped. The matrix uses the new angle
        // only when the next bitmap passes through init(Bitmap).
        mRotate = rotate;
        mDetectorController.cancelFling();
    }

    public void setIsZoomDisabled(boolean isZoomDisabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(isZoomDisabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 32438, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stored as well as applied, so gesture state 2 can restore it.
        this.mIsZoomDisabled = isZoomDisabled;
        mDetectorController.zoomDisabled = isZoomDisabled;
    }

    public void setDoubleClickDisable(boolean isDoubleClickDisabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(isDoubleClickDisabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 32437, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.mIsDoubleClickDisabled = isDoubleClickDisabled;
        // The listener's flag holds the inverse of this setting.
        mDetectorController.doubleTapEnabled = !isDoubleClickDisabled;
    }

    /**
     * onDraw casts this callback to PreviewImageListener, so only that type can be used here.
     */
    public void setPhotoDraw(PhotoDrawCallback photoDraw) {
        this.mBindPhotoDraw = photoDraw;
    }

    /**
     * Consulted first in onTouchEvent. Returning true there consumes the event before any gesture
     * handling.
     */
    public void setMotionEventIntercept(MotionEventInterceptor motionEventIntercept) {
        this.mMotionEventIntercept = motionEventIntercept;
    }

    /**
     * Called from setImageDrawable after every drawable change.
     */
    public void setPhotoMatrix(PhotoMatrixListener photoMatrix) {
        this.mPhotoMatrix = photoMatrix;
    }

    public void setSingleTapUp(SingleTapListener singleTapUp) {
        this.mSingleTapUp = singleTapUp;
    }

    /**
     * matrix 变化回调
     */
    public interface PhotoMatrixListener {
        /**
         * setImageDrawable passes true for net, and matrix is the live display matrix.
         */
        boolean onMatrixChanged(boolean net, Matrix matrix);
    }

    /**
     * 单击事件监听
     */
    public interface SingleTapListener {
    }

    /**
     * 画图
     */
    public interface PhotoDrawCallback {
    }

    /**
     * 在PreviewImageView 触摸事件之前拦截
     */
    public interface MotionEventInterceptor {
        /**
         * A true return makes onTouchEvent return true at once, with no zoom, scroll or
         * parent-intercept handling.
         */
        boolean onInterceptTouchEvent(MotionEvent motionEvent);
    }

    /**
     * Gesture state of the preview, as ImageGestureListener reports it.
     */
    public interface PreviewStateListener {
        /**
         * Receives an int state from ImageGestureController through its stateListener field.
         */
        void onStateChanged(int state);
    }
}
