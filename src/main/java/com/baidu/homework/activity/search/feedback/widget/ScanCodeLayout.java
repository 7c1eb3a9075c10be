/*
 * Camera barcode-scanning view. Once a surface exists and CAMERA is granted, OpenCameraTask opens
 * the driver and starts preview. The handler then requests one preview frame at a time and hands
 * each frame to QueryAnalysisDataTask, which rotates, crops and decodes it, then either reports
 * the text to ScanCodeListener or schedules another frame. resume, pause and the surface callbacks
 * use isExistSurfaceHolder to decide when to open the camera, and isStartAnalysisData drops frames
 * while a decode is pending or after a hit. CameraManager2 state is read and changed under that
 * object's monitor, and methods that begin with a PatchProxy check return early, with the patch's
 * result, when the patch reports isSupported.
 */
package com.baidu.homework.activity.search.feedback.widget;

import android.Manifest;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.homework.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.permission.PermissionCheck;

import barcode2.BarcodeFormats;
import com.google.zxing.common.HybridBinarizer;
import com.yanzhenjie.permission.Action;
import camera.AutoFocusManager;
import camera.CameraConfigurationManager;
import camera.CameraConfigUtils;
import camera.CameraManager2;
import camera.CameraWrapper;
import ui.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as both the camera PreviewCallback and the SurfaceHolder callback; onPreviewFrame only
 * forwards the frame to mHandler, so no decoding runs inside the camera callback itself.
 */
