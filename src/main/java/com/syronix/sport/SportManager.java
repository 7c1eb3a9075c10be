/*
 * Drives a camera-based jump session across four threads: main, render, error checker and a single
 * AI thread that serializes SDK init, model inference and release. Camera frames enter through
 * PreviewCallback.onFrame, which drops them while a task is already queued, converts them to RGB
 * on the AI thread, runs the controller's model and calls processFrame. processFrame has two
 * phases keyed on prepared. Before it, frames are checked for light and pose until enough
 * consecutive ready frames arrive. After it, and only while a session started by start3 is
 * running, results go to the controller and the distance check. Listener notifications are posted
 * to the main handler, and restart/destroy tear down threads in a fixed order, blocking until the
 * SDK is released.
 */
package com.syronix.sport;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.YuvImage;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.syronix.ai.ZybAISDK;
import com.syronix.ai.ZybImageProcessor;
import com.syronix.controller.AbsSportController;
import com.syronix.controller.ControllerFactory;
import com.syronix.controller.IControllerDelegate;
import com.syronix.sport.body.SportInfo;
import com.syronix.sport.report.EventNameMapper;
import com.syronix.sport.report.StatLogger;
import com.syronix.util.JumpDetector;
import com.syronix.util.LogConfig2;
import com.syronix.util.Logger2;
import com.syronix.util.Preferences;
import com.syronix.util.YuvUtil;
import com.syronix.view.CameraTextureView;
import com.syronix.view.ImageUtil2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SportManager {

    private final Logger2 logger = Logger2.forTag("SportDebug");

    CameraTextureView cameraView = null;
    /**
     * Set true only by AiInitTask after the SDK reports status 0; cleared by AiInitTask's
     * constructor and by releaseAi. Frames are ignored while it is false.
     */
    AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * When false, onFrame drops frames before any model work; pause and setPreviewEnabled clear
     * it, resume and reset set it.
     */
    private AtomicBoolean previewEnabled = new AtomicBoolean(true);
    /**
     * True while one frame task sits on the AI handler, so onFrame drops newer frames instead of
     * growing the queue; the queued task clears it as its first step.
     */
    AtomicBoolean frameBusy = new AtomicBoolean(false);

    /**
     * Switches processFrame from readiness checking to sport handling; it is set once
     * jumpReadyCount reaches the configured readyCount and cleared only by reset.
     */
    private volatile boolean prepared = false;//准备就绪后是否已经稳定
    private volatile boolean sportRunning = false;
    private volatile boolean recording = false;
    /**
     * Armed when recording starts; onFrame waits more than 5 frames before posting a save, and
     * re-arms it if the save fails.
     */
    private volatile boolean coverPending = false;//正在寻找封面
    private int coverFrameCount = 0;//封面帧数计数

    private volatile boolean fpsCounting = false;
    /**
     * Counters since fpsStartTime; a rate is the count divided by whole elapsed seconds, e.g. 95
     * frames after 3.4 s gives 95 / 3 = 31.
     */
    private AtomicInteger previewFrameCount = new AtomicInteger(0);
    private AtomicInteger modelFrameCount = new AtomicInteger(0);
    private long fpsStartTime = 0;
    private volatile int previewFps = 0;//相机帧率
    private volatile int modelFps = 0;//模型帧率


    private Context appContext;
    private Handler mainHandler;
    private Handler aiHandler;
    private HandlerThread aiThread;
    private String modelPath;
    private String licensePath;
    private String algConfigPath;
    private String dataDir;
    private String coverPath;
    /**
     * Limits body-rect notifications in processFrame to one per 100 ms.
     */
    private long lastBodyRectTime;

    private JumpDetector errorChecker;
    private Handler errorHandler;
    private HandlerThread errorThread;
    private HandlerThread renderThread;
    private ImageUtil2.JumpCountValue jumpCountResult = new ImageUtil2.JumpCountValue();
    private ImageUtil2.JumpCountValue jumpCountTemp = new ImageUtil2.JumpCountValue();
    /**
     * Consecutive frames the controller judged ready; any not-ready frame sets it back to 0.
     */
    private int jumpReadyCount = 0;
    private String recordPath = null;
    /**
     * Taken from the start config and read on the main thread when the camera reports ready.
     */
    private boolean recordWanted = false;
    /**
     * -1 means no facing was chosen; otherwise it is applied before initCamera in setCameraView.
     */
    private int cameraFacing = -1;
    private DetectionListener listener;
    private SportInfo config;
    private ZybImageProcessor imageProcessor;

    AbsSportController sportController;

    /**
     * The render thread is started before the controller is created, so the delegate's
     * getRenderThread already returns a running thread.
     */
    public SportManager(Context context, SportInfo config, boolean debugMode) {
        LogConfig2.debugEnabled = debugMode;
        Dimens.initDimens(context);
        Preferences.init(context);
        startRenderThread();
        initController(context, config);
    }


    private void startRenderThread() {
        renderThread = new HandlerThread("render");
        renderThread.start();
    }

    /**
     * Shared by the constructor and restart; each call builds a new controller, error checker
     * thread and AI thread. The view hookup runs only when a view is already attached, as on
     * restart.
     */
    private void initController(Context context, SportInfo config) {
        this.appContext = context;
        this.config = config;
        this.listener = config.getListener();
        EventNameMapper.setMode(this.config.getSportId());
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Ends with a separator so the config file name can be appended directly in initAlgorithm.
        this.dataDir = context.getFilesDir().getPath() + File.separator;
        this.sportController = ControllerFactory.createController(context, config, new ControllerDelegate());
        if (cameraView != null) {
            cameraView.setShaderManager(sportController.getShaderManager());
            sportController.setViewSize(cameraView.getWidth(), cameraView.getHeight());
        }
        startErrorChecker();
        initAlgorithm(dataDir, sportController.getSportAlgConfigFileName());
    }

    private void startErrorChecker() {
        errorThread = new HandlerThread("ErrorChecker");
        errorThread.start();
        errorHandler = new Handler(errorThread.getLooper());
        errorChecker = new JumpDetector(sportController, errorHandler);
    }

    /**
     * The paths must be set before startAiThread, because the posted AiInitTask reads them on the
     * AI thread.
     */
    private void initAlgorithm(String dataDir, String configFileName) {
        ModelFileManager.initModelFiles(appContext, new File(this.dataDir));
        this.modelPath = ModelFileManager.modelDir;
        this.licensePath = ModelFileManager.configFile;
        this.algConfigPath = dataDir + configFileName;
        startAiThread();
        StatLogger.logSampled("jumpRopeStartJoin", 5);
    }

    /**
     * Runs ModelFileManager.checkFile on each given path in turn.
     */
    private void removeFiles(String... files) {
        for (String file : files) {
            ModelFileManager.checkFile(file);
        }
    }

    /**
     * A single looper, so SDK init, every frame task and the release in stopAiThread run strictly
     * one after another.
     */
    private void startAiThread() {
        aiThread = new HandlerThread("MNNNet");
        aiThread.start();
        aiHandler = new Handler(aiThread.getLooper());
        aiHandler.post(new AiInitTask());
    }

    /**
     * Stops the session, releases the SDK on the old AI thread while waiting for it, quits the
     * error checker thread, then rebuilds with the new config; the render thread and camera view
     * stay.
     */
    public synchronized void restart(Context context, SportInfo config) {
        reset();
        stopAiThread();
        destroyErrorChecker();
        initController(context, config);
    }

    /**
     * Returns to the readiness phase: clearing prepared and the ready count makes processFrame go
     * back to pose checking.
     */
    public synchronized void reset() {
        if (cameraView != null && sportRunning) {
            logger.info("ZybSport.reset is called.");
            stop();
        }
        this.prepared = false;
        this.jumpReadyCount = 0;
        this.previewEnabled.set(true);
        this.sportController.resetSport();
        errorChecker.reset();
        errorChecker.resetDistanceTimer();
    }

    /**
     * The last rates are kept before zeroing, so disabling logs the rates of the run that just
     * ended; enabling restarts the clock.
     */
    public synchronized void setFpsCounting(boolean enable) {
        int lastPreviewFps = this.previewFps;
        int lastModelFps = this.modelFps;
        this.fpsCounting = enable;
        this.previewFrameCount.set(0);
        this.modelFrameCount.set(0);
        this.previewFps = 0;
        this.modelFps = 0;
        if (enable) {
            this.fpsStartTime = SystemClock.elapsedRealtime();
        } else {
            StatLogger.logEvent("jumpRopeAlgFps",
                    "previewFps", String.valueOf(lastPreviewFps),
                    "modelFps", String.valueOf(lastModelFps));
        }
    }

    /**
     * Counts every camera frame, including ones dropped later; during the first second no rate is
     * computed because sec is 0.
     */
    public void countPreviewFrame() {
        if (fpsCounting) {
            previewFrameCount.incrementAndGet();
            int sec = (int) ((SystemClock.elapsedRealtime() - fpsStartTime) / 1000l);
            if (sec > 0) this.previewFps = previewFrameCount.get() / sec;
        }
    }

    /**
     * Counts each frame the AI task finishes or skips after init, not frames dropped in onFrame.
     */
    private void countModelFrame() {
        if (fpsCounting) {
            modelFrameCount.incrementAndGet();
            int sec = (int) ((SystemClock.elapsedRealtime() - fpsStartTime) / 1000l);
            if (sec > 0) this.modelFps = modelFrameCount.get() / sec;
        }
    }

    /**
     * Always returns true; prepareRecord is called on cameraView, so setCameraView must have
     * attached a view first.
     */
    public synchronized boolean start3(DetectConfig detectConfig) {
        sportRunning = true;
        errorChecker.reset();
        errorChecker.setShakeActive(true);
        setFpsCounting(true);
        sportController.startSport(detectConfig);
        // The config's mirrored flag carries the record wish (the jump screen sets it from
        // needRecordVideo).
        recordWanted = detectConfig.isMirrored();
        cameraView.prepareRecord(recordWanted);
        return true;
    }

    public synchronized void pause() {
        previewEnabled.set(false);
        sportController.pause();
    }

    public synchronized void resume() {
        previewEnabled.set(true);
        sportController.resume();
    }

    /**
     * Guarded by sportRunning, so repeated calls do nothing; the recording and cover flags are
     * cleared before stopRecord.
     */
    public synchronized void stop() {
        if (sportRunning) {
            sportRunning = false;
            errorChecker.reset();
            errorChecker.setShakeActive(false);
            setFpsCounting(false);
            sportController.stopSport();
            if (recording) {
                recording = false;
                coverPending = false;
                coverFrameCount = 0;
                cameraView.stopRecord();
            }
        }
    }

    /**
     * Resets first so readiness counting starts over for the new camera; a non-zero result is
     * passed to the listener as an error code.
     */
    public synchronized void switchCamera() {
        reset();
        int ret = cameraView.switchCamera();
        if (ret != 0) {
            listener.onJumpError(ret);
        }
    }

    /**
     * Ignored unless a session is running.
     */
    public void setJumpCounterClock(int start, ImageUtil2.JumpCountValue countValue) {
        if (sportRunning) {
            sportController.setJumpCounterClock(start, countValue);
        }
    }

    public synchronized void setJumpCount(int count, boolean clock, ImageUtil2.JumpCountValue countValue) {
        if (sportRunning) {
            sportController.setJumpCount(count, clock, countValue);
        }
    }

    public synchronized void setRecordPath(String path) {
        recordPath = path;
        logger.infoFormat("Preview record video path:%s", path);
    }

    public synchronized void setPreviewEnabled(boolean enable) {
        previewEnabled.set(enable);
    }

    /**
     * Receives preview events from the camera view; onFrame hands model work to the AI handler.
     */
    public class PreviewCallback implements CameraTextureView.PreviewListener {

        private PreviewCallback() {
        }

        @Override
        public void onPreviewSizeReady(int width, int height, int rotation) {
            // 160 is passed as the processor's target frame width; the processor is rebuilt on
            // every size change.
            int frameWidth = 160;
            imageProcessor = new ZybImageProcessor(width, height, frameWidth, rotation);
            sportController.setViewSize(cameraView.getWidth(), cameraView.getHeight());
            // The listener gets the size as displayed: with a 90 or 270 rotation, a 1280x720
            // preview is reported as 720x1280.
            if (rotation % 180 != 0) {
                int t = height;
                height = width;
                width = t;
            }
            if (listener != null) {
                listener.onPreviewSize(width, height);
            }
        }

        @Override
        public void onFrame(final byte[] data, final int width, final int height, final long timestamp, final int rotation) {
            countPreviewFrame();
            // Frames arriving before AI init or while preview is disabled are dropped after being
            // counted for fps.
            if (!initialized.get()) return;
            if (!previewEnabled.get()) return;
            // Locks the manager so the cover and busy checks do not interleave with the
            // synchronized start, stop and reset calls.
            synchronized (SportManager.this) {
                if (listener != null) {
                    listener.onFrameAvailable();
                    //寻找封面代码
                    if (!TextUtils.isEmpty(coverPath) && coverPending) {
                        coverFrameCount++;
                        // The cover is taken on the sixth frame after recording starts. The save
                        // runs on the AI thread, and on failure the count is not reset, so the
                        // next frame retries at once.
                        if (coverFrameCount > 5) {
                            coverPending = false;
                            aiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    String frontCover = saveCoverFrame(data, width, height, rotation);
                                    if (!TextUtils.isEmpty(frontCover)) {
                                        coverFrameCount = 0;
                                        listener.onFrontCover(frontCover);
                                    } else {
                                        coverPending = true;
                                    }
                                }
                            });
                        }
                    }
                }
                if (frameBusy.get()) {
                    logger.warn("drop frame , net running too slow !!");
                    return;
                }
                frameBusy.set(true);
                aiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        frameBusy.set(false);
                        // Checked again because releaseAi may have cleared the flag after this
                        // task was posted.
                        if (!initialized.get()) return;
                        long startTime = System.nanoTime();
                        int frameWidth, frameHeight;
                        if (rotation % 180 == 0) {
                            frameWidth = width;
                            frameHeight = height;
                        } else {
                            frameWidth = height;
                            frameHeight = width;
                        }
                        // Between readiness and start3 the model does not run at all; frames are
                        // only counted.
                        if (prepared && !sportRunning) {
                            countModelFrame();
                            return;
                        }
                        // Covers frames that arrive before onPreviewSizeReady has created the
                        // processor.
                        if (imageProcessor == null) {
                            imageProcessor = new ZybImageProcessor(width, height, 160, rotation);
                        }
                        // A 4:2:0 frame needs width*height*3/2 bytes, e.g. 640x480 needs 460800;
                        // shorter buffers are skipped.
                        if (data.length < width * height * 3 / 2) {
                            countModelFrame();
                            return;
                        }
                        byte[] rgbData = imageProcessor.process(data);
                        int dstWidth = imageProcessor.getDestWidth();
                        int dstHeight = imageProcessor.getDestHeight();
                        // The last argument is true for the front camera.
                        float[] nodes = sportController.getAIResult(rgbData, dstWidth, dstHeight, 2, !cameraView.isBackCamera());
                        if (!sportController.isResultValid(nodes)) {
                            countModelFrame();
                            return;
                        }
                        // processFrame gets the raw camera bytes, not the RGB buffer, with the
                        // frame size after rotation.
                        processFrame(data, nodes, cameraView.getWidth(), cameraView.getHeight(), frameWidth, frameHeight, timestamp, rotation, startTime);
                        countModelFrame();
                    }
                });
            }
        }

        @Override
        public void onSurfaceDestroyed() {

        }

        @Override
        public void onRecordFinished(boolean finished, String videoPath) {
            if (listener != null) {
                listener.onPreviewVideoReady(finished, videoPath);
            }
        }

        /**
         * Recording starts on the main thread; whether startRecord succeeds decides whether the
         * cover search begins.
         */
        @Override
        public void onReady() {
            mainHandler.post(this::startRecordIfNeeded);
        }

        private void startRecordIfNeeded() {
            if (recordWanted && !recording) {
                recording = cameraView.startRecord();
                coverPending = recording;
                coverFrameCount = 0;
            }
        }

    }

    /**
     * Runs on the thread of the calling frame task. Before prepared it feeds light checks and
     * readiness; afterwards it forwards results only while a session runs. startTime is the camera
     * timestamp.
     */
    final void processFrame(byte[] data, float[] nodes, int surfaceWidth, int surfaceHeight, int width, int height, long startTime,
                      int rotation, long startNanoTime) {
        if (!prepared) {
            errorChecker.onLightFrame(data, width, height);
            PointF[] checkPoints = sportController.getPointsCoord(cameraView.getWidth(), cameraView.getHeight(), width, height, nodes);
            if (sportController.isReady(nodes)) {
                onPoseResult(checkPoints, true);
            } else {
                // Body rects are posted at most once every 100 ms to limit main-thread work.
                if (SystemClock.elapsedRealtime() - lastBodyRectTime > 100) {
                    lastBodyRectTime = SystemClock.elapsedRealtime();
                    RectF rectF = sportController.getBodyRect(cameraView.getWidth(), cameraView.getHeight(), width, height, nodes, Dimens.dp10);
                    mainHandler.post(() -> notifyBodyFrame(rectF, width, height));
                }
                onPoseResult(checkPoints, false);
            }
        } else {
            if (sportRunning) {
                // Orientation defaults to 1 when there is no config.
                int orientation = config != null ? config.getOrientation() : 1;
                errorChecker.onDistanceFrame(nodes, surfaceHeight, orientation);
                sportController.handleAIResult(nodes, surfaceWidth, surfaceHeight, width, height, startTime, rotation, startNanoTime);
            }
        }
    }

    private void notifyBodyFrame(RectF rectF, int width, int height) {
        if (rectF != null) {
            logger.infoFormat("BodyFrameDebug:left:%f,top:%f,right:%f, bottom:%f, margin:%d", rectF.left, rectF.top, rectF.right, rectF.bottom, Dimens.dp10);
        }
        listener.onBodyFrame(rectF, width, height);
    }

    /**
     * Example with readyCount 3: three ready frames in a row set prepared on the third, and a
     * not-ready frame in between drops the count to 0.
     */
    private void onPoseResult(PointF[] checkPoints, boolean hasBody) {
        if (hasBody) {
            ++jumpReadyCount;
            int readyCount = config != null ? config.getReadyCount() : 1;
            if (jumpReadyCount >= readyCount) {
                prepared = true;
                // Preview recording stops and the controller is reset at the moment readiness is
                // reached.
                cameraView.stopPreviewRecord(false);
                sportController.resetSport();
                StatLogger.logSampled("jumpRopeJumperPreparedSuc", 5);
            }
        } else { //重置记数
            jumpReadyCount = 0;
        }
        // The listener reads jumpReadyCount when the post runs on the main thread, not when it was
        // queued.
        mainHandler.post(() -> notifyJumpReady(checkPoints));
    }

    private void notifyJumpReady(PointF[] checkPoints) {
        listener.onJumpReady(checkPoints, jumpReadyCount);
    }

    /**
     * Writes a JPEG at quality 100 to coverPath and returns that path, or null when no path is set
     * or an I/O error occurs. For 90 or 270 rotation the bytes are rotated with the back- or
     * front-camera routine and the sides swap, e.g. 640x480 becomes 480x640.
     */
    private String saveCoverFrame(byte[] data, int width, int height, int rotation) {
        if (TextUtils.isEmpty(coverPath)) return null;
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(coverPath);
            YuvImage image;
            if (rotation % 180 != 0) {
                byte[] rotateData;
                if (cameraView.isBackCamera()) {
                    rotateData = YuvUtil.rotateBack(data, width, height);
                } else {
                    rotateData = YuvUtil.rotateFront(data, width, height);
                }
                image = new YuvImage(rotateData, ImageFormat.NV21, height, width, null);
            } else {
                image = new YuvImage(data, ImageFormat.NV21, width, height, null);
            }
            image.compressToJpeg(new Rect(0, 0, image.getWidth(), image.getHeight()), 100, outputStream);
            logger.infoFormat("CameraTextureViewDebug: front cover path:%s", coverPath);
            return coverPath;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(outputStream);
        }
        return null;
    }

    /**
     * Close failures are printed and swallowed so they never replace the save result.
     */
    private void closeQuietly(OutputStream outputStream) {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The constructor runs on the posting thread, so initialized is cleared as soon as the task is
     * posted, before the SDK is set up. It leaves the flag false if any path is empty or init
     * fails; a non-zero status goes to the listener.
     */
    public class AiInitTask implements Runnable {

        public AiInitTask() {
            initialized.set(false);
        }

        @Override
        public void run() {

            if (TextUtils.isEmpty(modelPath) || TextUtils.isEmpty(licensePath)
                    || TextUtils.isEmpty(algConfigPath)) return;
            removeFiles(modelPath, licensePath, algConfigPath);
            ZybAISDK.init(licensePath, algConfigPath, modelPath);
            int initStatus = ZybAISDK.getInitStatus();
            if (initStatus != 0) {
                listener.onJumpError(initStatus);
                return;
            }
            initialized.set(true);
        }
    }

    /**
     * Forwards state callbacks to the listener when one is set, and supplies the manager's
     * handlers, render thread and view size; the size getters need an attached cameraView.
     */
    public class ControllerDelegate implements IControllerDelegate {

        private ControllerDelegate() {
        }

        @Override
        public void onTiltState(int state) {
            if (listener != null) {
                listener.onTiltState(state);
            }
        }

        @Override
        public void onShakeState(int state) {
            if (listener != null) {
                listener.onShakeState(state);
            }
        }

        @Override
        public void onLightState(int state) {
            if (listener != null) {
                listener.onLightState(state);
            }
        }

        @Override
        public void onJumpDistanceError(int state, float value, float threshold) {
            if (listener != null) {
                listener.onJumpDistanceError(state, value, threshold);
            }
        }

        @Override
        public void onCounterResult(boolean clockwise, boolean side, int count, CounterResult result) {
        }

        @Override
        public Handler getMainHandler() {
            return mainHandler;
        }

        @Override
        public Handler getAiHandler() {
            return aiHandler;
        }

        @Override
        public HandlerThread getRenderThread() {
            return renderThread;
        }

        @Override
        public int getViewWidth() {
            return cameraView.getWidth();
        }

        @Override
        public int getViewHeight() {
            return cameraView.getHeight();
        }
    }

    /**
     * appContext is set by initController, so in practice only a null view is rejected. An
     * initCamera failure is reported as -1 rather than the returned code, and the shake detector
     * is initialized either way.
     */
    public synchronized void setCameraView(CameraTextureView view) {
        if (view == null || appContext == null) {
            logger.infoFormat("initCameraView error: cameraView == null || counterCallback == null || mContext == null");
            return;
        }
        cameraView = view;
        cameraView.setShaderManager(sportController.getShaderManager());
        // The record path is read only here, so setRecordPath must come before this call to take
        // effect.
        cameraView.enablePreviewRecord(recordPath);
        if (cameraFacing != -1) {
            cameraView.initCameraFacing(cameraFacing);
        }
        int ret = cameraView.initCamera();
        if (ret != 0) {
            listener.onJumpError(-1);
        } else {
            cameraView.setPreviewCallback(new PreviewCallback());
            StatLogger.logSampled("jumpRopeInitSuc", 5);
        }
        errorChecker.initShakeDetector(appContext);
    }

    public synchronized void setCameraFacing(int facing) {
        this.cameraFacing = facing;
    }

    /**
     * The cover path is kept for cover capture; the video path reaches the view only if one is
     * already attached.
     */
    public synchronized void setVideoPath(String coverPath, String videoPath) {
        this.coverPath = coverPath;
        if (cameraView != null) {
            cameraView.setVideoPath(videoPath);
        }
    }

    public synchronized void onPause() {
        if (cameraView != null) {
            cameraView.pause();
        }
        errorChecker.setShakeActive(false);
        sportController.pause();
    }

    /**
     * Resumes the controller before the camera, the reverse of onPause.
     */
    public synchronized void onResume() {
        sportController.resume();
        if (cameraView != null) {
            int ret = cameraView.resume();
            if (ret != 0) {
                listener.onJumpError(ret);
            }
        }
    }

    /**
     * Stops the session, releases the SDK, destroys shaders and the GL render, then quits the
     * error checker.
     */
    public synchronized void destroy() {
        stop();
        stopAiThread();
        destroyRender();
        destroyErrorChecker();
    }

    /**
     * Posts the release to the AI thread and waits. Because it runs after any queued frame tasks
     * on the same looper, the SDK is never released during inference. Failures are logged, then
     * the looper quits.
     */
    private void stopAiThread() {
        FutureTask<Void> task = new FutureTask<>(this::releaseAi, null);
        aiHandler.post(task);
        try {
            task.get();
        } catch (Throwable e) {
            StatLogger.logCrash(e);
        }
        aiThread.quitSafely();
    }

    /**
     * Clearing initialized first makes frame tasks posted later return early.
     */
    private void releaseAi() {
        initialized.set(false);
        ZybAISDK.release();
        sportController.release();
    }

    private void destroyRender() {
        sportController.destroyShaders();
        if (cameraView != null) {
            cameraView.destroyGLRender();
        }
        renderThread.quitSafely();
    }

    /**
     * Stops shake detection before quitting its thread and drops the handler.
     */
    private void destroyErrorChecker() {
        errorChecker.stopShake();
        errorThread.quitSafely();
        errorHandler = null;
    }

}
