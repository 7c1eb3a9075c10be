/*
 * Full-screen crop editor for one exam photo: setPhotoInfo loads the original picture into an
 * IrregularCropView, the title bar's right button scales the user's crop points to original-image
 * pixels and uploads them, and the back button goes through an unsaved-changes prompt. Bitmap
 * loading returns through CropBitmapCallback and PostBitmapTask, which read mCropView, mLeft, mTop
 * and mDialogUtil directly. A successful upload writes the new OCR picture URL and id into the
 * shared PhotoInfo, and save finishes only when mReqStep shows that the request succeeded. Both
 * back() and save() clear the crop view and then hide this view 100 ms later. Most methods first
 * ask the Robust PatchProxy whether a hot patch replaces them and skip their body when it reports
 * isSupported.
 */
package com.homework.take.paper.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.support.v4.media.RouterAndAppendHelper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.homework.take.paper.PaperEditActivity;
import com.homework.take.paper.R;
import com.homework.take.paper.TakePaperService;
import com.homework.take.paper.model.ExampicuploadUpload;
import com.homework.take.paper.model.PhotoInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.title.CommonTitleBar;

import java.util.ArrayList;

import animation.JsonConverter;
import animation.QuestionUiHelper;
import animation.ResultCallback;
import app.dialog2.DialogFactory;
import app.display2.DisplayUtils;
import app.paper.ui.PhotoImageLoader;
import paper.callback.PaperCropListener;
import app.belnoto.CropUploadErrorListener;
import app.belnoto.CropUploadSuccessListener;
import app.belnoto.BelnoToHelper;
import com.baidu.homework.base.Callback;
import com.baidu.homework.common.net.NetRequest;

/**
 * 裁剪
 */
