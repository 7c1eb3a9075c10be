package com.dradenor.camera.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradenor.camera.R;
import com.dradenor.camera.enter.CameraDelegateManager;
import com.dradenor.camera.enter.CameraEnterUtil;
import com.dradenor.camera.enter.ICameraEventDelegate;
import com.dradenor.camera.entity.CameraBackEnum;
import com.dradenor.camera.entity.TransferEntity;
import com.dradenor.camera.entity.cameramode.ModeItem;
import com.dradenor.camera.strategy.cameramode.BaseCameraStrategy;
import com.dradenor.camera.view.CameraViewControlLayout;
import com.dradenor.camera.view.HorizontalScrollPickView;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the SDK camera pages. It reads the page's modes from the intent (INPUT_SEARCH_MODES,
 * else the single mode of INPUT_SEARCH_TYPE / INPUT_NAME), turns them into strategies, selects the
 * one of INPUT_LOCATION_POSITION, else the one of INPUT_SEARCH_TYPE, and reports the page's life to
 * the host's event delegate.
 */
public class CameraSDKBaseActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** The last answer of the camera permission request. */
    public static boolean cameraPermissionGranted;

    public Activity thisActivity;
    public View rootView;
    public ViewGroup previewLayout;
    public CameraViewControlLayout cameraControlLayout;
    public List<BaseCameraStrategy> strategyList = new ArrayList<>();
    public BaseCameraStrategy currentStrategy;
    /** Set while the camera permission dialog is up; the page resumes from it without reopening. */
    public boolean isResumeFromDialog;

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
        eventDelegate().onCameraActivityCreate(this, currentStrategy, "");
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
        if (intent.hasExtra("INPUT_SHOW_PAPER_LAYER")) {
            boolean show = intent.getBooleanExtra("INPUT_SHOW_PAPER_LAYER", false);
            for (ModeItem item : items) {
                item.setShowPaperOverLay(show);
            }
        }
        return items;
    }

    private static ICameraEventDelegate eventDelegate() {
        return CameraDelegateManager.Companion.getInstance().getEventDelegate();
    }

    /** The crop page (request 1002) hands its picture to the current mode. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
            pickView.smoothScrollTo(item.getLeft() + item.getWidth() / 2 - pickView.getWidth() / 2, 0);
        }
        activity.currentStrategy = CameraEnterUtil.getStrategyFromStrategyList(activity.strategyList, position);
        eventDelegate().onSearchModeChange(activity, activity.currentStrategy);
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

    /** A mode was picked in a list: the page switches to the mode at index. */
    public static void handleSelect(CameraSDKBaseActivity activity, int index, int value, boolean longDate) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.currentStrategy = CameraEnterUtil.getStrategyFromStrategyList(activity.strategyList, index);
        eventDelegate().onSearchModeChange(activity, activity.currentStrategy);
    }
}