public class ScanCodeLayout extends FrameLayout implements android.hardware.Camera.PreviewCallback, SurfaceHolder.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Handler message that arms a one-shot preview callback to get a single frame; it is sent
     * after preview starts and by retryScan.
     */
    public static final int SEND_START_GET_DATA_MESSAGE = 1;
    /**
     * Handler message whose msg.obj is the raw frame byte array posted by onPreviewFrame.
     */
    public static final int SEND_REAL_DATA_MESSAGE = 3;
    SurfaceView mSurfaceView;
    View mLoadingContent;
    SurfaceHolder mSurfaceHolder;
    ScanCodeFocusView mScanCodeFocusView;
    CameraManager2 mCameraManager;
    /**
     * Cached on the first non-null read in setLoadingViewVisibleStatus, so later framing changes
     * in the manager do not move the loading view.
     */
    private Rect mLoadingRect;
    MultiFormatReader mMultiFormatReader;
    /**
     * Set when a decode task is launched and cleared only by resume and retryScan; while it is
     * true, incoming frames are ignored, so after a successful scan nothing more is decoded until
     * one of those runs.
     */
    boolean isStartAnalysisData;
    /**
     * True from surfaceCreated until surfaceDestroyed; resume opens the camera itself only when
     * this is set, and otherwise waits for surfaceCreated to do it.
     */
    boolean isExistSurfaceHolder;
    CameraOpenListener mCameraOpenListener;
    /**
     * Requested torch state, toggled by setTorch and reset to off by pause; it is never read back
     * from the camera.
     */
    boolean isTorch;
    QueryAnalysisDataTask mQueryAnalysisDataAsync;
    OpenCameraTask mOpenCameraAsync;
    ScanCodeListener mScanCodeListener;

    /**
     * Created without an explicit Looper, so it runs on the looper of the thread that constructs
     * the view; both the frame request and the decode-task launch happen there.
     */
    Handler mHandler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 6687, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);
            int what = msg.what;
            if (what == SEND_START_GET_DATA_MESSAGE) {
                CameraManager2 manager = mCameraManager;
                synchronized (manager) {
                    // The one-shot callback is armed only while a camera is open and previewing;
                    // otherwise the request is dropped and no frame arrives, so the loop stops
                    // until retryScan or a new open.
                    if (!PatchProxy.proxy(new Object[0], manager, CameraManager2.changeQuickRedirect, false, 6657, new Class[0], Void.TYPE).isSupported) {
                        CameraWrapper cameraWrapper = manager.cameraWrapper;
                        if (cameraWrapper != null && manager.previewing) {
                            cameraWrapper.camera.setOneShotPreviewCallback(manager.previewCallback);
                        }
                    }
                }
            } else if (what == SEND_REAL_DATA_MESSAGE && !isStartAnalysisData) {
                // Setting the gate before launching the task means frames that arrive before
                // retryScan or resume are ignored.
                isStartAnalysisData = true;
                if (mQueryAnalysisDataAsync != null) {
                    // Cancelling an earlier task makes its onPostExecute return early, so a stale
                    // result cannot reach the listener or trigger another retry.
                    mQueryAnalysisDataAsync.cancel(true);
                }
                mQueryAnalysisDataAsync = new QueryAnalysisDataTask();
                mQueryAnalysisDataAsync.execute(msg.obj);
            }
        }
    };

    public ScanCodeLayout(Context context) {
        this(context, null);
    }

    public ScanCodeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanCodeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6672, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View linearLayout = View.inflate(getContext(), R.layout.scan_code_layout, this);
        mSurfaceView = linearLayout.findViewById(R.id.scan_code_surface_view);
        mScanCodeFocusView = linearLayout.findViewById(R.id.scan_code_cover_layout);
        mLoadingContent = linearLayout.findViewById(R.id.scan_code_loading_content);
        mMultiFormatReader = new MultiFormatReader();
        // Without a patch result, decoding is limited to BarcodeFormats.allFormats through
        // POSSIBLE_FORMATS.
        PatchProxyResult formatsResult = PatchProxy.proxy(new Object[0], null, BarcodeFormats.changeQuickRedirect, true, 6666, new Class[0], Map.class);
        Map hints;
        if (formatsResult.isSupported) {
            hints = (Map) formatsResult.result;
        } else {
            HashMap map = new HashMap<>();
            hints = map;
            map.put(DecodeHintType.POSSIBLE_FORMATS, BarcodeFormats.allFormats);
        }
        mMultiFormatReader.setHints(hints);
        // Created last; resume, pause, the tasks and the handler all use mCameraManager without
        // null checks, so it must exist once construction finishes.
        mCameraManager = new CameraManager2(getContext(), this);
    }

    /**
     * Resets the analysis gate, then either registers for surface events and returns, or, if the
     * surface already exists and no camera is open, restarts the open sequence; if the camera is
     * already open, only the gate is reset.
     */
    public void resume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6677, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mSurfaceHolder = mSurfaceView.getHolder();
        isStartAnalysisData = false;
        if (!isExistSurfaceHolder) {
            mSurfaceHolder.addCallback(this);
            return;
        }
        CameraManager2 manager = mCameraManager;
        boolean isOpen;
        // Checks whether the driver is open by reading cameraWrapper under the manager's monitor,
        // the same lock the handler and the decode task take.
        synchronized (manager) {
            isOpen = manager.cameraWrapper != null;
        }
        if (!isOpen) {
            // A pending open is cancelled first; a cancelled task that notices cancellation after
            // opening closes the driver again.
            if (mOpenCameraAsync != null) {
                mOpenCameraAsync.cancel(true);
                mOpenCameraAsync = null;
            }
            if (mCameraOpenListener != null) {
                mCameraOpenListener.onOpenStart();
            }
            openCamera();
        }
    }

    /**
     * The open task starts only from the grant action. On denial NoCameraPermissionAction shows a
     * toast and no task runs, so a listener that received onOpenStart gets no onOpenResult or
     * onFrameUpdate.
     */
    private void openCamera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6678, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PermissionCheck.checkPermission(getContext(), new Action() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void onAction(Object obj2) {
                if (PatchProxy.proxy(new Object[]{obj2}, this, changeQuickRedirect, false, 6689, new Class[]{Object.class}, Void.TYPE).isSupported || PatchProxy.proxy(new Object[]{(List<String>) obj2}, this, changeQuickRedirect, false, 6688, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                mOpenCameraAsync = new OpenCameraTask();
                mOpenCameraAsync.execute();
            }
        }, new NoCameraPermissionAction(), Manifest.permission.CAMERA);
    }

    /**
     * Stops preview before releasing the camera: autofocus is stopped and the one-shot callback
     * cleared under the manager lock, then any pending open is cancelled and the driver closed.
     */
    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6679, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        isTorch = false;
        CameraManager2 manager = mCameraManager;
        synchronized (manager) {
            if (!PatchProxy.proxy(new Object[0], manager, CameraManager2.changeQuickRedirect, false, 6655, new Class[0], Void.TYPE).isSupported) {
                AutoFocusManager autoFocusManager = manager.autoFocusManager;
                if (autoFocusManager != null) {
                    autoFocusManager.stop();
                    manager.autoFocusManager = null;
                }
                CameraWrapper cameraWrapper = manager.cameraWrapper;
                if (cameraWrapper != null && manager.previewing) {
                    cameraWrapper.camera.stopPreview();
                    manager.cameraWrapper.camera.setOneShotPreviewCallback(null);
                    manager.previewing = false;
                }
            }
        }
        if (mOpenCameraAsync != null) {
            mOpenCameraAsync.cancel(true);
        }
        mCameraManager.closeDriver();
        // Removes the callback that resume registered while waiting for a surface; while the
        // surface exists, the callback stays so surfaceDestroyed can still clear
        // isExistSurfaceHolder.
        if (!isExistSurfaceHolder) {
            mSurfaceHolder.removeCallback(this);
        }
        mScanCodeFocusView.stopRefreshView();
    }

    /**
     * Only the first creation after a destroy opens the camera; the flag stops a repeated callback
     * from starting a second open.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 6685, new Class[]{SurfaceHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!isExistSurfaceHolder) {
            isExistSurfaceHolder = true;
            if (mOpenCameraAsync != null) {
                mOpenCameraAsync.cancel(true);
            }
            if (mCameraOpenListener != null) {
                mCameraOpenListener.onOpenStart();
            }
            openCamera();
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Clearing the flag makes the next resume register again and wait for a new surface before
     * opening the camera.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 6686, new Class[]{SurfaceHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        isExistSurfaceHolder = false;
        holder.removeCallback(this);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6683, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // destroy cancels the tasks and queued messages; closing the camera driver is left to
        // pause.
        super.onDetachedFromWindow();
        destroy();
    }

    /**
     * Reopens the gate and requests another frame after 10 ms; the decode task calls it when
     * nothing was found, and callers can call it after a successful result to scan again.
     */
    public void retryScan() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6682, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        isStartAnalysisData = false;
        mHandler.sendEmptyMessageDelayed(SEND_START_GET_DATA_MESSAGE, 10);
    }

    @Override
    public void onPreviewFrame(byte[] data, android.hardware.Camera camera) {
        if (PatchProxy.proxy(new Object[]{data, camera}, this, changeQuickRedirect, false, 6684, new Class[]{byte[].class, android.hardware.Camera.class}, Void.TYPE).isSupported) {
            return;
        }
        // obtainMessage stores the byte array in msg.obj, and the decode task later reads that
        // same array on its background thread.
        Message msg = mHandler.obtainMessage(SEND_REAL_DATA_MESSAGE, data);
        mHandler.sendMessage(msg);
    }

    /**
     * Decodes one preview frame in the background and returns the barcode text, or null when the
     * frame is null, the crop cannot be built or no code is found.
     */
    public final class QueryAnalysisDataTask extends AsyncTask<Object, Void, String> {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public String doInBackground(Object... params) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 6696, new Class[]{Object[].class}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            // The frame's first width*height bytes are treated as the luminance plane at the
            // camera resolution held by configManager.
            byte[] rawResult = (byte[]) params[0];
            String contents = null;
            if (rawResult != null) {
                Point cameraResolution = mCameraManager.configManager.cameraResolution;
                int width = cameraResolution.x;
                int height = cameraResolution.y;
                // rotate the preview frame 90 degrees clockwise
                byte[] rotatedData = new byte[rawResult.length];
                // Source pixel (x, y) goes to row x, column height-1-y of a height-wide image;
                // e.g. with width 4 and height 3, (0,0) lands at index 2 and (1,0) at index 5.
                // Bytes past width*height stay zero.
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++)
                        rotatedData[x * height + height - y - 1] = rawResult[x + y * width];
                }
                // After the rotation the image is height pixels wide and width pixels tall, so the
                // two values are swapped before cropping.
                int tmp = width;
                width = height;
                height = tmp;
                CameraManager2 manager = mCameraManager;
                PatchProxyResult sourceResult = PatchProxy.proxy(new Object[]{rotatedData, width, height}, manager, CameraManager2.changeQuickRedirect, false, 6662, new Class[]{byte[].class, int.class, int.class}, PlanarYUVLuminanceSource.class);
                PlanarYUVLuminanceSource source;
                if (sourceResult.isSupported) {
                    source = (PlanarYUVLuminanceSource) sourceResult.result;
                } else {
                    Rect previewRect;
                    synchronized (manager) {
                        PatchProxyResult rectResult = PatchProxy.proxy(new Object[0], manager, CameraManager2.changeQuickRedirect, false, 6660, new Class[0], Rect.class);
                        if (rectResult.isSupported) {
                            previewRect = (Rect) rectResult.result;
                        } else {
                            // framingRectInPreview is computed once and cached on the manager;
                            // while either resolution is null it stays null, and the frame yields
                            // no source.
                            if (manager.framingRectInPreview == null) {
                                Rect framingRect = manager.getFramingRect();
                                if (framingRect != null) {
                                    Rect rect = new Rect(framingRect);
                                    CameraConfigurationManager configManager = manager.configManager;
                                    Point previewResolution = configManager.cameraResolution;
                                    Point screenResolution = configManager.screenResolution;
                                    if (previewResolution != null && screenResolution != null) {
                                        // map the on-screen frame onto the rotated preview, so x and y swap
                                        rect.left = rect.left * previewResolution.y / screenResolution.x;
                                        // Example: with screen 720x1280 and preview 1920x1080,
                                        // left 180 becomes 180*1080/720 = 270 and top 400 becomes
                                        // 400*1920/1280 = 600; multiplying before dividing keeps
                                        // integer precision.
                                        rect.right = rect.right * previewResolution.y / screenResolution.x;
                                        rect.top = rect.top * previewResolution.x / screenResolution.y;
                                        rect.bottom = rect.bottom * previewResolution.x / screenResolution.y;
                                        manager.framingRectInPreview = rect;
                                    }
                                }
                            }
                            previewRect = manager.framingRectInPreview;
                        }
                    }
                    if (previewRect != null) {
                        try {
                            // The constructor rejects a crop that extends past the rotated image;
                            // the exception is caught, so the task returns null and onPostExecute
                            // requests another frame.
                            source = new PlanarYUVLuminanceSource(rotatedData, width, height, previewRect.left, previewRect.top, previewRect.width(), previewRect.height(), false);
                        } catch (Exception e) {
                            source = null;
                        }
                    } else {
                        source = null;
                    }
                }
                if (source != null) {
                    BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
                    try {
                        MultiFormatReader reader = mMultiFormatReader;
                        // decodeWithState keeps the hints set in init instead of resetting them on
                        // each call; a ReaderException, including no code found, leaves contents
                        // null.
                        Result rawResult1 = reader.decodeWithState(bitmap);
                        if (rawResult1 != null) {
                            contents = rawResult1.getText();
                        }
                    } catch (ReaderException re) {
                        re.printStackTrace();
                    }
                }
            }
            return contents;
        }

        @Override
        public void onPostExecute(String result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 6697, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPostExecute(result);
            // A cancelled task neither reports nor retries, which ends the frame loop unless
            // something else requests a frame.
            if (this.isCancelled()) {
                return;
            }
            // Non-empty text goes to the listener and isStartAnalysisData stays set, so scanning
            // pauses after a hit; empty or null text requests another frame.
            if (!TextUtils.isEmpty(result)) {
                if (mScanCodeListener != null) {
                    mScanCodeListener.onScanResult(result);
                }
            } else {
                retryScan();
            }
        }
    }

    /**
     * Cancels both tasks and removes every queued message and callback from mHandler, which breaks
     * the request/decode loop, then tears down the focus view.
     */
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6680, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mQueryAnalysisDataAsync != null) {
            mQueryAnalysisDataAsync.cancel(true);
        }
        if (mOpenCameraAsync != null) {
            mOpenCameraAsync.cancel(true);
        }
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        if (mScanCodeFocusView != null) {
            mScanCodeFocusView.destroy();
        }
    }

    public void setScanCodeListener(ScanCodeListener scanCodeListener) {
        mScanCodeListener = scanCodeListener;
    }

    /**
     * Receives decoded non-empty text from onPostExecute; further frames are ignored until
     * retryScan or resume.
     */
    public interface ScanCodeListener {
        public void onScanResult(String text);
    }

    /**
     * 设置顶部文本
     */
    public void setTopText(String topText) {
        if (PatchProxy.proxy(new Object[]{topText}, this, changeQuickRedirect, false, 6673, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mScanCodeFocusView != null) {
            mScanCodeFocusView.setTopText(topText);
        }
    }

    /**
     * 设置底部文本
     */
    public void setBottomText(String bottomText) {
        if (PatchProxy.proxy(new Object[]{bottomText}, this, changeQuickRedirect, false, 6674, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mScanCodeFocusView != null) {
            mScanCodeFocusView.setBottomText(bottomText);
        }
    }

    /**
     * Aligns the loading view vertically with the framing rect: the top margin is the rect's top
     * and the height is bottom minus top, e.g. top 400 and bottom 1000 give margin 400 and height
     * 600. With no rect available, the view keeps its current layout.
     */
    public void setLoadingViewVisibleStatus(boolean isShow, boolean isShowWaitContent) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0), new Byte(isShowWaitContent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6681, new Class[]{boolean.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The waiting flag is applied even when hiding, and hiding uses INVISIBLE, so the view
        // keeps its layout space.
        mScanCodeFocusView.setIsShowWaitingView(isShowWaitContent);
        mLoadingContent.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        if (isShow) {
            if (mLoadingRect == null) {
                mLoadingRect = mCameraManager.getFramingRect();
            }

            if (mLoadingRect != null) {
                ViewGroup.LayoutParams layoutParams = mLoadingContent.getLayoutParams();
                FrameLayout.LayoutParams frameLayoutParams = (LayoutParams) layoutParams;
                frameLayoutParams.topMargin = mLoadingRect.top;
                frameLayoutParams.height = mLoadingRect.bottom - mLoadingRect.top;
                mLoadingContent.setLayoutParams(layoutParams);
                mLoadingContent.requestLayout();
            }
        }
    }

    /**
     * Flips isTorch and returns the new value even when no camera is open or the camera rejects
     * the parameter; e.g. starting from off with a closed camera, it returns true.
     */
    public boolean setTorch() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6676, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (mCameraManager != null) {
            boolean newSetting = !isTorch;
            isTorch = newSetting;
            CameraManager2 manager = mCameraManager;
            synchronized (manager) {
                if (!PatchProxy.proxy(new Object[]{new Byte(newSetting ? (byte) 1 : (byte) 0)}, manager, CameraManager2.changeQuickRedirect, false, 6656, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    CameraWrapper cameraWrapper = manager.cameraWrapper;
                    // Parameters change only when the requested state differs from what the camera
                    // reports; autofocus is stopped before the change and restarted afterwards
                    // with a new AutoFocusManager.
                    if (cameraWrapper != null && newSetting != manager.configManager.getTorchState(cameraWrapper.camera)) {
                        AutoFocusManager autoFocusManager = manager.autoFocusManager;
                        boolean wasAutoFocusing = autoFocusManager != null;
                        if (wasAutoFocusing) {
                            autoFocusManager.stop();
                            manager.autoFocusManager = null;
                        }
                        CameraConfigurationManager configManager = manager.configManager;
                        Camera camera = cameraWrapper.camera;
                        if (!PatchProxy.proxy(new Object[]{camera, new Byte(newSetting ? (byte) 1 : (byte) 0)}, configManager, CameraConfigurationManager.changeQuickRedirect, false, 6643, new Class[]{Camera.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                            try {
                                Camera.Parameters parameters = camera.getParameters();
                                CameraConfigUtils.setTorch(parameters, newSetting);
                                camera.setParameters(parameters);
                            } catch (Exception e) {
                                // a camera that rejects the torch setting is left unchanged
                            }
                        }
                        if (wasAutoFocusing) {
                            manager.autoFocusManager = new AutoFocusManager(cameraWrapper.camera);
                            manager.autoFocusManager.start();
                        }
                    }
                }
            }
        }
        return isTorch;
    }

    /**
     * Prefers the frame the focus view draws, which is set after preview starts, and falls back to
     * the manager's framing rect before that.
     */
    public Rect getFrameRect() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6675, new Class[0], Rect.class);
        if (proxyResult.isSupported) {
            return (Rect) proxyResult.result;
        }
        if (mScanCodeFocusView != null && mScanCodeFocusView.getFrame() != null) {
            return mScanCodeFocusView.getFrame();
        }
        return mCameraManager.getFramingRect();
    }

    /**
     * Opens the camera driver in the background and returns whether it opened; an exception or
     * cancellation after a successful open yields false.
     */
    public final class OpenCameraTask extends AsyncTask<Void, Void, Boolean> {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Boolean doInBackground(Void... params) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 6692, new Class[]{Void[].class}, Boolean.class);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            try {
                boolean opened = mCameraManager.openDriver();
                // Cancellation can arrive while openDriver runs; closing here keeps an abandoned
                // open from leaving the camera held.
                if (opened && isCancelled()) {
                    mCameraManager.closeDriver();
                    return false;
                }
                return opened;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 6693, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                return;
            }

            super.onPostExecute(result);
            // onOpenResult is called before the cancellation check, so listeners also receive the
            // result of a cancelled open.
            if (mCameraOpenListener != null) {
                mCameraOpenListener.onOpenResult(result);
            }

            if (!this.isCancelled()) {
                if (result) {
                    try {
                        // The surface is attached before preview starts, the focus view gets its
                        // frame after startPreview, and the first frame request is sent 100 ms
                        // later, which starts the handler loop.
                        mCameraManager.setPreviewDisplay(mSurfaceHolder);
                        mCameraManager.startPreview();
                        mScanCodeFocusView.setFrame(mCameraManager.getFramingRect());
                        mScanCodeFocusView.startRefreshView();
                        mHandler.sendEmptyMessageDelayed(SEND_START_GET_DATA_MESSAGE, 100);
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // Any false result, including one caused by an exception in doInBackground,
                    // shows the open-camera-failure string.
                    ToastUtil.showToast(getResources().getString(R.string.scan_code_open_camera_fail));
                }
            }

            // onFrameUpdate runs in every outcome, with getFrameRect's rectangle and whether the
            // open succeeded.
            if (mCameraOpenListener != null) {
                mCameraOpenListener.onFrameUpdate(getFrameRect(), result);
            }
        }
    }

    /**
     * onOpenStart precedes each open attempt from resume or surfaceCreated; onOpenResult and
     * onFrameUpdate follow only when OpenCameraTask reaches onPostExecute.
     */
    public static interface CameraOpenListener {

        void onOpenStart();

        void onOpenResult(boolean result);

        void onFrameUpdate(Rect rect, boolean show);
    }

    public void setCameraOpenListener(CameraOpenListener cameraOpenListener) {
        mCameraOpenListener = cameraOpenListener;
    }

    public CameraOpenListener getCameraOpenListener() {
        return mCameraOpenListener;
    }

    public ScanCodeListener getScanCodeListener() {
        return mScanCodeListener;
    }
}
