/*
 * Wraps a native media player library behind one process-wide manager that hands out integer
 * player IDs and passes each command to native code. Most control calls (prepare, play, pause,
 * seek, stop, mute, release) are queued on one shared single-thread executor, so they run in call
 * order off the caller's thread. Getters and a few setters call native code directly instead.
 * Native callbacks arrive on the inner PlayerEvent object, which forwards each one to the listener
 * registered for that player ID. The expected order is setSDKconfig, init, distributePlayer,
 * setPlayerListener, playback calls, then release; releasing the last live player tears down the
 * native SDK.
 */
package com.brivolix.zybplayer;

import android.content.Context;
import android.os.Environment;
import android.view.Surface;

import com.brivolix.utils.EglBase;
import com.brivolix.utils.c;
import com.brivolix.video_render.RendererCommon;
import com.brivolix.video_render.ZybPlayerView;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ZybPlayerManager {
	/**
	 * Acts as the set of live player IDs: keys come from distributePlayer and the shown code only
	 * stores null values; once release empties it, the SDK is cleaned up.
	 */
	private HashMap playerArr = new HashMap();
	/**
	 * One listener per player ID; PlayerEvent drops callbacks for IDs with no entry here.
	 */
	private HashMap<Integer, ZybPlayerEventListener> listenerArr = new HashMap<>();

	private static ZybPlayerManager instance;
	private static String logPath = Environment.getExternalStorageState() + "zybplayerLog";
	private static String appName = "zyb";
	private static String uid;
	private static String lessionId;
	final private static EglBase eglBase = c.a();
	/**
	 * One thread serves every player, so queued commands for different players also run one after
	 * another in submission order.
	 */
	private static ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
	private static final String TAG = ZybPlayerManager.class.getSimpleName();
	private ZybPlayerEventListener playerEventListener;

	private boolean isInit = false;

	static {
		// Runs once at class initialisation, so the native methods below are bound before any
		// instance can call them.
		System.loadLibrary("ZybPlayer");
	}

	private ZybPlayerManager() {
	}

	/**
	 * nativeNeedCleanupSdk runs at once on the caller's thread, while the real cleanup is queued
	 * behind any commands already submitted, such as the nativeRelease from release; isInit is
	 * cleared only once that queued task has run.
	 */
	private void CleanupSDK() {
		nativeNeedCleanupSdk();
		if (executor == null) return;
		executor.execute(new Runnable() {
			@Override
			public void run() {
				nativeCleanupSDK();
				isInit = false;
			}
		});
	}

	/**
	 * Hands the shared PlayerEvent to native setup along with the static config values as they
	 * stand when init runs.
	 */
	private synchronized void SetupPlayerSdk(Context c, String appName, String logPath, String uid, String lessionID) {
		nativeSetupPlayerSdk(c, appName, logPath, uid, lessionID, event);
	}

	private native int nativeSetupPlayerSdk(Context c, String appName, String logPath, String uid, String lessionID,
			PlayerEvent event);

	private native void nativeTakeCapture(int playerId, String path);

	private native void nativeSetAudioEnergy(int playerId, float d);

	private native void nativeSetOuterRender(int playerId, OuterRenderCallback cb);

	private native int nativeGetDuration(int playerId);

	private native int nativeGetCurrentPosition(int playerId);

	private native void nativeNeedCleanupSdk();

	private native void nativeCleanupSDK();

	private native int nativePrepareAndPlay(int playerId, String url, Surface combined, String logID,
			PlayerOptions options);

	private native int nativePrepare(int playerId, String url, Surface combined, String logID, PlayerOptions options);

	private native int nativeDistribute();

	private native void nativeRelease(int playerId);

	private native void nativePause(int playerId);

	private native void nativeResume(int playerId);

	private native void nativeStop(int playerId);

	private native void nativePlay(int playerId);

	private native void nativeSeekToEx(int playerId, long timestamp);

	private native void nativeSeekTo(int playerId, int msecs);

	private native void nativeSetPlaySpeed(int playerId, float speed);

	private native float nativeGetPlaySpeed(int playerId);

	private native int nativeGetStatus(int playerId);

	private native void nativeSetTimeout(int playerId, int msec);

	private native void nativeMute(int playerId, boolean bRenderMute);

	private native void nativeGetPlayerStatistics(int playerId, PlayerStatistics statistics);

	private native String getSDKVersion();
	/**
	 * Creates the single manager lazily; synchronized so two concurrent first calls cannot build
	 * two instances.
	 */
	protected static synchronized ZybPlayerManager getInstance() {
		if (instance == null) {
			instance = new ZybPlayerManager();
		}

		return instance;
	}

	public interface AudioEvent {
		void onAudioFrame(int playerId, ByteBuffer buffer, int length, long timeStamp);
	}

	private PlayerEvent event = new PlayerEvent();

	/**
	 * Forwards each native callback to the listener registered for its player ID and ignores it
	 * when none is registered. Error, completion and interruption first queue a stop for that
	 * player, so the stop is already submitted when the listener hears of the event, though it may
	 * not have run yet.
	 */
	public class PlayerEvent implements Event {

		private PlayerEvent() {
		}

		@Override
		public void onVideoSizeChange(int playerID, int width, int height) {
			if (listenerArr.get(playerID) != null)
				listenerArr.get(playerID).onVideoSizeChange(playerID, width, height);
		}

		@Override
		public void onBufferStart(int playerID) {
			if (listenerArr.get(playerID) != null)
				listenerArr.get(playerID).onBufferStart(playerID);
		}

		@Override
		public void onBufferEnd(int playerID, int ret) {
			if (listenerArr.get(playerID) != null)
				listenerArr.get(playerID).onBufferEnd(playerID, ret);
		}

		@Override
		public void onError(int playerID, int error, String msg) {
			stop(playerID);
			if (listenerArr.get(playerID) != null)
				listenerArr.get(playerID).onError(playerID, error, msg);
		}

		@Override
		public void onCompleted(int playerID) {
			stop(playerID);
			if (listenerArr.get(playerID) != null)
				listenerArr.get(playerID).onCompleted(playerID);
		}

		@Override
		public void onPrepared(int playerID) {
			if (listenerArr.get(playerID) != null)
				listenerArr.get(playerID).onPrepared(playerID);
		}

		@Override
		public void onVideoRender(int playerID, int startTime) {
			if (listenerArr.get(playerID) != null)
				listenerArr.get(playerID).onVideoRender(playerID, startTime);

		}

		@Override
		public void onSeekCompleted(int playerID) {
			if (listenerArr.get(playerID) != null)
				listenerArr.get(playerID).onSeekCompleted(playerID);
		}

		@Override
		public void onInterupted(int playerID, int interupt_code) {
			stop(playerID);
			if (listenerArr.get(playerID) != null)
				listenerArr.get(playerID).onInterupted(playerID, interupt_code);
		}

		@Override
		public void onParameterGet(int playerID, int videoFrames, int audioFrames, int frameLoss) {

		}

		@Override
		public void onSignal(int playerID, long signalPayload, long timstamp, int socket) {
			if (listenerArr.get(playerID) != null)
				listenerArr.get(playerID).onSignal(playerID, signalPayload, timstamp, socket);

		}

		@Override
		public void onFirstVideoOrAudio(int playerId, int pt) {
			if (listenerArr.get(playerId) != null)
				listenerArr.get(playerId).onFirstVideoOrAudio(playerId, pt);
		}

		@Override
		public void onSeiData(int playerID, ByteBuffer data, int length) {

		}

		/**
		 * The native capture result reaches the listener under the name onCaptureComplete.
		 */
		@Override
		public void onCaptureSuccess(int playerID, int retCode, String path) {
			if (listenerArr.get(playerID) != null)
				listenerArr.get(playerID).onCaptureComplete(playerID, retCode, path);
		}

		@Override
		public void onStopped(int playerID) {
			if (listenerArr.get(playerID) != null)
				listenerArr.get(playerID).onStopped(playerID);

		}

	}

	/**
	 * These values are read only when init performs native setup, so changes after that have no
	 * effect until the SDK is cleaned up and initialised again.
	 */
	public static void setSDKconfig(String appName, String logPath, String uid, String lessionId) {
		ZybPlayerManager.appName = appName;
		ZybPlayerManager.logPath = logPath;
		ZybPlayerManager.uid = uid;
		ZybPlayerManager.lessionId = lessionId;
	}

	/**
	 * Reads on the caller's thread without waiting for queued commands, so a value read right
	 * after seekTo may predate the seek.
	 */
	int getDuration(int playerID) {
		return nativeGetDuration(playerID);

	}

	int getCurrentPosition(int playerID) {
		return nativeGetCurrentPosition(playerID);

	}

	/**
	 * Guarded by isInit so that with several players native setup happens once; the Context is
	 * used only on the call that performs setup.
	 */
	void init(Context context) {
		if (!isInit) {
			SetupPlayerSdk(context, appName, logPath, uid, lessionId);
		}
		isInit = true;
	}

	/**
	 * Asks native code for a new ID and records it as live; a repeated ID just overwrites its
	 * existing entry.
	 */
	int distributePlayer() {
		int playerID = nativeDistribute();
		playerArr.put(playerID, null);

		return playerID;
	}

	void setPlayerListener(int playerID, ZybPlayerEventListener listener) {
		listenerArr.put(playerID, listener);
	}

	/**
	 * The native release is queued, but the ID leaves the live set at once; if it was the last
	 * one, CleanupSDK queues teardown behind this release on the same thread, so native release
	 * runs before native cleanup.
	 */
	void release(int playerID) {
		if (executor == null) return;
		executor.execute(new Runnable() {
			@Override
			public void run() {
				nativeRelease(playerID);
			}
		});
		playerArr.remove(playerID);
		if (playerArr.isEmpty()) {
			CleanupSDK();
		}

	}

	/**
	 * Returns before native prepare starts; the URL, Surface and options are captured by the task
	 * and used later on the executor thread.
	 */
	void PrepareAndPlay(int playerID, String url, Surface combined, String logID, PlayerOptions options) {
		if (executor == null) return;
		options.getMediaCodecUsable();
		executor.execute(new Runnable() {

			@Override
			public void run() {
				nativePrepareAndPlay(playerID, url, combined, logID, options);

			}

		});
	}

	void prepare(int playerID, String url, Surface combined, String logID, PlayerOptions options) {
		if (executor == null) return;
		options.getMediaCodecUsable();
		executor.execute(new Runnable() {

			@Override
			public void run() {
				nativePrepare(playerID, url, combined, logID, options);

			}

		});

	}

	void pause(int playerID) {
		if (executor == null) return;
		executor.execute(new Runnable() {

			@Override
			public void run() {
				nativePause(playerID);

			}

		});

	}

	void resume(int playerID) {
		if (executor == null) return;
		executor.execute(new Runnable() {

			@Override
			public void run() {
				nativeResume(playerID);

			}

		});

	}

	void setPlaySpeed(int playerID, float speed) {
		if (executor == null) return;
		executor.execute(new Runnable() {

			@Override
			public void run() {
				nativeSetPlaySpeed(playerID, speed);

			}

		});

	}

	/**
	 * Like the other getters this bypasses the queue, so right after setPlaySpeed it can still
	 * return the previous speed.
	 */
	float getPlaySpeed(int playerID) {
		return nativeGetPlaySpeed(playerID);

	}

	int getStatus(int playerID) {
		return nativeGetStatus(playerID);

	}

	void setAudioEnergy(int playerID, float audioEnergy) {
		nativeSetAudioEnergy(playerID, audioEnergy);

	}

	/**
	 * Only the first view is used, and with none nothing is registered. Unlike most commands this
	 * runs on the caller's thread: the view gets the shared EGL context, aspect-fit scaling and no
	 * hardware scaler before native code receives a callback wrapping it and the event object.
	 */
	void setOuterRender(int playerID, boolean setOuterRender, ZybPlayerView... outerView) {
		if (outerView.length < 1)
			return;
		final ZybPlayerView surfaceView = outerView[0];
		surfaceView.init(eglBase.getEglBaseContext(), null);
		surfaceView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
		surfaceView.setEnableHardwareScaler(false);

		nativeSetOuterRender(playerID, new OuterRenderCallback(surfaceView, event));

	}

	void stop(int playerID) {
		if (executor == null) return;
		executor.execute(new Runnable() {

			@Override
			public void run() {
				nativeStop(playerID);

			}

		});

	}

	void muteAudio(int playerID, boolean bMuteAudio) {
		if (executor == null) return;
		executor.execute(new Runnable() {

			@Override
			public void run() {
				nativeMute(playerID, bMuteAudio);

			}

		});

	}

	void play(int playerID) {
		if (executor == null) return;
		executor.execute(new Runnable() {

			@Override
			public void run() {
				nativePlay(playerID);

			}

		});

	}

	/**
	 * Takes a long timestamp, whereas seekTo takes an int millisecond position; both are queued
	 * like other commands.
	 */
	void seekToEx(int playerID, long timestamp) {
		if (executor == null) return;
		executor.execute(new Runnable() {

			@Override
			public void run() {
				nativeSeekToEx(playerID, timestamp);

			}

		});

	}

	void seekTo(int playerID, int msecs) {
		if (executor == null) return;
		executor.execute(new Runnable() {

			@Override
			public void run() {
				nativeSeekTo(playerID, msecs);

			}

		});

	}

	void getPlayerStatistics(int playerID, PlayerStatistics statistics) {
		nativeGetPlayerStatistics(playerID, statistics);
	}

	/**
	 * Returns true as soon as the native call returns; the capture outcome arrives later through
	 * onCaptureSuccess.
	 */
	boolean takeCapture(int playerID, String temp) {
		nativeTakeCapture(playerID, temp);
		return true;
	}

}
