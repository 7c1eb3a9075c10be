/*
 * Places a handwriting board over the page's web view when the page calls this action, recognises
 * what is written after a pause, and sends the text plus a Base64 JPEG of the strokes back to the
 * page through javascript calls. onAction passes TaskExecutor two tasks: one creates the
 * RecognitionManager if none exists, the other builds the board from the page's JSON offsets and
 * installs a stroke listener. Each stroke end schedules WRITE_COMPLETE_MSG on a main-looper
 * handler after the configured delay, and each stroke start cancels it. The handler recognises a
 * fixed 160x64 copy of the drawing, then posts WRITE_RECORD_TIME, which reports the result, clears
 * the board and re-enables drawing 300 ms later. mIsWriting is checked between these steps so that
 * a new stroke drops a recognition already under way.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.display2.DisplayUtils;
import com.baidu.homework.R;
import com.baidu.homework.activity.discover.newdiscover.arithmetric.handwrite.WriteBoardView;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.page.activity.BaseCacheHybridActivity;
import com.dradenor.annotation.FeAction;
import com.dradenor.imageresizetools.ResizeBitmap;
import com.dradenor.recognition.ModelManager;
import com.dradenor.recognition.RecognitionManager;

import diagnostics.Logger2;
import com.baidu.homework.common.task.Task;
import com.baidu.homework.common.task.TaskExecutor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全局手写识别action
 */
@FeAction(name = "showHandWriteDiscern")
public class ShowHandWriteDiscernAction extends WebAction {

    static Logger2 log = ModelManager.log;
    /**
     * Default pause in milliseconds between the last stroke and recognition; a positive "times"
     * value from the page replaces it.
     */
    private static final int RECOGNITION_DURATION = 1000;
    public static final String TELL_FE_RESULT_METHOD = "javascript:handWriteDiscernResult('%s');";
    public static final String HAND_TOUCH_START_METHOD = "javascript:handTouchStart('%s');";
    /**
     * Handler message codes: 100 starts recognition, 101 re-enables drawing, and 103 delivers the
     * stored result.
     */
    private static final int WRITE_COMPLETE_MSG = 100;
    private static final int ENABLE_DRAW_MSG = WRITE_COMPLETE_MSG + 1;
    private static final int WRITE_RECORD_TIME = WRITE_COMPLETE_MSG + 3;;
    public WriteBoardView mWriteView;
    private Handler mHandler;
    private HybridWebView webView;
    /**
     * Insets in dp read from the page's JSON; they shrink the board inside the web view and shift
     * the first-touch coordinates sent back to the page.
     */
    int p_top;
    int p_left;
    int p_right;
    int p_bottom;
    /**
     * Pause length in seconds as sent by the page; it is multiplied by 1000 to get the delay.
     */
    double times;
    /**
     * When this equals 1, the first-touch call into the page is skipped.
     */
    int forbidHandTouchStart;
    private final String PARAM_TOP = "top";
    private final String PARAM_LEFT = "left";
    private final String PARAM_RIGHT = "right";
    private final String PARAM_BOTTOM = "bottom";
    private final String PARAM_TIMES = "times";
    private final String PARAM_FORBID_HAND_TOUCH_START = "forbidHandTouchStart";

    /**
     * Set on stroke start and cleared on stroke end; the handler reads it before and after
     * recognition to drop results for a drawing that is still changing.
     */
    private boolean mIsWriting;
    /**
     * Reset to true after each reported result, so only the first touch of each writing round is
     * sent to the page.
     */
    private boolean isFirstTouch = true;

    public RecognitionManager mRecognitionManager;

    /**
     * Static, so a delay set by one call stays in effect for later action instances in the same
     * process.
     */
    private static int RECOGNITION_DELAY_TOME = RECOGNITION_DURATION;

