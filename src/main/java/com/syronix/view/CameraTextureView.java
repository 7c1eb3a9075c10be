/*
 * Shows a front or back legacy Camera preview inside a TextureView by drawing camera frames with
 * GLRender onto the view's own surface texture, optionally draws the same frames into a
 * MediaRecorder input surface, and passes copies of each NV21 frame to a PreviewListener on the
 * main thread. openCamera picks the camera, preview size, fps range, focus mode and rotation,
 * queues four callback buffers, then posts onPreviewSizeReady to the main thread and startPreview
 * to the render handler. startPreview sets up GL once and posts realStartPreview to the main
 * thread, which may start a timed recording, attaches the camera to mCameraTexture and starts the
 * frame processing thread. For each frame, PreviewFrameCallback posts work to the render handler,
 * which hands the buffer to ProcessingRunnable and draws the screen and recorder passes.
 * setShaderManager and setPreviewCallback must run before the camera opens, because the open path
 * posts to the render handler and the listener without null checks.
 */
package com.syronix.view;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.opengl.EGLSurface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;

import com.syronix.sport.report.StatLogger;
import com.syronix.util.FileUtils;
import com.syronix.util.Logger2;
import com.syronix.util.Preferences;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;

public class CameraTextureView extends TextureView implements TextureView.SurfaceTextureListener{
    private final Logger2 log = Logger2.forTag("CameraTextureViewDebug");
    private Context mContext;
    private int mCameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * -1 means the camera id is chosen by facing in getRequestedCamera; initCameraFacing can
     * instead restore an id saved in Preferences.
     */
    private int mCameraId = -1;
    /**
     * Set again by each openCamera call, so realOpenCamera gets one retry for each call.
     */
    private boolean mRetryEnabled = true;
    /**
     * Makes openCamera do nothing while a camera is open; only releaseCamera clears it.
     */
    private boolean mIsCameraOpen = false;
    /**
     * Set when startPreview begins attaching a camera; realOpenCamera clears it so a freshly
     * opened camera is attached again.
     */
    private boolean mIsAttached = false;
    /**
     * Computed in setRotation; used as the still-image rotation and passed to every listener
     * callback.
     */
    private int mRotationDegrees;
    public static final float REQUESTED_FPS = 30.0f;
    public static final int PREVIEW_WIDTH = 960;
    public static final int PREVIEW_HEIGHT = 540;
    /**
     * NV21 is 12 bits per pixel, which sets the callback buffer size in createPreviewBuffer.
     */
    public static final int IMAGE_FORMAT = ImageFormat.NV21;
    private Camera.Parameters mParams;
    private Camera mCamera;
    private Camera.Size mPreviewSize;
    private String mFileName;
    private boolean mIsRecording = false;
    private static final int MINIMUM_PREVIEW_SIZE = 320;
    private static final int VIDEO_BIT_RATE = 1024 * 1024;
    private static final int VIDEO_FRAME_RATE = 30;
    private static final int AUDIO_BIT_RATE = 44800;
    private MediaRecorder mRecorder;
    /**
     * Volatile because TextureView callbacks and destroyGLRender write it, and startPreview reads
     * it on the render handler thread.
     */
    private volatile SurfaceTexture mRenderTexture;
    private volatile int mScreenWidth;
    private volatile int mScreenHeight;
    /**
     * Recorder frame size, set in startPreview: the preview size, swapped when the view is
     * portrait.
     */
    private int mRecordWidth;
    private int mRecordHeight;
    /**
     * Keyed by array identity rather than content, so each camera callback array finds its own
     * wrapper; offerFrame skips arrays that are not in the map.
     */
    private final IdentityHashMap<byte[], ByteBuffer> bytesToByteBuffer = new IdentityHashMap<>();
    private final Object processorLock = new Object();
    private final ProcessingRunnable processingRunnable;
    private Thread processingThread;
    /**
     * This flag and mNeedReadyCallback are written only in work posted to the render handler, the
     * same thread where the frame callback reads them.
     */
    private boolean mNeedRecord = false;
    private boolean mNeedReadyCallback = false;
    private GLRender mGLRender = new GLRender();
    /**
     * Non-null while recording; the frame callback then draws a second pass into it.
     */
    private EGLSurface mRecordSurface;
    private boolean mIsRenderInit = false;
    private int mExpandWidth = 0;
    private int mExpandHeight = 0;
    /**
     * 4x4 texture transform, refreshed from mCameraTexture before each draw.
     */
    private float[] mTransformMatrix = new float[16];
    private Handler mMainHandler;
    /**
     * The camera writes preview frames into this texture, which is bound to GLRender's texture id;
     * initGLRender replaces it.
     */
    private SurfaceTexture mCameraTexture;
    private Handler mRenderHandler;
    /**
     * True when the last preview frame carried data; it is reported in record-failure events.
     */
    private boolean mIsCameraPreviewSuc = false;
    /**
     * When non-null, every realStartPreview starts a recording into this path that stops itself
     * after ten seconds.
     */
    private String mPreviewRecordVideoPath = null;
    /**
     * Identifies the latest preview recording so that an older ten-second timer cannot stop a
     * newer recording.
     */
    private Object mPreviewRecordToken;

