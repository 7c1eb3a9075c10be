/*
 * A full-screen overlay that lets the user draw or adjust one rectangle on a photo and store it in
 * that photo's rectangle list. setData loads a PhotoInfo, keeps its selected rectangle as the one
 * being edited and shows the overlay. When the image view reports a matrix change with net set,
 * initFirst places either that rectangle or a default band across the image centre into the crop
 * view. Touches on the image pass through dispatchCropEvent first, so a one-finger drag that
 * starts on the crop box moves the box. Save adds the final crop and removes the edited rectangle
 * if there is one, delete only removes it, and both notify the listener and hide the overlay; back
 * asks for confirmation before hiding.
 */
package com.homework.take.paper.view;

import com.homework.take.paper.R;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import animation.QuestionUiHelper;
import animation.ResultCallback;
import app.display2.DisplayUtils;
import app.paper.ui.ExifHelper;
import app.paper.ui.PhotoImageLoader;
import app.paper.ui.StatisticsHelper;
import com.homework.take.paper.PaperEditActivity;
import com.homework.take.paper.model.PhotoInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.brivolix.framework.view.SimplePhotoCropView;
import paper.callback.PaperRectErrorListener;

public class PaperRectErrorView extends FrameLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    String TAG = "PaperRectErrorView";
    protected Context mContext;
    protected Activity mActivity;
    /**
     * Read by initView during construction; field initializers of this class run before it, but a
     * subclass initializer that assigns it runs only after the layout is already inflated.
     */
    protected int mResId = R.layout.paper_edit_error_rect_activity;
    private View mRootView;
    private TitleBarHolder mTitleHolder;
    SimplePhotoCropView mPhotoCropView;
    private PreviewRecyclingImageView mShowImage;
    private PhotoInfo mPhotoInfo;
    private TextView mEditDelete;
    private TextView mEditSave;
    private ClickEvent mClickEvent;
    /**
     * Rectangle being edited, taken from the photo's selected rectangle; null means a new one is
     * being drawn. save and delete use it as the entry to remove from mListRectF.
     */
    private RectF mFirstRectF;
    /**
     * Latest crop, set to a default band by initFirst or taken from onCropDone. While it is null,
     * save leaves the list untouched.
     */
    private RectF mCropRect;
    /**
     * Default band thickness in screen pixels; initFirst divides it by the matrix scale to get
     * image units.
     */
    private int DP_100 = DisplayUtils.dpToPx(100.0F);

    public interface ClickEvent {
    }

    public PaperRectErrorView(Context context) {
        this(context, null);
    }

    public PaperRectErrorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaperRectErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        // Each method first asks the patch proxy; when it reports the call as supported, the
        // method returns at once, or returns the proxy's result, and skips its own body.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 32388, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        mContext = context;
        if (mContext instanceof Activity) {
            mActivity = (Activity) mContext;
        }
        // With attachToRoot true the layout is added to this frame and the frame itself is
        // returned, so the lookups below search this overlay.
        mRootView = LayoutInflater.from(mContext).inflate(mResId, this, true);
        mTitleHolder = new TitleBarHolder(mRootView, new TitleBarHolder.TitleBarListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onBackClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32402, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                clickBack();
            }

            @Override
            public void onRightClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32403, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The title's right button saves too; save notifies the listener and hides the
                // overlay again.
                setVisibility(GONE);
                save();

            }
        });

        // Semi-transparent black backdrop (alpha 0x52) over whatever lies beneath the overlay.
        setBackgroundColor(Color.parseColor("#52000000"));
        mPhotoCropView = mRootView.findViewById(R.id.photo_crop_view);
        mShowImage = mRootView.findViewById(R.id.show_image);
        mEditDelete = mRootView.findViewById(R.id.edit_delete);
        mEditSave = mRootView.findViewById(R.id.edit_save);
        // Delete stays hidden until setBottomBtn finds an existing rectangle.
        mEditDelete.setVisibility(GONE);
        mEditDelete.setOnClickListener(this);
        mEditSave.setOnClickListener(this);

        bindView();
    }

    private void bindView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32389, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mShowImage.setPhotoMatrix(new PreviewRecyclingImageView.PhotoMatrixListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onMatrixChanged(boolean net, Matrix matrix) {
                // The boolean is boxed as a byte for the proxy call; the parameter types passed
                // next declare it as boolean.
                Object[] objArr = {new Byte(net ? (byte) 1 : (byte) 0), matrix};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                Class[] clsArr = {Boolean.TYPE, Matrix.class};
                Class cls = Boolean.TYPE;
                PatchProxyResult proxy = PatchProxy.proxy(objArr, this, redirect, false, 32404, clsArr, cls);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // The drawable bounds, in image coordinates, and the current image matrix let the
                // crop view bound and map its box; nothing happens before a bitmap is set.
                if (mShowImage.getBitmap() != null) {
                    Drawable drawable = mShowImage.getDrawable();
                    Rect rect = null;
                    if (drawable != null) {
                        rect = drawable.getBounds();
                    }
                    mPhotoCropView.setMaxRectFAndMatrix(rect, mShowImage.getImageMatrix());
                    // Only a change flagged net places the initial rectangle; other changes just
                    // refresh the bounds.
                    if (net) {
                        initFirst(net, rect, ExifHelper.getMatrixScale(matrix));
                    }
                }
                return false;
            }
        });
        // 有裁边时，优先裁边，拦截touch 事件
        mShowImage.setMotionEventIntercept(new PreviewRecyclingImageView.MotionEventInterceptor() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
                // True only while a one-finger drag that began on the crop box is in progress, and
                // for its final ACTION_UP when the crop view accepts it.
                return dispatchCropEvent(mPhotoCropView, motionEvent);
            }
        });

        // Hidden until initFirst has placed a rectangle.
        mPhotoCropView.setVisibility(GONE);
        mPhotoCropView.setOnCropListener(new SimplePhotoCropView.OnCropListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCropMove(int angle) {
                if (PatchProxy.proxy(new Object[]{new Integer(angle)}, this, changeQuickRedirect, false, 32408, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
            }

            @Override
            public void onCropUp(RectF rectF) {
                if (PatchProxy.proxy(new Object[]{rectF}, this, changeQuickRedirect, false, 32407, new Class[]{RectF.class}, Void.TYPE).isSupported) {
                    return;
                }
            }

            @Override
            public void onCropDone(RectF rectF) {
                if (PatchProxy.proxy(new Object[]{rectF}, this, changeQuickRedirect, false, 32406, new Class[]{RectF.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only a finished crop is stored; move and up callbacks do nothing beyond the
                // proxy check.
                mCropRect = rectF;
                mEditSave.setEnabled(true);
            }
        });

    }

    /**
     * Gesture state kept between events: cropDown means the crop view accepted the first touch,
     * cropMove means a crop drag took place.
     */
    boolean cropDown = false;
    boolean cropMove = false;

    final boolean dispatchCropEvent(SimplePhotoCropView photoCropView, MotionEvent ev) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{photoCropView, ev}, this, changeQuickRedirect, false, 32391, new Class[]{SimplePhotoCropView.class, MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        boolean intercept = false;
        if (photoCropView != null) {
            // getAction() keeps pointer-index bits, so secondary pointer down and up events match
            // none of these cases and pass through unhandled.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (ev.getActionIndex() == 0) {
                        // ACTION_DOWN always carries index 0; the crop view's result decides
                        // whether this gesture may drive the crop box.
                        cropDown = photoCropView.handleTouchEvent(ev);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A second finger or a gesture the crop view refused ends crop handling. If
                    // the crop view had the gesture it still gets this one move, then cropDown is
                    // cleared so the rest of the gesture is not intercepted.
                    if (ev.getPointerCount() > 1 || !cropDown) {
                        if (ev.getPointerCount() > 1) {
                            if (cropDown) {
                                photoCropView.handleTouchEvent(ev);
                            }
                        }
                        cropDown = false;
                        break;
                    } else {
                        intercept = true;
                        photoCropView.handleTouchEvent(ev);
                        cropMove = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    cropDown = false;
                    // A tap on the box with no move leaves cropMove false, so the up is not
                    // forwarded and false is returned. After a drag, the crop view's answer
                    // becomes the result.
                    if (cropMove && ev.getPointerCount() <= 1) {
                        intercept = photoCropView.handleTouchEvent(ev);
                    }
                    cropMove = false;
                    break;
                case MotionEvent.ACTION_CANCEL: // 特殊情况：裁剪hold 编辑事件被父布局禁用事件分发了
                    // Cancel is always forwarded and both flags are reset, so the next gesture
                    // starts clean.
                    photoCropView.handleTouchEvent(ev);
                    cropDown = false;
                    cropMove = false;
                    break;
            }
        }
        return intercept;
    }

    public void setClickEvent(ClickEvent event) {
        mClickEvent = event;
    }

    public void setData(PhotoInfo photoInfo) {
        if (PatchProxy.proxy(new Object[]{photoInfo}, this, changeQuickRedirect, false, 32393, new Class[]{PhotoInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Drops the rectangles of any previous photo before the new one is loaded.
        clearRect();
        if (mShowImage != null) {
            if (photoInfo != null) {
                mPhotoInfo = photoInfo;
                mFirstRectF = photoInfo.mSelRectF;
                // The selected rectangle is consumed here, so it leaves the PhotoInfo and a later
                // setData on the same photo starts a new rectangle.
                photoInfo.mSelRectF = null;
                mShowImage.setDoubleClickDisable(false);
                mShowImage.rotate(photoInfo.rotate);
                PhotoImageLoader.bindPhotoView(4, mShowImage, photoInfo);
                // Loading the bitmap separately lets PhotoSizeCallback record the photo's pixel
                // size.
                PhotoImageLoader.loadBitmap(mShowImage.getContext(), photoInfo, new PhotoSizeCallback(photoInfo));
                setBottomBtn();
                setVisibility(View.VISIBLE);
            }
        }
    }

    private void clearRect() {
        if (mEditSave == null) {
            return;
        }
        mCropRect = null;
        mFirstRectF = null;
    }

    private void initFirst(boolean net, Rect rect, float matrixScale) {
        if (PatchProxy.proxy(new Object[]{new Byte(net ? (byte) 1 : (byte) 0), rect, new Float(matrixScale)}, this, changeQuickRedirect, false, 32390, new Class[]{Boolean.TYPE, Rect.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (mPhotoCropView == null) {
            return;
        }
        // An existing rectangle wins over the default band and leaves mCropRect null until the
        // user finishes a crop.
        if (mFirstRectF != null) {
            mPhotoCropView.initDefaultRect(mFirstRectF);
            mPhotoCropView.setVisibility(VISIBLE);
            return;
        }
        if (rect == null) {
            return;
        }
        int midX = rect.width() / 2;
        int midY = rect.height() / 2;
        // Example: bounds 1000x600, DP_100 300 and matrix scale 1.5 give midX 500, midY 300 and
        // offset 300 / 1.5 / 2 = 100, so an unrotated photo gets RectF(0, 200, 1000, 400).
        int offset = (int) (DP_100 / matrixScale / 2);
        // Bounds narrower or shorter than 2 pixels make a midpoint 0, and no default is placed.
        if (midY <= 0 || midX <= 0) {
            return;
        }
        // A rotation of 90 or 270 degrees gives a vertical band across the full height; 0 or 180
        // gives a horizontal band across the full width.
        if (mPhotoInfo.rotate % 180 != 0) {
            mCropRect = new RectF(midX - offset, 0, midX + offset, rect.height());
        } else {
            mCropRect = new RectF(0, midY - offset, rect.width(), midY + offset);
        }
        mPhotoCropView.initDefaultRect(mCropRect);
        mPhotoCropView.setVisibility(VISIBLE);
    }

    private void setBottomBtn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32394, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mEditDelete == null) {
            return;
        }
        // Delete is offered only when an existing rectangle is being edited.
        if (mFirstRectF != null) {
            mEditDelete.setVisibility(VISIBLE);
        } else {
            mEditDelete.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 32397, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == R.id.edit_delete) {
            delete();
        } else if (id == R.id.edit_save) {
            StatisticsHelper.logStat("DTB_001");
            save();
        }
    }

    public void save() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32395, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a photo or a crop the list is unchanged, but the listener is still notified and
        // the overlay hidden.
        if (mPhotoInfo == null || mCropRect == null) {
            // 结束不执行任何操作
        } else {
            if (mFirstRectF != null) {
                // RectF equality compares coordinates, so the first entry with the same edges is
                // removed; a copy of the crop is then added, so later changes to mCropRect do not
                // touch the stored entry.
                mPhotoInfo.mListRectF.remove(mFirstRectF);
            }
            mPhotoInfo.mListRectF.add(new RectF(mCropRect));
        }
        if (mClickEvent != null) {
            ((PaperRectErrorListener) mClickEvent).refreshAndShowPopup();
        }
        setVisibility(GONE);
    }

    private void delete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32396, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mPhotoInfo == null || mFirstRectF == null) {
            // 结束不执行任何操作
        } else {
            // Only the edited rectangle is removed; a newly drawn crop is dropped.
            mPhotoInfo.mListRectF.remove(mFirstRectF);
        }
        if (mClickEvent != null) {
            ((PaperRectErrorListener) mClickEvent).refreshAndShowPopup();
        }
        setVisibility(GONE);

    }

    public boolean onBackPressed() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32398, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Back is consumed only while the overlay is shown; otherwise the caller handles it.
        if (getVisibility() == VISIBLE) {
            clickBack();
            return true;
        }
        return false;
    }

    private void clickBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32392, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a listener or a host activity, back shows no dialog and the overlay stays
        // visible.
        if (mClickEvent != null) {
            if (mActivity != null) {
                QuestionUiHelper.showDialogOrCallback(mActivity, false, "调整顺序未保存，确定退出么？", new ResultCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void callback(Object obj) {
                        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 32409, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The callback hides this overlay through the listener's activity and
                        // shows the main edit view again; the rectangle list and mCropRect are
                        // left as they were.
                        PaperRectErrorListener listener = (PaperRectErrorListener) PaperRectErrorView.this.mClickEvent;
                        PaperEditActivity activity = listener.activity;
                        // A second proxy check, against the listener's own redirect, can stop the
                        // views from being switched.
                        if (PatchProxy.proxy(new Object[0], listener, PaperRectErrorListener.changeQuickRedirect, false, 31720, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // 隐藏裁边页，恢复编辑页
                        activity.rectErrorView.setVisibility(View.GONE);
                        activity.mainView.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }
}
