/*
 * A SurfaceView that owns an android.hardware.Camera preview: onResume asks the shared
 * CameraOpener for a camera, and attachWithCamera wires it to the surface once the surface exists
 * and the open has succeeded. Attaching configures preview and picture sizes, flash, focus and
 * zoom, starts the preview, and installs a reusable preview buffer whose frames feed brightness
 * detection and search-mode snapshots. Focus runs as a small state machine in currentFocusStatus,
 * moved by taps, DeviceMotionSensor motion callbacks, autofocus results and a 6 s timeout message.
 * takePicture either captures at once or waits for a focus result first. Work that reaches the
 * host activity goes through the main-thread handler, and most callback objects are cast to
 * CameraManyQuestionsActivity. onPause and surfaceDestroyed undo the attach through closeCamera.
 */
package com.baidu.homework.common.camera.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.homework.activity.search.newsearchv3.utils.TaskRunnable;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.camera.CameraHideAnimatorListener;
import com.baidu.homework.common.camera.CameraManyQuestionsActivity;
import com.baidu.homework.common.camera.CameraShowAnimatorListener;
import com.baidu.homework.common.camera.CameraSettings;
import com.baidu.homework.common.camera.CameraTracker;
import com.baidu.homework.common.camera.SystemCameraActivity;
import com.baidu.homework.common.utils.ActivityUtil;
import com.baidu.homework.common.utils.DeviceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.camera.entity.PhotoId;
import com.dradenor.nlog.statistics.StatTracker;
import com.dradenor.permission.PermissionCheck;