    @Override
    public void onAction(final Activity activity, final JSONObject jsonObject, final HybridWebView.JsCallback jsCallback) throws JSONException {
        TaskExecutor.execute(new Task() {
            @Override
            public void work() {
                // The recognizer is created only once per action instance, and the model file
                // check runs before it is constructed.
                if (mRecognitionManager == null) {
                    ModelManager.checkModelFileNative(activity);
                    mRecognitionManager = new RecognitionManager(activity);
                }
            }
        },new Task(){

            @Override
            public void work() {
                // When no web view is found, mWriteView stays null and no stroke listener is
                // installed.
                initWrithBoardView(activity, jsonObject);
                mHandler = new RecognitionControllerHandler(ShowHandWriteDiscernAction.this);
                if (mWriteView != null) {
                    mWriteView.setOnWriteCompleteListener(new WriteBoardView.OnWriteCompleteListener() {
                        @Override
                        public void onWriteComplete() {
                            mIsWriting = false;
                            log.info("onWriteComplete  ");
                            // Recognition is deferred by the delay; a stroke start inside that
                            // window removes this message, so only a real pause triggers
                            // recognition.
                            Message message = Message.obtain(mHandler,WRITE_COMPLETE_MSG);
                            mHandler.sendMessageDelayed(message,getRecognitionDelayTime());
                        }

                        @Override
                        public boolean onWriteStart(MotionEvent e) {
                            log.info("onWriteStart  ");
                            mIsWriting = true;
                            // Cancels both the pending recognition and any pending result
                            // delivery, so a result is never reported while the user is still
                            // writing.
                            mHandler.removeMessages(WRITE_COMPLETE_MSG);
                            cleanRecordTimer();
                            if(isFirstTouch){
                                isFirstTouch = false;
                                int x = (int) e.getX();
                                int y = (int) e.getY();
                                // Touch pixels are converted to dp and shifted by the insets,
                                // giving a point in the page's coordinates. For example, if pxToDp
                                // turns 60 px into 20 dp and p_left is 10, x becomes 30.
                                x = DisplayUtils.pxToDp(x);
                                x += p_left;
                                y = DisplayUtils.pxToDp(y);
                                y += p_top;
                                JSONObject result = new JSONObject();
                                if(webView != null && forbidHandTouchStart != 1){
                                    // Both coordinates go into one string argument, for example
                                    // "30,45".
                                    String addStr = x + "" + "," + y + "";

                                    String method = String.format(
                                            HAND_TOUCH_START_METHOD,
                                            addStr);
                                    webView.loadUrl(method);
                                }
                            }
                            return false;
                        }
                    });

                }
            }
        });

    }

