/*
 * Lets the user review and edit a set of paper photos through a bottom main panel and crop,
 * clear-mark, sort and rectangle-error sub-views. The intent supplies the photos, OCR type and
 * fromType. For fromType 1 or 2 with uploads already complete, the list is shown and checked for
 * legality at once. Otherwise the first photo is decoded on a background task, shown with a scan
 * animation, and RefreshTask later swaps in the upload manager's photos and runs the legality
 * check. Back presses pass through the sub-views before an unsaved-changes prompt. onDestroy
 * resets the shared upload and legality singletons.
 */
package com.homework.take.paper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import paper.callback.PaperClearMarkListener;
import paper.callback.PaperCropListener;
import paper.callback.PaperMainListener;
import paper.callback.PaperRectErrorListener;
import paper.callback.PaperSortListener;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.index.desktop.unload_camera.PaperEditCallbackAdapter;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.StatusBarHelper;
import com.baidu.homework.common.utils.ViewUtils;
import com.homework.take.paper.model.PhotoInfo;
import com.dradenor.camera.view.OutLineScanView;
import com.homework.take.paper.view.PaperClearMarkView;
import com.homework.take.paper.view.PaperCropView;
import com.homework.take.paper.view.PaperMainView;
import com.homework.take.paper.view.PaperRectErrorView;
import com.homework.take.paper.view.PaperSortView;
import com.homework.take.paper.view.PelriRiaTouchImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import animation.QuestionUiHelper;
import animation.ResultCallback;

import ui.ToastUtil;

import app.display2.DisplayUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import app.belnoto.LegalCheckState;
import app.belnoto.PhotoUploadManager;

import com.baidu.homework.common.task.Task;
import com.baidu.homework.common.task.TaskExecutor;

public class PaperEditActivity extends ZybBaseActivity {

    /**
     * Each method, apart from the two translucency overrides and refreshTask(), first asks
     * PatchProxy whether a Robust patch takes the call; when isSupported is true, the body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public PaperMainView mainView;
    public FrameLayout rootLayout;
    public PaperCropView cropView;
    public PaperClearMarkView clearMarkView;
    public PaperSortView sortView;
    public PaperRectErrorView rectErrorView;
    public ArrayList<PhotoInfo> photoInfoList = new ArrayList<>();
    public String ocrType = "1";
    public int fromType = 1;
    public PelriRiaTouchImageView touchImageView;
    /**
     * Written by LoadBitmapTask in the background and read by ShowImageTask; null after a failed
     * decode.
     */
    public Bitmap bitmap;
    public OutLineScanView outLineScanView;
    public FrameLayout loadingLayout;
    /**
     * OR-ed with the sub-views' isModify results in onBackPressed to decide on the unsaved-edits
     * prompt.
     */
    public boolean modified;
    /**
     * The three task objects are created once and reused each time loadPhotos or ShowImageTask
     * schedules them.
     */
    public final LoadBitmapTask loadBitmapTask = new LoadBitmapTask();
    public final ShowImageTask showImageTask = new ShowImageTask();
    public final RefreshTask refreshTask = new RefreshTask();

    private class LoadBitmapTask extends Task {
        public static ChangeQuickRedirect changeQuickRedirect;

        private LoadBitmapTask() {
        }

