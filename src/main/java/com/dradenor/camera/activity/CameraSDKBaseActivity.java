package com.dradenor.camera.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.activity.index.desktop.unload_camera.CallbackAdapter;
import com.baidu.homework.activity.search.newsearchv3.correct.CorrectCallback;
import com.baidu.homework.common.utils.DirectoryManager;
import com.dradenor.camera.R;
import com.dradenor.camera.camera2.AbsCameraPreview;
import com.dradenor.camera.camera2.CameraPreview2Imp;
import com.dradenor.camera.config.CameraPhotoConfig;
import com.dradenor.camera.core.CameraInterface;
import com.dradenor.camera.enter.CameraDelegateManager;
import com.dradenor.camera.enter.CameraEnterUtil;
import com.dradenor.camera.enter.ICameraEventDelegate;
import com.dradenor.camera.enter.event.IScanCodeEvent;
import com.dradenor.camera.entity.CameraBackEnum;
import com.dradenor.camera.entity.CustomConfigEntity;
import com.dradenor.camera.entity.TransferEntity;
import com.dradenor.camera.entity.cameramode.ModeItem;
import com.dradenor.camera.essay.EssayCorrectHelper;
import com.dradenor.camera.scan.CameraScanEnum;
import com.dradenor.camera.strategy.cameramode.BaseCameraStrategy;
import com.dradenor.camera.strategy.cameramode.ScanCameraStrategy;
import com.dradenor.camera.subtab.SubTabLastTypeUtil;
import com.dradenor.camera.util.AlbumUtil;
import com.dradenor.camera.util.CameraUtil;
import com.dradenor.camera.util.GalleryUtil;
import com.dradenor.camera.view.CameraBottomOperationView;
import com.dradenor.camera.view.CameraViewControlLayout;
import com.dradenor.camera.view.HorizontalScrollPickView;
import com.google.zxing.Result;
import com.meituan.robust.ChangeQuickRedirect;

import app.display2.DisplayUtils;
import kotlin.Unit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the SDK camera pages. It reads the page's modes from the intent (INPUT_SEARCH_MODES,
 * else the single mode of INPUT_SEARCH_TYPE / INPUT_NAME), turns them into strategies, selects the
 * one of INPUT_LOCATION_POSITION, else the one of INPUT_SEARCH_TYPE, and reports the page's life to
 * the host's event delegate. The shutter takes a picture on the preview and hands it, with the
 * sub-tab chosen, to the current mode; the pages of a many-page mode are kept until its done button
 * hands them on. The gallery button shows the album's latest picture and opens the album; its
 * pictures enter as shots do, and a many-page mode hands them on at once.
 */
public class CameraSDKBaseActivity extends FragmentActivity {
    /** The album picker's request. */
    private static final int REQUEST_GALLERY = 1001;
    public static ChangeQuickRedirect changeQuickRedirect;
    /** The last answer of the camera permission request. */
    public static boolean cameraPermissionGranted;

    public Activity thisActivity;
    public View rootView;
    public ViewGroup previewLayout;
    public CameraViewControlLayout cameraControlLayout;
    public CameraBottomOperationView mBottomOperationView;
    /** The preview on the camera device. */
    public AbsCameraPreview preview;
    public List<BaseCameraStrategy> strategyList = new ArrayList<>();
    public BaseCameraStrategy currentStrategy;
    /** Set while the camera permission dialog is up; the page resumes from it without reopening. */
    public boolean isResumeFromDialog;
    /** Run once the mode picker stops scrolling: the mode nearest its middle is picked. */
    private final Runnable pickViewSettled = () -> {
        HorizontalScrollPickView pickView = mBottomOperationView.getScrollPickView();
        ViewGroup row = (ViewGroup) pickView.getChildAt(0);
        int middle = pickView.getScrollX() + pickView.getWidth() / 2;
        int nearest = 0;
        for (int i = 1; i < row.getChildCount(); i++) {
            View item = row.getChildAt(i);
            View best = row.getChildAt(nearest);
            if (Math.abs(item.getLeft() + item.getWidth() / 2 - middle) < Math.abs(best.getLeft() + best.getWidth() / 2 - middle)) {
                nearest = i;
            }
        }
        pickView.getSelectListener().onSelect(nearest, strategyList.get(nearest).getModeItem().getId(), false);
    };