public class PaperCropView extends FrameLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    String TAG = "PaperCropView";
    /**
     * Stays null unless initView ran with an Activity context; each method here that uses it
     * checks for null first.
     */
    IrregularCropView mCropView;
    /**
     * Set by the owner through setClickEvent; save casts it to PaperCropListener to reach the
     * PaperEditActivity.
     */
    private ClickEvent mClickEvent;
    protected Context mContext;
    protected Activity mActivity;
    protected View mRootView;
    protected int mResId = 2131494106;
    /**
     * Padding in pixels around the bitmap: PostBitmapTask applies mLeft on both the left and right
     * sides, and mTop on both the top and bottom.
     */
    final int mLeft = DisplayUtils.dpToPx(15f);
    final int mTop = DisplayUtils.dpToPx(10f);
    private int mOriginWidth;
    private int mOriginHeight;
    /**
     * Shared with PostBitmapTask, which dismisses the waiting dialog that setPhotoInfo shows.
     */
    DialogFactory mDialogUtil = new DialogFactory();
    private PhotoInfo mPhotoInfo;
    /**
     * Progress of a save: handleSave sets it to 1, a non-null upload result raises it to 2, and
     * save proceeds only at 2.
     */
    private int mReqStep;
    /**
     * OCR type sent with the upload; it stays "1" until setPhotoInfo replaces it.
     */
    private String mOcrTyp = "1";
    private TitleBarHolder mTitleHolder;
    private Bitmap mBitmap;

    public PaperCropView(Context context) {
        this(context, null);
    }

    public PaperCropView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaperCropView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The layout is inflated and the title bar wired only for an Activity context; with any other
     * context the view stays empty, and the null checks elsewhere turn those actions into no-ops.
     */
    public void initView(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 32314, new Class[]{Context.class}, Void.TYPE).isSupported) {
            this.mContext = context;
            if (context instanceof Activity) {
                this.mActivity = (Activity) context;
                // With attachToRoot true, LayoutInflater adds the layout's views under this
                // FrameLayout and returns this view itself, so the background and findViewById
                // below act on this editor.
                this.mRootView = LayoutInflater.from(context).inflate(this.mResId, this, true);
                this.mRootView.setBackgroundColor(Color.parseColor("#ffedeff0"));
                this.mCropView = findViewById(R.id.crop_iv);
                this.mTitleHolder = new TitleBarHolder(mRootView, new TitleBarHolder.TitleBarListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onBackClick() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32326, new Class[0], Void.TYPE).isSupported) {
                            clickBack();
                        }
                    }

                    @Override
                    public void onRightClick() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32327, new Class[0], Void.TYPE).isSupported) {
                            handleSave();
                        }
                    }
                });
                // The right-hand title text, which triggers handleSave, takes this color.
                int color = ContextCompat.getColor(mContext, 2131100061);
                final CommonTitleBar titleBar = mTitleHolder.titleBar;
                if (titleBar != null) {
                    titleBar.getRightTextView().setTextColor(color);
                }
            }
        }
    }

    /**
     * Does nothing unless a click event, a crop view and an activity are all present. The helper
     * receives the crop view's modified flag and the prompt text. On its callback, the activity's
     * crop view is backed out and its main view is shown again.
     */
    private void clickBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32320, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.mClickEvent != null && this.mCropView != null && this.mActivity != null) {
            QuestionUiHelper.showDialogOrCallback(this.mActivity, this.mCropView.isModify(), "编辑图片未保存，确定退出么？", new ResultCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // animation.ResultCallback
                public void callback(Object obj) {
                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 32334, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        // The cast assumes the click event is a PaperCropListener; any other
                        // ClickEvent throws ClassCastException here.
                        PaperCropListener clickEvent = (PaperCropListener) mClickEvent;
                        PaperEditActivity activity = clickEvent.activity;
                        if (!PatchProxy.proxy(new Object[0], clickEvent, PaperCropListener.changeQuickRedirect, false, 31714, new Class[0], Void.TYPE).isSupported) {
                            activity.cropView.back();
                            activity.mainView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }

    /**
     * Discards the crop state at once but hides this view only 100 ms later, through this view's
     * message queue.
     */
    public void back() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32318, new Class[0], Void.TYPE).isSupported) {
            clear();
            postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32331, new Class[0], Void.TYPE).isSupported) {
                        setVisibility(View.GONE);
                    }
                }
            }, 100L);
        }
    }

    public void setClickEvent(ClickEvent clickEvent) {
        this.mClickEvent = clickEvent;
    }

    /**
     * Ignored when photoInfo is null or there is no crop view. The crop view goes INVISIBLE rather
     * than GONE while the original picture loads, so it keeps its place in layout, and the editor
     * itself is shown at once. The loader callback later installs the bitmap, closes the waiting
     * dialog and reveals the crop view.
     */
    public void setPhotoInfo(String str, PhotoInfo photoInfo) {
        if (!PatchProxy.proxy(new Object[]{str, photoInfo}, this, changeQuickRedirect, false, 32319, new Class[]{String.class, PhotoInfo.class}, Void.TYPE).isSupported && this.mCropView != null && photoInfo != null) {
            this.mDialogUtil.showWaitingDialog(this.mActivity, "图片处理中", true);
            this.mOcrTyp = str;
            this.mPhotoInfo = photoInfo;
            this.mCropView.setVisibility(View.INVISIBLE);
            PhotoImageLoader.loadBitmapFromPathOrUrl(getContext(), photoInfo.originPicUrl, new CropBitmapCallback(this));
            setVisibility(View.VISIBLE);
        }
    }

    public boolean isModify() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32321, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        IrregularCropView irregularCropView = this.mCropView;
        // Reports unmodified when there is no crop view.
        return irregularCropView != null && irregularCropView.isModify();
    }

    /**
     * Consumes the back key (returns true) only while the editor is visible, routing it through
     * the same prompt as the title bar's back button. When the editor is hidden, it returns false
     * so the caller handles back.
     */
    public boolean onBackPressed() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32322, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        boolean z = true;
        if (getVisibility() == View.VISIBLE) {
            clickBack();
        } else {
            z = false;
        }
        return z;
    }

    /**
     * Runs only when the crop view, activity and photo info are all present. It resets mReqStep to
     * 1, converts the crop points, and uploads them with the original picture id and OCR type.
     * Nothing is sent while the crop view's measured width is zero.
     */
    private void handleSave() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32315, new Class[0], Void.TYPE).isSupported && this.mCropView != null && this.mActivity != null && this.mPhotoInfo != null) {
            this.mDialogUtil.showWaitingDialog(this.mActivity, "图片处理中", true);
            this.mReqStep = 1;
            if (this.mCropView.getMeasuredWidth() > 0) {
                ArrayList<Point> cropPointList = this.mCropView.getCropPointList();
                // 把裁剪点从视图坐标换算到原图坐标
                float measuredWidth = (this.mOriginWidth * 1.0f) / (this.mCropView.getMeasuredWidth() - DisplayUtils.dpToPx(30f));
                // A non-positive factor leaves the points in view coordinates.
                if (!(measuredWidth <= 0.0f)) {
                    for (Point point : cropPointList) {
                        // Points are changed in place, and the int cast truncates toward zero:
                        // (100, 50) becomes (200, 100) at scale 2.0, and 33 × 1.5 = 49.5 becomes
                        // 49.
                        point.x = (int) (point.x * measuredWidth);
                        point.y = (int) (point.y * measuredWidth);
                    }
                }
                String json = JsonConverter.toJson(cropPointList);
                // TextUtils.isEmpty also treats null as empty, so the request always gets a
                // non-null string.
                String points = TextUtils.isEmpty(json) ? "" : json;
                Activity activity = this.mActivity;
                String originPid = this.mPhotoInfo.originPid;
                String ocrType = this.mOcrTyp;
                // A null result closes the dialog, shows a failure toast and leaves mReqStep at 1.
                // Otherwise the step rises to 2, the OCR picture URL and id are written into the
                // shared PhotoInfo, QuestionUiHelper.clearWrongQuestions runs on it, and save
                // finishes the flow.
                Callback<ExampicuploadUpload> uploadCallback = new Callback<ExampicuploadUpload>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void callback(ExampicuploadUpload exampicuploadUpload) {
                        if (!PatchProxy.proxy(new Object[]{exampicuploadUpload}, this, changeQuickRedirect, false, 32328, new Class[]{ExampicuploadUpload.class}, Void.TYPE).isSupported) {
                            if (exampicuploadUpload == null) {
                                mDialogUtil.dismissWaitingDialog();
                                Toast.makeText(mContext, "图片处理失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            mReqStep++;
                            mPhotoInfo.ocrPicUrl = exampicuploadUpload.ocrPicUrl;
                            mPhotoInfo.ocrPid = exampicuploadUpload.ocrPid;
                            QuestionUiHelper.clearWrongQuestions(mPhotoInfo);
                            save();
                        }
                    }
                };
                // Unless a patch replaces the static helper, the request is sent right here; the
                // success and error listeners both wrap the same callback.
                if (!PatchProxy.proxy(new Object[]{activity, originPid, ocrType, points, uploadCallback}, null, BelnoToHelper.changeQuickRedirect, true, 32033, new Class[]{Activity.class, String.class, String.class, String.class, Callback.class}, Void.TYPE).isSupported) {
                    ((TakePaperService) RouterAndAppendHelper.b(TakePaperService.class)).getClass();
                    NetRequest.request(activity, ExampicuploadUpload.Input.buildInput(originPid, ocrType, points, "2", 1, ""), new CropUploadSuccessListener(uploadCallback), new CropUploadErrorListener(uploadCallback));
                }
            }
        }
    }

    private void save() {
        // 上传完成后才保存
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32316, new Class[0], Void.TYPE).isSupported && this.mReqStep == 2) {
            // The waiting dialog opened by handleSave is closed here once the upload has
            // succeeded, or in the upload callback when it fails.
            DialogFactory dialogFactory = this.mDialogUtil;
            if (dialogFactory != null) {
                dialogFactory.dismissWaitingDialog();
            }
            clear();
            // After the crop is cleared, the editor is hidden 100 ms later. Then the activity's
            // main view refreshes its current position, and the activity is flagged as modified.
            postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32330, new Class[0], Void.TYPE).isSupported) {
                        setVisibility(View.GONE);
                        if (mClickEvent != null) {
                            PaperCropListener clickEvent = (PaperCropListener) mClickEvent;
                            PaperEditActivity activity = clickEvent.activity;
                            if (!PatchProxy.proxy(new Object[0], clickEvent, PaperCropListener.changeQuickRedirect, false, 31715, new Class[0], Void.TYPE).isSupported) {
                                activity.mainView.refreshCurPos();
                                activity.modified = true;
                            }
                        }
                    }
                }
            }, 100L);
        }
    }

    /**
     * Resets the crop view's state, and does nothing without a crop view; both back and save call
     * it.
     */
    private void clear() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32317, new Class[0], Void.TYPE).isSupported) {
            IrregularCropView irregularCropView = this.mCropView;
            if (irregularCropView != null) {
                irregularCropView.clear();
            }
        }
    }

    /**
     * Marker interface with no methods; the owner's implementation is cast to PaperCropListener by
     * clickBack and save.
     */
    public interface ClickEvent {
    }
}
