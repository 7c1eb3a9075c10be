/*
 * Turns handwriting strokes into a recognition result and paces when that result is reported. The
 * view calls onWriteStart on each touch down and onWriteComplete when a stroke ends; these count
 * strokes and post WRITE_COMPLETE_MSG, either at once when enough strokes exist or otherwise after
 * mRecognitionDelayTime. The main-thread handler reads the view's bitmap, saves it as a PNG on a
 * background task and recognizes it. It then reports through the listener, provisionally when
 * enough strokes exist, and finally via WRITE_RECORD_TIME. A new stroke cancels pending messages,
 * and extendHandwritingTime swaps in a final report that also erases the board.
 */
package com.dradenor.parent.recognition;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

import app.stat2.StatisticsLogger;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.FileUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.parent.activity.practice.main.HandWriteBitmapView;
import com.dradenor.parent.activity.practice.main.PracticeMainActivity;
import com.dradenor.parent.utils.ImageUtil;
import com.dradenor.recognition.RecognitionManager;

import diagnostics.Logger2;
import com.baidu.homework.common.task.Task;
import com.baidu.homework.common.task.TaskExecutor;

import java.io.File;
import java.lang.ref.WeakReference;

public class RecognitionController implements HandWriteBitmapView.OnWriteCompleteListener {
	public static ChangeQuickRedirect changeQuickRedirect;

	static Logger2 log = Logger2.forTag("RecognitionController");
	HandWriteBitmapView mHandWriteView;
	private OnRecognitionCompleteListener mOnRecognitionCompleteListener;
	private final PracticeMainActivity mActivity;
	private RecognitionManager mRecognitionManager;
	private static final int WRITE_COMPLETE_MSG = 100;
	private static final int ENABLE_DRAW_MSG = 101;
	private static final int WRITE_RECORD_TIME = 103;
	/**
	 * One per controller; its stored result, path and bitmap are also cleared from outside by
	 * cleanRecordTimer.
	 */
	private RecognitionControllerHandler mHandler = new RecognitionControllerHandler(this);
	/**
	 * Strokes begun since the last reset; compared with the activity's getStrokesNum to choose
	 * immediate or delayed recognition.
	 */
	private int mWritePathCount = 0;
	private boolean mIsWriting;
	private static int RECOGNITION_DELAY_TOME = 800;
	public static int RECOGNITION_SHUSHI_DELAY_TOME = 300;

	/**
	 * Delay in ms used both before recognizing a short answer and before the final report; starts
	 * at 800 and is public, so callers may change it.
	 */
	public int mRecognitionDelayTime = RECOGNITION_DELAY_TOME;
	public static int EXTEND_HANDWRITING_TIME = 800;
	public boolean isAnswerRight = false; // 作答正确
	/**
	 * current holds the time of the last stroke end or accepted touch, and diff the gap measured
	 * in onWriteStart; a gap over 200 ms counts as a new real touch.
	 */
	long current = 0;
	long diff;

	/**
	 * Bound to the main looper, so recognition and every listener callback run on the main thread;
	 * the weak reference lets the controller be collected, after which messages are ignored.
	 */
	public static class RecognitionControllerHandler extends Handler {
		public static ChangeQuickRedirect changeQuickRedirect;

		WeakReference<RecognitionController> mWeakReference;

		public RecognitionControllerHandler(RecognitionController controller) {
			super(Looper.getMainLooper());
			mWeakReference = new WeakReference<RecognitionController>(controller);
		}

		/**
		 * Result, file path and bitmap of the last recognition, kept so WRITE_RECORD_TIME can
		 * report them later; a null result means nothing to report.
		 */
		String mRecogintionResult;//识别结果
		String mBitmapPath;
		Bitmap mWriteBitmap;

