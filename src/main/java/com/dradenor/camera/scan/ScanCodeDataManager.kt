/*
 * Decodes QR codes and barcodes from camera preview frames on a dedicated background thread and
 * reports results back on the main thread. A caller supplies camera setup through initParameters
 * and initPreviewSize, enables scanning with startOperation, then passes each preview frame to
 * executeHandleDataOperation. That method posts at most one ManagerDataRunnable at a time to the
 * worker looper. The runnable rotates the frame, builds a luminance source, decodes it with the
 * shared MultiFormatReader, and sends mainHandler either the result or an error code. mainHandler
 * clears the busy flag and, for a result with non-empty text, stops scanning and calls the
 * listener.
 */
package com.dradenor.camera.scan

import android.graphics.Point
import android.hardware.Camera
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.syronix.camel.cameraview.Size as ZybCameraSize
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.dradenor.camera.util.ScanCodeCameraUtil
import diagnostics.Logger2

/**
 * Description  识别二维码、条形码数据管理
 */
class ScanCodeDataManager(camareType: Int) : HandlerThread(THREAD_NAME) {
    private val log = Logger2.forTag(TAG)
    //发送给子线程，解析二维码，条形码数据
    private var mThreadHandler: Handler? = null
    //发送给主线程，更新ＵＩ
    private var mainHandler: Handler? = null
    //二维码、条形码识别成功回调
    private var mListener: OnScanCodeDataListener? = null
    //是否已停止扫描二维码、条形码
    private var isQuit = true
    //是否已经存在一个解析数据的任务
    @Volatile
    private var isExistExecutiveTask = false
    /**
     * One reader serves every frame; it is only used from the worker thread, where posted tasks
     * run one after another.
     */
    private val mMultiFormatReader: MultiFormatReader = MultiFormatReader()
    /**
     * Holds the first non-null value given to initParameters and is copied into each task at the
     * moment it is posted.
     */
    private var mParameters: Camera.Parameters? = null
    private var mZybCameraSize: ZybCameraSize? = null
    private var mCamareType = 0

    fun setListener(listener: OnScanCodeDataListener?) {
        mListener = listener
    }