        @Override
        public final void work() {
            // Runs only after loadPhotos has checked that the list is not empty, so index 0
            // exists.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31722, new Class[0], Void.TYPE).isSupported) {
                try {
                    PhotoInfo photoInfo = photoInfoList.get(0);
                    byte[] orc = FileUtils.readBytes(new File(photoInfo.originPicPath));
                    // OutOfMemoryError is caught too, so a large image leaves bitmap null and
                    // ShowImageTask just hides the loading layout.
                    bitmap = BitmapFactory.decodeByteArray(orc, 0, orc.length);
                } catch (Exception | OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public class ShowImageTask extends Task {
        public static ChangeQuickRedirect changeQuickRedirect;

        private ShowImageTask() {
        }

        /** The page's refresh, that PaperEditCallbackAdapter posts once the uploads complete. */
        public Task refreshTask() {
            return refreshTask;
        }

        @Override
        public final void work() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31723, new Class[0], Void.TYPE).isSupported) {
                try {
                    // If the screen is closing or decoding failed, only the loading layout is
                    // hidden and no upload wait is set up.
                    if (!isFinishing() && !isDestroyed() && bitmap != null) {
                        int padding = DisplayUtils.dpToPx(15.0f);
                        // The image is fitted inside a region inset 15 dp from the left, top and
                        // right, with 248 dp plus 15 dp kept clear at the bottom. For example, on
                        // a 1080×2340 screen where dpToPx(15) is 45 and dpToPx(248) is 744, the
                        // region is (45, 45, 1035, 1551).
                        RectF rectF = new RectF((float) padding, (float) padding, (float) (DisplayUtils.getScreenMetrics().widthPixels - padding), (float) ((DisplayUtils.getScreenMetrics().heightPixels - DisplayUtils.dpToPx(248.0f)) - padding));
                        touchImageView.setCenterRegion(rectF);
                        touchImageView.showBitmapCenterInside(bitmap, 0, 1.0f);
                        touchImageView.setImageBitmap(bitmap);
                        outLineScanView.setImageBitmap(bitmap);
                        // Copying the touch view's matrix lines the scan overlay up exactly with
                        // the displayed image.
                        outLineScanView.setImageMatrix(touchImageView.getCurMatrix());
                        outLineScanView.startAnim();
                        // When uploads are already done, the refresh runs after 800 ms; otherwise
                        // the adapter posts refreshTask when they complete.
                        if (PhotoUploadManager.INSTANCE.isComplete()) {
                            TaskExecutor.postDelayed(refreshTask, 800);
                        } else {
                            PhotoUploadManager.INSTANCE.call(new PaperEditCallbackAdapter(this));
                        }
                    } else {
                        loadingLayout.setVisibility(View.GONE);
                    }
                } catch (Throwable e) {
                    // Any failure, including errors from the views, still hides the loading layout
                    // so the screen is not stuck.
                    e.printStackTrace();
                    PaperEditActivity.stopLoading(PaperEditActivity.this);
                }
            }
        }
    }

    private class RefreshTask extends Task {
        public static ChangeQuickRedirect changeQuickRedirect;

        private RefreshTask() {
        }

