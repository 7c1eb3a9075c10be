package camera.preview;

import android.app.Activity;
import android.hardware.Camera;

import com.baidu.homework.common.camera.view.CameraPreview;
import com.dradenor.permission.PermissionCheck;
import com.meituan.robust.ChangeQuickRedirect;

import ui.ToastUtil;

/**
 * Opens the back camera off the main thread and keeps the successful result, so a preview that
 * comes back finds the camera already open; releaseCache closes it. Without the camera permission
 * it first asks through a dialog (CameraPermissionDialog).
 */
public class CameraOpener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile CameraOpener sInstance;

    public final Object lock = new Object();
    public volatile CameraOpenResult cachedResult;
    public boolean hasPendingRequest;
    public volatile boolean cameraOpened;

    /** Outcome of one open: code 0 with the camera, or a non-zero code. */
    public static class CameraOpenResult {
        public Camera camera;
        public int cameraId;
        public int code;
    }

    public static CameraOpener getInstance() {
        if (sInstance == null) {
            synchronized (CameraOpener.class) {
                if (sInstance == null) {
                    sInstance = new CameraOpener();
                }
            }
        }
        return sInstance;
    }

    public CameraOpenResult createResult(int code) {
        CameraOpenResult result = new CameraOpenResult();
        result.code = code;
        return result;
    }

    /** Opens at once with the permission; otherwise asks for it first. */
    public void openInternal(Activity activity, CameraPreview.PreviewPermissionCallback callback) {
        if (PermissionCheck.hasPermissions(activity, "android.permission.CAMERA")) {
            open(callback);
            return;
        }
        ToastUtil.createAlertDialog(activity, "需要相机权限", "退出", "去授权",
                new CameraPermissionDialog(this, activity, callback), null, false, false, null, null, 0, 0,
                "拍照搜题需要使用相机").show();
    }

    /** Opens the back camera (else the first one) on a worker thread; callback hears the result. */
    public void open(final com.baidu.homework.base.ResultCallback callback) {
        final CameraCallbackAdapter adapter = new CameraCallbackAdapter(this, (CameraPreview.PreviewPermissionCallback) callback);
        new Thread(new Runnable() {
            @Override
            public void run() {
                CameraOpenResult result = createResult(-1);
                try {
                    int count = Camera.getNumberOfCameras();
                    int id = count > 0 ? 0 : -1;
                    Camera.CameraInfo info = new Camera.CameraInfo();
                    for (int i = 0; i < count; i++) {
                        Camera.getCameraInfo(i, info);
                        if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                            id = i;
                            break;
                        }
                    }
                    if (id >= 0) {
                        result.camera = Camera.open(id);
                        result.cameraId = id;
                        result.code = result.camera != null ? 0 : -1;
                    }
                } catch (RuntimeException e) {
                    result.camera = null;
                    result.code = -1;
                }
                cameraOpened = result.code == 0;
                adapter.callback(result);
            }
        }, "camera-open").start();
    }

    /** Closes the cached camera, so the next open starts again. */
    public void releaseCache() {
        synchronized (lock) {
            CameraOpenResult result = cachedResult;
            cachedResult = null;
            hasPendingRequest = false;
            cameraOpened = false;
            if (result != null && result.camera != null) {
                result.camera.release();
            }
        }
    }
}
