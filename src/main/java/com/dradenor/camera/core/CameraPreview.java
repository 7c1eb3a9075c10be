/*
 * Runs a camera preview on a SurfaceView. onResume asks CameraPreOpener for a camera, and the
 * main-thread handler then attaches it once the surface exists. Attaching sets parameters,
 * orientation and preview buffers, and starts the motion sensor. Preview frames then feed
 * dark-scene detection, code scanning or a frame cache. Focus can come from touch, from the sensor
 * after the phone stops moving, or from continuous focus. The same focus-status fields gate
 * capture, which can use a JPEG shot, a cached frame or the capture utility. Camera and helper
 * callbacks post messages so their results are handled on the handler's thread.
 */
package com.dradenor.camera.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.base.Callback;
import diagnostics.Logger2;
import com.baidu.homework.common.task.Task;
import com.baidu.homework.common.ui.dialog.MessageDialog;
import com.baidu.homework.common.utils.DeviceUtils;
import com.baidu.homework.common.utils.FileUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.camel.util.SensorProvider;
import com.syronix.camel.cameraview.PreviewData;
import com.syronix.design.dialog.DialogUtil;
import com.syronix.knowledge.R;
import com.dradenor.camera.enter.CameraDelegateManager;
import com.dradenor.camera.entity.CameraStatisticType;
import com.dradenor.camera.entity.cameramode.ModeItem;
import com.dradenor.camera.scan.ScanCodeDataManager;
import com.dradenor.camera.statics.CameraStatistic;
import com.dradenor.camera.util.CameraStatisticUtil;
import com.dradenor.camera.util.TakePicByCaptureUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The view is its own callback for autofocus results, focus movement, preview frames, surface
 * lifecycle and sensor events, so all of these paths read and write the same fields below.
 */