    public void onRecognitionComplete(String result, Bitmap bitmap, boolean isFinished) {
        log.info("onRecognitionComplete isFinished = "+ isFinished + " result="+ result);
        // Only a finished result with a known web view is reported; isFirstTouch is reset so the
        // next round's first touch is sent again.
        if(isFinished && null != webView){
            isFirstTouch = true;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("resultText",result);
                jsonObject.put("resultImage",bitmapToBase64(bitmap));
                if(webView != null){
                    // The JSON text is placed in the call as an object literal, not as a quoted
                    // string argument.
                    webView.loadUrl("javascript:handWriteDiscernResult("+jsonObject.toString()+")");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 按照fe参数，创建画板。
     */
    private void initWrithBoardView(Activity activity, JSONObject jsonObject) {
        // The web view comes from the ZybWebActivity field, or else from a lookup by
        // R.id.web_view; without one the board is not created.
        if(activity instanceof ZybWebActivity){
            webView = ((ZybWebActivity) activity).webView;
        }else {
            View view = activity.findViewById(R.id.web_view);
            if (null != view && view instanceof HybridWebView) {
                webView = ((HybridWebView) view);
            }
        }
        if(null == webView){
            return;
        }
        // optInt yields 0 for a missing key, so omitted insets let the board cover the whole web
        // view.
        p_top = jsonObject.optInt(PARAM_TOP);
        p_left = jsonObject.optInt(PARAM_LEFT);
        p_right = jsonObject.optInt(PARAM_RIGHT);
        p_bottom = jsonObject.optInt(PARAM_BOTTOM);
        times = jsonObject.optDouble(PARAM_TIMES);
        forbidHandTouchStart = jsonObject.optInt(PARAM_FORBID_HAND_TOUCH_START,0);
        // optDouble yields NaN for a missing key, and NaN > 0 is false, so the previous delay
        // stays; times = 1.5 gives 1500 ms.
        if(times > 0){
            RECOGNITION_DELAY_TOME = (int) (times*1000);
        }

        FrameLayout.MarginLayoutParams params;

        int[] vLocation = new int[2];
        webView.getLocationOnScreen(vLocation);
        int vHeight = webView.getHeight();
        int vWidth = webView.getWidth();
        // The board's position uses the web view's offsets within its parent plus the converted
        // insets. For example, with a 1080 px wide view at left 0 and 20 dp insets at 3x density,
        // the left margin is 60 and the width is 1080 - 120 = 960.
        int vLeft = webView.getLeft();

        int vTop = webView.getTop();
        vLeft += DisplayUtils.dpToPx(p_left);
        vTop += DisplayUtils.dpToPx(p_top);
        vWidth -= DisplayUtils.dpToPx(p_left + p_right);
        vHeight -= DisplayUtils.dpToPx(p_top + p_bottom);


        mWriteView = new WriteBoardView(activity);
        mWriteView.setId(R.id.layout_2);

        // The board is attached to the root layout of a BaseCacheHybridActivity; otherwise it goes
        // into the content frame of the decor view, or into the decor view itself.
        if (activity instanceof BaseCacheHybridActivity) {
            ViewGroup allLayout = ((BaseCacheHybridActivity) activity).rootLayout;
            if(null != allLayout) {
                allLayout.addView(mWriteView);
            }
        } else {
            FrameLayout allLayout = (FrameLayout) activity.getWindow().getDecorView();
            FrameLayout layout = allLayout.findViewById(android.R.id.content);
            if (null != layout) {
                layout.addView(mWriteView);
            }else {
                allLayout.addView(mWriteView);
            }
        }

        // Layout params are read only after addView, because the parent assigns them; the cast
        // expects margin-based params.
        params = (FrameLayout.MarginLayoutParams) mWriteView.getLayoutParams();
        params.topMargin = vTop;
        params.leftMargin = vLeft;
        params.width = vWidth;
        params.height = vHeight;
        mWriteView.setLayoutParams(params);
    }

    /**
     * Runs on the main looper and holds the action weakly, so queued messages do not keep it
     * alive; a collected action makes every message a no-op.
     */
    public static class RecognitionControllerHandler extends Handler {
        WeakReference<ShowHandWriteDiscernAction> mWeakReference;
        /**
         * These fields carry the output of WRITE_COMPLETE_MSG over to WRITE_RECORD_TIME.
         */
        Bitmap mWriteBitmap;
        String mRecogintionResult;
        public RecognitionControllerHandler(ShowHandWriteDiscernAction target) {
            super(Looper.getMainLooper());
            mWeakReference = new WeakReference<>(target);
        }

        @Override
        public void handleMessage(Message msg) {
            ShowHandWriteDiscernAction target = mWeakReference.get();
            if(null == target){
                return;
            }
            switch (msg.what) {
                case WRITE_COMPLETE_MSG:
                    synchronized(this){
                            try {
                            Bitmap bg = target.mWriteView.getBitmap();
                            if(null == bg){
                                return;
                            }
                            // The drawing is scaled to a 64 px height and drawn at the top left of
                            // a 160x64 ARGB_8888 canvas; content wider than 160 px is cut off, and
                            // unused area stays transparent.
                            Bitmap bitmap = ResizeBitmap.resizeH64(bg);
                            // Returning here abandons this attempt; the next stroke end schedules
                            // a new one.
                            if(target.isWriting()){
                                return;
                            }
                            Bitmap trainBitmap = Bitmap.createBitmap(160, 64, Bitmap.Config.ARGB_8888);
                            Canvas canvas;
                            canvas = new Canvas(trainBitmap);
                            canvas.drawBitmap(bitmap,0,0,null);
                            String str = target.mRecognitionManager.recognitionBitmap(trainBitmap);
                            if(target.isWriting()){
                                return;
                            }
                            mWriteBitmap = bitmap;
                            mRecogintionResult = str;
                            // Delivery goes through a separate message, so cleanRecordTimer on the
                            // next stroke start can still cancel it.
                            target.getHandler().sendMessage(Message.obtain(target.getHandler(),WRITE_RECORD_TIME));
                        } catch (Throwable throwable){
                            throwable.printStackTrace();
                        }
                    }
                    break;

                case WRITE_RECORD_TIME:
                    // An empty result is neither reported nor cleared, so the drawing stays on the
                    // board.
                    if(!mRecogintionResult.isEmpty()){
                        target.onRecognitionComplete(mRecogintionResult,mWriteBitmap,true);
                        target.cleanWriteView();
                        mRecogintionResult = null;
                    }
                    break;

                case ENABLE_DRAW_MSG:
                    target.mWriteView.setDrawEnable(true);
                    break;
            }
        }
    }

    private static int getRecognitionDelayTime(){
        return RECOGNITION_DELAY_TOME;
    }

    /**
     * Drawing is disabled while the board is wiped and comes back through ENABLE_DRAW_MSG 300 ms
     * later, so touches right after a result are not drawn.
     */
    public void cleanWriteView(){
        mWriteView.setDrawEnable(false);
        mWriteView.clean();
        mHandler.sendMessageDelayed(Message.obtain(mHandler,ENABLE_DRAW_MSG),300);
    }

    public void cleanRecordTimer(){
       mHandler.removeMessages(WRITE_RECORD_TIME);
    }

    /**
     * bitmap转为base64
     */
    private static String bitmapToBase64(Bitmap bitmap) {

        // Encodes as JPEG at quality 100, then Base64 with DEFAULT flags, which inserts line
        // breaks. The result is null for a null bitmap or when an IOException occurs.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        log.info(result);
        return result;
    }

    /**
     * Read by the handler to decide whether a recognition result is still current.
     */
    public boolean isWriting() {
        return mIsWriting;
    }

    public Handler getHandler(){
        return mHandler;
    }
}