import app.dialog2.DialogFactory;
import app.report.ReportConfig;
import app.search.config.ClickTracker;
import app.search.config.SearchTypeConfig;
import app.stat2.StatisticsLogger;
import camera.preview.CameraOpener;
import camera.preview.CameraSearchModeCallback;
import camera.preview.CameraStatusCallback;
import camera.preview.DeviceMotionSensor;
import camera.preview.FocusCallback;
import camera.preview.PhoneLevelCallback;
import camera.preview.PictureTakenCallback;
import camera.size.SizeChooser;
import camera.size.SizeChooserImpl;
import diagnostics.Logger2;
import system.device.MultiWindowChecker;
import ui.ConfirmDialogBuilder;
import ui.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves five callback roles at once: surface lifecycle, device motion, one-shot autofocus
 * results, preview frames and continuous-focus movement. All of them read and write the same
 * focus, light and capture fields below, so a change to one callback's state handling affects the
 * others.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback,
        DeviceMotionSensor.MotionListener, Camera.AutoFocusCallback, Camera.PreviewCallback, Camera.AutoFocusMoveCallback {
    /**
     * Passed to every PatchProxy.isSupport guard in this class along with a per-method number;
     * when a guard reports support, the call goes to accessDispatch and the method body below it
     * does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    static Logger2 log = Logger2.forTag("CameraPreview");
    /**
     * Set when the permission dialog is shown. While it is true, onResume and resetCamera skip
     * openCamera. It is cleared only by resetPermissionDenied, which the dialog's right button
     * calls.
     */
    private boolean permissionDenied;
    /**
     * Page opened from the permission dialog's right button; when it is null or empty, a built-in
     * guide page is used instead.
     */
    private String permissionUrl;
    /**
     * Current search mode value, normally one of modes. A horizontal swipe or setModeType changes
     * it, and onSearchModeChanged receives it.
     */
    private int modeType;
    /**
     * Ordered mode list from initModes; getNextMode steps through it by index. onTouchEvent reads
     * its length on every move event.
     */
    private int[] modes;
    /**
     * Reused ARGB_8888 bitmap the size of the preview. It is created on the first mode-change
     * snapshot and overwritten by each later one.
     */
    private Bitmap blurBitmap;
    /**
     * Raised when the mode changes, by swipe or by setModeType. The next light-detection frame
     * consumes it to build a snapshot. While it is set, ACTION_UP skips tap focus, so a swipe does
     * not also trigger focusing.
     */
    private boolean isChangeSearchMode;
    /**
     * Coordinates of the last ACTION_DOWN, the origin for measuring a swipe on ACTION_MOVE.
     */
    private float downX;
    private float downY;
    /**
     * Cleared on ACTION_UP, so one gesture switches the mode at most once however far the finger
     * travels.
     */
    private boolean hasMoveChangedMode;//是否已改变过模式
    /**
     * Created lazily by renderScriptNV21ToRGBA888 and kept for every later conversion.
     */
    private RenderScript renderScript;


    private SurfaceHolder surfaceHolder = null;
    /**
     * Volatile because openCamera's callback may store it off the main thread while the handler
     * and touch code read it there. Null means no camera is open; closeCamera sets it back to
     * null.
     */
    volatile Camera camera = null;
    /**
     * Replaced with a new instance on each attach and set to null by closeCamera after it
     * unregisters.
     */
    DeviceMotionSensor cameraSensor = null;
    private Context context = null;

    /**
     * Handed unchanged to onPictureTaken once a capture finishes.
     */
    String PHOTO_PATH = null;//照片存储路径
    /**
     * Stops attachWithCamera from running twice for one open camera. onPause, surfaceDestroyed,
     * reAttachWithCamera and resetCamera clear it so the next attach can proceed.
     */
    private boolean isCameraAttached = false;//相机是否已连接

    /**
     * 拍照回调
     */
    FocusCallback focusCallback = null;
    /**
     * Several of these callbacks are cast to CameraManyQuestionsActivity where they are used, so
     * whatever object is registered must be that activity.
     */
    PictureTakenCallback takePictureCallback = null;
    CameraStatusCallback cameraStatusCallback = null;
    CameraSearchModeCallback cameraSearchModeCallback = null;
    PhoneLevelCallback phoneLevelCallback = null;

    /** Hears the result of opening the camera, after the permission is asked for when needed. */
    public interface PreviewPermissionCallback extends ResultCallback<CameraOpener.CameraOpenResult> {
    }

    /**
     * 缩放手势检测
     */
    private ScaleGestureDetector scaleGestureDetector = null;

    /**
     * 闪光灯模式
     */
    private String currentFlashMode = Camera.Parameters.FLASH_MODE_OFF;

    /**
     * 当前对焦模式
     */
    private String currentFocusMode = Camera.Parameters.FOCUS_MODE_AUTO;

    /**
     * 相机朝向
     */
    int CAMERA_ID = 0;

    /**
     * 预览尺寸
     */
    private Camera.Size previewSize;

    /**
     * Sized in attachWithCamera as width * height * bitsPerPixel / 8. For a 1280x720 frame in a
     * 12-bit format such as NV21 that is 1,382,400 bytes. onPreviewFrame hands it back to the
     * camera after each frame so the next frame can be delivered into it.
     */
    byte[] previewBuffer;
    /**
     * 照片尺寸
     */
    Camera.Size pictureSize = null;

    /**
     * 手动对焦状态标识
     */
    private final int FOCUS_STATUS_UNFOCUS = 0;
    /**
     * Focus states held in currentFocusStatus. UNFOCUS permits a motion-triggered refocus,
     * FOCUSING blocks new focus starts in takePicture and onDeviceDecelerate, FOCUSED with a
     * recent focusTime lets takePicture capture at once, and FAILED returns to UNFOCUS after a
     * delayed clear message.
     */
    private final int FOCUS_STATUS_FOCUSING = 1;
    private final int FOCUS_STATUS_FOCUSED = 2;
    private final int FOCUS_STATUS_FAILED = 3;
    /**
     * Written by the touch, motion, autofocus and zoom paths and by the timeout handler; all of
     * them assume the main thread.
     */
    int currentFocusStatus = FOCUS_STATUS_UNFOCUS;

    /**
     * Focus point in view pixels. onAutoFocus uses it to place the host's focus indicator; it is
     * set from the tap position or from the view centre.
     */
    private Point focusPoint = new Point(0, 0);
    /**
     * Set when a one-shot focus succeeds or continuous focus stops moving; takePicture compares it
     * with FOCUS_VALID_TIME.
     */
    long focusTime = 0;//上一次聚焦有效对焦成功的时间
    /**
     * A capture requested within 2000 ms of a successful focus, with status still FOCUSED, skips
     * refocusing.
     */
    private final int FOCUS_VALID_TIME = 2000;//2s内未经动静不重新对焦
    /**
     * Delay for the MESSAGE_ON_FOCUS_CALLBACK timeout; a focus with no result after 6000 ms is
     * handled as failed.
     */
    private final long MANUL_FOCUS_DELAY = 6000l;//对焦超时
    /**
     * Counts failed focus results since the last success or device movement. When
     * onDeviceDecelerate sees it at MAX_FOCUS_FAILED_NUM (3) or more, it reports onFocusFailed
     * once and resets it to zero.
     */
    private int focusFailedNum = 0;//对焦失败次数
    private int MAX_FOCUS_FAILED_NUM = 3;

    /**
     * Taken from getMaxNumFocusAreas() > 0 in setCameraParameters; when false, tap focus still
     * runs but no focus area is sent.
     */
    private boolean isSupportFocusArea = false;//设备是否支持手动对焦
    /**
     * Starts true and is cleared by setFocus whenever the driver does not adopt a requested focus
     * mode. When false, captures skip focusing and motion does not start a refocus.
     */
    private boolean isSupportAutoFocus = true;//设备是否支持自动对焦
    /**
     * Set in attachWithCamera when continuous-picture mode was chosen. When true, motion callbacks
     * are ignored and captures do not wait for focus.
     */
    private boolean isSupportContinuousFocus = false;//设备是否支持连续对焦

    /**
     * 是否可放大，设置默认值
     */
    boolean has_zoom = false;

    /**
     * 放大系数
     */
    private int zoom_factor = 0;
    /**
     * 最大放大系数
     */
    private int max_zoom_factor = 0;

    /**
     * 放大系数列表
     */
    private List<Integer> zoom_ratios = null;

    /**
     * Set once a second pointer appears and cleared on the next ACTION_DOWN or single-finger move,
     * so lifting the last finger after a pinch does not count as a tap.
     */
    private boolean isMultitouch = false;//多点触控

    /**
     * Codes for the main-thread handler below; each posting site picks the delay, and the handler
     * decides which state still applies when the message arrives.
     */
    private final int MESSAGE_ON_PICTURE_TAKEN = 0;//拍照回调
    private final int MESSAGE_ON_FOCUS_CALLBACK = 1;//对焦回调
    private final int MESSAGE_ON_FOCUS_CLEAR = 2;//对焦清除
    private final int MESSAGE_ON_SDCARD_ERROR = 3;//SD卡异常
    private final int MESSAGE_ON_START_SENSOR = 4;//开始加速度状态监控
    private final int MESSAGE_ON_CAMERA_OPEN_SUCCESS = 5;//相机正常打开
    private final int MESSAGE_ON_CAMERA_OPEN_FAIL = 6;//相机打开失败
    private final int MESSAGE_ON_LIGHT_LOW = 7;//相机光线过暗

    /**
     * Guards against overlapping captures: set by takePicture, cleared when the picture message
     * runs, when focus fails during a capture, or when the capture throws.
     */
    boolean isTakingPicture = false;//标识是否正在拍照
    /**
     * True when a capture waits for a focus result; onAutoFocus checks it and runs doTakePicture
     * after a success.
     */
    private boolean autoFocusTakePic = false;//是否是聚焦后拍照
    /**
     * Degrees the preview is rotated by for display, set in setCameraOritation. It also drives the
     * touch-to-driver coordinate matrix and the split-mode JPEG rotation.
     */
    private int displayOritation = 0;//预览相对于真实画面的旋转角度
    /**
     * JPEG rotation derived from the device orientation in onOrientationChanged; used by
     * doTakePicture unless portrait is forced.
     */
    private int pictureOritation = 0;//照片相对于真实画面的旋转角度
    /**
     * Tracks whether the surface exists; attachWithCamera needs it, and the open-success message
     * attaches only when it is true.
     */
    boolean isSurfaceCreated = false;
    /**
     * Latched flag for the dark-scene state, so the low and recovered notifications each fire once
     * per change instead of on every frame.
     */
    private boolean isLightLow = false;//相机视野光线是否过暗
    /**
     * False for the first second after attaching; until then onPreviewFrame only hands the buffer
     * back and does no analysis.
     */
    boolean isLightDetectionActive = false;//相机视野光线检测功能开启状态

    private DialogFactory dialogUtil = new DialogFactory();
    /**
     * Set by each takePicture call; when true, the JPEG rotation is fixed at 90 outside split
     * mode.
     */
    private boolean fixPicturePortraint;//是否强制竖向拍照
    /**
     * Platform touch slop in pixels; a horizontal move must go beyond it to count as a mode swipe.
     */
    private int mTouchSlop = 0;//模式切换滑动判断阈值

    /**
     * Given to camera.takePicture as the JPEG callback, the third argument, in doTakePicture.
     */
    private Camera.PictureCallback pictureCallback = new PictureCallback(this);

    /**
     * Registers this view for its own surface callbacks, so surfaceCreated, surfaceChanged and
     * surfaceDestroyed arrive here. It also keeps the screen on while the surface is shown and
     * reads the touch slop once.
     */
    public CameraPreview(Context context, PhotoId photoId) {
        super(context);
        this.context = context;
        this.photoId = photoId;
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setKeepScreenOn(true);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mTouchSlop = ViewConfiguration.get(CameraPreview.this.context).getScaledTouchSlop();
    }

    /**
     * Static accessors used by the permission dialog's anonymous listener to reach the private URL
     * and flag.
     */
    public static String getPermissionUrl(CameraPreview preview) {
        return preview.permissionUrl;
    }

    public static void resetPermissionDenied(CameraPreview preview) {
        preview.permissionDenied = false;
    }

    /**
     * Builds the mapping from the driver's focus coordinates, -1000..1000 on both axes, to view
     * pixels: mirror for a front camera, rotate by displayOritation, scale the 2000-wide range to
     * the view size, then move the origin to the centre. With a back camera, rotation 90 and a
     * 1080x1920 view, driver point (1000, 0) rotates to (0, 1000), scales to (0, 960) and lands at
     * (540, 1920).
     */
    private Matrix calculateCameraToPreviewMatrix() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,16465,new Class[0],Matrix.class)){
            return (Matrix)PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,16465,new Class[0],Matrix.class);
        }
        Matrix matrix = new Matrix();

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // Reads the facing of CAMERA_ID on each call, so the matrix follows whichever camera
        // openCamera last stored.
        Camera.getCameraInfo(CAMERA_ID, cameraInfo);
        boolean mirrorX = (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
        matrix.setScale(mirrorX ? -1 : 1, 1);
        matrix.postRotate(displayOritation);
        matrix.postScale(getWidth() / 2000f, getHeight() / 2000f);
        matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        return matrix;
    }

    /**
     * Exceptions are swallowed because this runs in many states, including right after open,
     * during motion callbacks and before capture, and a failed cancel must not stop those callers.
     */
    private void cancelAutoFocus() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,16457,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,16457,new Class[0],Void.TYPE);
            return;
        }
        try {
            if (null != camera)
                camera.cancelAutoFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Performs the actual capture. It sets the JPEG rotation, mutes the shutter where the camera
     * allows it, removes every preview callback so no frame analysis runs during capture, then
     * calls takePicture. Any exception clears isTakingPicture so a later request can try again.
     * The result arrives through pictureCallback.
     */
    private synchronized void doTakePicture() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,16472,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,16472,new Class[0],Void.TYPE);
            return;
        }
        ((CameraManyQuestionsActivity) takePictureCallback).onShutter();
        try {
            Camera.Parameters param = camera.getParameters();
            // In split mode, a display rotation of 180 is kept and anything else gives 0.
            // Otherwise forced portrait gives 90 and free capture uses the orientation tracked in
            // onOrientationChanged.
            if (CameraSettings.isSplitMode()) {
                param.setRotation(displayOritation == 180 ? displayOritation : 0);
            } else {
                param.setRotation(fixPicturePortraint ? 90 : pictureOritation);
            }
            camera.setParameters(param);

            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(CAMERA_ID, cameraInfo);

            // NoSuchFieldError covers platform versions where CameraInfo lacks
            // canDisableShutterSound; the capture continues with the shutter sound unchanged.
            try {
                if (cameraInfo.canDisableShutterSound) {
                    camera.enableShutterSound(false);
                }
            } catch (NoSuchFieldError e) {
                log.error("shut down sound fail: " + e.toString());
            }

            // One specific device model gets its flash forced off right before capture; other
            // models keep the flash mode they have.
            if ("SM-N9002".equals(android.os.Build.MODEL)) {
                param.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(param);
            }
            // All three preview callback forms are cleared, so onPreviewFrame cannot run against a
            // frame buffer while the camera is busy taking the picture.
            camera.setPreviewCallbackWithBuffer(null);
            camera.setPreviewCallback(null);
            camera.setOneShotPreviewCallback(null);
            camera.takePicture(null, null, pictureCallback);
        } catch (Exception e) {
            // Only the flag is reset here; no message is posted, so the host sees no picture and
            // the user may press again.
            isTakingPicture = false;
            log.error("take picture fail: " + e.toString());
            StatisticsLogger.logEvent("CAMERA_TAKING_PICTURE_FAIL", "err", e.toString());
        }
    }

    /**
     * 获取对焦区域
     */
    private ArrayList<Camera.Area> getAreas(float x, float y) {
        if (PatchProxy.isSupport(new Object[]{new Float(x), new Float(y)},this,changeQuickRedirect,false,16466,new Class[]{Float.TYPE, Float.TYPE},ArrayList.class)){
            return (ArrayList<Camera.Area>)PatchProxy.accessDispatch(new Object[]{new Float(x), new Float(y)},this,changeQuickRedirect,false,16466,new Class[]{Float.TYPE, Float.TYPE},ArrayList.class);
        }
        // Converts a tap in view pixels into a focus area in driver coordinates by inverting the
        // camera-to-preview matrix. It then builds a 100x100 box around the point, shifting it
        // back inside ±1000 rather than shrinking it. A point mapped to (980, -1020) first gives
        // left 930, right 1030, top -1070, bottom -970. Clamping moves it to left 900, right 1000,
        // top -1000, bottom -900.
        float[] coords = {x, y};

        Matrix matrix = calculateCameraToPreviewMatrix();
        Matrix rotationMatrix = new Matrix();
        // invert fills rotationMatrix with the reverse mapping, view pixels to driver coordinates,
        // which is the direction a touch needs.
        matrix.invert(rotationMatrix);
        rotationMatrix.mapPoints(coords);


        // The casts below truncate toward zero, so a mapped coordinate of 12.9 gives a box centred
        // on 12.
        float touchX = coords[0];
        float touchY = coords[1];

        Rect touchRect = new Rect();
        touchRect.left = (int) touchX - 50;
        touchRect.right = (int) touchX + 50;
        touchRect.top = (int) touchY - 50;
        touchRect.bottom = (int) touchY + 50;
        // Only one side of each axis can overflow, since the box is 100 wide and the range is
        // 2000, so an else-if is enough per axis.
        if (touchRect.left < -1000) {
            touchRect.left = -1000;
            touchRect.right = -1000 + 100;
        } else if (touchRect.right > 1000) {
            touchRect.right = 1000;
            touchRect.left = 1000 - 100;
        }
        if (touchRect.top < -1000) {
            touchRect.top = -1000;
            touchRect.bottom = -1000 + 100;
        } else if (touchRect.bottom > 1000) {
            touchRect.bottom = 1000;
            touchRect.top = 1000 - 100;
        }
        ArrayList<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
        // A single area with weight 1000; the same list shape serves both focus and metering in
        // setFocusArea.
        focusAreas.add(new Camera.Area(touchRect, 1000));
        return focusAreas;
    }

    /**
     * Finds modeType's index, adds flag (+1 or -1) and clamps the result to the list. With modes
     * {1, 2, 3}, modeType 3 and flag +1, the position becomes 3, clamps to 2 and returns 3, so the
     * caller sees no change at the end of the list. If modeType is absent, position stays 0 and
     * modes[0] is returned. A one-element list returns modeType unchanged.
     */
    private int getNextMode(int flag) {
        if (modes == null) {
            return 0;
        }
        int position = 0;
        for (int i = 0; i < modes.length; i++) {
            if (modes[i] == modeType) {
                position = i + flag;
                break;
            }
        }
        if (modes.length > 1) {
            if (position < 0) {
                position = 0;
            }
            if (position > modes.length - 1) {
                position = modes.length - 1;
            }
            return modes[position];
        }
        return modeType;
    }

    /**
     * 获取预览的真实角度
     */
    private int getPreviewOrientation() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,16454,new Class[0],Integer.TYPE)){
            return (Integer) PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,16454,new Class[0],Integer.TYPE);
        }
        // Combines the camera's mounting angle with the current display rotation. A back camera
        // mounted at 90 with the display at rotation 0 gives (90 - 0 + 360) % 360 = 90. A front
        // camera at 270 gives 270, then (360 - 270) % 360 = 90 after mirror compensation. Any
        // Throwable returns -1, which setCameraOritation treats as keeping its default angle.
        try {
            int degrees = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(CAMERA_ID, info);
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            switch (windowManager.getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    degrees = 0;
                    break;
            }
            int result;
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                result = (info.orientation + degrees) % 360;
                result = (360 - result) % 360;  // compensate the mirror
            } else {  // back-facing
                result = (info.orientation - degrees + 360) % 360;
            }
            return result;
        } catch (Throwable e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 手动对焦操作
     */
    private void handleTouchFocus(int x, int y) {
        if (PatchProxy.isSupport(new Object[]{new Integer(x), new Integer(y)},this,changeQuickRedirect,false,16464,new Class[]{Integer.TYPE, Integer.TYPE},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{new Integer(x), new Integer(y)},this,changeQuickRedirect,false,16464,new Class[]{Integer.TYPE, Integer.TYPE},Void.TYPE);
            return;
        }
        // Tap focus runs only with an open camera that accepted auto mode; on other devices a tap
        // does nothing here.
        if (camera != null && isSupportAutoFocus) {
            focusPoint.x = x;
            focusPoint.y = y;
            log.debug("x: " + focusPoint.x + "  y:" + focusPoint.y);
            try {
                // The running focus is cancelled before the new area is set, so an old result
                // cannot arrive for the new point.
                cancelAutoFocus();

                setFocusArea(x, y);

                // Tap focus needs one-shot auto mode. The move callback is dropped so continuous
                // focus events cannot overwrite FOCUSING while this focus runs; onAutoFocus
                // restores continuous mode afterwards when the device uses it.
                if (currentFocusMode != Camera.Parameters.FOCUS_MODE_AUTO) {
                    setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    camera.setAutoFocusMoveCallback(null);
                }
                currentFocusStatus = FOCUS_STATUS_FOCUSING;
                // A pending clear from an earlier failure is dropped so it cannot fire while this
                // new focus is in progress.
                handler.removeMessages(MESSAGE_ON_FOCUS_CLEAR);
                log.debug("focus start");
                // No answer within 6 s is treated as a failure. Posted first so a throwing
                // autoFocus cannot leave the status at FOCUSING.
                handler.sendMessageDelayed(handler.obtainMessage(MESSAGE_ON_FOCUS_CALLBACK, false), MANUL_FOCUS_DELAY);
                // The result arrives in onAutoFocus, which removes the timeout message posted just
                // above.
                camera.autoFocus(CameraPreview.this);
                if (focusCallback != null) {
                    focusCallback.onFocusStart(false, focusPoint.x, focusPoint.y);
                }
                // Unless the tracker's patched entry handles it, the tap is recorded in
                // fingerFocused; onAutoFocus reads that flag and skips the first-autofocus cost
                // event after a manual focus.
                CameraTracker tracker = CameraTracker.getInstance();
                if (!PatchProxy.proxy(new Object[]{new Byte((byte) 1)}, tracker, CameraTracker.changeQuickRedirect, false,
                        16253, new Class[]{boolean.class}, void.class).isSupported) {
                    tracker.fingerFocused = true;
                    StatisticsLogger.logEvent("CAMERA_FINGER_FOCUS_CLICK");
                }
            } catch (Exception e) {
                log.error("exception: " + e.toString());
            }
        }
    }

    /**
     * Created on the thread that constructs the view, normally the main thread. Each message below
     * is handled there, which keeps focus state, camera calls and host UI updates on one thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg},this,changeQuickRedirect,false,16486,new Class[]{Message.class},Void.TYPE)){
                PatchProxy.accessDispatch(new Object[]{msg},this,changeQuickRedirect,false,16486,new Class[]{Message.class},Void.TYPE);
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                // Notifies the host with the stored path, then stops the preview and clears the
                // capture flag. Nothing happens if the camera was closed before the message ran.
                case MESSAGE_ON_PICTURE_TAKEN://拍照回调
                    if (camera != null) {
                        try {
                            if (takePictureCallback != null) {
                                takePictureCallback.onPictureTaken(PHOTO_PATH);
                            }
                            camera.stopPreview();
                            isTakingPicture = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case MESSAGE_ON_FOCUS_CALLBACK://手动对焦超时回调，超时按对焦失败处理
                    log.debug("focus end by hanlder");
                    // A late timeout after a real result finds the status no longer FOCUSING and
                    // does nothing; onAutoFocus also removes this message when a result arrives.
                    if (currentFocusStatus == FOCUS_STATUS_FOCUSING && camera != null) {
                        onAutoFocus(false, camera);
                    }
                    break;
                case MESSAGE_ON_FOCUS_CLEAR://清除对焦失败状态
                    // Only a FAILED status is reset. Reaching UNFOCUS lets onDeviceDecelerate
                    // start another centre focus after a failure.
                    if (currentFocusStatus == FOCUS_STATUS_FAILED) {
                        currentFocusStatus = FOCUS_STATUS_UNFOCUS;
                    }
                    break;
                case MESSAGE_ON_SDCARD_ERROR:
                    // Unless the host's patched entry handles it, the event is logged and a tip is
                    // shown for 2000 ms.
                    if (takePictureCallback != null) {
                        CameraManyQuestionsActivity cameraActivity = (CameraManyQuestionsActivity) takePictureCallback;
                        if (!PatchProxy.proxy(new Object[0],cameraActivity,CameraManyQuestionsActivity.changeQuickRedirect,false,16185,new Class[0],Void.TYPE).isSupported) {
                            StatisticsLogger.logEvent("CAMERA_NO_SD");
                            StatTracker.getTracker("CAMERA_BACK").put("nosd", true);
                            cameraActivity.showDelayedTip(2000l, "手机SD卡故障，暂时无法使用拍照功能");
                        }
                    }
                    break;
                case MESSAGE_ON_START_SENSOR:
                    // Registers accelerometer, magnetometer and gyroscope, each only when present,
                    // at normal delay. attachWithCamera posts this 1000 ms after the preview
                    // starts. Registration errors are ignored, so a missing sensor simply yields
                    // no motion callbacks.
                    if (cameraSensor != null && cameraSensor.sensorAvailable) {
                        if (!PatchProxy.proxy(new Object[0],cameraSensor,DeviceMotionSensor.changeQuickRedirect,false,16334,new Class[0],Void.TYPE).isSupported) {
                            if (cameraSensor.sensorManager != null) {
                                try {
                                    Sensor sensor = cameraSensor.accelerometer;
                                    if (sensor != null) {
                                        cameraSensor.sensorManager
                                                .registerListener(cameraSensor, sensor, SensorManager.SENSOR_DELAY_NORMAL);
                                    }

                                    sensor = cameraSensor.magnetometer;
                                    if (sensor != null) {
                                        cameraSensor.sensorManager
                                                .registerListener(cameraSensor, sensor, SensorManager.SENSOR_DELAY_NORMAL);
                                    }

                                    sensor = cameraSensor.gyroscope;
                                    if (sensor != null) {
                                        cameraSensor.sensorManager
                                                .registerListener(cameraSensor, sensor, SensorManager.SENSOR_DELAY_NORMAL);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                    break;
                case MESSAGE_ON_CAMERA_OPEN_SUCCESS:
                    // If the surface does not exist yet, nothing happens here; the later
                    // surfaceChanged call attaches once the surface is ready.
                    if (isSurfaceCreated) {
                        attachWithCamera();
                    }
                    break;
                case MESSAGE_ON_CAMERA_OPEN_FAIL:
                    // The camera is closed first, so the fallback paths below start with no camera
                    // held. msg.obj must be a String, as every posting site in this class
                    // supplies.
                    closeCamera();
                    if (cameraStatusCallback != null) {
                        String ex = (String) msg.obj;
                        CameraManyQuestionsActivity cameraActivity = (CameraManyQuestionsActivity)cameraStatusCallback;
                        if(PatchProxy.isSupport(new Object[]{ex},cameraActivity,CameraManyQuestionsActivity.changeQuickRedirect,false,16189,new Class[]{String.class},Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{ex},cameraActivity,CameraManyQuestionsActivity.changeQuickRedirect,false,16189,new Class[]{String.class},Void.TYPE);
                            break;
                        }
                        // A message containing "Permission Denied", together with a strict
                        // permission check that fails, leads to the permission dialog. Any other
                        // failure hands the capture to the system camera activity with request
                        // code 103 and hides the loading view.
                        if (ex.contains("Permission Denied")
                                && !PermissionCheck.strictCheck((Activity) cameraActivity, "android.permission.CAMERA")) {
                            CameraPreview preview = cameraActivity.cameraPreview;
                            if(preview != null)
                                preview.showCameraPermissionFailedDialog();
                        } else {
                            cameraActivity.useCustomCamera = false;
                            cameraActivity.cameraType = 1;
                            StatisticsLogger.logEvent("CAMERA_OPEN_SYSTEM_CAMERA");
                            cameraActivity.startActivityForResult(SystemCameraActivity.startCameraIntent(cameraActivity, cameraActivity.photoId), 103);
                            cameraActivity.hideLoading();
                        }
                        StatisticsLogger.logEvent("CAMERA_OPEN_FAIL", "err", ex);
                    }
                    break;
                case MESSAGE_ON_LIGHT_LOW:
                    // The MESSAGE_ON_LIGHT_LOW case has no break of its own; it continues into
                    // default, which only breaks.
                    if (cameraStatusCallback != null){
                        cameraStatusCallback.onCameraLightChange(true);
                    }
                default:
                    break;
            }
        }
    };

    /**
     * Asks the shared CameraOpener for a camera. On success the callback stores the camera and its
     * id and posts MESSAGE_ON_CAMERA_OPEN_SUCCESS, so attaching happens on the handler thread. On
     * failure it runs PermissionFailedRunnable on the UI thread. When the opener already holds a
     * cached result, the callback runs synchronously inside this call.
     */
    private void openCamera() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,16447,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,16447,new Class[0],Void.TYPE);
            return;
        }
        CameraOpener opener = CameraOpener.getInstance();
        Activity activity = (Activity) getContext();
        PreviewPermissionCallback openCallback = new PreviewPermissionCallback() {
            @Override
            public void callback(CameraOpener.CameraOpenResult openResult) {
                if (PatchProxy.isSupport(new Object[]{openResult},this,changeQuickRedirect,false,16483,new Class[]{CameraOpener.CameraOpenResult.class},Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{openResult},this,changeQuickRedirect,false,16483,new Class[]{CameraOpener.CameraOpenResult.class},Void.TYPE);
                    return;
                }
                // camera and CAMERA_ID are stored before the result is checked, so a failed result
                // can leave camera set to whatever the opener returned.
                CameraPreview.this.camera = openResult.camera;
                CameraPreview.this.CAMERA_ID = openResult.cameraId;
                // Success requires code 0 and a non-null camera; any other combination takes the
                // permission-failure path below.
                if(openResult.code == 0 && openResult.camera != null) {
                    handler.sendEmptyMessage(MESSAGE_ON_CAMERA_OPEN_SUCCESS);
                    return;
                }
                ((Activity)getContext()).runOnUiThread(new PermissionFailedRunnable(CameraPreview.this));
                StatisticsLogger.logEvent("CAMERA_PERMISSION_FAILED_DIALOG_SHOW");
            }
        };
        if (PatchProxy.proxy(new Object[]{activity, openCallback, new Byte((byte) 0)}, opener, CameraOpener.changeQuickRedirect,
                false, 16319, new Class[]{Activity.class, ResultCallback.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // Without a cached result the opener starts a fresh open. With one, the lock is taken,
        // pendingRequest is marked, and the cache is checked again, because it may have been
        // cleared between the first check and taking the lock.
        if (opener.cachedResult == null) {
            opener.openInternal(activity, openCallback);
            return;
        }
        synchronized (opener.lock) {
            opener.hasPendingRequest = true;
            if (opener.cachedResult == null) {
                opener.openInternal(activity, openCallback);
            } else {
                // The cached result is delivered at once and on the calling thread, so the success
                // message is posted before openCamera returns.
                openCallback.callback(opener.cachedResult);
            }
        }
    }

    /**
     * Sets the display rotation from the window's orientation. A tablet whose configuration
     * orientation differs from CameraSettings.DISPLAY_MODE is left unchanged. Otherwise split mode
     * starts at 0 (landscape) and other modes at 90 (portrait), and the value computed by
     * getPreviewOrientation replaces that default unless it returned -1.
     */
    private void setCameraOritation() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,16453,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,16453,new Class[0],Void.TYPE);
            return;
        }
        if (DeviceUtils.isPad() && getResources().getConfiguration().orientation != CameraSettings.DISPLAY_MODE) {
            return;
        }
        // The parameters set here are not passed back with setParameters in this method; only
        // setDisplayOrientation at the end reaches the camera.
        Camera.Parameters parameters = camera.getParameters();
        if (CameraSettings.isSplitMode()) {
            displayOritation = 0;
            parameters.set("orientation", "landscape");
        } else {
            displayOritation = 90;
            parameters.set("orientation", "portrait");
            parameters.setRotation(displayOritation);
        }
        final int o = getPreviewOrientation();
        if (o != -1) {
            displayOritation = o;
        }
        camera.setDisplayOrientation(displayOritation);
    }

    /**
     * Reads the driver's capabilities and writes one combined parameter set. The steps are: zoom
     * limits, the usable display area, the preview size closest in shape to that area, the view's
     * layout size, the picture size closest in shape to the preview, JPEG quality and flash, then
     * focus mode. The order matters because each size choice feeds the next. A saved zoom is
     * reapplied at the end.
     */
    private void setCameraParameters() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,16455,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,16455,new Class[0],Void.TYPE);
            return;
        }
        if (camera == null)
            return;
        Camera.Parameters parameters = camera.getParameters();
        // The focus-area flag is read here, before tap focus can run, so setFocusArea knows
        // whether to send an area.
        int maxCount = parameters.getMaxNumFocusAreas();
        isSupportFocusArea = maxCount > 0;
        parameters.setPictureFormat(ImageFormat.JPEG);
        has_zoom = CameraSettings.supportsZoom(parameters);
        // Each CameraSettings step goes through a patch guard first; when nothing is patched, the
        // else branch computes the value directly from the parameters.
        PatchProxyResult maxZoomResult = PatchProxy.proxy(new Object[]{parameters}, null,
                CameraSettings.changeQuickRedirect, true, 16243, new Class[]{Camera.Parameters.class}, int.class);
        if (maxZoomResult.isSupported) {
            max_zoom_factor = (Integer) maxZoomResult.result;
        } else {
            max_zoom_factor = CameraSettings.supportsZoom(parameters) ? parameters.getMaxZoom() : 0;
        }
        PatchProxyResult zoomRatiosResult = PatchProxy.proxy(new Object[]{parameters}, null,
                CameraSettings.changeQuickRedirect, true, 16244, new Class[]{Camera.Parameters.class}, List.class);
        if (zoomRatiosResult.isSupported) {
            zoom_ratios = (List<Integer>) zoomRatiosResult.result;
        } else if (CameraSettings.supportsZoom(parameters)) {
            try {
                zoom_ratios = parameters.getZoomRatios();
            } catch (NumberFormatException e) {
                e.printStackTrace();
                zoom_ratios = null;
            }
        } else {
            zoom_ratios = null;
        }

        // 计算可用的显示区域
        Context viewContext = getContext();
        // The usable area is the screen width by the decor view height minus a dimension resource.
        // With width 1080, decor height 2200 and a 200-pixel dimension it is 1080x2000. That
        // becomes MAX_PICTURE_SIZE, and DISPLAY_SIZE adds MARGIN_PX on each side to the width. The
        // decor view must already be measured for the height to be meaningful.
        PatchProxyResult realSizeResult = PatchProxy.proxy(new Object[]{viewContext}, null,
                CameraSettings.changeQuickRedirect, true, 16245, new Class[]{Context.class}, Point.class);
        Point realSize;
        if (realSizeResult.isSupported) {
            realSize = (Point) realSizeResult.result;
        } else {
            Activity activity = (Activity) viewContext;
            realSize = ActivityUtil.getScreenSize(activity);
            realSize.y = (int) (activity.getWindow().getDecorView().getMeasuredHeight()
                    - viewContext.getResources().getDimension(2131165301));
            CameraSettings.MAX_PICTURE_SIZE.set(realSize.x, realSize.y);
            realSize.x = CameraSettings.MARGIN_PX * 2 + realSize.x;
            CameraSettings.DISPLAY_SIZE.set(realSize.x, realSize.y);
        }

        // 选择与显示区域比例最接近的预览尺寸
        PatchProxyResult previewResult = PatchProxy.proxy(new Object[]{parameters, realSize}, null,
                CameraSettings.changeQuickRedirect, true, 16246, new Class[]{Camera.Parameters.class, Point.class},
                Camera.Size.class);
        Camera.Size bestPreviewSize;
        if (previewResult.isSupported) {
            bestPreviewSize = (Camera.Size) previewResult.result;
        } else {
            SizeChooserImpl chooser = CameraSettings.SETTINGS_HOLDER;
            PatchProxyResult chooserResult = PatchProxy.proxy(new Object[]{parameters, realSize}, chooser,
                    SizeChooser.changeQuickRedirect, false, 16363, new Class[]{Camera.Parameters.class, Point.class},
                    Camera.Size.class);
            if (chooserResult.isSupported) {
                bestPreviewSize = (Camera.Size) chooserResult.result;
            } else {
                // The list is sorted by the chooser's comparator, and its last entry is the
                // fallback. A size qualifies when its width is at least half the area's long side
                // and its height at least half the short side.
                List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
                Collections.sort(previewSizes, chooser.sizeComparator);
                bestPreviewSize = previewSizes.get(previewSizes.size() - 1);
                if (previewSizes.size() != 1) {
                    int max = Math.max(realSize.x, realSize.y);
                    int min = Math.min(realSize.x, realSize.y);
                    float minWidth = max * 0.5F;
                    float minHeight = 0.5F * min;
                    ArrayList<Camera.Size> candidates = new ArrayList<>();
                    for (Camera.Size size : previewSizes) {
                        if (size.width >= minWidth && size.height >= minHeight) {
                            candidates.add(size);
                        }
                    }
                    if (candidates.size() == 1) {
                        bestPreviewSize = (Camera.Size) androidx.constraintlayout.core.widgets.analyzer.OffsetListHelper.b(1, candidates);
                    }
                    // With several candidates, the one whose height/width ratio is closest to
                    // short/long wins; because the test is <=, a tie goes to the later entry. For
                    // a 1120x2000 area the target is 0.56: 1920x1080 and 1280x720 both differ by
                    // 0.0025 and beat 1440x1080 at 0.19, and whichever of the tied pair is later
                    // in the list is chosen.
                    if (candidates.size() > 1) {
                        float targetRatio = min * 1.0F / max;
                        float minDiff = Float.MAX_VALUE;
                        for (Camera.Size size : candidates) {
                            float diff = Math.abs(size.height * 1.0F / size.width - targetRatio);
                            if (diff <= minDiff) {
                                minDiff = diff;
                                bestPreviewSize = size;
                            }
                        }
                        chooser.logChosenSize(previewSizes, candidates, bestPreviewSize, "preview");
                    }
                }
            }
            // Stored as (height, width), which is the portrait order the rest of CameraSettings
            // uses.
            CameraSettings.PREVIEW_SIZE.set(bestPreviewSize.height, bestPreviewSize.width);
        }
        previewSize = bestPreviewSize;
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
        }
        // Sizes the view so the preview keeps its shape and covers the display area on both axes.
        // With display 1120x2000 (0.56) and preview 1920x1080 (0.5625), the display is narrower,
        // so height stays 2000 and width becomes 2000 / 1920 * 1080 = 1125. When the display is
        // the wider one, width is kept and height is scaled instead.
        ViewGroup.LayoutParams param = getLayoutParams();
        if (param != null) {
            Point displaySize = CameraSettings.DISPLAY_SIZE;
            float displayWidth = displaySize.x * 1.0F;
            float displayHeight = displaySize.y;
            Camera.Size size = previewSize;
            float previewHeight = size.height;
            float previewWidth = size.width;
            if (displayWidth / displayHeight >= previewHeight * 1.0F / previewWidth) {
                param.width = displaySize.x;
                param.height = (int) (displayWidth / previewHeight * previewWidth);
            } else {
                param.height = displaySize.y;
                param.width = (int) (displayHeight * 1.0F / previewWidth * previewHeight);
            }
            log.debug("cameraPreview====>" + param.width + "/" + param.height);
            // requestLayout makes the new LayoutParams size take effect; without it the view keeps
            // its old size until some other layout pass runs.
            requestLayout();
        }

        // 选择与预览比例最接近的照片尺寸
        Camera.Size currentPreviewSize = previewSize;
        PatchProxyResult pictureResult = PatchProxy.proxy(new Object[]{parameters, currentPreviewSize}, null,
                CameraSettings.changeQuickRedirect, true, 16247,
                new Class[]{Camera.Parameters.class, Camera.Size.class}, Camera.Size.class);
        Camera.Size bestPictureSize;
        if (pictureResult.isSupported) {
            bestPictureSize = (Camera.Size) pictureResult.result;
        } else {
            SizeChooserImpl chooser = CameraSettings.SETTINGS_HOLDER;
            PatchProxyResult chooserResult = PatchProxy.proxy(new Object[]{parameters, currentPreviewSize}, chooser,
                    SizeChooser.changeQuickRedirect, false, 16364,
                    new Class[]{Camera.Parameters.class, Camera.Size.class}, Camera.Size.class);
            if (chooserResult.isSupported) {
                bestPictureSize = (Camera.Size) chooserResult.result;
            } else {
                // Picture candidates drop only the sizes smaller than the preview on both axes; a
                // size at least as large on either axis stays in. The target ratio comes from the
                // chosen preview, not from the screen, so the JPEG matches what the user framed.
                List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
                Collections.sort(pictureSizes, chooser.sizeComparator);
                bestPictureSize = pictureSizes.get(pictureSizes.size() - 1);
                if (pictureSizes.size() != 1) {
                    int min = Math.min(currentPreviewSize.width, currentPreviewSize.height);
                    int max = Math.max(currentPreviewSize.width, currentPreviewSize.height);
                    ArrayList<Camera.Size> candidates = new ArrayList<>();
                    for (Camera.Size size : pictureSizes) {
                        if (size.width < max && size.height < min) {
                            continue;
                        }
                        candidates.add(size);
                    }
                    if (candidates.size() == 1) {
                        bestPictureSize = (Camera.Size) androidx.constraintlayout.core.widgets.analyzer.OffsetListHelper.b(1, candidates);
                    }
                    if (candidates.size() > 1) {
                        float targetRatio = min * 1.0F / max;
                        float minDiff = Float.MAX_VALUE;
                        for (Camera.Size size : candidates) {
                            float diff = Math.abs(size.height * 1.0F / size.width - targetRatio);
                            // On devices flagged for strict ratios, the comparison is <, so the
                            // earliest equally close size is kept; elsewhere <= keeps the latest
                            // one.
                            if (!DeviceUtils.isStrictRatioDevice() && !DeviceUtils.isStrictRatioModel()
                                    ? diff <= minDiff : diff < minDiff) {
                                bestPictureSize = size;
                                minDiff = diff;
                            }
                        }
                        chooser.logChosenSize(pictureSizes, candidates, bestPictureSize, "picture");
                    }
                }
            }
            // The screen, preview and picture sizes are logged as three name/value pairs in one
            // statistics event.
            String[] sizeInfo = new String[6];
            sizeInfo[0] = "screenSize";
            Point picturePoint = CameraSettings.PICTURE_SIZE;
            // PICTURE_SIZE is stored in portrait (height, width) order like PREVIEW_SIZE.
            picturePoint.set(bestPictureSize.height, bestPictureSize.width);
            Point screenSize = CameraSettings.MAX_PICTURE_SIZE;
            Point previewPoint = CameraSettings.PREVIEW_SIZE;
            CameraSettings.LOG.d("screenSize===>" + screenSize.x + "/" + screenSize.y + "===previewSize==>"
                    + previewPoint.x + "/" + previewPoint.y + "====pictureSize====>" + picturePoint.x + "/"
                    + picturePoint.y);
            sizeInfo[1] = screenSize.x + "/" + screenSize.y;
            sizeInfo[2] = "previewSize";
            sizeInfo[3] = previewPoint.x + "/" + previewPoint.y;
            sizeInfo[4] = "pictureSize";
            sizeInfo[5] = picturePoint.x + "/" + picturePoint.y;
            StatisticsLogger.logEvent("CameraSizeChoose", sizeInfo);
        }
        pictureSize = bestPictureSize;
        if (pictureSize != null) {
            try {
                // A rejected picture size is caught here so the rest of the parameters can still
                // be written.
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // JPEG quality 70 is applied to every capture made with these parameters.
        parameters.setJpegQuality(70);
        // A null flash-mode list means the device has no flash; currentFlashMode becomes null so
        // callers of getCurrentFlashMode can tell.
        if (parameters.getSupportedFlashModes() != null) {
            parameters.setFlashMode(currentFlashMode);
        } else {
            currentFlashMode = null;
        }
        PatchProxyResult focusModeResult = PatchProxy.proxy(new Object[]{parameters}, null,
                CameraSettings.changeQuickRedirect, true, 16241, new Class[]{Camera.Parameters.class}, boolean.class);
        boolean supportsContinuousFocus;
        if (focusModeResult.isSupported) {
            supportsContinuousFocus = (Boolean) focusModeResult.result;
        } else {
            List<String> focusModes = parameters.getSupportedFocusModes();
            supportsContinuousFocus = focusModes != null
                    && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        // Only the continuous choice is recorded in currentFocusMode; attachWithCamera checks that
        // value to turn on the move callback. Each setFocus call can also clear isSupportAutoFocus
        // when the driver keeps a different mode.
        if (supportsContinuousFocus) {
            setFocus(parameters, Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            currentFocusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
        } else
            setFocus(parameters, Camera.Parameters.FOCUS_MODE_AUTO);
        // Every change above reaches the driver in this one call, which throws if the driver
        // rejects any value; attachWithCamera catches that and reports an open failure.
        camera.setParameters(parameters);
        // zoom_factor is zeroed first because zoomTo returns early when the target equals the
        // current factor. A zoom kept from before a reopen, such as factor 5, is then applied
        // again to the new camera.
        if (has_zoom && zoom_factor != 0) {
            int factor = zoom_factor;
            zoom_factor = 0;
            zoomTo(factor);
        }
    }

    private void setContinuousFocus() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,16458,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,16458,new Class[0],Void.TYPE);
            return;
        }
        try {
            // Registers this view for continuous-focus start and stop events; drivers that reject
            // it throw RuntimeException, which is only printed.
            camera.setAutoFocusMoveCallback(this);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the requested mode only when the driver lists it, then reads back the mode actually in
     * effect. If the two differ, the device is marked as lacking autofocus and the event is logged
     * with the model and supported list. For example, a device offering only "fixed" keeps "fixed"
     * when "auto" is requested, which clears isSupportAutoFocus.
     */
    private void setFocus(Camera.Parameters params, String focusType) {
        if (PatchProxy.isSupport(new Object[]{params,focusType},this,changeQuickRedirect,false,16456,new Class[]{Camera.Parameters.class,String.class},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{params,focusType},this,changeQuickRedirect,false,16456,new Class[]{Camera.Parameters.class,String.class},Void.TYPE);
            return;
        }
        if (params == null) {
            return;
        }

        if (params.getSupportedFocusModes() != null) {
            if (params.getSupportedFocusModes().contains(focusType)) {
                params.setFocusMode(focusType);
            }
        }
        String realFocusMode = params.getFocusMode();
        if (realFocusMode != null && !realFocusMode.equals(focusType)) {
            isSupportAutoFocus = false;
            // getSupportedFocusModes is read again here for the log. The parameters are only
            // changed locally; callers must pass them to setParameters themselves.
            StatisticsLogger.logEvent("CAMERA_NOT_SUPPORT_AUTO_FOCUS", "info_model", android.os.Build.MODEL, "modes",
                    params.getSupportedFocusModes().toString());
        }
    }

    /**
     * Sends the tapped region to the driver as the focus area when supported, and as the metering
     * area when the driver allows any. The same parameters object is reused, so the second
     * setParameters also carries the focus area. Each write fails separately and is only logged.
     */
    private void setFocusArea(int x, int y) {
        if (PatchProxy.isSupport(new Object[]{new Integer(x), new Integer(y)},this,changeQuickRedirect,false,16469,new Class[]{Integer.TYPE, Integer.TYPE},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{new Integer(x), new Integer(y)},this,changeQuickRedirect,false,16469,new Class[]{Integer.TYPE, Integer.TYPE},Void.TYPE);
            return;
        }
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();

            if (isSupportFocusArea)
                parameters.setFocusAreas(getAreas(x, y));
            try {
                if (isSupportFocusArea)
                    camera.setParameters(parameters);
            } catch (Exception e) {
                log.error("set focus area fail: " + e.toString());
            }

            if (parameters.getMaxNumMeteringAreas() > 0) {
                parameters.setMeteringAreas(getAreas(x, y));
                try {
                    camera.setParameters(parameters);
                } catch (Exception e) {
                    log.error("set metering area fail: " + e.toString());
                }
            }
        }
    }

    /**
     * Changes only the focus mode, through setFocus, and writes it at once; failures are ignored,
     * so the driver may keep its previous mode.
     */
    private void setFocusMode(String focusMode) {
        if (PatchProxy.isSupport(new Object[]{focusMode},this,changeQuickRedirect,false,16477,new Class[]{String.class},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{focusMode},this,changeQuickRedirect,false,16477,new Class[]{String.class},Void.TYPE);
            return;
        }
        if (camera != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                setFocus(parameters, focusMode);
                camera.setParameters(parameters);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Connects the open camera to the surface and starts the preview. It needs the surface
     * created, a camera and no previous attach. Parameter errors are reported but attaching goes
     * on, while orientation or preview-start errors report and stop. Only when every step passes
     * is isCameraAttached set, so a failed attempt can be retried.
     */
    public void attachWithCamera() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,16451,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,16451,new Class[0],Void.TYPE);
            return;
        }
        if (!isSurfaceCreated || camera == null || isCameraAttached)
            return;

        if (surfaceHolder != null) {
            try {
                // A RuntimeException here is reported 1000 ms later with text containing
                // "Permission Denied", so the failure handler checks the camera permission. An
                // IOException is reported immediately.
                camera.setPreviewDisplay(surfaceHolder);
            } catch (RuntimeException e) {
                e.printStackTrace();
                Message msg = handler.obtainMessage(MESSAGE_ON_CAMERA_OPEN_FAIL, "setPreviewDisplay, Permission Denied " + e.toString());
                handler.sendMessageDelayed(msg, 1000);
                return;
            } catch (IOException e) {
                e.printStackTrace();
                handler.obtainMessage(MESSAGE_ON_CAMERA_OPEN_FAIL, "setPreviewDisplay, " + e.toString())
                        .sendToTarget();
                return;
            }
            // Once the display is set, any failure message posted by an earlier attempt is
            // cancelled so it cannot close this camera.
            handler.removeMessages(MESSAGE_ON_CAMERA_OPEN_FAIL);
            // The previous sensor is unregistered before a new one is built, so a reattach does
            // not leave two listeners on the sensors.
            if (cameraSensor != null) {
                try {
                    cameraSensor.unregister();
                } catch (Throwable e) {
                }
            }
            // Builds a fresh motion sensor with zeroed buffers. It counts as available only when
            // an accelerometer exists; magnetometer and gyroscope are looked up separately and may
            // be null. Registration waits for the delayed start message.
            DeviceMotionSensor motionSensor = new DeviceMotionSensor();
            motionSensor.accelValues = new float[3];
            motionSensor.magnetValues = new float[3];
            motionSensor.gyroValues = new float[3];
            motionSensor.rotationMatrix = new float[9];
            motionSensor.inclinationMatrix = new float[9];
            motionSensor.orientationValues = new float[3];
            motionSensor.lastUpdateTime = 0L;
            motionSensor.sensorAvailable = false;
            try {
                SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                motionSensor.sensorManager = sensorManager;
                if (sensorManager != null
                        && (motionSensor.accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)) != null) {
                    motionSensor.sensorAvailable = true;
                }
            } catch (Exception e) {
                motionSensor.sensorAvailable = false;
            }
            try {
                if (motionSensor.sensorManager != null) {
                    motionSensor.magnetometer = motionSensor.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
                    motionSensor.gyroscope = motionSensor.sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
                }
            } catch (Exception e) {
            }
            cameraSensor = motionSensor;
            motionSensor.motionListener = CameraPreview.this;
            // A new scale detector is created on each attach; onTouchEvent feeds every event to it
            // once it exists.
            scaleGestureDetector = new ScaleGestureDetector(context, new ZoomGestureListener());
            try {
                // A parameter failure posts an open-failure message but does not return, so
                // orientation and preview start are still attempted before the handler closes the
                // camera.
                setCameraParameters();
            } catch (RuntimeException e) {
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
            // Sensors start 1000 ms after the preview, through MESSAGE_ON_START_SENSOR.
            if (handler != null) {
                handler.sendMessageDelayed(handler.obtainMessage(MESSAGE_ON_START_SENSOR, false), 1000);
            }
            // In continuous mode the move callback is installed and any one-shot focus cancelled.
            // isSupportContinuousFocus is set here, which turns off motion-driven refocusing and
            // focus waits before capture.
            if (currentFocusMode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                setContinuousFocus();
                cancelAutoFocus();
                isSupportContinuousFocus = true;
            }
            // setWillNotDraw(true) skips onDraw for this view; the camera writes the preview into
            // the surface directly.
            setWillNotDraw(true);
            if (cameraStatusCallback != null) {
                // Unless the host's patched entry handles it, the host records the preview time,
                // refreshes its views, hides the mask and loading view, and shows a 3700 ms tip
                // when the device lacks autofocus.
                CameraManyQuestionsActivity cameraActivity = (CameraManyQuestionsActivity)cameraStatusCallback;
                if(!PatchProxy.proxy(new Object[0],cameraActivity,CameraManyQuestionsActivity.changeQuickRedirect,false,16193,new Class[0],Void.TYPE).isSupported) {
                    CameraTracker.lastFlushTime = System.currentTimeMillis();
                    cameraActivity.refreshViews();
                    cameraActivity.setMaskVisible(false);
                    StatisticsLogger.onDataEvent("CAMERA_PREVIEW_READY", ReportConfig.InstanceHolder.AskStatusHolder.INSTANCE);
                    cameraActivity.hideLoading();
                    if(!cameraActivity.cameraPreview.isDeviceSupportAutoFocus())
                        cameraActivity.showDelayedTip(3700l,
                                "您的设备不支持对焦\n请适当远离作业题，保证文字尽量清晰");
                }
            }
            try {
                if (camera != null) {
                    // Frames go only into buffers handed over with addCallbackBuffer, so the
                    // single previewBuffer is reused and must be returned after each frame.
                    // Running out of memory for the buffer leaves preview running without frame
                    // analysis.
                    camera.setPreviewCallbackWithBuffer(this);//monitor camera preview
                    int width = previewSize.width;
                    int height = previewSize.height;
                    int bitsPerPixel = ImageFormat.getBitsPerPixel(camera.getParameters().getPreviewFormat());
                    previewBuffer = new byte[width * height * bitsPerPixel / 8];
                    camera.addCallbackBuffer(previewBuffer);
                }
            } catch (OutOfMemoryError | RuntimeException CameraError) {
                CameraError.printStackTrace();
            }
            // Light detection starts one second after attaching, posted on the view's own queue.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    isLightDetectionActive = true;//开启光线检测
                }
            }, 1000);
            // Without continuous focus, an initial focus on the view centre is started at once
            // instead of waiting for the device to settle.
            if (!isSupportContinuousFocus) {
                handleTouchFocus(getWidth() / 2, getHeight() / 2);
            }
            isCameraAttached = true;
            return;
        }
        // Reached only when surfaceHolder is null: the camera is closed and a failure is reported,
        // which may lead to the system camera fallback.
        closeCamera();
        handler.obtainMessage(MESSAGE_ON_CAMERA_OPEN_FAIL, "noSurfaceHolder").sendToTarget();
    }

    /**
     * Toggles between off and torch: when the current mode equals off it asks for torch, otherwise
     * for off. currentFlashMode changes only after setParameters succeeds, so a rejected change
     * leaves the old value. Turning the torch on clears isLightLow, so the next analysed frame
     * decides the light state afresh.
     */
    public void changeFlashMode() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,16461,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,16461,new Class[0],Void.TYPE);
            return;
        }
        try {
            if (camera != null) {
                String flashMode = TextUtils.equals(currentFlashMode, Camera.Parameters.FLASH_MODE_OFF) ? Camera.Parameters
                        .FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(flashMode);
                camera.setParameters(parameters);
                currentFlashMode = flashMode;
                if(TextUtils.equals(currentFlashMode, Camera.Parameters.FLASH_MODE_TORCH))
                    isLightLow = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearFocusAreas() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,16470,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,16470,new Class[0],Void.TYPE);
            return;
        }
        // Null areas return focus and metering to the driver's default. setParameters is called
        // only when at least one kind of area is supported.
        Camera.Parameters parameters = camera.getParameters();
        boolean resetParameters = false;
        if (parameters.getMaxNumFocusAreas() > 0) {
            parameters.setFocusAreas(null);
            resetParameters = true;
        }
        if (parameters.getMaxNumMeteringAreas() > 0) {
            parameters.setMeteringAreas(null);
            resetParameters = true;
        }
        if (resetParameters) {
            try {
                camera.setParameters(parameters);
            } catch (Exception e) {
                log.error("set parameters failed: " + e.toString());
            }
        }
    }

    public void closeCamera() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,16452,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,16452,new Class[0],Void.TYPE);
            return;
        }
        // In multi-window mode, when another activity is on top, the camera is left open and the
        // sensor stays registered.
        if (MultiWindowChecker.isMultiWindowMode() && BaseApplication.getTopActivity() != getContext()) {
            return;
        }
        log.debug("close camera!");
        // Pending open-failure messages are dropped so one posted before closing cannot trigger
        // the fallback afterwards.
        handler.removeMessages(MESSAGE_ON_CAMERA_OPEN_FAIL);
        try {
            if (camera != null) {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                // The preview callback is cleared before stopPreview so no frame arrives during
                // shutdown; the opener's cached result is then released and the reference dropped,
                // so later calls see no camera.
                CameraOpener.getInstance().releaseCache();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cameraSensor != null) {
                cameraSensor.unregister();
                cameraSensor = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getCurrentFlashMode() {
        return currentFlashMode;
    }

    public int getDisplayOritation() {
        return displayOritation;
    }

    public Camera.Size getPictureSize() {
        return pictureSize;
    }

    /**
     * Stores the mode list and picks the starting mode: the first entry when there are fewer than
     * three, otherwise the second. For {4, 5, 6} the start is 5, which leaves one swipe available
     * in each direction. A null or empty list leaves modeType unchanged.
     */
    public void initModes(int... mds) {
        modes = mds;
        if (modes != null && modes.length > 0) {
            modeType = modes.length < 3 ? modes[0] : modes[1];
        }
    }

    /**
     * Starts true and turns false once setFocus finds that the driver kept a different mode;
     * attachWithCamera's host step reads it to show the no-focus tip.
     */
    public boolean isDeviceSupportAutoFocus() {
        return isSupportAutoFocus;
    }

    public boolean isDeviceSupportManulFocus() {
        return isSupportFocusArea;
    }


    /**
     * Handles every focus result, real or produced by the timeout handler. Success records the
     * time, may run a waiting capture and resets the failure count. Failure cancels a waiting
     * capture, marks FAILED and schedules the clear. Both paths then restore continuous mode when
     * the device uses it and update the host's focus indicator.
     */
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (PatchProxy.isSupport(new Object[]{new Byte(success ? (byte) 1 : (byte) 0),camera},this,changeQuickRedirect,false,16476,new Class[]{Boolean.TYPE,Camera.class},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{new Byte(success ? (byte) 1 : (byte) 0),camera},this,changeQuickRedirect,false,16476,new Class[]{Boolean.TYPE,Camera.class},Void.TYPE);
            return;
        }
        if (handler != null) {
            // The result has arrived, so the pending 6 s timeout is removed and cannot report a
            // second, false failure.
            handler.removeMessages(MESSAGE_ON_FOCUS_CALLBACK);
        }
        if (success) {
            currentFocusStatus = FOCUS_STATUS_FOCUSED;
            focusTime = System.currentTimeMillis();
            // Unless the tracker's patched entry handles it, the first success after the first
            // preview frame logs the time between them. That event is skipped when the user
            // focused by tapping. waitingFirstFocus is then cleared so later focuses are not
            // measured.
            CameraTracker tracker = CameraTracker.getInstance();
            long successTime = focusTime;
            if (!PatchProxy.proxy(new Object[]{new Long(successTime)}, tracker, CameraTracker.changeQuickRedirect, false,
                    16252, new Class[]{long.class}, void.class).isSupported && tracker.waitingFirstFocus) {
                long previewTime = tracker.previewTime;
                if (previewTime != 0L) {
                    if (!tracker.fingerFocused) {
                        StatisticsLogger.logEvent("CAMERA_FIRST_AUTO_FOCUS_SUCCESS_COST", "cost",
                                String.valueOf(successTime - previewTime));
                    }
                    tracker.focusSuccessTime = successTime;
                    tracker.waitingFirstFocus = false;
                }
            }
            // Only a capture that was waiting for this focus is taken; a capture that already ran
            // at once has autoFocusTakePic cleared.
            if (isTakingPicture && autoFocusTakePic) {
                doTakePicture();
            }
            focusFailedNum = 0;
        } else {
            // A capture waiting for focus is abandoned and the host is told; the user has to
            // request it again.
            if (isTakingPicture) {
                isTakingPicture = false;
                if (cameraStatusCallback != null)
                    cameraStatusCallback.onFocusFailed();
            }
            currentFocusStatus = FOCUS_STATUS_FAILED;
            focusFailedNum++;
            if (handler != null) {
                // After 1000 ms MESSAGE_ON_FOCUS_CLEAR turns FAILED back into UNFOCUS, which lets
                // the next device-stop callback refocus.
                handler.sendMessageDelayed(handler.obtainMessage(MESSAGE_ON_FOCUS_CLEAR, false), 1000);
            }
        }
        // Tap focus switched to one-shot auto mode; here continuous mode and its move callback
        // come back, and the one-shot cycle is cancelled.
        if (isSupportContinuousFocus) {
            setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            setContinuousFocus();
            cancelAutoFocus();
        }
        // Unless the host's patched entry handles it, a click event is logged, with a different id
        // for one search type. The focus indicator is shown with a success or failure image, and
        // the host's failure counter is reset or increased to match.
        if (focusCallback != null) {
            float x = focusPoint.x;
            float y = focusPoint.y;
            CameraManyQuestionsActivity cameraActivity = (CameraManyQuestionsActivity) focusCallback;
            if (!PatchProxy.proxy(new Object[]{new Float(x), new Float(y), new Byte(success ? (byte) 1 : (byte) 0)},
                    cameraActivity, CameraManyQuestionsActivity.changeQuickRedirect, false, 16181,
                    new Class[]{float.class, float.class, boolean.class}, void.class).isSupported) {
                if (cameraActivity.searchType != 5) {
                    ClickTracker.logWithParams("PS_N14_2_1");
                } else {
                    ClickTracker.logWithParams("PS_N14_3_2");
                }
                ImageView focusView = cameraActivity.focusView;
                if (focusView != null) {
                    if (success) {
                        cameraActivity.focusFailCount = 0;
                        focusView.setImageResource(2131232006);
                    } else {
                        cameraActivity.focusFailCount++;
                        focusView.setImageResource(2131232004);
                    }
                    // 对焦框移动到对焦点
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cameraActivity.focusView.getLayoutParams();
                    // With Gravity.TOP | Gravity.LEFT, the margins place the view. It is
                    // centred on the focus point: focusViewSize 120 at point (540, 720) gives
                    // margins 480 and 660.
                    layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                    int half = cameraActivity.focusSize / 2;
                    layoutParams.leftMargin = (int) x - half;
                    layoutParams.topMargin = (int) y - half;
                    cameraActivity.focusView.setLayoutParams(layoutParams);
                    cameraActivity.focusView.setVisibility(View.VISIBLE);
                    // The indicator shows first, and the runnable posted 300 ms later comes after.
                    cameraActivity.focusView.postDelayed(new TaskRunnable(cameraActivity, 1), 300L);
                }
            }
        }
    }

    /**
     * Continuous focus reports start and stop here; a stop counts as focused and refreshes
     * focusTime, which lets takePicture skip refocusing within the next 2000 ms.
     */
    @Override
    public void onAutoFocusMoving(boolean start, Camera camera) {
        if (PatchProxy.isSupport(new Object[]{new Byte(start ? (byte) 1 : (byte) 0),camera},this,changeQuickRedirect,false,16459,new Class[]{Boolean.TYPE,Camera.class},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{new Byte(start ? (byte) 1 : (byte) 0),camera},this,changeQuickRedirect,false,16459,new Class[]{Boolean.TYPE,Camera.class},Void.TYPE);
            return;
        }
        if (start) {
            currentFocusStatus = FOCUS_STATUS_FOCUSING;
        } else {
            currentFocusStatus = FOCUS_STATUS_FOCUSED;//对焦完成
            focusTime = System.currentTimeMillis();
        }
    }

    /**
     * Movement makes the last focus stale: the status goes to UNFOCUS, the failure count resets,
     * any one-shot focus is cancelled and the indicator hidden. It is skipped during a capture and
     * in continuous mode.
     */
    @Override
    public void onDeviceAccelerate() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,16478,new Class[0],Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,16478,new Class[0],Void.TYPE);
            return;
        }
        if (isTakingPicture || isSupportContinuousFocus)
            return;
        currentFocusStatus = FOCUS_STATUS_UNFOCUS;//设备开始移动，重置聚焦状态。
        focusFailedNum = 0;//设备移动，重新开始对焦记录。
        try {
            cancelAutoFocus();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (focusCallback != null) {
            ((CameraManyQuestionsActivity) focusCallback).hideFocusView();
        }
        //手机进入加速状态。
    }

    /**
     * When the device comes to rest, a centre focus starts if the status is UNFOCUS. Three or more
     * failures since the last reset first produce one onFocusFailed report. Focus areas are
     * cleared so the driver uses its default region, and the 6 s timeout is armed before autoFocus
     * is called.
     */
    @Override
    public void onDeviceDecelerate() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,16479,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,16479,new Class[0],Void.TYPE);
            return;
        }
        if (isTakingPicture || isSupportContinuousFocus)
            return;
        if (!isSupportAutoFocus) {
            return;
        }
        if (focusFailedNum >= MAX_FOCUS_FAILED_NUM) {
            if (cameraStatusCallback != null)
                cameraStatusCallback.onFocusFailed(); //对焦失败回调
            focusFailedNum = 0;
        }
        try {
            // FOCUSING, FOCUSED and FAILED all block a new start. A FAILED status reaches UNFOCUS
            // only through the delayed clear or through new movement.
            if (camera != null && currentFocusStatus == FOCUS_STATUS_UNFOCUS) {
                log.debug("start focus");
                if (isSupportFocusArea) {
                    clearFocusAreas(); //清空上次对焦内容
                }
                currentFocusStatus = FOCUS_STATUS_FOCUSING;
                focusPoint.x = (getWidth() / 2);//设备停止，对焦中心点为屏幕中心
                focusPoint.y = (getHeight() / 2);
                cancelAutoFocus();
                if (handler != null) {
                    handler.sendMessageDelayed(handler.obtainMessage(MESSAGE_ON_FOCUS_CALLBACK, false), MANUL_FOCUS_DELAY);
                }
                camera.autoFocus(this);
                if (focusCallback != null) {
                    focusCallback.onFocusStart(true, getWidth() / 2, getHeight() / 2);
                }
            }
        } catch (RuntimeException e) {
        }catch (Exception e){
            e.printStackTrace();
        }
        //手机停止状态，开始聚焦中心点对焦
    }

    /**
     * Rounds the device angle to the nearest multiple of 90 and converts it into a JPEG rotation.
     * For 46°, (46 + 45) / 90 * 90 = 90; for 350° the result is 360, which gives the same rotation
     * as 0. A back camera reporting mount angle 0 is treated as 90. ORIENTATION_UNKNOWN leaves
     * pictureOritation unchanged.
     */
    public void onOrientationChanged(int orientation) {
        if (PatchProxy.isSupport(new Object[]{new Integer(orientation)},this,changeQuickRedirect,false,16460,new Class[]{Integer.TYPE},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{new Integer(orientation)},this,changeQuickRedirect,false,16460,new Class[]{Integer.TYPE},Void.TYPE);
            return;
        }
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(CAMERA_ID, info);
            int rotation = 0;
            orientation = (orientation + 45) / 90 * 90;
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // A front camera subtracts the device angle and a back camera adds it. For a back
                // camera at 90 held at 90, the result is (90 + 90) % 360 = 180.
                rotation = (info.orientation - orientation + 360) % 360;
            } else {  // back-facing camera
                if (info.orientation == 0) {
                    info.orientation = 90;//处理特殊机型
                }
                rotation = (info.orientation + orientation) % 360;
            }
            if (rotation == pictureOritation)
                return;
            else
                pictureOritation = rotation;
        } catch (Exception e) {
        }
    }

    /**
     * Resets focus and flash to their starting values and clears the attach flag before closing,
     * so the next resume attaches from scratch with the flash off.
     */
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,16474,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,16474,new Class[0],Void.TYPE);

            return;
        }
        log.debug("camera on pause");
        currentFocusStatus = FOCUS_STATUS_UNFOCUS;
        currentFlashMode = Camera.Parameters.FLASH_MODE_OFF;
        isCameraAttached = false;
        closeCamera();
    }

    /**
     * Passes the tilt readings to the host level tip. The phone counts as level when |y| and |z|
     * are both under 15, or when |y| is over 75. |x| is computed but not used.
     */
    @Override
    public void onPhoneLevel(float x, float y, float z) {
        if (PatchProxy.isSupport(new Object[]{new Float(x), new Float(y), new Float(z)},this,changeQuickRedirect,false,16480,new Class[]{Float.TYPE, Float.TYPE, Float.TYPE},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{new Float(x), new Float(y), new Float(z)},this,changeQuickRedirect,false,16480,new Class[]{Float.TYPE, Float.TYPE, Float.TYPE},Void.TYPE);
            return;
        }
        if (phoneLevelCallback != null) {
            CameraManyQuestionsActivity cameraActivity = (CameraManyQuestionsActivity) phoneLevelCallback;
            int duration = CameraManyQuestionsActivity.levelAnimDuration;
            // Unless the host's patched entry handles it, the tip logic runs. When a guide, mode
            // hint or notice is visible and the photo id is not PAPER_UPLOAD, the level tip and
            // hint are hidden and the method returns. Otherwise the tip fades out when the phone
            // is level, or shows and fades in when it is not.
            if (!PatchProxy.proxy(new Object[]{new Float(x), new Float(y), new Float(z)}, cameraActivity,
                    CameraManyQuestionsActivity.changeQuickRedirect, false, 16203,
                    new Class[]{float.class, float.class, float.class}, void.class).isSupported) {
                Math.abs(x);
                float absY = Math.abs(y);
                float absZ = Math.abs(z);
                // 手机接近水平或竖直
                cameraActivity.isPhoneLevel = absY < 15.0F && absZ < 15.0F || absY > 75.0F;
                if (cameraActivity.levelTipView != null) {
                    // The labelled block is left through break when no other tip is visible, which
                    // skips the hiding branch below and goes straight to the level checks.
                    otherTipShowing: {
                        if (!cameraActivity.isGuideShowing()) {
                            View modeHint = cameraActivity.modeHintView;
                            if (modeHint == null || modeHint.getVisibility() != View.VISIBLE) {
                                View notice = cameraActivity.noticeView;
                                if (notice == null || notice.getVisibility() != View.VISIBLE) {
                                    break otherTipShowing;
                                }
                            }
                        }
                        if (cameraActivity.photoId != PhotoId.PAPER_UPLOAD) {
                            cameraActivity.levelTipHidden = true;
                            cameraActivity.levelTipView.setVisibility(View.GONE);
                            if (!cameraActivity.isGuideShowing()) {
                                cameraActivity.levelHintView.setVisibility(View.GONE);
                            }
                            return;
                        }
                    }
                    if (cameraActivity.levelHintView != null) {
                        if (cameraActivity.isPhoneLevel) {
                            cameraActivity.levelTipView.animate().alpha(0.0F).setDuration(duration)
                                    .setListener(new CameraHideAnimatorListener(cameraActivity)).start();
                            return;
                        }
                        cameraActivity.levelTipView.setVisibility(View.VISIBLE);
                        ClickTracker.logWithParams("PS_N7_7_1", "searchmode", SearchTypeConfig.typeCode(cameraActivity.searchType));
                        cameraActivity.levelTipView.setRotation(cameraActivity.displayRotation);
                        cameraActivity.levelHintView.setVisibility(View.GONE);
                        cameraActivity.modeHintView.setVisibility(View.GONE);
                        // The fade-in runs only when the tip was previously hidden, so repeated
                        // non-level readings do not restart the animation.
                        if (cameraActivity.levelTipHidden) {
                            cameraActivity.levelTipView.setAlpha(0.0F);
                            cameraActivity.levelTipView.animate().alpha(1.0F).setDuration(duration)
                                    .setListener(new CameraShowAnimatorListener(cameraActivity)).start();
                        }
                        cameraActivity.levelTipHidden = false;
                    }
                }
            }
        }
    }

    /**
     * Receives each preview frame in the shared buffer. It records the time of the first frame,
     * converts a frame into a snapshot when a mode change is pending, and estimates brightness to
     * raise or clear the dark-scene state. The buffer is handed back with addCallbackBuffer so the
     * camera can deliver the next frame.
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        if (PatchProxy.isSupport(new Object[]{data,camera},this,changeQuickRedirect,false,16444,new Class[]{byte[].class,Camera.class},Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data,camera},this,changeQuickRedirect,false,16444,new Class[]{byte[].class,Camera.class},Void.TYPE);
            return;
        }
        CameraTracker tracker = CameraTracker.getInstance();
        long currentTimeMillis = System.currentTimeMillis();
        // Unless the tracker's patched entry handles it, the first frame after the camera was
        // opened logs the open-to-preview time and stores it for the first-focus measurement.
        if (!PatchProxy.proxy(new Object[]{new Long(currentTimeMillis)}, tracker, CameraTracker.changeQuickRedirect, false,
                16251, new Class[]{long.class}, void.class).isSupported && tracker.waitingFirstPreview) {
            long openTime = tracker.startTime;
            if (openTime != 0L) {
                StatisticsLogger.logEvent("CAMERA_PREVIEW_COST", "cost", String.valueOf(currentTimeMillis - openTime));
                tracker.previewTime = currentTimeMillis;
                tracker.waitingFirstPreview = false;
            }
        }
        // Before light detection is active, the buffer is returned at once and no other work is
        // done.
        if (!isLightDetectionActive) {
            camera.addCallbackBuffer(previewBuffer);
            return;
        }
        if (data != null && previewSize != null) {
            // A pending mode change converts this frame to RGBA and passes the bitmap with the new
            // mode to the host. The host receives null when conversion is unavailable or copying
            // fails. The allocation is destroyed after copying; the bitmap is kept for reuse.
            if(isChangeSearchMode) {
                isChangeSearchMode = false;
                if (cameraSearchModeCallback != null) {
                    Allocation rsImage = renderScriptNV21ToRGBA888(context, previewSize.width, previewSize.height, data);
                    if (rsImage != null) {
                        try {
                            if (blurBitmap == null) {
                                blurBitmap = Bitmap.createBitmap(previewSize.width, previewSize.height, Bitmap.Config.ARGB_8888);
                            }
                            rsImage.copyTo(blurBitmap);
                            ((CameraManyQuestionsActivity) cameraSearchModeCallback).onSearchModeChanged(blurBitmap, modeType);
                        } catch (Throwable throwable) {
                            ((CameraManyQuestionsActivity) cameraSearchModeCallback).onSearchModeChanged(null, modeType);
                        }
                        rsImage.destroy();
                    } else {
                        ((CameraManyQuestionsActivity) cameraSearchModeCallback).onSearchModeChanged(null, modeType);
                    }
                }
            }
            // Averages samples of the luminance plane, which comes first in the frame, taking
            // about 100 samples per row width. For a 1280x720 frame the step is 12.8, which the
            // int loop turns into a stride of 12, so about 76,800 bytes are summed. With mean luma
            // 120 the sum is 9,216,000, divided by 921,600 gives 10, and times 12.8 gives 128.
            int kernalWidth = previewSize.width;
            int kernalHeight = previewSize.height;
            float step = kernalWidth / 100f; // 步长
            int lightValue = 0;
            int yUvSize = Math.min(kernalWidth * kernalHeight, data.length);
            for (int i = 0; i < yUvSize; i += step) {
                if(i >= 0 && i < data.length)
                lightValue += data[i] & 0xFF;
            }
            lightValue /= (kernalWidth * kernalHeight);
            lightValue *= step;

            // Below 70 the dark state is latched and reported once through the handler. At 70 or
            // above a latched state is cleared, any unsent low report removed, and the recovery
            // reported directly.
            if (lightValue < 70 && !isLightLow) {
                isLightLow = true;
                if (!handler.hasMessages(MESSAGE_ON_LIGHT_LOW)) {
                    handler.sendMessageDelayed(handler.obtainMessage(MESSAGE_ON_LIGHT_LOW), 0L);
                }
            } else if (lightValue >= 70 && isLightLow) {
                isLightLow = false;
                if (handler.hasMessages(MESSAGE_ON_LIGHT_LOW)) {
                    handler.removeMessages(MESSAGE_ON_LIGHT_LOW);
                }
                if (cameraStatusCallback != null) {
                    cameraStatusCallback.onCameraLightChange(false);
                }
            }
            camera.addCallbackBuffer(previewBuffer);
        }
    }

    /**
     * A denied permission blocks reopening until the dialog's right button resets the flag.
     */
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,16473,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,16473,new Class[0],Void.TYPE);
            return;
        }
        log.debug("camera on resume");
        if (!permissionDenied)
            openCamera();
    }

    /**
     * Every event goes to the pinch detector first. More than one pointer marks multitouch and
     * stops. A single-finger lift that ends neither a pinch nor a swipe focuses at the tap point.
     * A horizontal move beyond the touch slop, with |dx| greater than |dy|, switches the mode once
     * per gesture: leftward picks the next mode, rightward the previous one.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event},this,changeQuickRedirect,false,16463,new Class[]{MotionEvent.class},Boolean.TYPE)){
            return (Boolean)PatchProxy.accessDispatch(new Object[]{event},this,changeQuickRedirect,false,16463,new Class[]{MotionEvent.class},Boolean.TYPE);
        }
        try {
            if (scaleGestureDetector != null)
                scaleGestureDetector.onTouchEvent(event);
            if (event.getPointerCount() != 1) {//按住屏幕的手指数目，有两个时就认为是放大操作，不进行对焦操作
                isMultitouch = true;
                return true;
            }

            if (event.getAction() == MotionEvent.ACTION_UP) {
                hasMoveChangedMode = false;
                if (isMultitouch)//手指抬起时也判断多点触控
                    return true;
                if (!isChangeSearchMode) {
                    handleTouchFocus((int) event.getX(), (int) event.getY());
                }
            }
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
                isMultitouch = false;
                isChangeSearchMode = false;
            }
            // isChangeSearchMode is raised for any qualifying swipe, even one that hits the end of
            // the list; that suppresses tap focus on the lift and asks the next frame for a
            // snapshot.
            if(event.getAction() == MotionEvent.ACTION_MOVE && modes.length > 1) {
                isMultitouch = false;
                // 当滑动的Y距离小于X，才认为X方向滑动
                int yMove = (int) Math.abs(event.getY() - downY);
                int xMove = (int) Math.abs(event.getX() - downX);
                if (yMove < xMove && xMove > mTouchSlop) {
                    // 一次move事件中只能切换一次模式
                    if(!hasMoveChangedMode) {
                        int mode;
                        if(event.getX() - downX < 0)
                            mode = getNextMode(1);
                        else
                            mode = getNextMode(-1);
                        if(mode != modeType) {
                            hasMoveChangedMode = true;
                            modeType = mode;
                        }
                    }
                    isChangeSearchMode = true;
                }
            }
            // Every action except ACTION_UP is consumed here; ACTION_UP and any swallowed
            // exception fall through to the base class.
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return true;
            }
        } catch (Exception e) {
        }
        return super.onTouchEvent(event);
    }

    /**
     * Clears the attach guard and attaches again with the camera already held, which reapplies
     * parameters and restarts the preview.
     */
    public void reAttachWithCamera() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,16450,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,16450,new Class[0],Void.TYPE);
            return;
        }
        isCameraAttached = false;
        attachWithCamera();
    }

    /**
     * Converts one NV21 frame into an RGBA allocation of width x height. The caller owns the
     * returned allocation and must destroy it, as onPreviewFrame does. Any exception or
     * OutOfMemoryError yields null.
     */
    public Allocation renderScriptNV21ToRGBA888(Context context, int width, int height, byte[] nv21) {
        if(PatchProxy.isSupport(new Object[]{context,new Integer(width),new Integer(height),nv21},this,changeQuickRedirect,false,16445,new Class[]{Context.class,Integer.TYPE,Integer.TYPE,byte[].class},Allocation.class)) {
            return (Allocation) PatchProxy.accessDispatch(new Object[]{context, new Integer(width), new Integer(height), nv21},
                    this, changeQuickRedirect, false, 16445, new Class[]{Context.class, Integer.TYPE, Integer.TYPE, byte[].class}, Allocation.class);
        }
        try{
            // The conversion runs only on API 23 and later; older versions get null. One
            // RenderScript context is created on first use and reused.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (renderScript == null) {
                    renderScript = RenderScript.create(context);
                }
                RenderScript rs = renderScript;
                ScriptIntrinsicYuvToRGB yuvToRgbIntrinsic = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs));

                // The input is a one-dimensional byte allocation covering the whole frame, chroma
                // included; the intrinsic reads it as YUV and writes one RGBA pixel per output
                // cell.
                Type.Builder yuvType = new Type.Builder(rs, Element.U8(rs)).setX(nv21.length);
                Allocation allocIn = Allocation.createTyped(rs, yuvType.create(), Allocation.USAGE_SCRIPT);

                Type.Builder rgbaType = new Type.Builder(rs, Element.RGBA_8888(rs)).setX(width).setY(height);
                Allocation allocOut = Allocation.createTyped(rs, rgbaType.create(), Allocation.USAGE_SCRIPT);

                allocIn.copyFrom(nv21);

                yuvToRgbIntrinsic.setInput(allocIn);
                yuvToRgbIntrinsic.forEach(allocOut);
                // The input allocation and the script are destroyed before returning; only the
                // output survives the call.
                allocIn.destroy();
                yuvToRgbIntrinsic.destroy();

                return allocOut;
            }
        }catch (OutOfMemoryError | Exception memoryErr){

        }
        return null;
    }

    /**
     * Fully restarts the camera: the attach guard is cleared and the camera closed, then reopened
     * unless permission was denied. The new open attaches through the success message.
     */
    public void resetCamera() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,16475,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,16475,new Class[0],Void.TYPE);
            return;
        }
        isCameraAttached = false;
        closeCamera();
        if (!permissionDenied)
            openCamera();
    }

    /**
     * Applies a pinch scale to the current zoom ratio and snaps to a supported step; the driver's
     * ratios are hundredths, so 150 means 1.5x. With ratios [100, 120, 150, 200] at factor 1, a
     * scale of 1.3 gives 1.56, and the upward search picks index 3. From factor 3, a scale of 0.8
     * gives 1.6, and the downward search picks index 2. A ratio at or below 1.0 goes to factor 0,
     * and at or above the maximum to max_zoom_factor.
     */
    public void scaleZoom(float scale) {
        if (PatchProxy.isSupport(new Object[]{new Float(scale)},this,changeQuickRedirect,false,16467,new Class[]{Float.TYPE},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{new Float(scale)},this,changeQuickRedirect,false,16467,new Class[]{Float.TYPE},Void.TYPE);
            return;
        }
        if (camera != null && has_zoom) {
            float ratio = zoom_ratios.get(zoom_factor) / 100f;
            ratio *= scale;
            int newFactor = zoom_factor;
            boolean isZoomChanged = false;
            if (ratio <= 1.0f) {
                newFactor = 0;
                isZoomChanged = true;
            } else if (ratio >= zoom_ratios.get(max_zoom_factor) / 100f) {
                newFactor = max_zoom_factor;
                isZoomChanged = true;
            } else {
                if (scale > 1) {
                    for (int i = zoom_factor; i < zoom_ratios.size(); i++) {
                        if (zoom_ratios.get(i) / 100f >= ratio) {
                            newFactor = i;
                            isZoomChanged = true;
                            break;
                        }
                    }
                } else if (scale < 1) {
                    for (int i = zoom_factor; i >= 0; i--) {
                        if (zoom_ratios.get(i) / 100f <= ratio) {
                            newFactor = i;
                            isZoomChanged = true;
                            break;
                        }
                    }
                }
            }
            // The snapped factor goes through zoomTo, which clamps it, skips unchanged values and
            // resets focus.
            if(isZoomChanged) {
                zoomTo(newFactor);
            }
        }
    }

    public void setCameraSearchModeCallback(CameraSearchModeCallback cameraSearchModeCallback) {
        this.cameraSearchModeCallback = cameraSearchModeCallback;
    }

    public void setCameraStatusCallback(CameraStatusCallback cameraCallback) {
        this.cameraStatusCallback = cameraCallback;
    }

    public void setFocusCallback(FocusCallback focusCallback) {
        this.focusCallback = focusCallback;
    }

    /**
     * Flags a snapshot only when the mode actually changes; setting the same mode again leaves any
     * pending flag cleared.
     */
    public void setModeType(int type) {
        isChangeSearchMode = type != modeType;
        modeType = type;
    }

    public void setPermissionUrl(String url) {
        permissionUrl = url;
    }

    public void setPhoneLevelCallback(PhoneLevelCallback phoneLevelCallback) {
        this.phoneLevelCallback = phoneLevelCallback;
    }

    public void setPhotoPath(String photoPath) {
        PHOTO_PATH = photoPath;
    }

    /**
     * Stored by the constructor; the failure handler and the level tip read the host's own photoId
     * instead.
     */
    PhotoId photoId;

    public void setPictreTakenCallback(PictureTakenCallback takepictureCallback) {
        this.takePictureCallback = takepictureCallback;
    }

    /**
     * Shows a blocking permission dialog when the context is an activity, and sets
     * permissionDenied so resumes do not reopen the camera meanwhile. The left button finishes the
     * activity. The right button clears the flag and opens the permission page in a web activity.
     * The dialog is built only while the activity is not finishing, and a BadTokenException from a
     * stale window is ignored.
     */
    public void showCameraPermissionFailedDialog() {
        if (PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,16446,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,16446,new Class[0],Void.TYPE);
            return;
        }
        if (context instanceof Activity){
            permissionDenied = true;
            final Activity activity = (Activity) context;
            ConfirmDialogBuilder dialog = dialogUtil.messageDialog(activity);
            dialog.title = "温馨提示";
            dialog.message2 = "获取相机权限失败，\r\n请前往系统设置允许示例应用使用相机";
            dialog.message = "取消";
            dialog.footer = "去设置";
            dialog.cancelable = false;
            dialog.canceledOnTouchOutside = false;
            dialog.setListener(new ToastUtil.DialogButtonListener() {
                        @Override
                        public void OnLeftButtonClick() {
                            if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,16481,new Class[0],Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,16481,new Class[0],Void.TYPE);
                                return;
                            }
                            activity.finish();
                        }

                        @Override
                        public void OnRightButtonClick() {
                            if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,16482,new Class[0],Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,16482,new Class[0],Void.TYPE);
                                return;
                            }
                            resetPermissionDenied(CameraPreview.this);
                            // A null or empty permissionUrl falls back to the built-in guide page,
                            // and the chosen address goes through toH5Url before being opened.
                            String url = AppEnvironment.toH5Url(TextUtils.isEmpty(getPermissionUrl(CameraPreview.this)) ? "example://base-vue.example/page/photo-guide" : getPermissionUrl(CameraPreview.this));
                            activity.startActivity(ZybWebActivity.createIntent((Activity) activity, url));
                        }
                    });
            if((!activity.isFinishing())){
                try {
                    dialog.build();
                }catch (WindowManager.BadTokenException e){

                }
            }
        }
    }

    /**
     * The attach point once the surface is ready: when the camera is already open, it attaches.
     * attachWithCamera's own guard makes repeated size changes harmless.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{holder,new Integer(format),new Integer(width),new Integer(height)},this,changeQuickRedirect,false,16449,new Class[]{SurfaceHolder.class,Integer.TYPE,Integer.TYPE,Integer.TYPE},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{holder,new Integer(format),new Integer(width),new Integer(height)},this,changeQuickRedirect,false,16449,new Class[]{SurfaceHolder.class,Integer.TYPE,Integer.TYPE,Integer.TYPE},Void.TYPE);
            return;
        }
        if (camera != null) {
            if (isSurfaceCreated)
                attachWithCamera();
        }
    }

    /**
     * Only records that the surface exists; attaching waits for surfaceChanged or the open-success
     * message.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder},this,changeQuickRedirect,false,16448,new Class[]{SurfaceHolder.class},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{holder},this,changeQuickRedirect,false,16448,new Class[]{SurfaceHolder.class},Void.TYPE);
            return;
        }
        log.debug("surface on created");
        isSurfaceCreated = true;
    }

    /**
     * The camera is closed with the surface, since the preview display is gone. If closing throws,
     * the activity is finished instead of leaving a half-closed camera.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder},this,changeQuickRedirect,false,16462,new Class[]{SurfaceHolder.class},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{holder},this,changeQuickRedirect,false,16462,new Class[]{SurfaceHolder.class},Void.TYPE);
            return;
        }
        try {
            isSurfaceCreated = false;
            isCameraAttached = false;
            closeCamera();
        }catch (Exception e){
            ((Activity)getContext()).finish();
        }
    }

    /**
     * Requests a capture; a second request while one is running is ignored. Without autofocus the
     * capture runs at once. With continuous focus, or a FOCUSED status under 2000 ms old, it also
     * runs at once. Otherwise, unless a focus is already running, a one-shot auto focus starts
     * with the 6 s timeout, and onAutoFocus takes the picture on success. If that setup throws,
     * the flag is reset and the capture runs unfocused.
     */
    public synchronized void takePicture(boolean fixPicturePortraint) {
        if (PatchProxy.isSupport(new Object[]{new Byte(fixPicturePortraint ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,16471,new Class[]{Boolean.TYPE},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{new Byte(fixPicturePortraint ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,16471,new Class[]{Boolean.TYPE},Void.TYPE);
            return;
        }
        this.fixPicturePortraint = fixPicturePortraint;
        autoFocusTakePic = true;
        try {
            if (isTakingPicture) {
                return;
            }
            isTakingPicture = true;
            if (isSupportAutoFocus) {
                // Example: focused 1500 ms ago gives 1500 < 2000, so the capture runs at once; at
                // 2500 ms a new focus starts first.
                if (isSupportContinuousFocus || (currentFocusStatus == FOCUS_STATUS_FOCUSED && (System.currentTimeMillis() - focusTime < FOCUS_VALID_TIME))) {
                    autoFocusTakePic = false;
                    doTakePicture();
                } else if (currentFocusStatus != FOCUS_STATUS_FOCUSING) {
                    cancelAutoFocus();
                    Camera.Parameters param = camera.getParameters();
                    setFocus(param, Camera.Parameters.FOCUS_MODE_AUTO);
                    camera.setParameters(param);
                    currentFocusStatus = FOCUS_STATUS_FOCUSING;
                    camera.autoFocus(this);
                    handler.sendMessageDelayed(handler.obtainMessage(MESSAGE_ON_FOCUS_CALLBACK, false), MANUL_FOCUS_DELAY);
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
     * Clamps the factor to 0..max_zoom_factor and returns early when it equals the current one.
     * zoom_factor changes only after setParameters succeeds. Any zoom change made with an open
     * camera also clears the focus areas, hides the indicator and resets the status to UNFOCUS,
     * since the old focus no longer matches the view.
     */
    public void zoomTo(int factor) {
        if (PatchProxy.isSupport(new Object[]{new Integer(factor)},this,changeQuickRedirect,false,16468,new Class[]{Integer.TYPE},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{new Integer(factor)},this,changeQuickRedirect,false,16468,new Class[]{Integer.TYPE},Void.TYPE);
            return;
        }
        if (factor < 0) {
            factor = 0;
        }
        if (factor > max_zoom_factor) {
            factor = max_zoom_factor;
        }
        if (factor == zoom_factor)
            return;

        if (camera != null) {
            Camera.Parameters params = camera.getParameters();
            if (!params.isZoomSupported()) {
                return;
            }
            params.setZoom(factor);
            try {
                camera.setParameters(params);
                zoom_factor = factor;
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            clearFocusAreas();
            if (focusCallback != null) {
                ((CameraManyQuestionsActivity) focusCallback).hideFocusView();
            }
            currentFocusStatus = FOCUS_STATUS_UNFOCUS;
        }
    }

    /**
     * Turns pinch gestures into zoom steps; onTouchEvent feeds it every event, and it ignores
     * gestures when no camera is open or the device has no zoom.
     */
    public final class ZoomGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        public ZoomGestureListener() {

        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (PatchProxy.isSupport(new Object[]{detector},this,changeQuickRedirect,false,16489,new Class[]{ScaleGestureDetector.class},Boolean.TYPE)){
                return (Boolean)PatchProxy.accessDispatch(new Object[]{detector},this,changeQuickRedirect,false,16489,new Class[]{ScaleGestureDetector.class},Boolean.TYPE);
            }
            if (camera != null && has_zoom) {
                scaleZoom(detector.getScaleFactor());
            }
            // Returning true tells the detector the scale was handled, so each new factor is
            // relative to the previous event rather than to the start of the pinch.
            return true;
        }
    }
}