		@Override
		public void handleMessage(Message msg) {
			PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 50737, new Class[]{Message.class}, Void.TYPE);
			if (patchProxyResult.isSupported) {
				return;
			}
			RecognitionController controller = mWeakReference.get();
			if (controller == null) {
				return;
			}
			if (msg.what == WRITE_COMPLETE_MSG) {//开始识别
				synchronized (this) {
					try {

						final Bitmap bmp = controller.mHandWriteView.getBitmap();
						// With no bitmap there is nothing to recognize; a finger already down
						// again also skips, because that stroke posts its own message when it
						// ends.
						if (bmp == null) {//bitmap获取失败，return
							return;
						} else {
							//如果手已经放上去了，不识别
							if (isWriting(controller)) {
								return;
							}
							// 存储
							StringBuilder savePath = new StringBuilder();
							savePath.append(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP).getPath()).append(File.separator).append(System.currentTimeMillis()).append(".png");
							final String mSavePath = savePath.toString();
							// Saving runs on a background task and recognition below does not wait
							// for it, so the path given to the listener may not be written yet.
							TaskExecutor.execute(new Task() {//把手写图片存到临时目录下
								public static ChangeQuickRedirect changeQuickRedirect;

								@Override
								public void work() {
									if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50738, new Class[0], Void.TYPE).isSupported) {
										return;
									}
									persistBitmap(controller, bmp, mSavePath);
								}
							});
							// 识别
							long recognizeTime = System.currentTimeMillis();//识别调用前时间
							// Runs synchronously on this handler's thread; the elapsed time is
							// logged as recognizeTime.
							String result = getRecognitionManager(controller).recognitionBitmap(bmp);
							recognizeTime = System.currentTimeMillis() - recognizeTime;//识别耗时
							// 结果返回
							StatisticsLogger.logEvent("PRACTICE_MAIN_HAND_WRITE_RECOGNIZETION_TIME", new String[]{"recognizeTime", String.valueOf(recognizeTime)});
							if (getOnRecognitionCompleteListener(controller) != null) {
								mWriteBitmap = bmp;
								//写答案过程中不调用识别成功后回调，到写答案结束再调用
								mBitmapPath = mSavePath;
								mRecogintionResult = result;
								// arg1 1 marks the delayed path from onWriteComplete (fewer
								// strokes than needed): no provisional callback, only a final
								// report 10 ms later; otherwise the listener gets a provisional
								// result (false, 1) and the final one follows after
								// mRecognitionDelayTime unless a new stroke cancels it.
								if (msg.arg1 == 1) {
									getHandler(controller).sendMessageDelayed(Message.obtain(getHandler(controller), WRITE_RECORD_TIME), 10);
								} else {
									getOnRecognitionCompleteListener(controller).onRecognitionComplete(mRecogintionResult, mBitmapPath, mWriteBitmap, false, 1);
									getHandler(controller).sendMessageDelayed(Message.obtain(getHandler(controller), WRITE_RECORD_TIME), controller.mRecognitionDelayTime);
								}
							}
						}
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}
			} else if (msg.what == ENABLE_DRAW_MSG) {  //设置可写答案
				// Posted by cleanWriteView to turn drawing back on after the erase pause.
				controller.mHandWriteView.setDrawEnable(true);

			} else if (msg.what == WRITE_RECORD_TIME) { //写答案时间，写答案
				// Skipped when cleanRecordTimer or an earlier erase cleared the result, or when
				// recognition returned an empty string.
				if (mRecogintionResult != null && !mRecogintionResult.isEmpty()) { //已经识别过算式
					// arg1 100 is set only by extendHandwritingTime: report a final result (true,
					// 0), reset the stroke count, erase with drawing off for 600 ms, then drop the
					// stored values so later reports find nothing.
					if (msg.arg1 == 100) { // 延长书写计时结束：回调结果并擦除答案
						getOnRecognitionCompleteListener(controller).onRecognitionComplete(mRecogintionResult, mBitmapPath, mWriteBitmap, true, 0);
						resetWritePathCount(controller); //重置答案书写数量
						controller.cleanWriteView(600);
						//clean要延迟600ms
						mRecogintionResult = null;
						mBitmapPath = null;
						mWriteBitmap = null;

					} else {
						// Ordinary final report (true, 1); the stored values are kept, so a later
						// extended message can report them again.
						getOnRecognitionCompleteListener(controller).onRecognitionComplete(mRecogintionResult, mBitmapPath, mWriteBitmap, true, 1);
					}
				}
			}
		}
	}

	/**
	 * These static accessors let the nested handler reach controller state; each reads or writes
	 * the field directly.
	 */
	public static void resetWritePathCount(RecognitionController controller) {
		controller.mWritePathCount = 0;
	}

	public static RecognitionControllerHandler getHandler(RecognitionController controller) {
		return controller.mHandler;
	}

	public static boolean isWriting(RecognitionController controller) {
		return controller.mIsWriting;
	}

	public static OnRecognitionCompleteListener getOnRecognitionCompleteListener(RecognitionController controller) {
		return controller.mOnRecognitionCompleteListener;
	}

	public static RecognitionManager getRecognitionManager(RecognitionController controller) {
		return controller.mRecognitionManager;
	}


	public static void persistBitmap(RecognitionController controller, Bitmap bitmap, String path) {
		controller.saveBitmap(bitmap, path);
	}

	/**
	 * Encodes the bitmap as PNG bytes, writes them to path and returns path; reached from the
	 * background save task.
	 */
	private String saveBitmap(Bitmap bmp, String path) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{bmp, path}, this, changeQuickRedirect, false, 50736, new Class[]{Bitmap.class, String.class}, String.class);
		if (patchProxyResult.isSupported) {
			return (String) patchProxyResult.result;
		}
		FileUtils.writeBytes(path, ImageUtil.bitmapToPNGBytes(bmp));
		return path;
	}

	public static interface OnRecognitionCompleteListener {

		public void onRecognitionComplete(String result, String bitmapPath, Bitmap bmp, boolean isNeedleResult, int pos);

		public boolean onMotionEventActionDown(MotionEvent event);
	}

	/**
	 * Registers itself as the view's write listener, so the view must be non-null; with a null
	 * listener, recognition still runs in the handler but nothing is stored or reported.
	 */
	public RecognitionController(PracticeMainActivity activity, HandWriteBitmapView handWriteBitmapView, OnRecognitionCompleteListener listener) {

		this.mOnRecognitionCompleteListener = listener;
		this.mHandWriteView = handWriteBitmapView;
		this.mActivity = activity;
		mHandWriteView.setOnWriteCompleteListener(this);
		mRecognitionManager = new RecognitionManager(activity);
	}

	public void cleanRecordTimer() {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50735, new Class[0], Void.TYPE);
		if (patchProxyResult.isSupported) {
			return;
		}
		//清除识别结果和写答案计时
		mHandler.mRecogintionResult = null;
		mHandler.removeMessages(WRITE_RECORD_TIME);
	}

	/**
	 * Removing any pending ENABLE_DRAW_MSG means only the newest delay counts, e.g. a call with
	 * 600 followed by one with 200 leaves drawing off until 200 ms after the second.
	 */
	public void cleanWriteView(int time) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(time)}, this, changeQuickRedirect, false, 50734, new Class[]{Integer.TYPE}, Void.TYPE);
		if (patchProxyResult.isSupported) {
			return;
		}
		//擦除后延迟time毫秒才恢复可写
		mHandWriteView.setDrawEnable(false);
		mHandWriteView.clean();
		mHandler.removeMessages(ENABLE_DRAW_MSG);
		mHandler.sendMessageDelayed(Message.obtain(mHandler, ENABLE_DRAW_MSG), time);
	}

	//用户写的时间过长，延迟出现结果
	public void extendHandwritingTime() {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50733, new Class[0], Void.TYPE);
		if (patchProxyResult.isSupported) {
			return;
		}
		// Replaces any pending final report with one flagged arg1 100, due EXTEND_HANDWRITING_TIME
		// (800 ms) later; the stored result is left as it is.
		if (mHandler.hasMessages(WRITE_RECORD_TIME)) {
			mHandler.removeMessages(WRITE_RECORD_TIME);
		}
		Message msg = Message.obtain(mHandler, WRITE_RECORD_TIME);
		msg.arg1 = 100;
		mHandler.sendMessageDelayed(msg, EXTEND_HANDWRITING_TIME);
	}


	/**
	 * 识别
	 */
	@Override
	public void onWriteComplete() {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50732, new Class[0], Void.TYPE);
		if (patchProxyResult.isSupported) {
			return;
		}
		// The stroke-end time that onWriteStart's 200 ms gap test measures from.
		current = System.currentTimeMillis();

		mIsWriting = false;
		if (mHandler.hasMessages(WRITE_COMPLETE_MSG)) {
			//删除之前计时，重新开始计时
			mHandler.removeMessages(WRITE_COMPLETE_MSG);
		}
		// For example, with getStrokesNum 2 the first stroke waits mRecognitionDelayTime (800 ms
		// by default) with arg1 1, and the second is recognized at once with arg1 0.
		if (mWritePathCount >= mActivity.getStrokesNum()) {
			//已经达到识别条件，直接开始识别
			mHandler.sendMessage(Message.obtain(mHandler, WRITE_COMPLETE_MSG));
		} else {
			Message msg = Message.obtain(mHandler, WRITE_COMPLETE_MSG);
			msg.arg1 = 1;
			mHandler.sendMessageDelayed(msg, mRecognitionDelayTime);//开始计时
		}
	}

	@Override
	public boolean onWriteStart(MotionEvent event) {
		PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 50731, new Class[]{MotionEvent.class}, Boolean.TYPE);
		if (patchProxyResult.isSupported) {
			return (Boolean) patchProxyResult.result;
		}
		//两次事件间隔大于阈值，才认为是手真正的down事件
		diff = System.currentTimeMillis() - current;
		if (diff > 200) {
			current = System.currentTimeMillis();
		}
		/* 提前响应答案点击事件 */
		if (isAnswerRight) { //作答正确
			if (diff > 200) {
				return mOnRecognitionCompleteListener.onMotionEventActionDown(event);
			}
		}
		mIsWriting = true;
		mWritePathCount++;
		//取消识别
		if (mHandler.hasMessages(WRITE_COMPLETE_MSG) || mHandler.hasMessages(WRITE_RECORD_TIME)) {
			mHandler.removeMessages(WRITE_COMPLETE_MSG);
			// 删除所有清除白板以及答案结果推送消息
			cleanRecordTimer();
		} else {//没有计时器
			if (diff > 200) {
				return mOnRecognitionCompleteListener.onMotionEventActionDown(event);
			}
		}
		return false;
	}

	/**
	 * Same effect as resetWritePathCount, for callers that hold the controller.
	 */
	public void resetWriteCount() {
		mWritePathCount = 0;
	}

	/**
	 * Replaces the listener used by onWriteStart and by the handler's reports.
	 */
	public void setOnWriteCompleteListener(
			OnRecognitionCompleteListener onWriteCompleteListener) {
		this.mOnRecognitionCompleteListener = onWriteCompleteListener;
	}

}