    public static void openWithAnim(Activity context, Intent intent) {
        if (context == null) {
            return;
        }
        context.startActivity(intent);
        context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public int getContentViewLayout() {
        return R.layout.camera_sdk_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thisActivity = this;
        setContentView(getContentViewLayout());
        rootView = findViewById(R.id.camera_sdk_root);
        previewLayout = findViewById(R.id.camera_sdk_preview);
        cameraControlLayout = findViewById(R.id.camera_control_layout);
        strategyList = CameraEnterUtil.handleStrategyList(readModeItems(getIntent()));
        currentStrategy = CameraEnterUtil.getStrategyFromStrategyList(strategyList,
                getIntent().getIntExtra("INPUT_LOCATION_POSITION",
                        CameraEnterUtil.getLocationIdFromSearchType(getIntent().getIntExtra("INPUT_SEARCH_TYPE", 0))));
        preview = new CameraPreview2Imp(this);
        previewLayout.addView(preview.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        preview.setPictreTakenCallback(new PictureTakenCallback());
        preview.setScanCodeDataListener(result -> onScanCode(result));
        mBottomOperationView = findViewById(R.id.camera_bottom_operation);
        if (mBottomOperationView != null) {
            mBottomOperationView.getShutterView().setOnClickListener(view -> takePicture());
            mBottomOperationView.getDoneView().setOnClickListener(view -> onMultiplePicDone(CameraPhotoConfig.PHOTO_FROM_CAMERA));
            mBottomOperationView.getGalleryView().setOnClickListener(view -> openGallery());
            GalleryUtil.getFirstImage(this, new CorrectCallback(mBottomOperationView, 1));
            initPickView();
        }
        showMode();
        eventDelegate().onCameraActivityCreate(this, currentStrategy, "");
    }

    /**
     * The mode picker: one item a mode, named as the page names it. A tap centres the item and
     * switches to its mode; a scroll switches to the mode that it leaves nearest the middle.
     */
    private void initPickView() {
        HorizontalScrollPickView pickView = mBottomOperationView.getScrollPickView();
        LinearLayout row = new LinearLayout(this);
        // Half a screen at either end lets the first and the last mode come to the middle.
        int half = DisplayUtils.getScreenMetrics().widthPixels / 2;
        row.setPadding(half, 0, half, 0);
        for (int i = 0; i < strategyList.size(); i++) {
            TextView item = new TextView(this);
            item.setText(strategyList.get(i).getModeItem().getName());
            item.setPadding(DisplayUtils.dpToPx(14), DisplayUtils.dpToPx(10), DisplayUtils.dpToPx(14), DisplayUtils.dpToPx(10));
            SwitchRunnable pick = new SwitchRunnable(this, pickView, i);
            item.setOnClickListener(view -> {
                if (checkClickAllowed(this)) {
                    pickView.post(pick);
                }
            });
            row.addView(item);
        }
        pickView.setHorizontalScrollBarEnabled(false);
        pickView.addView(row);
        pickView.setSelectListener(new CallbackAdapter(this));
        pickView.setOnScrollChangeListener(new ScrollCallbackAdapter(this));
        pickView.post(new SwitchRunnable(this, pickView, strategyList.indexOf(currentStrategy)));
    }

    /**
     * The scan mode reads codes from the preview, and its frame (the book-scan overlay's container)
     * shows in it alone; the picker marks the current mode; the sub-tabs of the current mode open on
     * the tab that the intent's custom config picks.
     */
    private void showMode() {
        if (currentStrategy instanceof ScanCameraStrategy) {
            preview.startScanCode();
        } else {
            preview.stopScanCode();
        }
        View scanOverlay = findViewById(R.id.camera_search_overlay_container);
        if (scanOverlay != null) {
            scanOverlay.setVisibility(currentStrategy instanceof ScanCameraStrategy ? View.VISIBLE : View.GONE);
        }
        ViewGroup row = mBottomOperationView == null ? null : (ViewGroup) mBottomOperationView.getScrollPickView().getChildAt(0);
        for (int i = 0; row != null && i < row.getChildCount(); i++) {
            ((TextView) row.getChildAt(i)).setTextColor(strategyList.get(i) == currentStrategy ? 0xFFFFD02B : 0xFFFFFFFF);
        }
        if (mBottomOperationView != null) {
            mBottomOperationView.getGalleryView().setVisibility(currentStrategy.getModeItem().getShowGallery() ? View.VISIBLE : View.INVISIBLE);
        }
        if (cameraControlLayout == null) {
            return;
        }
        CustomConfigEntity config = (CustomConfigEntity) getIntent().getSerializableExtra("INPUT_CUSTOM_CONFIG");
        cameraControlLayout.initSubTab(currentStrategy.getModeItem(), config == null ? new CustomConfigEntity() : config);
    }

    /** The shutter: the current mode takes a picture, unless it holds as many pages as it may. */
    public void takePicture() {
        if (!checkClickAllowed(this) || currentStrategy.takePictureLimit()) {
            return;
        }
        eventDelegate().onCameraActivityTakeButtonClick(this, new TransferEntity(), currentStrategy);
        File photo = new File(DirectoryManager.getDirectory(DirectoryManager.DirType.IMAGE),
                "camera_" + System.currentTimeMillis() + ".jpg");
        preview.setPhotoPath(photo.getAbsolutePath());
        preview.takePicture(true);
    }

    /** The preview's picture goes to the current mode; a many-page mode hands the page back to keep. */
    private class PictureTakenCallback implements CameraInterface.TakePictureCallback {
        @Override
        public void onPictureTaken(String path) {
            TransferEntity entity = new TransferEntity();
            entity.setImagePath(path);
            entity.setCamera(true);
            if (cameraControlLayout != null) {
                cameraControlLayout.fillTransferEntity(entity);
            }
            currentStrategy.onPictureTakenBeforeCrop(CameraSDKBaseActivity.this, entity,
                    page -> onMultiplePicTaken(page, CameraPhotoConfig.PHOTO_FROM_CAMERA));
        }

        @Override
        public void onCaptureTakenFailed() {
        }

        @Override
        public void onPreviewTakenFailed() {
        }

        @Override
        public void onSDCardError() {
        }

        @Override
        public void onShutter() {
        }
    }

    /** A code read in the scan mode goes to its result page; the scan goes on when none opens. */
    public void onScanCode(Result result) {
        IScanCodeEvent event = eventDelegate().getScanCodeModeEvent();
        if (event == null) {
            return;
        }
        TransferEntity entity = new TransferEntity();
        entity.setBarcode(result.getText());
        entity.setFormat(result.getBarcodeFormat());
        String unvarnishedJson = getIntent().getStringExtra("INPUT_UNVARNISHED_JSON");
        entity.setUnvarnishedJson(unvarnishedJson == null ? "" : unvarnishedJson);
        event.jumpToScanActivity(this, entity, action -> {
            if (action == CameraScanEnum.CAMERA_SCAN_CONTINUE) {
                preview.startScanCode();
            }
        });
    }

    /**
     * The gallery button: the album opens for as many pictures as the mode (on its sub-tab) may
     * still take, its apply button named as the mode names it.
     */
    public void openGallery() {
        if (!checkClickAllowed(this) || currentStrategy.takePictureLimit()) {
            return;
        }
        eventDelegate().onLeftGalleryClick(this, new TransferEntity(), currentStrategy);
        ModeItem item = currentStrategy.getModeItem();
        int subTab = item.isSupportSubTab() && cameraControlLayout != null ? cameraControlLayout.getSubTabCurrentMode() : 0;
        int max = subTab == 1 ? item.getGalleryMaxPhotoCountWithSubTab()
                : subTab == 2 ? item.getGalleryMaxPhotoCountWithSubTabThird() : item.getGalleryMaxPhotoCount();
        CameraDelegateManager manager = CameraDelegateManager.Companion.getInstance();
        GalleryUtil.startSelectedImagesActivity(this, max - manager.getSdkDelegate().getMultipleCacheCount(item.getId()),
                REQUEST_GALLERY, manager.getConfigDelegate().galleryApplyButtonText(item.getId()), opened -> {
                });
    }

    /**
     * The album's pictures enter as shots do, not from the camera: a single-picture mode takes its
     * picture on; a many-page mode keeps each page and, once all are kept, hands them on.
     */
    private void onGalleryPicked(List<Uri> uris) {
        int[] kept = {0};
        for (int i = 0; i < uris.size(); i++) {
            File photo = new File(DirectoryManager.getDirectory(DirectoryManager.DirType.IMAGE),
                    "gallery_" + System.currentTimeMillis() + "_" + i + ".jpg");
            CameraUtil.copyGalleryImage(this, uris.get(i), photo);
            TransferEntity entity = new TransferEntity();
            entity.setImagePath(photo.getAbsolutePath());
            entity.setCamera(false);
            if (cameraControlLayout != null) {
                cameraControlLayout.fillTransferEntity(entity);
            }
            currentStrategy.onPictureTakenBeforeCrop(this, entity, page -> {
                onMultiplePicTaken(page, CameraPhotoConfig.PHOTO_FROM_GALLERY);
                if (++kept[0] == uris.size()) {
                    onMultiplePicDone(CameraPhotoConfig.PHOTO_FROM_GALLERY);
                }
            });
        }
    }

    /** A page of a many-page mode (from the camera or the album) is kept by the host; the done button shows. */
    public void onMultiplePicTaken(String path, int from) {
        int mode = currentStrategy.getModeItem().getId();
        CameraDelegateManager.Companion.getInstance().getSdkDelegate()
                .saveMultiplePic(this, path, from, 0, mode);
        if (mBottomOperationView != null) {
            TextView done = mBottomOperationView.getDoneView();
            done.setText(CameraDelegateManager.Companion.getInstance().getConfigDelegate().galleryApplyButtonText(mode));
            done.setVisibility(View.VISIBLE);
        }
    }

    /** The done button: the essay pages go to correction, the paper pages to the paper editor (in the mode of their source). */
    public void onMultiplePicDone(int from) {
        ICameraEventDelegate delegate = eventDelegate();
        delegate.onRightGalleryNextClick(this, new TransferEntity(), currentStrategy, 0);
        int mode = currentStrategy.getModeItem().getId();
        if (mode == 16 || mode == 19 && SubTabLastTypeUtil.getSubTabLastCorrectWithEssayCorrectType() == 2) {
            EssayCorrectHelper.INSTANCE.handlePicList(this, (code, files) -> {
                delegate.getEssayCorrectEvent().jumpToEssayCorrectResult(this, mode, code, files, null);
                return Unit.INSTANCE;
            });
        } else if (mode == 11 || mode == 14) {
            delegate.getTakePaperEvent().jumpToTakeDralaTor(this, from);
        }
    }

    private static List<ModeItem> readModeItems(Intent intent) {
        // A given item list (INPUT_MODEITEM_LIST) comes first; else the items of the mode ids.
        ArrayList<ModeItem> items = intent.getParcelableArrayListExtra("INPUT_MODEITEM_LIST");
        int[] searchModes = items == null ? intent.getIntArrayExtra("INPUT_SEARCH_MODES") : null;
        if (items == null) {
            items = new ArrayList<>();
        }
        if (searchModes != null) {
            for (int searchMode : searchModes) {
                items.add(CameraEnterUtil.getModeItemFromSearchType(searchMode, null));
            }
        }
        if (items.isEmpty()) {
            items.add(CameraEnterUtil.getModeItemFromSearchType(intent.getIntExtra("INPUT_SEARCH_TYPE", 0),
                    intent.getStringExtra("INPUT_NAME")));
        }
        for (ModeItem item : items) {
            if (intent.hasExtra("INPUT_SHOW_PAPER_LAYER")) {
                item.setShowPaperOverLay(intent.getBooleanExtra("INPUT_SHOW_PAPER_LAYER", false));
            }
            if (intent.hasExtra("SHOW_GALLERY")) {
                item.setShowGallery(intent.getBooleanExtra("SHOW_GALLERY", true));
            }
        }
        return items;
    }

    private static ICameraEventDelegate eventDelegate() {
        return CameraDelegateManager.Companion.getInstance().getEventDelegate();
    }

    /** The album (left with back: nothing changes) and the crop page (request 1002) hand their pictures to the current mode. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Uri> picked = requestCode == REQUEST_GALLERY && resultCode == RESULT_OK && data != null
                ? AlbumUtil.getUrisForResult(data) : null;
        if (picked != null) {
            onGalleryPicked(picked);
            return;
        }
        if (requestCode != 1002 || resultCode != RESULT_OK || data == null || currentStrategy == null) {
            return;
        }
        String path = data.getStringExtra("RESULT_DATA_FILE_PATH");
        if (path == null) {
            return;
        }
        TransferEntity entity = new TransferEntity();
        entity.setImagePath(path);
        entity.setImgData(data.getByteArrayExtra("RESULT_DATA_IMAGE_DATA"));
        entity.setCamera(data.getBooleanExtra("INPUT_IS_CAMERA", true));
        entity.setCameraOrientation(data.getIntExtra("INPUT_CAMERA_ORIENTATION", 0));
        if (cameraControlLayout != null) {
            cameraControlLayout.fillTransferEntity(entity);
        }
        currentStrategy.onPictureTakenAfterCrop(this, entity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        eventDelegate().onCameraActivityResume(this, currentStrategy, "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        eventDelegate().onCameraActivityPause(this, currentStrategy, "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventDelegate().onCameraActivityDestroy(this, currentStrategy, "");
    }

    /** The host decides; CAMERA_BACK_CONFIRM comes back through onCameraBack. */
    @Override
    public void onBackPressed() {
        eventDelegate().onCameraActivityBackPressed(this, new TransferEntity(), currentStrategy,
                back -> onCameraBack(this, back));
    }

    public static void onCameraBack(CameraSDKBaseActivity activity, CameraBackEnum back) {
        if (back == CameraBackEnum.CAMERA_BACK_CONFIRM) {
            activity.finish();
        }
    }

    /** Switches to the strategy of searchType and tells the host. */
    public void onSearchModeChange(Bitmap result, int detectType, int searchType, boolean cacheEnabled) {
        currentStrategy = CameraEnterUtil.getStrategyFromStrategyList(strategyList,
                CameraEnterUtil.getLocationIdFromSearchType(searchType));
        showMode();
        eventDelegate().onSearchModeChange(this, currentStrategy);
    }

    /** Posted by the mode pick view: centres the mode at position in the view and switches to it. */
    public static void selectPickViewItem(CameraSDKBaseActivity activity, HorizontalScrollPickView pickView, int position) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        View row = pickView.getChildCount() > 0 ? pickView.getChildAt(0) : null;
        if (row instanceof ViewGroup && position >= 0 && position < ((ViewGroup) row).getChildCount()) {
            View item = ((ViewGroup) row).getChildAt(position);
            pickView.scrollTo(item.getLeft() + item.getWidth() / 2 - pickView.getWidth() / 2, 0);
            handleSelect(activity, position, activity.strategyList.get(position).getModeItem().getId(), false);
        }
    }

    /** The mode picker scrolled: once it stops, the mode nearest its middle is picked. */
    public static void onPickViewScrollChanged(CameraSDKBaseActivity activity, int l, int t, int oldl, int oldt) {
        View pickView = activity.mBottomOperationView.getScrollPickView();
        pickView.removeCallbacks(activity.pickViewSettled);
        pickView.postDelayed(activity.pickViewSettled, 150L);
    }

    /** Shows the current mode again, after a dialog changed its settings. */
    public void refreshUI() {
        if (isFinishing()) {
            return;
        }
        eventDelegate().onSearchModeChange(this, currentStrategy);
        if (rootView != null) {
            rootView.requestLayout();
        }
    }

    /** After the camera permission came: the page shows its views again. */
    public void resumeViewAfterCamera() {
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
        refreshUI();
    }

    public static void onPermissionResult(Boolean granted) {
        cameraPermissionGranted = granted != null && granted;
    }

    /** Clicks count only while the page is alive and no permission dialog is up. */
    public static boolean checkClickAllowed(CameraSDKBaseActivity activity) {
        return !activity.isFinishing() && !activity.isDestroyed() && !activity.isResumeFromDialog;
    }

    public static void resetTextView(TextView textView) {
        textView.setText("");
    }

    /** Posted by the page to itself: refreshes the current mode once the page is laid out. */
    public static void handlePostedRun(CameraSDKBaseActivity activity) {
        activity.refreshUI();
    }

    public static void runDeferredTask(CameraSDKBaseActivity activity) {
        activity.refreshUI();
    }

    public static void runDelayedTask(CameraSDKBaseActivity activity) {
        activity.refreshUI();
    }

    /** Run by DeferredViewAction once the page is laid out: the three views take their new layout. */
    public static void updateViews(CameraSDKBaseActivity activity, View firstView, View secondView, View thirdView) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        for (View view : new View[]{firstView, secondView, thirdView}) {
            if (view != null) {
                view.requestLayout();
            }
        }
    }

    /** Runs action once firstView is laid out. */
    public static void runDeferredViewAction(CameraSDKBaseActivity activity, View firstView, View secondView,
                                             DeferredViewAction action) {
        firstView.post(action);
    }

    /** The page's close view: a click, while clicks count, leaves the page as the back key does. */
    public static void onCameraViewClick(CameraSDKBaseActivity activity, View view) {
        if (checkClickAllowed(activity)) {
            activity.onBackPressed();
        }
    }

    /** A setting of the page changed its value: the current mode is shown again. */
    public static void onCameraValueChanged(CameraSDKBaseActivity activity, int state) {
        activity.refreshUI();
    }

    /** A mode was picked in the picker: the page switches to the mode (of id value) at index. */
    public static void handleSelect(CameraSDKBaseActivity activity, int index, int value, boolean longDate) {
        if (activity == null || activity.isFinishing() || activity.strategyList.get(index) == activity.currentStrategy) {
            return;
        }
        activity.onSearchModeChange(null, 0, CameraEnterUtil.getSearchTypeFromLocationId(value), false);
    }
}
