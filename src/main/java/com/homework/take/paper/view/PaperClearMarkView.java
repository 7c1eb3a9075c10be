/*
 * Shows a photo on a drawing surface so marks can be erased or painted over, then saves the edited
 * image locally and uploads it at the same time. The photo comes in through setPhotoInfo, the
 * title bar's right button starts the save, and the host hears back through ClickEvent. The save
 * finishes only when a shared step counter, mReqStep, reaches 3: the save starts it at 1, and the
 * file save and the upload each add 1, in either order. Pen and eraser widths are stored in
 * PrefUtil when saving, leaving and detaching, and read back in initStatus. Most methods first
 * call PatchProxy.proxy and return without running their own body when it reports the call as
 * supported.
 */
package com.homework.take.paper.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.utils.PrefUtil;
import com.baidu.homework.common.utils.BitmapCompressUtil;
import com.baidu.homework.common.work.AsyncWork;
import com.baidu.homework.common.work.Work;
import com.homework.take.paper.model.ExampicuploadUpload;
import com.homework.take.paper.model.PhotoInfo;
import com.homework.take.paper.pop.BelnoToPreference;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import animation.QuestionUiHelper;
import com.homework.take.paper.R;
import com.homework.take.paper.codec.ImageLoader;
import com.homework.take.paper.codec.ImageSaver;
import com.homework.take.paper.codec.PaperTool;
import com.homework.take.paper.task.PaperUploader;
import ui.ToastUtil;

/**
 * 描述 擦除微标的view
 */
public class PaperClearMarkView extends FrameLayout implements View.OnClickListener {
    /**
     * Passed to every PatchProxy.proxy call made by this class's own methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "PaperClearMarkView";
    /**
     * Layout inflated into this view; it must hold all the ids looked up in initView.
     */
    private int mResId = R.layout.take_view_paper_clear_mark;

    private TitleBarHolder mTitleHolder;
    private View mEditClearFl;
    private View mEditPaintFl;
    private View mEditClear;
    private View mEditPaint;
    private View mBackPaint;

    /**
     * Six width icons, in the same order as DrawView.WIDTH_PAINT, so index i picks width
     * WIDTH_PAINT[i].
     */
    private ImageView mPaintSizes[] = new ImageView[6];
    private DrawView mDrawView;
    private View mRootView;
    private Activity mActivity;
    private PhotoInfo mPhotoInfo;
    private ClickEvent mClickEvent;
    /**
     * Shows and hides the waiting dialog that covers a save.
     */
    private ToastUtil mDialogUtil = new ToastUtil();
    private Bitmap mBitmap;

    /**
     * 保存时的步骤计数：开始时为1，图片保存完成和上传完成各加1，到3时结束
     */
    private int mReqStep;
    private Context mContext;
    /**
     * OCR type sent with the upload; it stays empty until setPhotoInfo sets it.
     */
    private String mOcrTyp = "";

    /**
     * Host callbacks: onSave runs after a finished save has hidden the view, and onBack runs from
     * the back confirmation.
     */
    public interface ClickEvent {
        void onSave();

        void onBack();
    }

    public PaperClearMarkView(Context context) {
        this(context, null);
    }

    public PaperClearMarkView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so every instance is built by initView.
     */
    public PaperClearMarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout, finds the views and wires their listeners. mActivity is set only when
     * the context is an Activity, and saving and going back both do nothing without it.
     */
    public void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 31912, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mContext = context;
        if (mContext instanceof Activity) {
            mActivity = (Activity) mContext;
        }
        mRootView = LayoutInflater.from(context).inflate(mResId, this, true);
        mRootView.setBackgroundColor(Color.parseColor("#ffedeff0"));
        // The right title button starts an async save and stores the widths at once, without
        // waiting for the save to end.
        mTitleHolder = new TitleBarHolder(mRootView, new TitleBarHolder.TitleBarListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRightClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31938, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                handleSave();
                setPathWidthData();
            }