    /**
     * Every callback except onSurfaceDestroyed is posted to the main handler; onSurfaceDestroyed
     * runs inside the TextureView destroy callback.
     */
    public interface PreviewListener{
        /**
         * Width and height are the camera preview size as the sensor gives it; rotationDegrees
         * tells how to turn it upright.
         */
        void onPreviewSizeReady(int width, int height, int rotationDegrees);
        void onReady();
        /**
         * timeStamp is in milliseconds, taken from System.nanoTime when the render thread received
         * the frame.
         */
        void onFrame(byte[] data, int width, int height, long timeStamp, int rotationDegrees);
        /**
         * videoFilePath is the path given to enablePreviewRecord.
         */
        void onRecordFinished(boolean success, String videoFilePath);
        void onSurfaceDestroyed();
    }

    private PreviewListener mPreviewCallback;

    public CameraTextureView(Context context){
        this(context, null);
    }

    /**
     * Registers the view as its own surface listener, so the preview can start once the surface
     * exists.
     */
    public CameraTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        log.info("orientationDebug, CameraTextureView is created.");
        mContext = context;
        mMainHandler = new Handler(Looper.getMainLooper());
        setSurfaceTextureListener(this);
        processingRunnable = new ProcessingRunnable();
    }

    /**
     * Takes the render handler from the shader manager; the size passed to configure is zero if
     * the surface is not yet available.
     */
    public void setShaderManager(ShaderManager shaderManager) {
        mShaderManager = shaderManager;
        mRenderHandler = mShaderManager.getHandler();
        mGLRender.configure(mScreenWidth, mScreenHeight, mExpandWidth, mExpandHeight, mShaderManager);
    }

    /**
     * Compares the view's width/height ratio with the preview's height/width ratio and, if they
     * differ, keeps the width and derives a matching height. For a 960x540 preview the ratio is
     * 0.5625: a 1080x1920 view matches and is unchanged, while a 1080x2000 view (0.54) gets
     * mScreenHeight = 1080 / 0.5625 = 1920. mPreviewSize must already be set.
     */
    private boolean needChangeTextureSize(int screenWidth, int screenHeight){
        float previewRatio = mPreviewSize.height/(mPreviewSize.width * 1.0f);
        float actualRatio = screenWidth * 1.0f/screenHeight;
        if(actualRatio != previewRatio){
           mScreenWidth = screenWidth;
           mScreenHeight = (int)(mScreenWidth/previewRatio);
           return true;
        }
        return false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Either this callback or realOpenCamera posts startPreview; whichever comes second finds
        // both the camera and the surface ready.
        mRenderTexture = surface;
        mScreenWidth = width;
        mScreenHeight = height;
        if (mRenderHandler != null){
            mRenderHandler.post(() -> startPreview());
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets TextureView release the SurfaceTexture itself after this callback.
        if (mPreviewCallback != null) {
            mPreviewCallback.onSurfaceDestroyed();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    public synchronized void setPreviewCallback(PreviewListener Callback){
        mPreviewCallback = Callback;
    }

    /**
     * Picks the supported range whose maximum is closest to the target; on a tie it keeps the
     * lower minimum. For 30 fps (30000) and the ranges [15000,30000], [30000,30000] and
     * [7500,60000], the deltas are 0, 0 and 30000, and the tie keeps [15000,30000]. Returns null
     * only when the list is empty.
     */
    private static int[] selectPreviewFpsRange(Camera camera, float desiredPreviewFps) {
        // The ints we pass around are fps multipled by 1000.
        int desiredPreviewFpsScaled = (int) (desiredPreviewFps * 1000.0f);
        int[] selectedFpsRange = null;
        int minDiff = Integer.MAX_VALUE;
        int minLowFps = Integer.MAX_VALUE;
        List<int[]> previewFpsRangeList = camera.getParameters().getSupportedPreviewFpsRange();
        for (int[] range : previewFpsRangeList) {
            int deltaMax = Math.abs(desiredPreviewFpsScaled - range[1]);
            int lowFps = range[0];
            int diff = deltaMax;

            // Prefer the range whose maximum is closest to the target; on a tie, the lower minimum.
            if (diff < minDiff || (diff == minDiff && lowFps <= minLowFps)) {
                minDiff = diff;
                minLowFps = lowFps;
                selectedFpsRange = range;
            }
        }
        return selectedFpsRange;
    }

    /**
     * For 960x540 NV21 the size is 960*540*12 = 6,220,800 bits, or 777,600 bytes plus one extra
     * byte = 777,601. The wrapper is stored in bytesToByteBuffer so offerFrame can match the array
     * the camera returns.
     */
    private byte[] createPreviewBuffer(Camera.Size previewSize) {
        int bitsPerPixel = ImageFormat.getBitsPerPixel(IMAGE_FORMAT);
        long sizeInBits = (long) previewSize.height * previewSize.width * bitsPerPixel;
        int bufferSize = (int) Math.ceil(sizeInBits / 8.0) + 1;
        // Creating the byte array this way and wrapping it, as opposed to using .allocate(),
        // should guarantee that there will be an array to work with.
        byte[] byteArray = new byte[bufferSize];
        ByteBuffer buffer = ByteBuffer.wrap(byteArray);
        if (!buffer.hasArray() || (buffer.array() != byteArray)) {
            throw new IllegalStateException("Failed to create valid buffer for camera source.");
        }

        bytesToByteBuffer.put(byteArray, buffer);
        return byteArray;
    }

    /**
     * Collects every camera with the requested facing. With one match, it uses that camera. With
     * several, it opens each one in turn, keeps the widest horizontal view angle, and falls back
     * to the first match if any camera reports -1. With no match it returns -1. A chosen id is
     * saved together with the facing so initCameraFacing can reuse it.
     */
    private int getRequestedCamera(int requestedCameraFacing){
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        ArrayList<Integer> matchedCameraList = new ArrayList<Integer>();
        for(int cameraId = 0; cameraId < Camera.getNumberOfCameras(); cameraId++) {
            Camera.getCameraInfo(cameraId, cameraInfo);
            if (cameraInfo.facing == requestedCameraFacing) {
                matchedCameraList.add(cameraId);
            }
        }
        int matchedCameraId = -1;
        if (!(matchedCameraList.size() < 0)) {
            if (matchedCameraList.size() == 1) {
                matchedCameraId = (int) matchedCameraList.get(0);
            } else {
                // Pick the matching camera with the widest horizontal field of view.
                float fov = -1;
                for (Integer cameraId : matchedCameraList) {
                    Camera camera = Camera.open(cameraId);
                    Camera.Parameters parameters = camera.getParameters();
                    float tempFov = parameters.getHorizontalViewAngle();
                    if (tempFov == -1) {
                        matchedCameraId = matchedCameraList.get(0);
                        camera.release();
                        break;
                    }
                    if (fov < tempFov) {
                        fov = tempFov;
                        matchedCameraId = cameraId;
                    }
                    camera.release();
                }
            }
        }
        // Only a real id is saved, so a failed lookup never overwrites the stored choice.
        if (matchedCameraId >= 0){
            Preferences.putInt(mContext, "cameraFacing", requestedCameraFacing);
            Preferences.putInt(mContext, "cameraId", matchedCameraId);
        }
        return matchedCameraId;
    }

    /**
     * Turns the display rotation into degrees and combines it with the sensor orientation. Front
     * camera with orientation 270 at rotation 0: angle 270, display angle (360-270)%360 = 90,
     * which undoes the mirroring. Back camera with orientation 90 at rotation 90: (90-90+360)%360
     * = 0. An unknown rotation is logged and treated as 0.
     */
    private void setRotation(Camera camera, Camera.Parameters parameters, int cameraId) {
        WindowManager windowManager =
                (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int degrees = 0;
        int rotation = windowManager.getDefaultDisplay().getRotation();
        switch (rotation) {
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
                log.error("Bad rotation value: " + rotation);
        }
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        int angle;
        int displayAngle;
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            angle = (cameraInfo.orientation + degrees) % 360;
            mRotationDegrees = angle;
            displayAngle = (360 - angle) % 360; // compensate the mirror
        } else { // back-facing
            angle = (cameraInfo.orientation - degrees + 360) % 360;
            mRotationDegrees = angle;
            displayAngle = angle;
        }

        log.debug("Display rotation is: " + rotation);
        log.debug("Camera face is: " + cameraInfo.facing);
        log.debug("Camera rotation is: " + cameraInfo.orientation);
        log.debug("RotationDegrees is: " + mRotationDegrees);

        camera.setDisplayOrientation(displayAngle);
        // This only changes the Parameters object, so the caller must still apply it with
        // setParameters.
        parameters.setRotation(mRotationDegrees);
    }
    public synchronized int initCamera(){
        return openCamera();
    }

    public synchronized void setVideoPath(String fileName){
        mFileName = fileName;
    }

    /**
     * Returns 0 on success or when a camera is already open, and -1 after both attempts fail. The
     * flag is set before opening; on failure releaseCamera clears it again, so a later call can
     * retry.
     */
    private int openCamera(){
        if (mIsCameraOpen) {
            return 0;
        }
        mIsCameraOpen = true;
        mRetryEnabled = true;
        try {
            realOpenCamera();
        } catch (Throwable e) {
            StatLogger.logCrash(e);
            return -1;
        }
        return 0;
    }

    /**
     * On any failure the camera is released and opening is retried once with mRetryEnabled
     * cleared; a second failure is rethrown to the caller.
     */
    private void realOpenCamera() throws Throwable {
        try {
            // Cleared before opening so that startPreview attaches this new camera and does not
            // treat it as already attached.
            mIsAttached = false;
            int requestedCameraId = mCameraId;
            if (requestedCameraId == -1) {
                requestedCameraId = getRequestedCamera(mCameraFacing);
                if (requestedCameraId < 0) {
                    log.error("Could not get specified camera.");
                    throw new Throwable("Could not get specified camera.");
                }
            }
            mCamera = Camera.open(requestedCameraId);
            int[] previewFpsRange = selectPreviewFpsRange(mCamera, REQUESTED_FPS);
            if (previewFpsRange == null) {
                log.error("Could not find suitable preview frames per second range.");
                throw new Throwable("Could not find suitable preview frames per second range.");
            }

            mParams = mCamera.getParameters();
            // The size comes from sizes that both preview and video support, so the recorder can
            // use the same dimensions.
            mPreviewSize = getOptimalSize(mParams.getSupportedPreviewSizes(), mParams.getSupportedVideoSizes(), PREVIEW_WIDTH, PREVIEW_HEIGHT);
            log.debug("zxx openCamera mPreviewSize.width:" + mPreviewSize.width + "mPreviewSize.height:" + mPreviewSize.height);
            mParams.setPreviewSize(mPreviewSize.width, mPreviewSize.height);
            mParams.setPreviewFpsRange(
                    previewFpsRange[Camera.Parameters.PREVIEW_FPS_MIN_INDEX],
                    previewFpsRange[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);

            mParams.setPreviewFormat(IMAGE_FORMAT);
            mParams.setFocusMode(getFocusMode());
            setRotation(mCamera, mParams, requestedCameraId);
            mCamera.setParameters(mParams);
            // With buffered callbacks, the camera delivers a frame only when a queued buffer is
            // free. Four buffers let one wait in the pending slot and one be processed while the
            // camera fills the others.
            mCamera.setPreviewCallbackWithBuffer(new PreviewFrameCallback());
            mCamera.addCallbackBuffer(createPreviewBuffer(mPreviewSize));
            mCamera.addCallbackBuffer(createPreviewBuffer(mPreviewSize));
            mCamera.addCallbackBuffer(createPreviewBuffer(mPreviewSize));
            mCamera.addCallbackBuffer(createPreviewBuffer(mPreviewSize));
            // mPreviewSize is read when the posted task runs, not when it is posted.
            mMainHandler.post(() -> mPreviewCallback.onPreviewSizeReady(mPreviewSize.width, mPreviewSize.height, mRotationDegrees));
            // Does nothing until the view's surface texture is available;
            // onSurfaceTextureAvailable posts it again at that point.
            mRenderHandler.post(() -> startPreview());
        } catch (Throwable e) {
            mIsAttached = false;
            // Releasing first frees the camera and clears mIsCameraOpen before the retry or the
            // rethrow.
            releaseCamera();
            if (mRetryEnabled){
                mRetryEnabled = false;
                realOpenCamera();
            } else{
                throw e;
            }
        }
    }


    /**
     * Prefers continuous video, then continuous picture, then auto focus; if none is supported,
     * the camera's first listed mode is used.
     */
    private String getFocusMode() {
        List<String> supportedFocusModes = mParams.getSupportedFocusModes();
        String fucosMode = supportedFocusModes.get(0);
        if (supportedFocusModes.contains(
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            fucosMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
        } else if (supportedFocusModes.contains(
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            fucosMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
        } else if (supportedFocusModes.contains(
                Camera.Parameters.FOCUS_MODE_AUTO)) {
            fucosMode = Camera.Parameters.FOCUS_MODE_AUTO;
        }
        return fucosMode;
    }

    /**
     * Runs on the render handler thread. For portrait views the record size is swapped: a 960x540
     * preview in a 1080x1920 view records 540x960. If GL setup throws, mIsRenderInit stays false
     * and the posted task skips realStartPreview, while mIsAttached stays true.
     */
    public synchronized void startPreview(){
        if (mCamera != null && mRenderTexture != null && !mIsAttached) {
            mIsAttached = true;
            if (mScreenWidth <= mScreenHeight){
                mRecordWidth = mPreviewSize.height;
                mRecordHeight = mPreviewSize.width;
            }
            else{
                mRecordWidth = mPreviewSize.width;
                mRecordHeight = mPreviewSize.height;
            }
            log.errorFormat("RenderDebug:mScreenWidth:%d, mScreenHeight:%d, mRecordWidth:%d, mRecordHeight:%d", mScreenWidth, mScreenHeight, mRecordWidth, mRecordHeight);
            if (!mIsRenderInit){
                try{
                    initGLRender();
                    mIsRenderInit = true;
                }
                catch (Throwable e){
                    StatLogger.logCrash(e);
                }
            }
            mMainHandler.post(() -> {
                if (mIsRenderInit){
                    realStartPreview();
                }
            });
        }
    }

    private ShaderManager mShaderManager;
    /**
     * Binds a new camera SurfaceTexture to GLRender's texture and releases any earlier one, so
     * only one texture receives camera frames.
     */
    private void initGLRender(){
        mGLRender.init(mContext, mRenderTexture, mScreenWidth, mScreenHeight, mExpandWidth, mExpandHeight, mShaderManager);
        if (mCameraTexture != null) {
            mCameraTexture.release();
        }
        mCameraTexture = new SurfaceTexture(mGLRender.getTextureId());
    }

    /**
     * Posted to the render thread so it runs after draws already queued there. Clearing
     * mRenderTexture makes startPreview wait for a new surface, and clearing mIsRenderInit makes
     * GL be set up again.
     */
    public void destroyGLRender(){
        if (mRenderHandler != null){
            mRenderHandler.post(() -> {
                mGLRender.release();
                mRenderTexture = null;
                mIsRenderInit = false;
            });

        }
    }

    /**
     * Runs on the main thread. Any timed recording starts before the camera is attached. The
     * processing thread is started even if attaching or starting the preview threw.
     */
    private void realStartPreview(){
        if (mCamera != null) {
            startPreviewRecord();
            try {
                mCamera.setPreviewTexture(mCameraTexture);
                mCamera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
                StatLogger.logCrash(e);
            }
            processingThread = new Thread(processingRunnable);
            processingRunnable.setRunning(true);
            processingThread.start();
        }
    }

    /**
     * Deletes the previous file at the path, then records into it. The fresh token lets only this
     * run's ten-second (10000 ms) timer stop the recording.
     */
    private void startPreviewRecord(){
        if (mPreviewRecordVideoPath != null) {
            FileUtils.deleteFile(mPreviewRecordVideoPath);
            mFileName = mPreviewRecordVideoPath;
            mIsRecording = startRecord();
            final Object token = new Object();
            mPreviewRecordToken = token;
            mMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mIsRecording && mPreviewRecordToken == token) {
                        stopPreviewRecord(true);
                    }
                }
            }, 10000);
        }
    }

    /**
     * Posted to the main thread; it only acts and reports while a recording is active, so repeated
     * calls report once.
     */
    public void stopPreviewRecord(boolean success){
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mIsRecording) {
                    stopRecord();
                    mIsRecording = false;
                    mPreviewCallback.onRecordFinished(success, mPreviewRecordVideoPath);
                }
            }
        });
    }

    /**
     * Stops any preview recording in a posted task, releases the current camera, flips the facing,
     * and clears mCameraId so the new facing is looked up again before reopening.
     */
    public synchronized int switchCamera(){
        stopPreviewRecord(true);
        releaseCamera();
        if (mCameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK){
            mCameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        }
        else{
            mCameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        mCameraId = -1;
        return openCamera();
    }

    public synchronized boolean isBackCamera(){
        return mCameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    /**
     * Reuses the saved camera id only when it was saved for the same facing; otherwise the id is
     * looked up when the camera opens.
     */
    public synchronized void initCameraFacing(int cameraFacing){
        mCameraFacing = cameraFacing;
        if (Preferences.getInt(mContext, "cameraFacing") == mCameraFacing){
            mCameraId = Preferences.getInt(mContext, "cameraId");
        }
        else{
            mCameraId = -1;
        }
    }

    public synchronized void enablePreviewRecord(String videoPath){
        mPreviewRecordVideoPath = videoPath;
    }

    /**
     * The flags change on the render thread. With needRecord true, the next drawn frame posts
     * onReady once.
     */
    public synchronized void prepareRecord(boolean needRecord){
        mRenderHandler.post(new Runnable() {
            @Override
            public void run() {
                mNeedRecord = needRecord;
                mNeedReadyCallback = true;
            }
        });
    }

    /**
     * Needs API 21 or higher for a surface video source and a file name. The MediaRecorder setters
     * follow its required order: sources, output format, file, encoders and settings, then prepare
     * and start. The record size comes from startPreview. Every failure releases the recorder,
     * logs an event and returns false.
     */
    public synchronized boolean startRecord() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if(mFileName != null){
                log.info("startRecord begin");
                try{
                    mRecorder = new MediaRecorder();
                    mRecorder.reset();
                    mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
                    mRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
                    mRecorder.setOrientationHint(0);
                    mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);//输出格式为mp4
                    mRecorder.setOutputFile(mFileName);
                    mRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);//编码方式
                    mRecorder.setVideoEncodingBitRate(VIDEO_BIT_RATE);
                    mRecorder.setVideoSize(mRecordWidth, mRecordHeight);
                    mRecorder.setVideoFrameRate(VIDEO_FRAME_RATE);
                    mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);//输出格式为AAC
                    mRecorder.setAudioEncodingBitRate(AUDIO_BIT_RATE);
                    mRecorder.prepare();
                    mRecorder.start();
                }catch (Throwable e){
                    e.printStackTrace();
                    releaseMediaRecorder();
                    StatLogger.logCrash(e);
                    StatLogger.logEvent("jumpRopeRecordVideoFail", new String[]{
                            "msg", e.toString(),
                            "isCameraPreviewSuc", mIsCameraPreviewSuc ? "1" : "0"});
                    return false;
                }
                Surface surface;
                try {
                    surface = mRecorder.getSurface();
                } catch (Throwable e) {
                    StatLogger.logCrash(e);
                    releaseMediaRecorder();
                    StatLogger.logEvent("jumpRopeRecordVideoFail", new String[]{
                            "msg", e.toString(),
                            "isCameraPreviewSuc", mIsCameraPreviewSuc ? "1" : "0"});
                    return false;
                }
                // Wrapping the recorder's input surface as an EGL surface lets the frame callback
                // draw each frame into the video.
                mRecordSurface = mGLRender.createWindowSurface(surface);
                StatLogger.logSampled("jumpRopeRecordVideoSuc", 5, new String[]{"fileName", mFileName});
                log.info("startRecord end");
                return true;
            }
            else
            {
                StatLogger.logEvent("jumpRopeRecordVideoFail", new String[]{"msg", "mFileName == null"});
            }
        }
        else{
            StatLogger.logEvent("jumpRopeRecordVideoFail", new String[]{"msg", "Build.VERSION < 21"});
        }
        return false;
    }

    /**
     * mRecordSurface is cleared first so later frame callbacks skip the recorder pass. If stop
     * throws, the error is logged and the recorder is still released.
     */
    public synchronized void stopRecord() {
        if (mRecorder != null) {
            log.info("stopRecord is called: filePath=" + mFileName);
            mRecordSurface = null;
            try {
                mRecorder.stop();
            } catch (Exception e){
                e.printStackTrace();
                StatLogger.logCrash(e);
            }
            releaseMediaRecorder();
            log.info("stopRecord end");
        }
    }

    /**
     * reset before release follows the MediaRecorder lifecycle; nulling the field makes repeated
     * calls do nothing.
     */
    private void releaseMediaRecorder(){
        if (mRecorder != null) {
            // clear recorder configuration
            mRecorder.reset();
            // release the recorder object
            mRecorder.release();
            mRecorder = null;
        }
    }

    /**
     * Stops and joins the processing thread before releasing the camera, so the thread never
     * returns buffers to a released camera. Clearing the map makes late callback arrays from this
     * camera get skipped, and clearing mIsCameraOpen allows openCamera to run again.
     */
    private void releaseCamera(){
        mIsCameraPreviewSuc = false;
        processingRunnable.setRunning(false);
        if (processingThread != null) {
            try {
                // Wait for the thread to complete to ensure that we can't have multiple threads
                // executing at the same time (i.e., which would happen if we called start too
                // quickly after stop).
                processingThread.join();
            } catch (InterruptedException e) {
                log.debug("Frame processing thread interrupted on release.");
            }
            processingThread = null;
        }
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
                mCamera.setPreviewCallbackWithBuffer(null);
                try {
                    mCamera.setPreviewTexture(null);
                    mCamera.setPreviewDisplay(null);
                } catch (Exception e) {
                    log.error("Failed to clear camera preview: " + e);
                }
                mCamera.release();
                mCamera = null;
            } catch (Throwable e){
                e.printStackTrace();
                StatLogger.logCrash(e);
            }
        }
        bytesToByteBuffer.clear();
        mIsCameraOpen = false;
    }

    public synchronized int resume(){
        return openCamera();
    }

    /**
     * Releases the camera before stopping any recording on this thread.
     */
    public synchronized void pause(){
        releaseCamera();
        stopRecord();
    }

    private Camera.Size getPropPreviewSize(List<Camera.Size> list, int th_w, int th_h) {
        int max_th = Math.min(th_w, th_h);
        int th = Math.max(max_th, MINIMUM_PREVIEW_SIZE);
        List<Camera.Size> bigEnough = new ArrayList<Camera.Size>();
        List<Camera.Size> smallEnough = new ArrayList<Camera.Size>();
        for (Camera.Size size : list) {
            if (size.width == th_w && size.height == th_h) {
                return size;
            } else if (size.height > th && size.width > th) {
                bigEnough.add(size);
            } else {
                smallEnough.add(size);
            }
        }
        if (bigEnough.size() > 0) {
            return Collections.max(smallEnough, new SizeComparator());
        } else {
            return list.get(0);
        }

    }

    /**
     * size比较类
     */
    public static class SizeComparator implements Comparator<Object> {
        SizeComparator() {
        }

        @Override
        public int compare(Object left, Object right) {
            return compareSizes((Camera.Size) left, (Camera.Size) right);
        }

        // We cast here to ensure the multiplications won't overflow
        public int compareSizes(Camera.Size lhs, Camera.Size rhs) {
            return Long.signum((long) lhs.width * lhs.height
                    - (long) rhs.width * rhs.height);
        }
    }

    /**
     * Candidates are the preview sizes also listed as video sizes, or all preview sizes if the
     * video list is null or empty. The first pass keeps only sizes whose height/width ratio
     * exactly equals the target's (540/960 = 0.5625) and picks the nearest height: between
     * 1280x720 (off by 180) and 960x540 (off by 0) it picks 960x540. If none matches, the second
     * pass picks the nearest width, ignoring the ratio. The strict comparisons keep the earliest
     * size on a tie, and no candidates gives null.
     */
    private Camera.Size getOptimalSize(List<Camera.Size> previewSizes, List<Camera.Size> videoSizeList, int previewWidth, int previewHeight) {

        List<Camera.Size> supportCameraSizes = new ArrayList<>();
        if (videoSizeList == null || videoSizeList.size() == 0) {
            supportCameraSizes.addAll(previewSizes);
        }
        else {
            StringBuilder sb = new StringBuilder();
            for (Camera.Size size : previewSizes) {
                for (Camera.Size size1 : videoSizeList) {
                    if (size.width == size1.width && size.height == size1.height) {
                        supportCameraSizes.add(size);
                        sb.append("width:");
                        sb.append(size.width);
                        sb.append("---height:");
                        sb.append(size.height);
                        sb.append("\n");
                    }
                }
            }
            log.debug("supportCameraSizes:"+sb.toString());
        }
        double targetRatio = (double) previewHeight / previewWidth;
        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        int targetHeight = previewHeight;
        for (Camera.Size size : supportCameraSizes) {
            double ratio = (double) size.height / size.width;
            if (ratio != targetRatio) continue;
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            int targetWidth = previewWidth;
            for (Camera.Size size : supportCameraSizes) {
                if (Math.abs(size.width - targetWidth) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.width - targetWidth);
                }
            }
        }
        return optimalSize;
    }

    /**
     * A single-slot handoff between the render thread and a worker thread: only the newest frame
     * waits, and an older pending buffer goes back to the camera without being delivered.
     */
    public class ProcessingRunnable implements Runnable {
        private final Object lock = new Object();
        /**
         * Starts as true; setRunning(false) wakes the waiting thread so it can exit.
         */
        private boolean running = true;
        private ByteBuffer pendingBuffer;
        private long timestampNanos;

        private ProcessingRunnable() {
        }

        void setRunning(boolean running) {
            synchronized (lock) {
                this.running = running;
                lock.notifyAll();
            }
        }

        /**
         * Runs on the render thread. An array missing from the map is neither processed nor
         * requeued here.
         */
        void offerFrame(long timestampNanos, byte[] data, Camera camera) {
            synchronized (lock) {
                if (pendingBuffer != null) {
                    camera.addCallbackBuffer(pendingBuffer.array());
                    pendingBuffer = null;
                }
                if (!bytesToByteBuffer.containsKey(data)) {
                    log.debug(
                            "Skipping frame. Could not find ByteBuffer associated with the image "
                                    + "data from the camera.");
                    return;
                }
                pendingBuffer = bytesToByteBuffer.get(data);
                this.timestampNanos = timestampNanos;
                lock.notifyAll();
            }
        }

        @Override
        public void run() {
            // Leaves the loop when stopped or interrupted. Otherwise it takes the pending buffer
            // and empties the slot under the lock, then copies and delivers the frame outside it.
            while (true) {
                ByteBuffer data;
                long timestamp;
                synchronized (lock) {
                    while (running && pendingBuffer == null) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            log.debugFormat("Frame processing loop terminated.", e);
                            return;
                        }
                    }
                    if (!running) {
                        return;
                    }
                    data = pendingBuffer;
                    timestamp = timestampNanos;
                    pendingBuffer = null;
                }
                try {
                    synchronized (processorLock) {
                        // The listener gets a copy, since the buffer goes back to the camera below.
                        ByteBuffer frame = ByteBuffer.wrap(data.array().clone());
                        mMainHandler.post(() -> deliverFrame(frame, timestamp));
                    }
                } catch (Exception t) {
                    log.debugFormat("Exception thrown from receiver. %s", t);
                } finally {
                    if (mCamera != null){
                        // Requeueing in finally returns the array even if the copy fails; it is
                        // skipped once the camera has been released.
                        mCamera.addCallbackBuffer(data.array());
                    }
                }
            }
        }

        /**
         * Converts to milliseconds, so 5,000,000,000 ns becomes 5000.
         */
        private void deliverFrame(ByteBuffer buffer, long timeNanos){
            mPreviewCallback.onFrame(buffer.array(), mPreviewSize.width, mPreviewSize.height, timeNanos/1000000, mRotationDegrees);
        }
    }

    /**
     * Frames that are null or empty mark the preview as failed and are dropped.
     */
    public class PreviewFrameCallback implements Camera.PreviewCallback {
        private PreviewFrameCallback() {
        }

        @Override
        public void onPreviewFrame(final byte[] data, final Camera camera) {
            mIsCameraPreviewSuc = data != null && data.length > 0;
            if (!mIsCameraPreviewSuc) {
                return;
            }
            // All GL work runs on the render handler thread. The frame is offered first, then the
            // texture is updated and drawn to the screen; if recording, it is drawn into the
            // recorder using the same nanoTime so the video timestamps match the offered frames.
            mRenderHandler.post(new Runnable() {
                @Override
                public void run() {
                    long nanoTime = System.nanoTime();
                    processingRunnable.offerFrame(nanoTime, data, camera);
                    try {
                        mCameraTexture.updateTexImage();
                        mCameraTexture.getTransformMatrix(mTransformMatrix);
                        mGLRender.beginFrame();
                        mGLRender.setViewport(0, 0, mScreenWidth, mScreenHeight);
                        mGLRender.drawFrame(mTransformMatrix, mGLRender.getScreenSurface());
                        if (mRecordSurface != null){
                            mGLRender.setViewport(0, 0, mRecordWidth, mRecordHeight);
                            mGLRender.drawFrame(mTransformMatrix, mRecordSurface, nanoTime);
                        }
                        // mNeedReadyCallback is cleared before posting, so onReady fires once for
                        // each prepareRecord call.
                        if (mNeedRecord && mNeedReadyCallback){
                            mNeedReadyCallback = false;
                            mMainHandler.post(() -> notifyReady());
                        }
                    } catch (Throwable e){
                        e.printStackTrace();
                    }
                }
                private void notifyReady(){
                    mPreviewCallback.onReady();
                }
            });
        }
    }

}