public class CameraPreview extends SurfaceView implements Camera.AutoFocusCallback, Camera.AutoFocusMoveCallback, Camera.PreviewCallback,
        SurfaceHolder.Callback, CameraSensor.SensorInterface {

    /**
     * Passed to every PatchProxy.proxy check in this class and its inner callbacks; when a check
     * reports isSupported, the method returns at once instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Number of preview byte arrays that attachWithCamera allocates and queues, each sized by
     * calculateBufferSize.
     */
    private final static int BUFFER_COUNT = 5;
    /**
     * Read from the config delegate at construction. The value 2 selects the frame-cache capture
     * path, which forces the preview format and caches frames. The handler resets it to 0 when a
     * frame-cache or capture-utility shot fails.
     */
    private int mTakePicturePlan;
    /**
     * The mode whose id is 3 routes every checked preview frame to the code-scan manager instead
     * of the frame cache.
     */
    private ModeItem mCurrentMode;
    private SurfaceHolder surfaceHolder = null;
    static Logger2 log = Logger2.forTag("CameraPreview");
    /**
     * volatile, so a camera stored by the open callback is visible to every thread that later
     * reads the field.
     */
    volatile Camera camera = null;
    CameraSensor cameraSensor = null;
    private Context context = null;
    /**
     * Destination file for every capture path. The JPEG callback writes nothing when this is null.
     */
    String PHOTO_PATH = "";
    /**
     * Set at the end of a full attachWithCamera. Pause, reset, reattach and surface destruction
     * clear it so setup can run again.
     */
    private boolean isCameraAttached = false;
    CameraInterface.FocusCallback focusCallback = null;
    CameraInterface.TakePictureCallback takePictureCallback = null;
    CameraInterface.CameraStatusCallback cameraStatusCallback = null;
    CameraInterface.CameraSearchModeCallback cameraSearchModeCallback = null;
    CameraInterface.PhoneLevelCallback phoneLevelCallback = null;
    CameraInterface.ScanCodeDataListener scanCodeDataListener = null;
    private ScaleGestureDetector scaleGestureDetector = null;
    /**
     * Becomes null in setCameraParameters when the device lists no flash modes.
     */
    private String currentFlashMode = Camera.Parameters.FLASH_MODE_OFF;
    /**
     * Switched to continuous-picture in setCameraParameters when supported; attachWithCamera then
     * enables continuous focus.
     */
    private String currentFocusMode = Camera.Parameters.FOCUS_MODE_AUTO;
    /**
     * Camera index from the open result; used to look up CameraInfo for orientation and
     * front-camera mirroring.
     */
    int CAMERA_ID = 0;
    Camera.Size pictureSize = null;
    /**
     * When true, doTakePicture sets the JPEG rotation to 90 instead of the sensor-derived
     * pictureOritation.
     */
    private boolean fixPicturePortraint;

    private final int FOCUS_STATUS_UNFOCUS = 0;
    private final int FOCUS_STATUS_FOCUSING = 1;
    private final int FOCUS_STATUS_FOCUSED = 2;
    private final int FOCUS_STATUS_FAILED = 3;
    /**
     * Focus state machine. Starting focus sets it to FOCUSING, a result sets FOCUSED or FAILED,
     * and the clear message moves FAILED back to UNFOCUS. Device motion sets UNFOCUS, and only
     * UNFOCUS lets the sensor start a new focus.
     */
    int currentFocusStatus = FOCUS_STATUS_UNFOCUS;
    private Point focusPoint = new Point(0, 0);

    /**
     * Time of the last successful focus or focus-move stop. takePicture trusts it for
     * FOCUS_VALID_TIME: a shot 1500 ms after focusing fires at once, but one at 2500 ms refocuses
     * first.
     */
    long focusTime = 0;
    private final int FOCUS_VALID_TIME = 2000;
    /**
     * Timeout in ms after which the handler reports a still-running focus as failed through
     * onAutoFocus(false).
     */
    private final long MANUL_FOCUS_DELAY = 6000;
    private int focusFailedNum = 0;
    /**
     * Once onDeviceDecelerate sees this many failures in a row, it reports one onFocusFailed and
     * resets the count to 0.
     */
    private int MAX_FOCUS_FAILED_NUM = 3; // 最大允许失败次数

    // 设备是否支持某一特性
    private boolean isSupportFocusArea = false;
    /**
     * Cleared by setFocus when the camera does not keep a requested focus mode; when false, touch
     * and sensor focus are skipped and takePicture shoots without focusing.
     */
    private boolean isSupportAutoFocus = true;
    /**
     * Set only once continuous focus is active. It makes takePicture shoot at once and makes the
     * sensor callbacks do nothing.
     */
    private boolean isSupportContinuousFocus = false;

    // 相机变焦
    boolean has_zoom = false;
    /**
     * Index into zoom_ratios, not a ratio. It is kept across reattaches and reapplied by
     * setCameraParameters.
     */
    private int zoom_factor = 0;
    private int max_zoom_factor = 0;
    /**
     * Zoom ratios in hundredths as Camera.Parameters reports them, so 100 means 1x and 250 means
     * 2.5x.
     */
    private List<Integer> zoom_ratios = null;
    /**
     * True from a second finger going down until the next up or cancel, so pinch gestures never
     * trigger touch focus.
     */
    private boolean isMultitouch = false;

    /**
     * Message ids dispatched by the handler at the end of this class.
     */
    private final int MESSAGE_ON_PICTURE_TAKEN = 0;
    private final int MESSAGE_ON_FOCUS_CALLBACK = 1;
    private final int MESSAGE_ON_FOCUS_CLEAR = 2;
    private final int MESSAGE_ON_SDCARD_ERROR = 3;
    private final int MESSAGE_ON_START_SENSOR = 4;
    private final int MESSAGE_ON_CAMERA_OPEN_SUCCESS = 5;
    private final int MESSAGE_ON_CAMERA_OPEN_FAIL = 6;
    private final int MESSAGE_ON_LIGHT_LOW = 7;
    private final int MESSAGE_ON_CAMERA_PREVIEW_TAKEN_FAIL = 8;
    private final int MESSAGE_ON_CAMERA_CAPTURE_TAKEN_FAIL = 9;
    /**
     * Blocks overlapping captures. It is set by takePicture and cleared when the picture is saved
     * or when focus or capture fails.
     */
    boolean isTakingPicture = false;
    /**
     * Tells onAutoFocus to fire the shot after a successful focus that takePicture started or
     * waited for.
     */
    private boolean autoFocusTakePic = false;
    /**
     * Degrees passed to setDisplayOrientation; also rotates the tap-to-camera coordinate matrix.
     */
    private int displayOritation = 0;
    /**
     * JPEG rotation derived from the device orientation in onOrientationChanged.
     */
    private int pictureOritation = 0;

    /**
     * Set by surfaceCreated and cleared on destroy. The camera is only attached while this is
     * true.
     */
    boolean isSurfaceCreated = false;
    /**
     * Set one second after attaching. Until then, preview frames are only handed back to the
     * camera.
     */
    boolean isLightDetectionActive = false;

    private DialogUtil dialogUtil = new DialogUtil();
    private Camera.Size previewSize;
    /**
     * One-shot request armed by getNextFrame and consumed by the next processed preview frame.
     */
    private boolean getNextFrame = false;
    private int beforePosition;
    private int position;
    private boolean isSlide;
    private Bitmap blurBitmap;
    // Light detection is skipped for one second after resume.
    private long resumeTimestamp = 0;
    /**
     * Plan value that turns on the preview-frame cache and frame-based capture.
     */
    private static final int TAKE_PICTURE_PLAN_FRAME = 2;
    private SensorProvider mSensorProvider = null;
    /**
     * Armed after an open attempt so the first preview frame logs one open-to-preview event, then
     * it is cleared.
     */
    private boolean isCallOpenCamera = false;
    private PreviewPictureTakenUtil mPreviewPictureTakenUtil;
    /**
     * Set when the permission dialog is shown and cleared by its settings button. While set,
     * onResume and resetCamera do not try to open the camera.
     */
    private boolean permissionDenied;
    private String permissionUrl;
    private ScanCodeDataManager manager;
    /**
     * The five callback buffers in use; releaseBuffers queues them back to the camera.
     */
    byte[][] previewBuffer;
    /**
     * Null until the first successful open. The orientation helpers return early while it is null.
     */
    private Camera.CameraInfo camera_info;
    /**
     * Makes staticFormat report the preview format only once per view instance.
     */
    private boolean hasStaticFormat;
    private View.OnTouchListener previewTouchListener;
    public CameraPreview(Context context) {
        super(context);
        this.context = context;
        // The plan is fixed here, except that the handler may later reset it to 0 after a failed
        // frame or capture shot.
        mTakePicturePlan = CameraDelegateManager.Companion.getInstance().getConfigDelegate().takePicturePlan();
        surfaceHolder = this.getHolder();
        // Surface lifecycle events drive attach and close through surfaceCreated, surfaceChanged
        // and surfaceDestroyed.
        surfaceHolder.addCallback(this);
        surfaceHolder.setKeepScreenOn(true);
        // Push-buffer type, as the deprecated camera API expected on older platform versions.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        manager = new ScanCodeDataManager(0);
        // Decoded scan results come back through onScanCodeSuccess, which forwards them to the
        // registered listener.
        manager.setListener(this::onScanCodeSuccess);
        // The frame-cache helper exists only for plan 2; the frame-cache methods that use it
        // expect this plan.
        if(mTakePicturePlan == TAKE_PICTURE_PLAN_FRAME){
            mPreviewPictureTakenUtil = new PreviewPictureTakenUtil();
        }
        mSensorProvider = new com.syronix.camel.util.SensorProviderImpl(context);
    }

    public int takePicturePlan(){
        return mTakePicturePlan;
    }

    public void setCurrentMode(ModeItem modeItem){
        if(PatchProxy.proxy(new Object[]{modeItem}, this, changeQuickRedirect, false, 31079, new Class[]{ModeItem.class}, Void.TYPE).isSupported){
            return;
        }
        mCurrentMode = modeItem;
        if(modeItem != null) {
            permissionUrl = modeItem.getPermissionUrl();
        }
    }

    /**
     * Arms a one-shot. The next frame processed while light detection is active reports
     * onSearchModeChange with these positions and a null first argument.
     */
    public void getNextFrame(int beforePosition, int position, boolean isSlide){
        getNextFrame = true;
        this.beforePosition = beforePosition;
        this.position = position;
        this.isSlide = isSlide;
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        if(PatchProxy.proxy(new Object[]{data, camera}, this, changeQuickRedirect, false, 31080, new Class[]{byte[].class, Camera.class}, Void.TYPE).isSupported){
            return;
        }
        // Records the current time for every frame; CameraStatistic decides what to measure from
        // it.
        CameraStatistic.getInstance().statisticCameraPreviewCost(System.currentTimeMillis());
        staticFormat(camera);
        // Logs the open-to-preview event only when this first frame carries data and a preview
        // size is known, but clears the flag either way.
        if(isCallOpenCamera){
            if(data != null && previewSize!= null){
                CameraStatisticUtil.onCameraNlogStatEvent("CAMERA_OPEN_PREVIEW");
                log.debug("CAMERA_OPEN_PREVIEW");
            }
            isCallOpenCamera = false;
        }
        // During the first second after attaching, the frame is only re-queued, so nothing else
        // sees it.
        if(!isLightDetectionActive) {
            camera.addCallbackBuffer(data);
            return;
        }
        if(data != null && previewSize!=null) {
            // Consumes the one-shot from getNextFrame before brightness is checked.
            if(getNextFrame){
                getNextFrame = false;
                if(cameraSearchModeCallback != null) {
                    cameraSearchModeCallback.onSearchModeChange(null, beforePosition, position, isSlide);
                }
            }
            // Skips brightness sampling for one second after onResume so a frame taken during
            // startup does not report a dark scene.
            if (SystemClock.elapsedRealtime() - resumeTimestamp >= 1000) {
                // In YUV formats such as NV21, the leading width*height bytes are luma, so only
                // that plane is sampled.
                int pixels = previewSize.width * previewSize.height;
                // 取样后的像素点 取100个点
                float step = previewSize.width / 100f;
                // Caps sampling at the array length so a buffer shorter than one luma plane cannot
                // be over-read.
                int k = Math.min(pixels, data.length);
                int total = 0;

                // The float step is truncated when added to int i, so every sampled index is a
                // whole byte offset.
                for (int i = 0; i < k; i+=step) {
                    total += data[i] & 0xff;
                }
                int light = (int) (total/pixels*step);
                // Below 70, a low-light message is posted unless one is already pending, so a dark
                // scene triggers at most one queued report at a time.
                if (light < 70) {
                    if(!handler.hasMessages(MESSAGE_ON_LIGHT_LOW)) {
                        handler.sendMessageDelayed(handler.obtainMessage(MESSAGE_ON_LIGHT_LOW), 0);
                    }

                } else if(light>=70) {
                    // A bright frame cancels any pending dark report and tells the status callback
                    // the scene is no longer dark.
                    if(handler.hasMessages(MESSAGE_ON_LIGHT_LOW)) {
                        handler.removeMessages(MESSAGE_ON_LIGHT_LOW);
                    }
                    if(cameraStatusCallback != null) {
                        cameraStatusCallback.onCameraLightChange(false);
                    }
                }
            }
            // The buffer goes back into the queue before the scanner or cache receives the same
            // array.
            camera.addCallbackBuffer(data);
            // Mode id 3 takes precedence; frames are cached only in plan 2 and only when that mode
            // is not active.
            if(mCurrentMode != null && mCurrentMode.getId() == 3){
                manager.executeHandleDataOperation(data, previewSize.width, previewSize.height);
            }
            else if(mTakePicturePlan == TAKE_PICTURE_PLAN_FRAME){
               cachePreviewData(data);
            }
        }
    }

    /**
     * Wraps one frame with the current preview format and size. It returns silently if reading
     * parameters throws or if no frame helper exists.
     */
    private void cachePreviewData(final byte[] data){
        if(PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 31081, new Class[]{byte[].class}, Void.TYPE).isSupported){
            return;
        }
       int format;
       try{
           format = camera.getParameters().getPreviewFormat();
       }catch (Exception e){
           return;
       }
        if(mPreviewPictureTakenUtil == null){
            return;
        }
        mPreviewPictureTakenUtil.cacheCameraPreviewData(new PreviewData(data, null, format,
                previewSize.width, previewSize.height, 0, 1));
    }

    /**
     * Reports the preview format once as a statistic, sending -1 when the parameters cannot be
     * read.
     */
    private void staticFormat(Camera camera){
        if(PatchProxy.proxy(new Object[]{camera}, this, changeQuickRedirect, false, 31082, new Class[]{Camera.class}, Void.TYPE).isSupported){
            return;
        }
        if(hasStaticFormat){
            return;
        }
        hasStaticFormat = true;
        int format = -1;
        try {
            format = camera.getParameters().getPreviewFormat();
        }catch (Exception e){
            e.printStackTrace();
        }
        CameraStatisticUtil.onCameraNlogStatEvent("GOE_001", "format", "" + format);
    }

    /**
     * Builds the picture from cached frames and writes it to PHOTO_PATH; results arrive through
     * mFramePicStatusCallBack. The context is cast to the activity base type imported above.
     */
    public void takePictureByFrameCache() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31083, new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        mPreviewPictureTakenUtil.getImageDataByFrame(
                (ZybBaseActivity)context, mFramePicStatusCallBack, PHOTO_PATH
        );
    }

    public SensorProvider getSensorProvider() {
        return mSensorProvider;
    }

    /**
     * Converts frame-capture outcomes into handler messages. Only the shutter notice is delivered
     * directly; success, failure and storage errors run later on the handler's thread.
     */
    private PreviewPictureTakenUtil.FramePicStatusCallBack mFramePicStatusCallBack = new PreviewPictureTakenUtil.FramePicStatusCallBack() {
        @Override
        public void onStartFramePic(){
            if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31135, new Class[]{}, Void.TYPE).isSupported){
                return;
            }
            takePictureCallback.onShutter();
        }
        @Override
        public void onFramePicSuccess(){
            if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31136, new Class[]{}, Void.TYPE).isSupported){
                return;
            }
            // Follows the same saved-picture path as the JPEG shot, so isTakingPicture is cleared
            // and onPictureTaken receives PHOTO_PATH.
            handler.sendMessage(handler.obtainMessage(MESSAGE_ON_PICTURE_TAKEN, false));
        }

        @Override
        public void onFramePicFailed(){
            if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31137, new Class[]{}, Void.TYPE).isSupported){
                return;
            }
            // A failed frame shot also makes the handler reset mTakePicturePlan to 0.
            handler.sendMessage(handler.obtainMessage(MESSAGE_ON_CAMERA_PREVIEW_TAKEN_FAIL, "resultData为null"));
        }
        @Override
        public void onFramePicSDCardError(){
            if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31138, new Class[]{}, Void.TYPE).isSupported){
                return;
            }
            handler.sendMessage(handler.obtainMessage(MESSAGE_ON_SDCARD_ERROR, false));
        }

    };

    /**
     * Delegates the shot to TakePicByCaptureUtil with PHOTO_PATH. The callback below maps its
     * start, success and failure onto the shutter notice and handler messages.
     */
    public void takePictureByCapture() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31084, new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        TakePicByCaptureUtil.takePictureByCapture(this, new TakePicByCaptureUtil.CaptureStatusCallBack() {
            @Override
            public void onStartCapture() {
                if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31139, new Class[]{}, Void.TYPE).isSupported){
                    return;
                }
                takePictureCallback.onShutter();
            }
            @Override
            public void onCaptureSuccess() {
                if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31140, new Class[]{}, Void.TYPE).isSupported){
                    return;
                }
                handler.sendMessage(handler.obtainMessage(MESSAGE_ON_PICTURE_TAKEN, false));
            }

            @Override
            public void onCaptureFailed() {
                if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31141, new Class[]{}, Void.TYPE).isSupported){
                    return;
                }
                // A capture failure also makes the handler reset mTakePicturePlan to 0.
                handler.sendMessage(handler.obtainMessage(MESSAGE_ON_CAMERA_CAPTURE_TAKEN_FAIL, false));
            }
        },PHOTO_PATH);
    }

    /**
     * Shows a non-cancelable dialog when opening the camera fails, and only when the context is an
     * Activity. Setting permissionDenied keeps onResume from retrying while the dialog is up.
     */
    public void showCameraPermissionFailedDialog(){
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31085, new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        if (context instanceof Activity) {
            permissionDenied = true;
            final Activity activity = (Activity) context;
            MessageDialog dialog = dialogUtil.c(activity);
            ((MessageDialog) dialog.setTitle("温馨提示").setMessage(context.getString(R.string.camera_permission_failed))
                    .setLeftButtonText("取消").setRightButtonText("去设置").setCancelable(false)).setCanceledOnTouchOutside(false);
            dialog.setButtonListener(new ui.ToastUtil.DialogButtonListener() {
                @Override
                public void OnLeftButtonClick() {
                    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31142, new Class[]{}, Void.TYPE).isSupported){
                        return;
                    }
                    // Cancel closes the hosting activity.
                    activity.finish();
                }

                @Override
                public void OnRightButtonClick() {
                    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31143, new Class[]{}, Void.TYPE).isSupported){
                        return;
                    }
                    // The settings button clears the flag first, so the next onResume opens the
                    // camera again after the user returns from the web page.
                    permissionDenied = false;
                    CameraDelegateManager.Companion.getInstance().getEventDelegate().goToWebActivity(activity, permissionUrl, "https://guide.example/static/photoGuide/guide.html");
                }
            });
            // The dialog is skipped for an activity that is already finishing, and any exception
            // from show is swallowed.
            if (!activity.isFinishing()) {
                try {
                    dialog.show();
                } catch (Exception e) {
                }
            }

        }
    }

    /**
     * Opening is asynchronous. The callback stores the camera and id even when opening failed, and
     * on success posts MESSAGE_ON_CAMERA_OPEN_SUCCESS so attaching continues on the handler's
     * thread.
     */
    private void openCamera() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31086, new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        CameraPreOpener.getInstance().openCamera(((Activity) getContext()), new Callback<CameraPreOpener.CameraBundle>() {
            @Override
            public void callback(CameraPreOpener.CameraBundle result) {
                if(PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 31144, new Class[]{CameraPreOpener.CameraBundle.class}, Void.TYPE).isSupported){
                    return;
                }
                camera = result.camera;
                CAMERA_ID = result.cameraId;

                if (result.errorCode == 0 && result.camera != null) {
                    handler.sendEmptyMessage(MESSAGE_ON_CAMERA_OPEN_SUCCESS);
                } else {
                    ((Activity)getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                           if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31146, new Class[]{}, Void.TYPE).isSupported){
                                return;
                            }
                            showCameraPermissionFailedDialog();
                        }
                    });
                    CameraStatisticUtil.onCameraNlogStatEvent("CAMERA_PERMISSION_FAILED_DIALOG_SHOW");
                }
                // Any error code other than -1 counts as an open attempt for statistics and arms
                // the first-frame log.
                if(result.errorCode != -1){
                    CameraStatisticUtil.onCameraNlogStatEvent("CAMERA_OPEN_CAMERA");
                    isCallOpenCamera = true;
                    log.debug("CAMERA_OPEN_CAMERA");
                }
            }
        }, false);
    }

    public void setFocusCallback(CameraInterface.FocusCallback callback){
        this.focusCallback = callback;
    }

    public void setPictreTakenCallback(CameraInterface.TakePictureCallback callback){
        this.takePictureCallback = callback;
    }

    public void setCameraStatusCallback(CameraInterface.CameraStatusCallback callback){
        this.cameraStatusCallback = callback;
    }

    public void setCameraSearchModeCallback(CameraInterface.CameraSearchModeCallback callback){
        this.cameraSearchModeCallback = callback;
    }


    public void setPhoneLevelCallback(CameraInterface.PhoneLevelCallback callback) {
        this.phoneLevelCallback = callback;
    }

    public void setScanCodeDataListener(CameraInterface.ScanCodeDataListener scanCodeDataListener){
        this.scanCodeDataListener = scanCodeDataListener;
    }
    public void setPhotoPath(String path){
        this.PHOTO_PATH = path;
    }


    /**
     * Fills camera_info for CAMERA_ID. If getCameraInfo throws, the field keeps a fresh CameraInfo
     * with default values instead of staying null.
     */
    private void getCameraInfo() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31087, new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        try {
            camera_info = new Camera.CameraInfo();
            Camera.getCameraInfo(CAMERA_ID, camera_info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if(PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 31088, new Class[]{SurfaceHolder.class}, Void.TYPE).isSupported){
            return;
        }
        log.debug("surface on created");
        isSurfaceCreated = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int arg1, int arg2, int arg3) {
        if(PatchProxy.proxy(new Object[]{holder, arg1, arg2, arg3}, this, changeQuickRedirect, false, 31089, new Class[]{SurfaceHolder.class, int.class, int.class, int.class}, Void.TYPE).isSupported){
            return;
        }
        // Both this and the open-success message can reach attachWithCamera; its isCameraAttached
        // check makes the second call a no-op.
        if(camera != null && isSurfaceCreated && CameraPreOpener.getInstance().isCameraReady()) {
            attachWithCamera();
        }
    }

    /**
     * Clears the attached flag so attachWithCamera runs its full setup again on the current
     * camera.
     */
    public void reAttachWithCamera(){
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31090, new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        isCameraAttached = false;
        attachWithCamera();
    }

    /**
     * Connects the open camera to the surface and starts preview. It needs a created surface and a
     * non-null camera, and it does nothing when already attached. Each failing step posts
     * MESSAGE_ON_CAMERA_OPEN_FAIL, which closes the camera and notifies the status callback.
     * Parameter errors are reported but do not stop the setup.
     */
    void attachWithCamera() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31091, new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        if (!isSurfaceCreated || camera == null || isCameraAttached) {
            return;
        }
        if(surfaceHolder != null) {
            try {
                camera.setPreviewDisplay(surfaceHolder);
            } catch (RuntimeException e) {
                e.printStackTrace();
                // A runtime failure here is reported after one second. A later successful attach
                // removes the pending message at the removeMessages call below before it can close
                // the camera.
                Message message = handler.obtainMessage(MESSAGE_ON_CAMERA_OPEN_FAIL, "setPreviewDisplay, Permission Denied " + e.toString());
                handler.sendMessageDelayed(message, 1000);
                return;
            } catch (IOException e) {
                e.printStackTrace();
                handler.obtainMessage(MESSAGE_ON_CAMERA_OPEN_FAIL, "setPreviewDisplay, " + e.toString()).sendToTarget();
                return;
            }
            // Drops open-fail messages left by earlier attempts so they cannot close this
            // now-working camera.
            handler.removeMessages(MESSAGE_ON_CAMERA_OPEN_FAIL);
            // Stops any sensor from a previous attach before a new one is created, so two sensors
            // never report to this view.
            if(cameraSensor != null) {
                try {
                    cameraSensor.stop();
                }catch (Throwable e){
                }
            }
            cameraSensor = new CameraSensor(context, getSensorProvider());
            cameraSensor.setInterface(this);

            scaleGestureDetector = new ScaleGestureDetector(context, new ScaleListener());
            // 设置相机参数
            try {
                // Parameter errors are reported, but the attach goes on; the camera may then
                // preview with driver defaults.
                setCameraParameters();
            }catch (RuntimeException e){
                handler.obtainMessage(MESSAGE_ON_CAMERA_OPEN_FAIL, "setparameters").sendToTarget();
            }
            try {
                setCameraOritation();
            } catch (RuntimeException e) {
                e.printStackTrace();
                handler.obtainMessage(MESSAGE_ON_CAMERA_OPEN_FAIL, "setCameraOritation").sendToTarget();
                return;
            }
            try {
                camera.startPreview();
            } catch (RuntimeException e) {
                handler.obtainMessage(MESSAGE_ON_CAMERA_OPEN_FAIL, "startPreview, " + e.toString()).sendToTarget();
                e.printStackTrace();
                return;
            }

            if (handler != null) {
                // The motion sensor starts one second after preview begins, and only if the sensor
                // reports itself available.
                handler.sendMessageDelayed(handler.obtainMessage(MESSAGE_ON_START_SENSOR, false), 1000);
            }
            // Registers the focus-move callback and cancels any pending autofocus. After this, the
            // sensor callbacks and takePicture stop starting focus cycles.
            if (currentFocusMode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                setContinuousFocus();
                cancelAutoFocus();
                isSupportContinuousFocus = true;
            }
            // The SurfaceView draws no content of its own; frames come from the camera through the
            // surface.
            setWillNotDraw(true);
            if (cameraStatusCallback != null) {
                cameraStatusCallback.onCameraOpenComplete();
            }
            try {
                if(camera != null) {
                    // Allocation runs after startPreview. Out-of-memory or runtime errors here are
                    // only printed, leaving preview running without frame callbacks.
                    int bufferSize = calculateBufferSize(previewSize, camera);
                    previewBuffer = new byte[BUFFER_COUNT][bufferSize];
                    for (int i = 0; i < BUFFER_COUNT; i++) {
                        camera.addCallbackBuffer(previewBuffer[i]);
                    }
                    camera.setPreviewCallbackWithBuffer(this);
                }
            }catch (OutOfMemoryError | RuntimeException e){
                e.printStackTrace();
            }
            // Enable dark detection one second after the camera is attached.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    isLightDetectionActive = true;
                }
            }, 1000);

            // Without continuous focus, one touch-style focus at the view center runs right after
            // attaching.
            if (!isSupportContinuousFocus) {
                handleTouchFocus(getWidth() / 2, getHeight() / 2);
            }
            // Set only on the path where preview started; the earlier returns leave it false so a
            // later call can retry.
            isCameraAttached = true;
        }else{
            // Without a holder, the camera is released and reported as failed.
            closeCamera();
            handler
            .obtainMessage(MESSAGE_ON_CAMERA_OPEN_FAIL, "noSurfaceHolder").sendToTarget();
        }
    }

    /**
     * Bytes for one preview frame, from the preview size and the format's bits per pixel. For
     * example, 1280x720 NV21 at 12 bits gives 1280*720*12/8 = 1,382,400. For a format whose bit
     * count is unknown the size is negative, and the allocation in attachWithCamera throws, which
     * is caught there.
     */
    private int calculateBufferSize(Camera.Size size, Camera cam) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{size, cam}, this, changeQuickRedirect, false, 31092, new Class[]{Camera.Size.class, Camera.class}, Integer.TYPE);
        if(result.isSupported){
            return (Integer) result.result;
        }
        return (int) ((size.width * size.height * ImageFormat.getBitsPerPixel(cam.getParameters().getPreviewFormat())) / 8.0);
    }

    /**
     * Queues each of the five arrays back to the camera; it returns at once when attach never
     * allocated them.
     */
    private void releaseBuffers(){
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31093, new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        if(previewBuffer == null){
            return;
        }
        for(int i = 0; i < BUFFER_COUNT; i++ ){
            camera.addCallbackBuffer(previewBuffer[i]);
        }
    }
    /**
     * Tears down in a set order. It clears the frame cache, cancels pending open-fail messages,
     * detaches the frame callback before stopping preview, then has CameraPreOpener release the
     * camera. Sensor and scanner shutdown sit in a separate try so a camera error cannot skip
     * them.
     */
    public void closeCamera() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31094, new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        log.debug("close camera!");
        clearPreviewCache();
        handler.removeMessages(MESSAGE_ON_CAMERA_OPEN_FAIL);
        try {
            if(camera != null){
                camera.setPreviewCallbackWithBuffer(null);
                releaseBuffers();
                camera.stopPreview();
                CameraPreOpener.getInstance().releaseCamera();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if(cameraSensor != null) {
                cameraSensor.stop();
                cameraSensor = null;
            }
            if(manager != null){
                manager.stopOperation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getDisplayOritation() {
        return displayOritation;
    }

    /**
     * On a pad not in portrait it returns at once, leaving displayOritation at its previous value.
     * Otherwise it starts from 90 and uses getPreviewOrientation's result when one is available.
     */
    private void setCameraOritation() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31095, new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        if ((DeviceUtils.isPad()) && (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT)) {
            return;
        }
        Camera.Parameters p = camera.getParameters();
        displayOritation = 90;
        p.set("orientation", "portrait");
        p.setRotation(90);

        int oritation = getPreviewOrientation();
        if (oritation != -1) {
            displayOritation = oritation;
        }
        camera.setDisplayOrientation(displayOritation);

    }

    /**
     * Returns the display rotation that keeps the preview upright, or -1 when camera_info is
     * missing or the lookup throws. Back camera with sensor 90 on an unrotated display:
     * (90-0+360)%360 = 90. Front camera with sensor 270: (270+0)%360 = 270, then (360-270)%360 =
     * 90, undoing the mirror.
     */
    private int getPreviewOrientation() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31096, new Class[]{}, Integer.TYPE);
        if(result.isSupported){
            return (Integer) result.result;
        }
        int oritation_to_set = -1;
        if (camera_info == null) {
            return oritation_to_set;
        }
        try {
            WindowManager window = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
            int rotation = window.getDefaultDisplay().getRotation();
            int degree = 0;
            switch (rotation) {
                case Surface.ROTATION_0:
                    degree = 0;
                    break;
                case Surface.ROTATION_90:
                    degree = 90;
                    break;
                case Surface.ROTATION_180:
                    degree = 180;
                    break;
                case Surface.ROTATION_270:
                    degree = 270;
                    break;
            }
            if (camera_info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                oritation_to_set = (camera_info.orientation + degree) % 360;
                oritation_to_set = (360 - oritation_to_set) % 360;
            } else {
                oritation_to_set = (camera_info.orientation - degree + 360) % 360;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return oritation_to_set;
    }

    /**
     * Builds one parameter set from the device's capabilities and applies it in one setParameters
     * call. It records focus-area and zoom support, chooses preview and picture sizes, resizes
     * this view to the preview aspect, and sets flash and focus mode. It then reapplies the saved
     * zoom and passes the parameters to the scan manager.
     */
    private void setCameraParameters() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31097, new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        if(camera == null){
            return;
        }
        Camera.Parameters params = camera.getParameters();
        setPreviewFormat(params);
        isSupportFocusArea = (params.getMaxNumFocusAreas() > 0);
        // 设置图片格式
        params.setPictureFormat(ImageFormat.JPEG);
        // 相机变焦
        has_zoom = CameraSetting.isZoomSupported(params);
        max_zoom_factor = CameraSetting.getZoomMax(params);
        zoom_ratios = CameraSetting.getZoomRatios(params);

        // 设置预览效果大小
        Point displaySize = CameraSetting.getDisplaySize(getContext());
        previewSize = CameraSetting.getPreviewSize(params, displaySize);
        params.setPreviewSize(previewSize.width, previewSize.height);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        if (layoutParams != null) {
            int expansion_height = CameraSetting.SCREEN_SIZE_EXPANSION.y;
            // The preview is landscape, so its portrait aspect is height/width. With
            // SCREEN_SIZE_EXPANSION 1080x2400 and preview 1920x1080, 0.45 < 0.5625, so the else
            // branch sets height 2400 and width 2400/1920*1080 = 1350. A SCREEN_SIZE width of 1080
            // then gives leftMargin -135, centering the overflow.
            if (CameraSetting.SCREEN_SIZE_EXPANSION.x * 1.0f / expansion_height >= previewSize.height * 1.0f / previewSize.width) {
                layoutParams.width = CameraSetting.SCREEN_SIZE_EXPANSION.x;
                layoutParams.height = (int) (CameraSetting.SCREEN_SIZE_EXPANSION.x * 1.0f / previewSize.height * previewSize.width);
                // When the width fills SCREEN_SIZE_EXPANSION, the extra height is pushed above the
                // top edge by a negative top margin.
                layoutParams.topMargin = -(layoutParams.height - CameraSetting.SCREEN_SIZE.y);
            } else {
                layoutParams.height = expansion_height;
                layoutParams.width = (int) (layoutParams.height * 1.0f / previewSize.width * previewSize.height);
            }
            layoutParams.leftMargin = -(layoutParams.width - CameraSetting.SCREEN_SIZE.x) / 2;
            requestLayout();
        }

        // The picture size is chosen relative to the preview size; a size the driver rejects is
        // only printed, and the default is kept.
        pictureSize = CameraSetting.getPictureSize(params, previewSize);
        if (pictureSize != null) {
            try {
                params.setPictureSize(pictureSize.width, pictureSize.height);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 设置相机质量
        params.setJpegQuality(70);
        // 设置闪光灯
        List<String> supportedFlashModes = params.getSupportedFlashModes();
        // A device with no flash modes gets a null currentFlashMode, so later flash calls have no
        // mode to restore.
        if (supportedFlashModes != null) {
            params.setFlashMode(currentFlashMode);
        } else {
            currentFlashMode = null;
        }

        // 设置对焦方式
        if (CameraSetting.isSupportContiniousFocus(params)) {
            setFocus(params, Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            currentFocusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
        } else {
            setFocus(params, Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setParameters(params);
        // zoom_factor is cleared first because zoomTo only acts on a change; without the reset,
        // reapplying the saved index would do nothing.
        if (has_zoom && zoom_factor != 0) {
            int _zoom = zoom_factor;
            zoom_factor = 0;
            zoomTo(_zoom);
        }
        manager.initParameters(params);
    }

    /**
     * Only plan 2 changes the format. It prefers NV21, then YUY2, then the first format the device
     * lists.
     */
    private void setPreviewFormat(Camera.Parameters params){
        if(PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 31098, new Class[]{Camera.Parameters.class}, Void.TYPE).isSupported){
            return;
        }
        if(mTakePicturePlan != TAKE_PICTURE_PLAN_FRAME ){
            return;
        }
        List<Integer> previewFormats = params.getSupportedPreviewFormats();
        if(previewFormats.contains(ImageFormat.NV21)){
            params.setPreviewFormat(ImageFormat.NV21);
        }
        else if(previewFormats.contains(ImageFormat.YUY2)){

            params.setPreviewFormat(ImageFormat.YUY2);
        }
        else {
            params.setPreviewFormat(previewFormats.get(0));
        }
    }

    /**
     * Requests a focus mode only when it is listed as supported, then reads the mode back. Any
     * mismatch, including one for the continuous mode, clears isSupportAutoFocus and logs the
     * device model and its modes.
     */
    private void setFocus(Camera.Parameters params, String focusMode) {
        if(PatchProxy.proxy(new Object[]{params, focusMode}, this, changeQuickRedirect, false, 31099, new Class[]{Camera.Parameters.class, String.class}, Void.TYPE).isSupported){
            return;
        }
        if (params != null) {
            if (params.getSupportedFocusModes() != null && params.getSupportedFocusModes().contains(focusMode)) {
                params.setFocusMode(focusMode);
            }

            String currentFocusMode = params.getFocusMode();
            if (currentFocusMode != null && !currentFocusMode.equals(focusMode)) {
                isSupportAutoFocus = false;
                CameraStatisticUtil.onCameraNlogStatEvent("CAMERA_NOT_SUPPORT_AUTO_FOCUS","info_model", Build.MODEL, "modes", params.getSupportedFocusModes().toString());
            }
        }
    }

    /**
     * Failures are printed and ignored, so callers can cancel focus whatever the camera's state.
     */
    private void cancelAutoFocus() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31100, new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        try {
            if(camera != null){
                camera.cancelAutoFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Registers this view to receive continuous-focus start and stop events in onAutoFocusMoving.
     */
    private void setContinuousFocus() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31101, new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        try {
            camera.setAutoFocusMoveCallback(this);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAutoFocusMoving(boolean start, Camera camera) {
        if(PatchProxy.proxy(new Object[]{new Byte(start ? (byte) 1 : (byte) 0), camera}, this, changeQuickRedirect, false, 31102, new Class[]{boolean.class, Camera.class}, Void.TYPE).isSupported){
            return;
        }
        if (start) {
            currentFocusStatus = FOCUS_STATUS_FOCUSING;
        } else {
            currentFocusStatus = FOCUS_STATUS_FOCUSED;
            focusTime = System.currentTimeMillis();
        }
    }

    public String getCurrentFlashMode() {
        return currentFlashMode;
    }

    public Camera.Size getPictureSize() {
        return pictureSize;
    }

    public boolean isDeviceSupportAutoFocus() {
        return isSupportAutoFocus;
    }

    /**
     * Reports whether the camera accepts focus areas, which tap-to-focus needs.
     */
    public boolean isDeviceSupportManulFocus() {
        return isSupportFocusArea;
    }

    /**
     * Turns a device angle into the JPEG rotation. It rounds to the nearest quarter turn, so 30
     * gives 0, 50 gives 90, and 350 gives 360, which the modulo folds back. -1 is ignored. A back
     * camera reporting orientation 0 is rewritten to 90 in the shared camera_info, which
     * getPreviewOrientation also reads.
     */
    public void onOrientationChanged(int orientation) {
        if (orientation == -1) {
            return;
        }
        try {
            if (camera_info == null) {
                return;
            }
            orientation = (orientation + 45) / 90 * 90;
            int rotation = 0;
            if (camera_info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                rotation = (camera_info.orientation - orientation + 360) % 360;
            } else {  // back-facing camera
                if (camera_info.orientation == 0) {
                    // This write changes camera_info itself, not just a local copy.
                    camera_info.orientation = 90;
                }
                rotation = (camera_info.orientation + orientation) % 360;
            }
            if (rotation != pictureOritation) {
                pictureOritation = rotation;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Toggles between off and torch; any other current value, including null, goes to off.
     * currentFlashMode changes only after setParameters succeeds.
     */
    public void changeFlashMode() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31103, new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        try {
            if(camera !=null)
            {
                String flashMode = (TextUtils.equals(this.currentFlashMode, Camera.Parameters.FLASH_MODE_OFF)) ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;

                Camera.Parameters params = camera.getParameters();
                params.setFlashMode(flashMode);
                camera.setParameters(params);
                this.currentFlashMode = flashMode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the flash off without changing currentFlashMode, so resumeFlashMode can restore the
     * user's choice.
     */
    public void pauseFlashMode() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31104, new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF, true);
    }

    public void resumeFlashMode() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31105, new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        // When currentFlashMode is null, setFlashMode throws on equals; the exception is caught
        // and printed, and nothing changes.
        setFlashMode(this.currentFlashMode, false);
    }

    /**
     * Applies a mode only when it differs from the camera's current one. With startPreview set, it
     * then starts and immediately stops preview after applying. Every exception is caught and
     * printed.
     */
    private void setFlashMode(String flashmode, boolean startPreview) {
        if(PatchProxy.proxy(new Object[]{flashmode, new Byte(startPreview ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31106, new Class[]{String.class, boolean.class}, Void.TYPE).isSupported){
            return;
        }
        try {
            if(camera != null) {
                Camera.Parameters params = camera.getParameters();
                if (!flashmode.equals(params.getFlashMode())) {
                    params.setFlashMode(flashmode);
                    camera.setParameters(params);
                    if (startPreview) {
                        camera.startPreview();
                        camera.stopPreview();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if(PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 31107, new Class[]{SurfaceHolder.class}, Void.TYPE).isSupported){
            return;
        }
        surfaceDestroyed();
    }

    @Override
    public void surfaceDestroyed() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31108, new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        try {
            isSurfaceCreated = false;
            isCameraAttached = false;
            closeCamera();
        } catch (Exception e) {
            // finish the activity if closing the camera fails
            ((Activity) getContext()).finish();
        }
    }


    /**
     * Only plan 2 keeps cached frames, so other plans have nothing to destroy.
     */
    private void clearPreviewCache(){
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31109, new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        if(mTakePicturePlan == TAKE_PICTURE_PLAN_FRAME) {
            if(mPreviewPictureTakenUtil != null){
                mPreviewPictureTakenUtil.destroy();
            }
        }
    }

    public void setOnPreviewTouchListener(View.OnTouchListener onTouchListener){
        this.previewTouchListener = onTouchListener;
    }
    /**
     * Every event goes to the pinch detector first. Multi-finger gestures and events the external
     * listener consumes stop there. Anything else starts a touch focus at the raw screen
     * coordinates before the default handling runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 31110, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        try {
            if (scaleGestureDetector != null) {
                scaleGestureDetector.onTouchEvent(event);
            }
            if (handleMultiplePoint(event)) {
                return true;
            }
            if(previewTouchListener != null && previewTouchListener.onTouch(this, event)){
                return true;
            }
            // 手动对焦
            handleTouchFocus((int) event.getRawX(), (int) event.getRawY());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Returns true for every event from a second finger going down up to the final up or cancel,
     * which is also consumed, so a pinch that ends never triggers focus.
     */
    private boolean handleMultiplePoint(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 31111, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isMultitouch) {
                    isMultitouch = false;
                    return true;
                }
                isMultitouch = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                isMultitouch = true;
                break;
            }
        }
        return isMultitouch;
    }

    /**
     * Starts a user focus at a view point. It cancels any running focus, sets focus and metering
     * areas, and forces auto mode. It then starts the 6-second timeout and calls autoFocus; the
     * result arrives in onAutoFocus.
     */
    private void handleTouchFocus(int x, int y) {
        if(PatchProxy.proxy(new Object[]{x, y}, this, changeQuickRedirect, false, 31112, new Class[]{int.class, int.class}, Void.TYPE).isSupported){
            return;
        }
        if (camera == null || !isSupportAutoFocus) {
            return;
        }
        focusPoint.x = x;
        focusPoint.y = y;
        log.debug("x: " + focusPoint.x + "  y:" + focusPoint.y);
        try {
            cancelAutoFocus();
            setFocusArea(x, y);
            // Continuous mode would keep moving the lens, so auto mode is forced and the move
            // callback removed. onAutoFocus restores continuous focus afterward when the device
            // supports it.
            if (currentFocusMode != Camera.Parameters.FOCUS_MODE_AUTO) {
                setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                camera.setAutoFocusMoveCallback(null);
            }
            currentFocusStatus = FOCUS_STATUS_FOCUSING;
            // Removes a pending clear left by an earlier failure so it cannot fire while this
            // attempt runs.
            handler.removeMessages(MESSAGE_ON_FOCUS_CLEAR);
            log.debug("focus start");
            handler.sendMessageDelayed(handler.obtainMessage(MESSAGE_ON_FOCUS_CALLBACK, false), MANUL_FOCUS_DELAY);
            camera.autoFocus(this);
            if (this.focusCallback != null) {
                this.focusCallback.onFocusStart(false, focusPoint.x, focusPoint.y);
            }
            CameraStatistic.getInstance().statisticFingerFocus(true);
        } catch (Exception e) {
            log.error("exception: " + e.toString());
        }
    }

    /**
     * Maps camera focus coordinates (-1000..1000 on each axis) to view pixels. It mirrors for a
     * front camera, rotates by displayOritation, scales 2000 units to the view size and moves the
     * origin to the center. On a 1080x1920 view, camera (0,0) maps to (540,960).
     */
    private Matrix calculateCameraToPreviewMatrix() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31113, new Class[]{}, Matrix.class);
        if(result.isSupported){
            return (Matrix) result.result;
        }
        Matrix matrix = new Matrix();
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(CAMERA_ID, info);
        boolean mirror = (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
        matrix.setScale(mirror ? -1 : 1, 1);
        matrix.postRotate(displayOritation);
        matrix.postScale(getWidth() / 2000f, getHeight() / 2000f);
        matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        return matrix;
    }

    /**
     * Inverts the camera-to-view matrix to take a tap into camera space, then builds a 100x100
     * square around it at the highest weight, 1000. Edges beyond ±1000 shift the square instead of
     * shrinking it: a center at x 980 gives right 1030, clamped to 1000, so left becomes 900.
     */
    private ArrayList<Camera.Area> getAreas(float x, float y) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{x, y}, this, changeQuickRedirect, false, 31114, new Class[]{float.class, float.class}, ArrayList.class);
        if(result.isSupported){
            return (ArrayList) result.result;
        }
        float[] coords = {x, y};
        Matrix matrix = calculateCameraToPreviewMatrix();
        Matrix transformMatrix = new Matrix();
        matrix.invert(transformMatrix);
        transformMatrix.mapPoints(coords);
        float focusX = coords[0];
        float focusY = coords[1];
        int focusSize = 50;
        Rect focusRect = new Rect();
        focusRect.left = (int) focusX - focusSize;
        focusRect.right = (int) focusX + focusSize;
        focusRect.top = (int) focusY - focusSize;
        focusRect.bottom = (int) focusY + focusSize;
        if (focusRect.left < -1000) {
            focusRect.left = -1000;
            focusRect.right = focusRect.left + 2 * focusSize;
        } else if (focusRect.right > 1000) {
            focusRect.right = 1000;
            focusRect.left = focusRect.right - 2 * focusSize;
        }
        if (focusRect.top < -1000) {
            focusRect.top = -1000;
            focusRect.bottom = focusRect.top + 2 * focusSize;
        } else if (focusRect.bottom > 1000) {
            focusRect.bottom = 1000;
            focusRect.top = focusRect.bottom - 2 * focusSize;
        }
        ArrayList<Camera.Area> focusList = new ArrayList<Camera.Area>();
        Camera.Area focusArea = new Camera.Area(focusRect, 1000);
        focusList.add(focusArea);
        return focusList;
    }

    /**
     * Returning true marks every scale event as handled, so the detector resets its baseline and
     * each factor is relative to the previous event.
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{detector}, this, changeQuickRedirect, false, 31150, new Class[]{ScaleGestureDetector.class}, Boolean.TYPE);
            if(result.isSupported){
                return (Boolean) result.result;
            }
            if (camera != null && has_zoom) {
                float factor = detector.getScaleFactor();
                scaleZoom(factor);
            }
            return true;
        }
    }

    /**
     * Turns a pinch factor into a zoom index. Ratios ≤1x snap to 0 and those at or above the top
     * ratio snap to the maximum. Otherwise it searches from the current index, up for a spread and
     * down for a pinch. With ratios 100,110,120,130,140 and index 2, a factor of 1.1 gives 1.32,
     * and the first ratio ≥1.32 is at index 4.
     */
    public void scaleZoom(float factor) {
        if(PatchProxy.proxy(new Object[]{factor}, this, changeQuickRedirect, false, 31115, new Class[]{float.class}, Void.TYPE).isSupported){
            return;
        }
        if (camera == null || !has_zoom) {
            return;
        }
        float new_ratio = ((float) zoom_ratios.get(zoom_factor)) / 100.0f * factor;
        int newZoom = zoom_factor;
        if (new_ratio <= 1.0f) {
            newZoom = 0;
        } else if (new_ratio >= ((float) zoom_ratios.get(max_zoom_factor)) / 100.0f) {
            newZoom = max_zoom_factor;
        } else {
            if (factor > 1.0f) {
                for (int i = zoom_factor; i < zoom_ratios.size(); i++) {
                    if (((float) zoom_ratios.get(i)) / 100.0f >= new_ratio) {
                        newZoom = i;
                        break;
                    }
                }
            } else {
                for (int i = zoom_factor; i >= 0; i--) {
                    if (((float) zoom_ratios.get(i)) / 100.0f <= new_ratio) {
                        newZoom = i;
                        break;
                    }
                }
            }
        }
        zoomTo(newZoom);
    }

    /**
     * Clamps the index to 0..max_zoom_factor. It does nothing when the index is unchanged or no
     * camera is held. zoom_factor is stored only when setParameters succeeds, but focus areas and
     * the focus state are reset whenever the device reports zoom support.
     */
    public void zoomTo(int newZoom) {
        if(PatchProxy.proxy(new Object[]{newZoom}, this, changeQuickRedirect, false, 31116, new Class[]{int.class}, Void.TYPE).isSupported){
            return;
        }
        if (newZoom < 0) {
            newZoom = 0;
        }
        if (newZoom > max_zoom_factor) {
            newZoom = max_zoom_factor;
        }
        if (newZoom != zoom_factor) {
            if (camera == null) {
                return;
            }
            Camera.Parameters params = camera.getParameters();
            if (params.isZoomSupported()) {
                params.setZoom(newZoom);
                try {
                    camera.setParameters(params);
                    zoom_factor = newZoom;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                clearFocusAreas();
                if (this.focusCallback != null) {
                    this.focusCallback.onFocusCancel();
                }
                currentFocusStatus = FOCUS_STATUS_UNFOCUS;
            }
        }
    }

    /**
     * Focus areas are set only when supported, and metering areas only when the camera allows
     * them. Each uses its own setParameters call, and failures are logged, not thrown.
     */
    private void setFocusArea(int x, int y) {
        if(PatchProxy.proxy(new Object[]{x, y}, this, changeQuickRedirect, false, 31117, new Class[]{int.class, int.class}, Void.TYPE).isSupported){
            return;
        }
        if (camera == null) return;
        Camera.Parameters params = camera.getParameters();
        if (isSupportFocusArea) {
            params.setFocusAreas(getAreas(x, y));
            try {
                camera.setParameters(params);
            } catch (Exception e) {
                log.error("set focus area fail: " + e.toString());
            }
        }
        if (params.getMaxNumMeteringAreas() > 0) {
            params.setMeteringAreas(getAreas(x, y));
            try {
                camera.setParameters(params);
            } catch (Exception e) {
                log.error("set metering area fail: " + e.toString());
            }
        }
    }

    /**
     * Null areas hand area selection back to the camera driver. Parameters are written only when
     * at least one area kind is supported.
     */
    public void clearFocusAreas() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31118, new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        Camera.Parameters params = camera.getParameters();
        boolean update = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && params.getMaxNumFocusAreas() > 0) {
            params.setFocusAreas(null);
            update = true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && params.getMaxNumMeteringAreas() > 0) {
            params.setMeteringAreas(null);
            update = true;
        }
        if (update) {
            try {
                camera.setParameters(params);
            } catch (Exception e) {
                log.error("set parameters failed: " + e.toString());
            }
        }
    }

    /**
     * Fixes the rotation choice and arms autoFocusTakePic before the busy check, so a repeated
     * call during a shot still changes both. When focus is missing or older than 2 s, it starts an
     * autofocus and shoots from onAutoFocus. It waits if a focus is already running, and shoots at
     * once otherwise. An exception clears the busy flag and shoots anyway.
     */
    public synchronized void takePicture(boolean fixPortrait) {
        if(PatchProxy.proxy(new Object[]{new Byte(fixPortrait ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31119, new Class[]{boolean.class}, Void.TYPE).isSupported){
            return;
        }
        fixPicturePortraint = fixPortrait;
        autoFocusTakePic = true;
        try {
            if (isTakingPicture) {
                return;
            }
            isTakingPicture = true;
            if (isSupportAutoFocus) {
                // Example: focused at 10,000 ms and called at 11,500 ms; 1,500 < 2,000 with status
                // FOCUSED, so this is skipped and the else branch shoots without refocusing.
                if (!isSupportContinuousFocus && (currentFocusStatus != FOCUS_STATUS_FOCUSED || System.currentTimeMillis() - focusTime >= FOCUS_VALID_TIME)) {
                    if (currentFocusStatus != FOCUS_STATUS_FOCUSING) {
                        cancelAutoFocus();
                        Camera.Parameters params = camera.getParameters();
                        setFocus(params, Camera.Parameters.FOCUS_MODE_AUTO);
                        camera.setParameters(params);
                        currentFocusStatus = FOCUS_STATUS_FOCUSING;
                        camera.autoFocus(this);
                        handler.sendMessageDelayed(handler.obtainMessage(MESSAGE_ON_FOCUS_CALLBACK, false), MANUL_FOCUS_DELAY);
                    }
                } else {
                    autoFocusTakePic = false;
                    doTakePicture();
                }
            } else {
                doTakePicture();
            }
        } catch (Exception e) {
            isTakingPicture = false;
            log.debug("take picture fail: " + e.toString());
            doTakePicture();
        }
    }

    /**
     * Applies the rotation, tries to mute the shutter, and turns the flash off on one specific
     * device model. It removes the frame callbacks so no preview frames arrive during capture,
     * then captures a JPEG that pictureCallback receives. A failure clears isTakingPicture and
     * logs a statistic.
     */
    private synchronized void doTakePicture() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31120, new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        takePictureCallback.onShutter();
        try {
            Camera.Parameters params = camera.getParameters();
            params.setRotation(fixPicturePortraint ? 90 : pictureOritation);
            camera.setParameters(params);

            // 尝试关闭拍照声音
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {
                    // The mute is tried only when camera_info says the shutter sound can be
                    // disabled; a missing field on older platforms is caught.
                    if (camera_info != null && camera_info.canDisableShutterSound) {
                        camera.enableShutterSound(false);
                    }
                } catch (NoSuchFieldError e) {
                    log.error("shut down sound fail: " + e.toString());
                }
            }
            if ("SM-N9002".equals(Build.MODEL)) {// SM-N9002 拍照时关闭闪光灯
                params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(params);
            }
            camera.setPreviewCallbackWithBuffer(null);
            camera.setOneShotPreviewCallback(null);
            camera.takePicture(null, null, pictureCallback);
        } catch (Exception e) {
            isTakingPicture = false;
            log.error("take picture fail: " + e.toString());
            CameraStatisticUtil.onCameraNlogStatEvent("CAMERA_TAKING_PICTURE_FAIL", "err", e.toString());
        }
    }

    /**
     * The timestamp gives light detection its one-second grace period whether or not the camera is
     * opened.
     */
    public void onResume() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31121, new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        log.debug("camera on resume");
        if(!permissionDenied) {
            openCamera();
        }
        resumeTimestamp = SystemClock.elapsedRealtime();
    }

    /**
     * Resets the focus state and attached flag before closing, so the next open runs a full
     * attach.
     */
    public void onPause() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31122, new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        log.debug("camera on pause");
        currentFocusStatus = FOCUS_STATUS_UNFOCUS;
        isCameraAttached = false;
        closeCamera();
    }

    /**
     * The reopen is asynchronous, so the flash-off call runs right away on whatever camera
     * reference the field still holds.
     */
    public void resetCamera() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31123, new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        isCameraAttached = false;
        closeCamera();
        if(!permissionDenied) {
            openCamera();
        }
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF, false);
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if(PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), camera}, this, changeQuickRedirect, false, 31124, new Class[]{boolean.class, Camera.class}, Void.TYPE).isSupported){
            return;
        }
        if (handler != null) {
            // Cancels the timeout so it cannot also report this attempt as failed.
            handler.removeMessages(MESSAGE_ON_FOCUS_CALLBACK);
        }
        if (success) {
            currentFocusStatus = FOCUS_STATUS_FOCUSED;
            focusTime = System.currentTimeMillis();
            CameraStatistic.getInstance().statisticFirstAutoFocusSussessCost(focusTime);
            if (isTakingPicture && autoFocusTakePic) {
                doTakePicture();
            }
            focusFailedNum = 0;
        } else {
            if (isTakingPicture) {
                isTakingPicture = false;
                if (cameraStatusCallback != null) {
                    cameraStatusCallback.onFocusFailed();
                }
            }
            currentFocusStatus = FOCUS_STATUS_FAILED;
            focusFailedNum++;
            if (handler != null) {
                handler.sendMessageDelayed(handler.obtainMessage(MESSAGE_ON_FOCUS_CLEAR, false), 1000);
            }
        }
        if (isSupportContinuousFocus) {
            setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            setContinuousFocus();
            cancelAutoFocus();
        }
        if (this.focusCallback != null) {
            this.focusCallback.onFocusEnd(focusPoint.x, focusPoint.y, success);
        }
    }

    /**
     * Applies a focus mode through setFocus; exceptions are ignored, leaving the previous mode in
     * place.
     */
    private void setFocusMode(String mode) {
        if(PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 31125, new Class[]{String.class}, Void.TYPE).isSupported){
            return;
        }
        if (camera != null) {
            try {
                Camera.Parameters params = camera.getParameters();
                setFocus(params, mode);
                camera.setParameters(params);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDeviceAccelerate() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31126, new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        if (!isTakingPicture && !isSupportContinuousFocus) {
            currentFocusStatus = FOCUS_STATUS_UNFOCUS;
            focusFailedNum = 0;
            try {
                cancelAutoFocus();
            }catch (RuntimeException e){
                e.printStackTrace();
            }
            if (focusCallback != null) {
                focusCallback.onFocusCancel();
            }
        }
    }

    @Override
    public void onDeviceDecelerate() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31127, new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        if (isTakingPicture || isSupportContinuousFocus) {
            return;
        }

        if (!isSupportAutoFocus) {
            return;
        }
        if (focusFailedNum >= MAX_FOCUS_FAILED_NUM) {
            if (cameraStatusCallback != null) {
                cameraStatusCallback.onFocusFailed();
            }
            focusFailedNum = 0;
        }

        try {
            if (camera != null && currentFocusStatus == FOCUS_STATUS_UNFOCUS) {
                log.debug("start focus");
                if (isSupportFocusArea) {
                    clearFocusAreas();
                }
                currentFocusStatus = FOCUS_STATUS_FOCUSING;
                focusPoint.x = getWidth() / 2;
                focusPoint.y = getHeight() / 2;
                cancelAutoFocus();
                if (handler != null) {
                    handler.sendMessageDelayed(handler.obtainMessage(MESSAGE_ON_FOCUS_CALLBACK, false), MANUL_FOCUS_DELAY);
                }
                camera.autoFocus(this);
                if (this.focusCallback != null) {
                    this.focusCallback.onFocusStart(true, getWidth() / 2, getHeight() / 2);
                }
            }
        } catch (RuntimeException e){

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPhoneLevel(float pitch, float roll, float yaw) {
        if(PatchProxy.proxy(new Object[]{pitch, roll, yaw}, this, changeQuickRedirect, false, 31128, new Class[]{float.class, float.class, float.class}, Void.TYPE).isSupported){
            return;
        }
        if (this.phoneLevelCallback != null) {
            this.phoneLevelCallback.onPhoneLevel(pitch, roll, yaw);
        }
    }

    /**
     * Receives results from the scan manager listener registered in the constructor.
     */
    public void onScanCodeSuccess(com.google.zxing.Result result){
        if(PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 31129, new Class[]{com.google.zxing.Result.class}, Void.TYPE).isSupported){
            return;
        }
        if(scanCodeDataListener != null){
            scanCodeDataListener.onScanCodeSuccess(result);
        }
    }

    /**
     * Starts the scan manager; frames reach it only while the current mode's id is 3.
     */
    public void startScanCode(){
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31130, new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        if(manager != null){
            manager.startOperation();
        }
    }

    public void stopScanCode(){
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31131, new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        if(manager != null){
            manager.stopOperation();
        }
    }

    /**
     * Calls the manager's quit operation, which this class calls nowhere else.
     */
    public void quitScanCode(){
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31132, new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        if(manager != null){
            manager.quitOperation();
        }
    }

    /**
     * Only plan 2 has cached frames; every other plan reports false.
     */
    public boolean isFrameDataValid(){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31133, new Class[]{}, Boolean.TYPE);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        if(mTakePicturePlan == TAKE_PICTURE_PLAN_FRAME){
           return mPreviewPictureTakenUtil.isFrameDataValid();
        }
        return false;
    }

    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that built this view. Every message from callbacks and background tasks is handled there in
     * order.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 31147, new Class[]{Message.class}, Void.TYPE).isSupported){
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                // Saved picture: clears the busy flag and reports PHOTO_PATH. Preview is stopped
                // afterward except in plans 2 and 3.
                case MESSAGE_ON_PICTURE_TAKEN:
                    isTakingPicture = false;
                    if (camera != null) {
                        try {
                            if(takePictureCallback != null){
                                takePictureCallback.onPictureTaken(PHOTO_PATH);
                            }

                            if(mTakePicturePlan != TAKE_PICTURE_PLAN_FRAME &&
                                    mTakePicturePlan != 3) {
                                camera.stopPreview();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // Focus timeout: it is treated as a failure only if focus is still running, so a
                // result that already arrived wins.
                case MESSAGE_ON_FOCUS_CALLBACK: // 对焦超时
                    log.debug("focus end by hanlder");
                    if (currentFocusStatus == FOCUS_STATUS_FOCUSING && camera != null) {
                        onAutoFocus(false, camera);
                    }
                    break;
                // Returns a failed focus to UNFOCUS one second later so onDeviceDecelerate can try
                // again.
                case MESSAGE_ON_FOCUS_CLEAR: // 对焦标识重置
                    if (currentFocusStatus == FOCUS_STATUS_FAILED) {
                        currentFocusStatus = FOCUS_STATUS_UNFOCUS;
                    }
                    break;
                case MESSAGE_ON_SDCARD_ERROR: // sdcard错误(sdcard不存在或空间不足)
                    if (takePictureCallback != null) {
                        takePictureCallback.onSDCardError();
                    }
                    break;
                case MESSAGE_ON_START_SENSOR:// 启动传感器
                    if (cameraSensor != null && cameraSensor.sensorAvailable()) {
                        cameraSensor.start();
                    }
                    break;
                // Camera info is read first because the orientation helpers used during attach
                // depend on it; a surface not yet created defers attaching to surfaceChanged.
                case MESSAGE_ON_CAMERA_OPEN_SUCCESS: // 摄像头打开成功
                    getCameraInfo();
                    if (isSurfaceCreated) {
                        attachWithCamera();
                    }
                    break;
                // Any failure message closes the camera before passing its text to the status
                // callback.
                case MESSAGE_ON_CAMERA_OPEN_FAIL: // 摄像机打开失败
                    closeCamera();
                    if (cameraStatusCallback != null) {
                        cameraStatusCallback.onCameraOpenFailed((String)msg.obj);
                    }
                    break;
                case MESSAGE_ON_LIGHT_LOW: // 昏暗状态
                    if (cameraStatusCallback != null) {
                        cameraStatusCallback.onCameraLightChange(true);
                    }
                    break;
                // After a failed frame shot the plan becomes 0, so later frames are no longer
                // cached and takePicturePlan reports 0.
                case MESSAGE_ON_CAMERA_PREVIEW_TAKEN_FAIL:
                    mTakePicturePlan = 0;
                    if (takePictureCallback != null) {
                        takePictureCallback.onPreviewTakenFailed();
                    }
                    break;
                case MESSAGE_ON_CAMERA_CAPTURE_TAKEN_FAIL:
                    mTakePicturePlan = 0;
                    if (takePictureCallback != null) {
                        takePictureCallback.onCaptureTakenFailed();
                    }
                    break;
            }
        }
    };

    /**
     * Receives the JPEG bytes. Empty data is reported as an open failure. If free external storage
     * is smaller than the JPEG, the shot ends with an SD-card error. Otherwise the file is written
     * on a background task, and the result is posted back to the handler as saved or failed.
     */
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(final byte[] data, Camera arg1) {
            if(PatchProxy.proxy(new Object[]{data, arg1}, this, changeQuickRedirect, false, 31148, new Class[]{byte[].class, Camera.class}, Void.TYPE).isSupported){
                return;
            }
            CameraDelegateManager.Companion.getInstance().getEventDelegate().onPictureTaken(data != null && data.length > 0);
            if (data == null || data.length <=0) {
                CameraDelegateManager.Companion.getInstance().getConfigDelegate().cameraStatistics(CameraStatisticType.LIVE_CAMERA_TAKE_DATA_NULL);
                handler.sendMessage(handler.obtainMessage(MESSAGE_ON_CAMERA_OPEN_FAIL,"data为null"));
                return;
            }
            if (PHOTO_PATH != null) {
                CameraDelegateManager.Companion.getInstance().getConfigDelegate().cameraStatistics(CameraStatisticType.LIVE_CAMERA_GO_CROP);
                long remainingSize = FileUtils.getAvailableBytes(Environment.getExternalStorageDirectory());
                // Example: 1,500,000 free bytes and a 2,000,000-byte JPEG end the shot with an
                // SD-card error before anything is written.
                if (remainingSize < data.length) {
                    isTakingPicture = false;
                    handler.sendMessage(handler.obtainMessage(MESSAGE_ON_SDCARD_ERROR, false));
                    return;
                }
                com.baidu.homework.common.task.TaskExecutor.execute(new Task() {
                    @Override
                    public void work() {
                        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 31149, new Class[]{}, Void.TYPE).isSupported){
                            return;
                        }
                        if (FileUtils.writeBytes(PHOTO_PATH, data)) {
                            handler.sendMessage(handler.obtainMessage(MESSAGE_ON_PICTURE_TAKEN, false));
                        } else {
                            handler.sendMessage(handler.obtainMessage(MESSAGE_ON_CAMERA_OPEN_FAIL,"resultData为null"));
                            CameraStatisticUtil.onCameraNlogStatEvent("CAMERA_WRITE_PIC_FAILED");
                        }
                    }
                });
            }
        }
    };
}