        @Override
        public final void work() {
            // Skips the refresh when the activity is finishing or destroyed, since the delayed
            // post can arrive after the user has left.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31725, new Class[0], Void.TYPE).isSupported && !isFinishing() && !isDestroyed()) {
                PaperEditActivity.stopLoading(PaperEditActivity.this);
                mainView.clickRight(1);
                StatusBarHelper.setStatusBarDarkMode(PaperEditActivity.this);
                // The manager's photo list replaces the one from the intent, so the panel shows
                // the upload results before the legality check runs.
                photoInfoList = PhotoUploadManager.INSTANCE.photos;
                mainView.refreshView(photoInfoList);
                PhotoUploadManager.INSTANCE.checkLegal(PaperEditActivity.this);
            }
        }
    }

    /**
     * Builds the launch intent; fromType selects the path that loadRequests takes.
     */
    public static Intent createIntent(Context context, int fromType, ArrayList<PhotoInfo> photoInfoList, String ocrType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(fromType), photoInfoList, ocrType}, null, changeQuickRedirect, true, 31694, new Class[]{Context.class, Integer.TYPE, ArrayList.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, PaperEditActivity.class);
        PaperEditActivity.intentPutExtras(intent, fromType, photoInfoList, ocrType);
        return intent;
    }

    public static final void intentPutExtras(Intent intent, int fromType, ArrayList<PhotoInfo> photoInfoList, String ocrType) {
        if (!PatchProxy.proxy(new Object[]{intent, new Integer(fromType), photoInfoList, ocrType}, null, changeQuickRedirect, true, 31695, new Class[]{Intent.class, Integer.TYPE, ArrayList.class, String.class}, Void.TYPE).isSupported) {
            intent.putExtra("INPUT_PHOTO_INFO", photoInfoList);
            intent.putExtra("INPUT_PHOTO_OCR_TYPE", ocrType);
            intent.putExtra("INPUT_PHOTO_FROM_TYPE", fromType);
        }
    }

    /**
     * Both translucency flags are on, which is why loadRequests pads the root layout by the
     * status-bar height.
     */
    @Override
    public final boolean translucentFull() {
        return true;
    }

    @Override
    public final boolean translucentStatusBar() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 31696, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_edit_layout);
        // Reads the extras, then binds the views; the same pair runs again from onNewIntent.
        initView();
        setSwapBackEnabled(false);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 31697, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        initView();
    }

    private void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31698, new Class[0], Void.TYPE).isSupported) {
            loadIntentData();
            loadRequests();
        }
    }

    private void loadIntentData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31699, new Class[0], Void.TYPE).isSupported) {
            try {
                photoInfoList = (ArrayList) getIntent().getSerializableExtra("INPUT_PHOTO_INFO");
                ocrType = getIntent().getStringExtra("INPUT_PHOTO_OCR_TYPE");
                // Defaults to 1, the upload-waiting path, when the extra is absent.
                fromType = getIntent().getIntExtra("INPUT_PHOTO_FROM_TYPE", 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An absent or unreadable photo extra becomes an empty list, so later iteration and
            // isEmpty checks never see null.
            if (photoInfoList == null) {
                photoInfoList = new ArrayList<>();
            }
        }
    }

    private void loadRequests() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31700, new Class[0], Void.TYPE).isSupported) {
            rootLayout = findViewById(R.id.root_container);
            ViewUtils.setTopPadding(StatusBarHelper.getStatusBarHeight(this), rootLayout);
            mainView = findViewById(R.id.paper_edit_bottom_view);
            cropView = findViewById(R.id.paper_edit_crop_view);
            clearMarkView = findViewById(R.id.paper_edit_clear_view);
            sortView = findViewById(R.id.paper_edit_sort_view);
            rectErrorView = findViewById(R.id.paper_edit_error_view);
            outLineScanView = findViewById(R.id.scan_view);
            touchImageView = findViewById(R.id.paper_edit_touch_img);
            loadingLayout = findViewById(R.id.ll_paper_edit_loading);
            // Listeners and content are set up only when all six main views were found; otherwise
            // the screen stays as inflated.
            if (!(rootLayout == null || mainView == null || cropView == null || clearMarkView == null || sortView == null || rectErrorView == null)) {
                mainView.setOcrTyp(ocrType);
                mainView.setFromType(fromType);
                mainView.setClickEvent(new PaperMainListener(this));
                cropView.setClickEvent(new PaperCropListener(this));
                clearMarkView.setClickEvent(new PaperClearMarkListener(this));
                sortView.setClickEvent(new PaperSortListener(this));
                rectErrorView.setClickEvent(new PaperRectErrorListener(this));
                // OCR type "2" hides the clear-mark option in the main panel.
                if ("2".equals(ocrType)) {
                    mainView.setGoneClear();
                }
                // fromType 1 and 2 depend on upload state; 3 shows the list at once without the
                // loading layout or legality check; any other value leaves the loading layout as
                // the layout declared it.
                if (fromType == 1 || fromType == 2) {
                    // Uploads already finished: the list is shown and checked immediately, with no
                    // decode or scan animation.
                    if (PhotoUploadManager.INSTANCE.isComplete()) {
                        StatusBarHelper.setStatusBarDarkMode(this);
                        mainView.refreshView(photoInfoList);
                        PhotoUploadManager.INSTANCE.checkLegal(this);
                        loadingLayout.setVisibility(View.GONE);
                    } else {
                        // The status bar is not set to dark mode while loading; RefreshTask sets
                        // it once the refresh runs.
                        StatusBarHelper.clearStatusBarDarkMode(this);
                        loadPhotos();
                    }
                } else if (fromType == 3) {
                    StatusBarHelper.setStatusBarDarkMode(this);
                    mainView.refreshView(photoInfoList);
                    loadingLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    private void loadPhotos() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31703, new Class[0], Void.TYPE).isSupported) {
            // Every photo is marked to use its original picture before the list is shown.
            Iterator it = photoInfoList.iterator();
            while (it.hasNext()) {
                ((PhotoInfo) it.next()).isSelOrignPic = true;
            }
            mainView.refreshView(photoInfoList);
            // The main panel starts in state 0 while loading; RefreshTask later switches it to 1.
            mainView.clickRight(0);
            if (photoInfoList.isEmpty()) {
                loadingLayout.setVisibility(View.GONE);
            } else {
                loadingLayout.setVisibility(View.VISIBLE);
                // decode the first photo in the background, then show it on the main thread
                TaskExecutor.execute(loadBitmapTask, showImageTask);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 31702, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            super.onActivityResult(requestCode, resultCode, data);
            // On RESULT_OK (-1) from request code 1, this screen also reports RESULT_OK with an
            // empty intent and closes, passing the success back to its caller.
            if (resultCode == -1 && requestCode == 1 && data != null) {
                try {
                    setResult(-1, new Intent());
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Back is ignored entirely if any of the six views is missing. Otherwise the crop view
        // gets the first chance to consume the press.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31705, new Class[0], Void.TYPE).isSupported && rootLayout != null && mainView != null && cropView != null && clearMarkView != null && sortView != null && rectErrorView != null && !cropView.onBackPressed()) {
            // The other sub-views are asked in this order, and the first one that consumes the
            // press stops the chain.
            if (clearMarkView.onBackPressed() || sortView.onBackPressed() || mainView.onBackPressed() || rectErrorView.onBackPressed()) {
                return;
            }
            // No sub-view consumed the press: the combined modified state goes to the helper,
            // whose callback finishes the activity.
            QuestionUiHelper.showDialogOrCallback(this, cropView.isModify() || clearMarkView.isModify() || sortView.isModify() || mainView.isModify() || modified, "编辑图片未保存，确定退出么？", new ResultCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void callback(Object object) {
                    if (!PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 31726, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        PaperEditActivity.this.finish();
                    }
                }
            });
        }
    }

    @Override
    public final void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31706, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            // Stops the scan animation before the shared upload and legality state are reset.
            hideLoading();
            // Unlike the detail screen, this one also resets the upload manager, so the next edit
            // session starts with no uploads.
            PhotoUploadManager.INSTANCE.reset();
            LegalCheckState legalCheckState = LegalCheckState.INSTANCE;
            legalCheckState.statusMap.clear();
            legalCheckState.successCount = 0;
            legalCheckState.requestCount = 0;
            legalCheckState.callback = null;
        }
    }

    public final void hideLoading() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31704, new Class[0], Void.TYPE).isSupported) {
            outLineScanView.stopAnim();
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Static entry point that lets the listener classes check a photo through the private method.
     */
    public static boolean checkPhotoValid(PaperEditActivity activity, PhotoInfo info) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, info}, null, changeQuickRedirect, true, 31707, new Class[]{PaperEditActivity.class, PhotoInfo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return activity.isPhotoValid(info);
    }

    private boolean isPhotoValid(PhotoInfo info) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 31701, new Class[]{PhotoInfo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null photo shows the error toast and counts as invalid.
        if (info == null) {
            ToastUtil.showToast("图片异常，请重试");
            return false;
        }
        // valid when at least one OCR image source is present
        return !(TextUtils.isEmpty(info.ocrPicPath) && TextUtils.isEmpty(info.ocrPicUrl) && TextUtils.isEmpty(info.ocrPid));
    }

    /**
     * Package-private wrapper so the task classes can hide the loading layout.
     */
    static void stopLoading(PaperEditActivity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 31708, new Class[]{PaperEditActivity.class}, Void.TYPE).isSupported) {
            activity.hideLoading();
        }
    }
}