            @Override
            public void onBackClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31937, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                clickBack();
            }
        });
        // A color resource applied to the right title text.
        int drawableLeft = ContextCompat.getColor(mContext, R.color.android_ark_support__text_color_FF1CAED7);
        mTitleHolder.titleBar.getRightTextView().setTextColor(drawableLeft);
        mPaintSizes[0] = mRootView.findViewById(R.id.take_pencil_paint_size_1);
        mPaintSizes[1] = mRootView.findViewById(R.id.take_pencil_paint_size_2);
        mPaintSizes[2] = mRootView.findViewById(R.id.take_pencil_paint_size_3);
        mPaintSizes[3] = mRootView.findViewById(R.id.take_pencil_paint_size_4);
        mPaintSizes[4] = mRootView.findViewById(R.id.take_pencil_paint_size_5);
        mPaintSizes[5] = mRootView.findViewById(R.id.take_pencil_paint_size_6);

        mDrawView = mRootView.findViewById(R.id.take_draw_view);
        mEditClearFl = mRootView.findViewById(R.id.take_edit_clear_fl);
        mEditPaintFl = mRootView.findViewById(R.id.take_edit_paint_fl);
        mEditClear = mRootView.findViewById(R.id.take_edit_clear);
        mEditPaint = mRootView.findViewById(R.id.take_edit_paint);
        mBackPaint = mRootView.findViewById(R.id.take_edit_back_paint);

        // The view itself handles clicks on all six width icons, the two mode frames and the undo
        // button.
        for (ImageView iv : mPaintSizes) {
            iv.setOnClickListener(this);
        }

        mEditClearFl.setOnClickListener(this);
        mEditPaintFl.setOnClickListener(this);
        mBackPaint.setOnClickListener(this);
        initStatus();
        // DrawView reports a progress count; undo is enabled only while it is above zero, so it
        // starts disabled after a reset.
        mDrawView.setProgressStatus(new ResultCallback<Integer>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback(Integer progress) {
                if (PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 31940, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onProgress(progress);
            }

            void onProgress(Integer progress) {
                if (PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 31939, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (progress > 0) {
                    mBackPaint.setEnabled(true);
                } else {
                    mBackPaint.setEnabled(false);
                }
            }
        });
    }

    /**
     * Resets the mode buttons to eraser mode with undo disabled. mEditClear enabled and mEditPaint
     * disabled mark eraser mode; clearPath and the paint-frame click use the same pair. Does
     * nothing if any view is missing.
     */
    private void initStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31926, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mEditClear == null || mEditPaint == null || mBackPaint == null || mDrawView == null) {
            return;
        }
        mEditClear.setEnabled(true);
        mEditPaint.setEnabled(false);
        mBackPaint.setEnabled(false);

        // Widths stored by setPathWidthData. If either is zero or negative, the two-argument
        // initPaintWidth is skipped.
        int mPathWidth = PrefUtil.getInt(BelnoToPreference.KEY_PAPER_PATH_WIDTH);
        int mEraserWidth = PrefUtil.getInt(BelnoToPreference.KEY_PAPER_ERASER_WIDTH);
        if (mPathWidth > 0 && mEraserWidth > 0) {
            mDrawView.initPaintWidth(mPathWidth, mEraserWidth);
        }
        // Called whether or not stored widths were applied, then the width icons are refreshed to
        // match.
        mDrawView.initPaintWidth();
        setPaintWidth();
    }

    /**
     * Starts a save: sets the step counter to 1, shows the waiting dialog and hands the work to
     * AsyncWork. Nothing happens without a DrawView or an Activity.
     */
    private void handleSave() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31913, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mDrawView == null) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        mReqStep = 1;
        mDialogUtil.showWaitingDialog(mActivity, "", true);

        AsyncWork.execute(new Work() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void work() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31941, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                handleSave2();
            }
        });
    }

    /**
     * Takes the edited bitmap from DrawView, then starts both the file save and the upload from
     * that same bitmap.
     */
    private void handleSave2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31914, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (PaperTool.debug) {
            new StringBuilder().append("System.currentTimeMillis() step1 :").append(System.currentTimeMillis());
        }
        Bitmap bitmap = null;
        // An exception from getBitmap is only printed, so it ends in the null branch below.
        try {
            bitmap = mDrawView.getBitmap();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //保存文件
        if (bitmap == null) {
            ToastUtil.showToast("");
            if (mDialogUtil != null) {
                mDialogUtil.dismissWaitingDialog();
            }
            return;
        }
        // Once the file path is ready, the counter goes up by one and save() checks whether the
        // upload has finished too.
        ImageSaver.saveRotated(bitmap, 0, new ImageSaver.SaveCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPathReady(String path) {
                if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 31942, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                mReqStep++;
                if (PaperTool.debug) {
                    new StringBuilder().append("System.currentTimeMillis() step2 :").append(System.currentTimeMillis());
                }
                save();
            }

            @Override
            public void onStatus(int state) {
            }
        });
        //同时上传图片
        uploadImg(bitmap);
    }

    /**
     * 上传图片
     */
    private void uploadImg(final Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 31915, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bitmap == null) {
            return;
        }
        if (PaperTool.debug) {
            new StringBuilder().append("System.currentTimeMillis() uploadImg1 :").append(System.currentTimeMillis());
        }
        AsyncWork.execute(new Work() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void work() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31943, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                byte[] b = BitmapCompressUtil.compressToBytes(bitmap, 100);
                // 上传图片...
                PaperUploader.uploadBytesWithOcr(mActivity, b, mOcrTyp, 0, new ResultCallback<ExampicuploadUpload>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void callback(ExampicuploadUpload upload) {
                        if (PatchProxy.proxy(new Object[]{upload}, this, changeQuickRedirect, false, 31945, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        onUploaded(upload);
                    }

                    void onUploaded(ExampicuploadUpload response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 31944, new Class[]{ExampicuploadUpload.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        // A response fills in the OCR picture URL and id on mPhotoInfo, so
                        // mPhotoInfo must have been set by setPhotoInfo. A null response shows a
                        // toast only.
                        if (null != response) {
                            mPhotoInfo.ocrPicUrl = response.originPicUrl;
                            mPhotoInfo.ocrPid = response.originPid;
                        } else {
                            ToastUtil.showToast("");
                        }

                        // The counter goes up after a failed upload as well, so a failed upload
                        // still lets the save finish.
                        mReqStep++;
                        if (PaperTool.debug) {
                            new StringBuilder().append("System.currentTimeMillis() uploadImg2 :").append(System.currentTimeMillis());
                        }
                        save();
                    }
                });
            }
        });
    }

    /**
     * 保存方法
     * 保存和上传都完成后关闭加载框并回调
     */
    private void save() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31916, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (mReqStep == 3) {
            if (null != mDialogUtil) {
                mDialogUtil.dismissWaitingDialog();
            }
            // Clears the drawing before the view is hidden.
            clear();

            // Hides the view after 30 ms, then tells the host through onSave.
            postDelayed(() -> {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31931, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                setVisibility(View.GONE);
                if (null != mClickEvent) {
                    mClickEvent.onSave();
                }
            }, 30);
            if (PaperTool.debug) {
                new StringBuilder().append("System.currentTimeMillis() step3 :").append(System.currentTimeMillis());
            }
        }
    }


    /**
     * Clears DrawView's drawing if the view exists.
     */
    private void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31917, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mDrawView != null) {
            mDrawView.clear();
        }
    }

    /**
     * 返回按钮点击
     */
    public void back() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31918, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        clear();

        postDelayed(() -> {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31930, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            setVisibility(View.GONE);
        }, 100);
    }

    /**
     * Runs only when a host callback, a DrawView and an Activity are all present. Otherwise
     * nothing happens, not even the width store.
     */
    private void clickBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31919, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mClickEvent != null && mDrawView != null && mActivity != null) {
            // Passes DrawView's modified flag and a confirmation message; the callback calls
            // onBack, which is where the host closes the editor.
            QuestionUiHelper.showDialogOrCallback(mActivity, mDrawView.isModify(), "编辑图片未保存，确定退出么？", new animation.ResultCallback<Integer>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void callback(Integer o) {
                    if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 31946, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    mClickEvent.onBack();
                }
            });
            // Runs right after the dialog call, whether or not the user confirms.
            setPathWidthData();
        }
    }

    /**
     * 数据是否修改
     */
    public boolean isModify() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31920, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (mDrawView == null) {
            return false;
        }
        return mDrawView.isModify();
    }

    /**
     * 返回按钮事件
     */
    public boolean onBackPressed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31924, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (getVisibility() == View.VISIBLE) {
            clickBack();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 31921, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mDrawView == null) {
            return;
        }

        int id = v.getId();
        if (id == R.id.take_edit_back_paint) {
            // Undo goes straight to DrawView. It returns early because undo does not change width
            // or mode, so the icons need no refresh.
            mDrawView.back();
            return;
        } else if (id == R.id.take_pencil_paint_size_1) {
            // Each width icon sets its matching WIDTH_PAINT entry, and setPaintWidth then
            // highlights it.
            mDrawView.setPaintWidth(DrawView.WIDTH_PAINT[0]);
            setPaintWidth();
        } else if (id == R.id.take_pencil_paint_size_2) {
            mDrawView.setPaintWidth(DrawView.WIDTH_PAINT[1]);
            setPaintWidth();
        } else if (id == R.id.take_pencil_paint_size_3) {
            mDrawView.setPaintWidth(DrawView.WIDTH_PAINT[2]);
            setPaintWidth();
        } else if (id == R.id.take_pencil_paint_size_4) {
            mDrawView.setPaintWidth(DrawView.WIDTH_PAINT[3]);
            setPaintWidth();
        } else if (id == R.id.take_pencil_paint_size_5) {
            mDrawView.setPaintWidth(DrawView.WIDTH_PAINT[4]);
            setPaintWidth();
        } else if (id == R.id.take_pencil_paint_size_6) {
            mDrawView.setPaintWidth(DrawView.WIDTH_PAINT[5]);
            setPaintWidth();
        } else if (id == R.id.take_edit_clear_fl) {
            // The clear frame turns on eraser mode and reloads that mode's width before the icons
            // are refreshed.
            clearPath();
            mDrawView.initPaintWidth();
            setPaintWidth();
        } else if (id == R.id.take_edit_paint_fl) {
            // The paint frame turns on path mode and swaps the enabled states so mEditPaint marks
            // the active mode.
            mDrawView.setPaintType(DrawView.PaintType.PATH);
            mEditClear.setEnabled(false);
            mEditPaint.setEnabled(true);
            mDrawView.initPaintWidth();
            setPaintWidth();
        }
    }

    /**
     * Turns on eraser mode and sets the button pair to match; the buttons are left alone when
     * there is no DrawView.
     */
    private void clearPath() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31923, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mDrawView != null) {
            mDrawView.setPaintType(DrawView.PaintType.ERASER);
            mEditClear.setEnabled(true);
            mEditPaint.setEnabled(false);
        }
    }

    /**
     * Without a callback, clickBack does nothing and save hides the view without telling anyone.
     */
    public void setClickEvent(ClickEvent clickEvent) {
        this.mClickEvent = clickEvent;
    }

    /**
     * 刷新画笔宽度图标的选中状态
     */
    private void setPaintWidth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31922, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mPaintSizes[0].setImageResource(R.drawable.take_icon_width_1_xxhdpi);
        mPaintSizes[1].setImageResource(R.drawable.take_icon_width_2_xxhdpi);
        mPaintSizes[2].setImageResource(R.drawable.take_icon_width_3_xxhdpi);
        mPaintSizes[3].setImageResource(R.drawable.take_icon_width_4_xxhdpi);
        mPaintSizes[4].setImageResource(R.drawable.take_icon_width_5_xxhdpi);
        mPaintSizes[5].setImageResource(R.drawable.take_icon_width_6_xxhdpi);
        int width = mDrawView.getPaintWidth();
        if (width == DrawView.WIDTH_PAINT[0]) {
            mPaintSizes[0].setImageResource(R.drawable.take_icon_width_1_select_xxhdpi);
        } else if (width == DrawView.WIDTH_PAINT[1]) {
            mPaintSizes[1].setImageResource(R.drawable.take_icon_width_2_select_xxhdpi);
        } else if (width == DrawView.WIDTH_PAINT[2]) {
            mPaintSizes[2].setImageResource(R.drawable.take_icon_width_3_select_xxhdpi);
        } else if (width == DrawView.WIDTH_PAINT[3]) {
            mPaintSizes[3].setImageResource(R.drawable.take_icon_width_4_select_xxhdpi);
        } else if (width == DrawView.WIDTH_PAINT[4]) {
            mPaintSizes[4].setImageResource(R.drawable.take_icon_width_5_select_xxhdpi);
        } else if (width == DrawView.WIDTH_PAINT[5]) {
            mPaintSizes[5].setImageResource(R.drawable.take_icon_width_6_select_xxhdpi);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31927, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        setPathWidthData();
    }

    /**
     * Stores the path and eraser widths separately, so each mode gets its own width back in
     * initStatus.
     */
    private void setPathWidthData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31928, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mDrawView != null) {
            int mPathWidth = mDrawView.getPaintWidth(DrawView.PaintType.PATH);
            int mEraserWidth = mDrawView.getPaintWidth(DrawView.PaintType.ERASER);
            PrefUtil.putInt(BelnoToPreference.KEY_PAPER_PATH_WIDTH, mPathWidth);
            PrefUtil.putInt(BelnoToPreference.KEY_PAPER_ERASER_WIDTH, mEraserWidth);
        }
    }

    /**
     * A null photoInfo is ignored, leaving the view as it was. Otherwise the photo info and OCR
     * type are kept, the image is loaded and the view is shown.
     */
    public void setPhotoInfo(String ocrType, PhotoInfo photoInfo) {
        if (PatchProxy.proxy(new Object[]{ocrType, photoInfo}, this, changeQuickRedirect, false, 31925, new Class[]{String.class, PhotoInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (photoInfo == null) {
            return;
        }

        this.mPhotoInfo = photoInfo;
        this.mOcrTyp = ocrType;

        ImageLoader.LoadCallback listener = bitmap -> onBitmapLoaded(this, bitmap);
        // ImageLoader picks which of the id, URL or local path to load from.
        String key = ImageLoader.chooseValidUrl(photoInfo.ocrPid, photoInfo.ocrPicUrl, photoInfo.ocrPicPath);
        ImageLoader.loadImage(getContext(), key, listener);
        // The view is shown before the image finishes loading.
        setVisibility(View.VISIBLE);
    }

    /** The loaded photo becomes the erasable background, in eraser mode. */
    public static void onBitmapLoaded(PaperClearMarkView view, Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, view, changeQuickRedirect, false, 31929, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }

        view.mBitmap = bitmap;
        view.mDrawView.reset();
        view.mDrawView.setBackgroundResource(bitmap);
        view.mDrawView.setPaintType(DrawView.PaintType.ERASER);//默认橡皮模式
        view.initStatus();
    }
}