    init {
        //设置解析所需的格式
        mMultiFormatReader.setHints(DecodeFormatManager.getDecodeFormats())
        // The thread has to be started before looper is read, otherwise there is no looper to
        // build the worker handler on.
        start()
        mThreadHandler = Handler(looper)
        mCamareType = camareType
        // Runs on the main thread; every outcome message clears the busy flag so that the next
        // frame can be accepted.
        mainHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    SCAN_CODE_CAMERA_PARAMETER_EMPTY_ERROR -> {
                        //二维码参数为空
                        isExistExecutiveTask = false
                    }
                    SCAN_CODE_OTHER_ERROR -> {
                        // 二维码识别中未知异常
                        isExistExecutiveTask = false
                    }
                    SCAN_CODE_SUCCESS -> {
                        //二维码识别成功
                        val result = msg.obj as Result
                        if (!TextUtils.isEmpty(result.text)) {
                            // A result with non-empty text turns scanning off until startOperation
                            // is called again, while empty text leaves scanning on.
                            isQuit = true
                            if (mListener != null) {
                                mListener!!.onScanCodeSuccess(result)
                            }
                        }
                        isExistExecutiveTask = false
                    }
                }
            }
        }
    }

    /**
     * 开启任务，执行数据的子线程
     */
    fun executeHandleDataOperation(data: ByteArray, width: Int, height: Int) {
        // Frames that arrive while scanning is off or a decode is still pending are dropped, so at
        // most one task is queued or running.
        if (!isQuit && !isExistExecutiveTask) {
            isExistExecutiveTask = true
            mThreadHandler!!.post(ManagerDataRunnable(data, mParameters, mZybCameraSize, mCamareType, width, height))
        } else {
            log.info(" isQuit : $isQuit  isExistExecutiveTask : $isExistExecutiveTask")
        }
    }

    fun initParameters(parameters: Camera.Parameters?) {
        if (parameters == null) {
            return
        }
        // Only the first non-null parameters are kept, and later calls never replace them;
        // initPreviewSize follows the same rule.
        if (mParameters == null) {
            mParameters = parameters
        }
    }
    fun initPreviewSize(zybCameraSize: ZybCameraSize?) {
        if (zybCameraSize == null) {
            return
        }
        if (mZybCameraSize == null) {
            mZybCameraSize = zybCameraSize
        }
    }

    /**
     * 开启二维码扫描
     */
    fun startOperation() {
        if (!isQuit) {
            return
        }
        isQuit = false
    }

    /**
     * 停止二维码扫描
     */
    fun stopOperation() {
        isQuit = true
        // Drops decode tasks still queued on the worker; a task that is already running still
        // reports to mainHandler.
        mThreadHandler!!.removeCallbacksAndMessages(null)
    }

    fun quitOperation() {
        //二维码退出
        stopOperation()
        // Ends the worker looper after stopping; the same thread cannot be started again.
        quit()
    }

    /**
     * 二维码数据管理任务
     */
    inner class ManagerDataRunnable(
        val mData: ByteArray,
        val mParameters: Camera.Parameters?,
        val zybCameraSize: ZybCameraSize?,
        val cameraType: Int,
        val width: Int,
        val height: Int
    ) : Runnable {

        override fun run() {
            // Camera1 frames need parameters and Camera1/2 frames need the preview size; any other
            // type skips both checks.
            if (cameraType == CAMERA1_TYPE && mParameters == null) {
                log.info("(scan code fail content: mParameters: " + (mParameters == null))
                mainHandler!!.sendEmptyMessage(SCAN_CODE_CAMERA_PARAMETER_EMPTY_ERROR)
                return
            }
            if (cameraType == CAMERA1_AND_2_TYPE && zybCameraSize == null) {
                log.info("(scan code fail content: zybCameraSize: " + (zybCameraSize == null))
                mainHandler!!.sendEmptyMessage(SCAN_CODE_CAMERA_PARAMETER_EMPTY_ERROR)
                return
            }
            val invertData = ByteArray(mData.size)
            try {
                log.info("data length " + mData.size + " width " + width + " height :" + height)
                // Rotates the luminance plane 90 degrees clockwise, so source row i, column j
                // lands at row j, column height-1-i of a height-wide image. With width 4 and
                // height 2, source index 1 (i=0, j=1) goes to 1*2+2-0-1 = 3. Bytes past
                // width*height stay zero, and a frame shorter than width*height throws and ends in
                // SCAN_CODE_OTHER_ERROR.
                for (i in 0 until height) {
                    for (j in 0 until width) {
                        invertData[j * height + height - i - 1] = mData[i * width + j]
                    }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
                log.info("(scan code fail content: invertData fail")
                mainHandler!!.sendEmptyMessage(SCAN_CODE_OTHER_ERROR)
                return
            }
            val realPreviewPoint: Point = ScanCodeCameraUtil.getRealPreviewPoint(width, height)
            val source = ScanCodeCameraUtil.buildLuminanceSource(cameraType, zybCameraSize, mParameters, invertData, realPreviewPoint.x, realPreviewPoint.y)
            if (source == null) {
                log.info("(scan code fail content: source == null")
                mainHandler!!.sendEmptyMessage(SCAN_CODE_OTHER_ERROR)
                return
            }

            //开始解析二维码、条形码
            try {
                val srcBitmap = BinaryBitmap(HybridBinarizer(source))
                // decodeWithState sets up the readers itself when no hints were set.
                val result: Result? = mMultiFormatReader.decodeWithState(srcBitmap)
                // Every decode failure, whether a null result or a thrown error, is reported as
                // SCAN_CODE_OTHER_ERROR so that the busy flag gets cleared.
                if (result == null) {
                    log.info("(scan code fail content: result == null")
                    mainHandler!!.sendEmptyMessage(SCAN_CODE_OTHER_ERROR)
                } else { //二维码解析成功
                    log.info("scan code success  content" + result)
                    // The Result travels as msg.obj and is cast back in mainHandler.
                    mainHandler!!.sendMessage(Message.obtain(mainHandler, SCAN_CODE_SUCCESS, result))
                }
            } catch (ite: Throwable) {
                ite.printStackTrace()
                log.info("(scan code fail content: manager result error")
                mainHandler!!.sendEmptyMessage(SCAN_CODE_OTHER_ERROR)
            }
        }
    }

    interface OnScanCodeDataListener {
        fun onScanCodeSuccess(result: Result)
    }


    companion object {
        private const val TAG = "ScanCodeDataManager"
        const val SCAN_CODE_CAMERA_PARAMETER_EMPTY_ERROR = 10 //二维码参数为空
        const val SCAN_CODE_OTHER_ERROR = 11 //二维码识别中未知异常
        const val SCAN_CODE_SUCCESS = 13 //二维码识别成功
        private const val THREAD_NAME = "ScanCodeDataThread"
        /**
         * Selects which null check ManagerDataRunnable applies and is also passed to
         * buildLuminanceSource.
         */
        const val CAMERA1_TYPE = 0//老相机
        const val CAMERA1_AND_2_TYPE = 1
    }
}
