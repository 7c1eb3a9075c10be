/*
 * Serves IRemotePlayer binder calls by turning most of them into Messages on a handler bound to a
 * pooled looper thread, where MessageHandler replays each one on a LoginBookCallback player. setUp
 * must run first: it takes a looper thread, builds the handler, sets ready and queues MSG_SET_UP,
 * which creates the player on that thread. Until then, and after releaseLooper clears ready,
 * queued requests are silently dropped. Getters skip the queue and read the player field directly,
 * returning fixed defaults while it is null. Release goes through MSG_RELEASE, which frees the
 * player and hands the thread back to the pool, while the caller-side surface reference is
 * released under surfaceLock.
 */
package com.baidu.cyberplayer.sdk.remote;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Surface;

import com.baidu.cyberplayer.sdk.AbstractDuMediaRemotePlayerService;
import com.baidu.cyberplayer.sdk.CloseClickListener;
import com.baidu.cyberplayer.sdk.CloseClickListener2;
import com.baidu.cyberplayer.sdk.FeedbackTypeClickListener;
import com.baidu.cyberplayer.sdk.Keep;
import com.baidu.cyberplayer.sdk.LoginBookCallback;
import com.baidu.cyberplayer.sdk.MediaSourceSwitchMode;
import com.baidu.cyberplayer.sdk.PlayerKernelManager;
import com.baidu.cyberplayer.sdk.SdkLog;
import com.baidu.cyberplayer.sdk.TaskExecutor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class RemotePlayer2 extends IRemotePlayer.Stub {
    private static final String TAG = "[RemotePlayer2]";
    private String logTag = TAG;
    /**
     * Only checked for null in setOption and setOptions, where a null service stops the two handle
     * options from being forwarded.
     */
    private AbstractDuMediaRemotePlayerService service;
    private LooperThreadPool.LooperThread looperThread;
    private MessageHandler requestHandler;
    @Keep
    private ClientListener mClientListener;
    /**
     * Guards every write to surface, so setSurface and release never both release the same
     * Surface.
     */
    private final Object surfaceLock = new Object();
    private Surface surface;
    /**
     * Written on the handler thread by createPlayer and releasePlayer, but read without locking by
     * the getters on binder threads, so a getter can see null and return its default.
     */
    private LoginBookCallback player;
    private IRemoteDataSource listener;
    private String sessionId;
    /**
     * True only between a successful setUp and the next releaseLooper; both send methods check it
     * under the object lock, so no request is queued once the looper has been recycled.
     */
    private volatile boolean ready = false;
    /**
     * Passed to the player on MSG_SET_UP and reported by getDecodeMode until a player exists.
     */
    private int decodeMode;

    public RemotePlayer2(IRemoteDataSource dataSource, int decodeMode, String sessionId, AbstractDuMediaRemotePlayerService service) {
        this.sessionId = sessionId;
        this.logTag = android.support.v4.media.StringConcat.d(this.sessionId, TAG, new StringBuilder());
        this.decodeMode = decodeMode;
        this.service = service;
        this.listener = dataSource;
        if (dataSource != null) {
            this.mClientListener = new ClientListener(dataSource);
        }
        Objects.toString(service);
    }

    @Override
    public void addDlnaRenderClient(IRemoteDlnaRenderClient iRemoteDlnaRenderClient) {
        // Not implemented.
    }

    @Override
    public void removeDlnaRenderClient(IRemoteDlnaRenderClient iRemoteDlnaRenderClient) {
        // Not implemented.
    }

    /**
     * Runs on the handler thread for MSG_SET_UP. The player is only created when
     * PlayerKernelManager reports kernel 1 available; otherwise the field is set to null and every
     * later request is logged and dropped by handleMessage.
     */
    private LoginBookCallback createPlayer(int decodeMode) {
        LoginBookCallback player = null;
        if (PlayerKernelManager.isKernelAvailable(1)) {
            player = PlayerKernelManager.playerCreator.createPlayer();
        }
        if (SdkLog.isDebug()) {
            Objects.toString(player);
        }
        this.player = player;
        Objects.toString(player);
        return this.player;
    }

    /**
     * Synchronized with releaseLooper, so the ready check and the post cannot interleave with a
     * recycle; returns false when the request was dropped because setUp has not succeeded or the
     * looper was released.
     */
    private synchronized boolean sendEmptyMessage(int what) {
        if (ready && this.requestHandler != null) {
            this.requestHandler.sendEmptyMessage(what);
            return true;
        }
        return false;
    }

    @Override
    public void play() {
        sendEmptyMessage(MSG_PLAY);
    }

    /**
     * Message codes dispatched by MessageHandler.handleMessage; each value must stay distinct
     * across all the MSG_ constants, or two requests would land in the same switch case.
     */
    private static final int MSG_PLAY = 1;
    private static final int MSG_RELEASE = 2;
    private static final int MSG_PAUSE = 3;

    @Override
    public int getDecodeMode() {
        // Falls back to the constructor's decodeMode before MSG_SET_UP has created a player or
        // after it was released.
        if (this.player != null) {
            return this.player.getDecodeMode();
        }
        return this.decodeMode;
    }

    private boolean isHandlerReady() {
        return this.looperThread != null && this.requestHandler != null && this.ready;
    }

    private LoginBookCallback getPlayer() {
        return this.player;
    }

    /**
     * Reached on the handler thread through MSG_RELEASE; the player is released first and its
     * field cleared, so getters return defaults, and only then is the looper handed back to the
     * pool.
     */
    private void releasePlayer() {
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
        releaseLooper();
    }

    private synchronized void releaseLooper() {
        // The ready check makes a second call a no-op; the first clears any queued requests,
        // recycles the thread into the pool and clears ready, so later sends return false.
        if (this.ready) {
            if (this.requestHandler != null) {
                this.requestHandler.removeCallbacksAndMessages(null);
            }
            LooperThreadPool.Pool.Holder.INSTANCE.recycle(this.looperThread);
            this.looperThread = null;
            this.ready = false;
        }
    }

    @Override
    public void stop() {
        sendEmptyMessage(MSG_STOP);
    }

    private static final int MSG_STOP = 6;

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        // Pending requests are cleared first so MSG_RELEASE is the only message left to run.
        if (this.ready) {
            if (this.requestHandler != null) {
                this.requestHandler.removeCallbacksAndMessages(null);
            }
        }
        // When the post fails because the player is no longer ready, releaseLooper is called
        // directly instead.
        if (!sendEmptyMessage(MSG_RELEASE)) {
            releaseLooper();
        }
    }

    @Override
    public void reset() {
        sendEmptyMessage(MSG_RESET);
    }

    private static final int MSG_RESET = 30;

    @Override
    public int getVideoHeight() {
        if (this.player != null) {
            return this.player.getVideoHeight();
        }
        return 0;
    }

    @Override
    public int getVideoWidth() {
        if (this.player != null) {
            return this.player.getVideoWidth();
        }
        return 0;
    }

    @Override
    public boolean isPlaying() {
        if (this.player != null) {
            return this.player.isPlaying();
        }
        return false;
    }

    @Override
    public long getCurrentPosition() {
        if (this.player != null) {
            return this.player.getCurrentPosition();
        }
        return 0L;
    }

    @Override
    public long getCurrentPositionSync() {
        // Only players that implement CloseClickListener2 offer a synchronous position; any other
        // player reports 0, as does a missing one.
        if (this.player == null) return 0L;
        if (this.player instanceof CloseClickListener2) {
            return ((CloseClickListener2) this.player).getCurrentPositionSync();
        }
        return 0L;
    }

    @Override
    public long getDownloadSpeed() {
        if (this.player != null) {
            return this.player.getDownloadSpeed();
        }
        // Unlike the other getters, a missing player reports -1 rather than 0.
        return -1L;
    }

    @Override
    public void release() {
        // Queued requests are dropped first so the release does not wait behind them on the
        // handler thread.
        if (this.requestHandler != null) {
            this.requestHandler.removeCallbacksAndMessages(null);
        }
        sendEmptyMessage(MSG_RELEASE);
        TaskExecutor.Holder.INSTANCE.executor.execute(new CloseClickListener());
        // Unlocked fast path; the surface is checked again under surfaceLock before it is
        // released, so a concurrent setSurface is seen.
        if (this.surface == null) {
            return;
        }
        synchronized (this.surfaceLock) {
            if (this.surface != null && this.surface.isValid()) {
                this.surface.release();
                this.surface = null;
            }
        }
    }

    @Override
    public void pause() {
        // With no player yet only pending advance, seek and URI data-source requests are removed,
        // while with a player every queued request is removed before the pause is queued.
        if (this.player == null || this.player == null) {
            if (this.requestHandler != null) {
                this.requestHandler.removeMessages(MSG_ADVANCE);
                this.requestHandler.removeMessages(MSG_SEEK_TO);
                this.requestHandler.removeMessages(MSG_SET_DATA_SOURCE_URI);
            }
        } else if (this.requestHandler != null) {
            this.requestHandler.removeCallbacksAndMessages(null);
        }
        sendEmptyMessage(MSG_PAUSE);
    }

    @Override
    public boolean isLooping() {
        if (this.player != null) {
            return this.player.isLooping();
        }
        return false;
    }

    @Override
    public long getDuration() {
        if (this.player != null) {
            return this.player.getDuration();
        }
        return 0L;
    }

    @Override
    public long getPlayedTime() {
        if (this.player != null) {
            return this.player.getPlayedTime();
        }
        return 0L;
    }

    @Override
    public String getMediaInfo() {
        if (this.player != null) {
            return this.player.getMediaInfo();
        }
        return null;
    }

    @Override
    public String getStatisticsInfo() throws RemoteException {
        if (this.player != null) {
            return this.player.getStatisticsInfo();
        }
        return null;
    }

    /**
     * Static accessors that let MessageHandler, which only holds a weak reference, reach the
     * private player methods.
     */
    public static LoginBookCallback getPlayerOf(RemotePlayer2 player) {
        return player.getPlayer();
    }

    public static void releasePlayerOf(RemotePlayer2 player) {
        player.releasePlayer();
    }

    public static LoginBookCallback createPlayerOf(RemotePlayer2 player, int decodeMode) {
        return player.createPlayer(decodeMode);
    }

    @Override
    public void setDataSource(DataSource2 iRemoteDataSource) {
        // The list order is a contract: MessageHandler reads index 0 as the Uri and index 1 as the
        // header map. A null argument throws NullPointerException here before anything is queued.
        sendMessage(MSG_SET_DATA_SOURCE_URI, -1, -1, toList(new Object[]{iRemoteDataSource.uri, iRemoteDataSource.headers}));
        JSONObject json = new JSONObject();
        try {
            json.put("is_remote_play", 1);
            // Queued after the data-source request, so the player receives the JSON
            // {"is_remote_play":1} command once the source is set.
            sendCommand(1003, 24322, 0L, json.toString());
        } catch (JSONException e) {
        }
    }

    private static final int MSG_ADVANCE = 10;
    private static final int MSG_SEEK_TO = 11;
    private static final int MSG_SEND_ARGS = 41;
    private static final int MSG_SET_DATA_SOURCE_URI = 24;

    @Override
    public void resume() {
        sendEmptyMessage(MSG_RESUME);
    }

    private static final int MSG_RESUME = 7;

    @Override
    public void setClarityInfo(String str) throws RemoteException {
        // Null strings are never queued; the handler would otherwise log them as invalid
        // parameters.
        if (str != null) {
            sendMessage(MSG_SET_CLARITY, 0, 0, str);
        }
    }

    private static final int MSG_SET_CLARITY = 27;

    @Override
    public void setMute(boolean z) {
        // Booleans travel as arg1 1 or 0, and the handler treats only 1 as true.
        sendMessage(MSG_SET_MUTE, z ? 1 : 0, 0, null);
    }

    private static final int MSG_SET_MUTE = 20;

    @Override
    public void setLooping(boolean z) {
        sendMessage(MSG_SET_LOOPING, z ? 1 : 0, 0, null);
    }

    private static final int MSG_SET_LOOPING = 16;

    @Override
    public void setHeaderString(String str) {
        sendMessage(MSG_SET_HEADER_STRING, 0, 0, str);
    }

    private static final int MSG_SET_HEADER_STRING = 44;

    @Override
    public void setSize(int i, int i2) {
        // Both values are carried as arg1 and arg2 and passed unchanged, in that order, to the
        // player's setSize.
        sendMessage(MSG_SET_SIZE, i, i2, null);
    }

    private static final int MSG_SET_SIZE = 28;

    @Override
    public void advance() {
        sendEmptyMessage(MSG_ADVANCE);
    }

    @Override
    public void setDecodeMode(int i) {
        sendMessage(MSG_SET_DECODE_MODE, i, 0, null);
    }

    private static final int MSG_SET_DECODE_MODE = 38;

    @Override
    public void setLoopingFlag(boolean flag) {
        sendMessage(MSG_SET_LOOPING_FLAG, flag ? 1 : 0, 0, null);
    }

    private static final int MSG_SET_LOOPING_FLAG = 37;

    @Override
    public boolean setBooleanOption(String key, boolean state) {
        // The key travels in obj and the state in arg1; true is returned even when the request was
        // dropped because the player is not ready.
        sendMessage(MSG_SET_STRING_OPTION_BOOL, state ? 1 : 0, 0, key);
        return true;
    }

    @Override
    public void setClarityString(String str) {
        sendMessage(MSG_SET_CLARITY_STRING, 0, 0, str);
    }

    @Override
    public boolean setStringPair(String key, String value) {
        // The two-element list is read back by index in MessageHandler, 0 as key and 1 as value;
        // true is returned whether or not it was queued.
        ArrayList<String> values = new ArrayList<String>();
        values.add(key);
        values.add(value);
        sendMessage(MSG_SET_STRING_PAIR, 0, 0, values);
        return true;
    }

    public boolean setUp() {
        // Decode mode 4 is refused before any thread is taken, and false is returned.
        if (this.decodeMode == 4) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("setUp fail, MediaPlayer not support sub-proc, ");
            infoBuilder.append("DecodeMode: ").append(this.decodeMode);
            SdkLog.e(this.logTag, infoBuilder.toString());
            return false;
        }
        this.looperThread = LooperThreadPool.Pool.Holder.INSTANCE.obtain();
        // The handler and ready flag are only set when the pooled thread has a looper; otherwise
        // the check below fails.
        if (this.looperThread.getLooper() != null) {
            this.requestHandler = new MessageHandler(this, this.looperThread.getLooper(), this.logTag);
            Thread.currentThread().getName();
            this.looperThread.getName();
            Objects.toString(this.requestHandler);
            this.ready = true;
        }
        // With no handler or ready flag, setUp logs the error and returns false, and no MSG_SET_UP
        // is ever queued.
        if (!isHandlerReady()) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append("RemotePlayer2.setUp error, mRequestHandler is null!");
            SdkLog.e(this.logTag, infoBuilder.toString());
            releaseLooper();
            return false;
        }
        Objects.toString(this.requestHandler.getLooper());
        // The kernel is prepared on the calling thread before MSG_SET_UP is queued, so
        // createPlayer runs after it. True is returned even if createPlayer later finds no kernel
        // and leaves the player null.
        PlayerKernelManager.prepareKernel();
        sendMessage(MSG_SET_UP, this.decodeMode, 0, null);
        return true;
    }

    /**
     * Same ready check and locking as sendEmptyMessage, with two int arguments and an object
     * payload.
     */
    private synchronized boolean sendMessage(int what, int arg1, int arg2, Object obj) {
        if (this.ready && this.requestHandler != null) {
            this.requestHandler.sendMessage(this.requestHandler.obtainMessage(what, arg1, arg2, obj));
            return true;
        }
        return false;
    }

    private static final int MSG_SET_SPEED = 33;
    private static final int MSG_SEND_COMMAND = 36;
    private static final int MSG_SET_STRING_OPTION_BOOL = 39;
    private static final int MSG_SET_UP = 12;
    private static final int MSG_SET_SCREEN_ON = 32;
    private static final int MSG_SET_SURFACE = 14;
    private static final int MSG_SET_ABR_MODE = 29;
    private static final int MSG_SET_SOURCE_STRING = 43;
    private static final int MSG_SET_DATA_SOURCE_STRING = 21;
    private static final int MSG_SET_VOLUME = 22;
    private static final int MSG_SET_OPTION_STRING = 17;
    private static final int MSG_SET_OPTIONS_MAP = 34;
    private static final int MSG_SET_STRING_PAIR = 40;
    private static final int MSG_SET_CLARITY_STRING = 42;

    @Override
    public void setSourceString(String str) {
        sendMessage(MSG_SET_SOURCE_STRING, 0, 0, str);
    }

    @Override
    public void setSurface(Surface surface) {
        // The new surface is queued to the player before the local reference is swapped.
        sendMessage(MSG_SET_SURFACE, 0, 0, surface);
        synchronized (this.surfaceLock) {
            // A previous surface is released only when a different one replaces it; setting the
            // same Surface twice keeps it alive, and passing null releases the old one.
            if (this.surface != null && this.surface != surface) {
                this.surface.release();
            }
            this.surface = surface;
        }
    }

    private static final int MSG_SET_CONTEXT = 31;

    @Override
    public void setWakeMode(int res) {
        // The wake mode travels as arg1, together with the context from
        // FeedbackTypeClickListener.getContext(), which the handler casts to Context.
        sendMessage(MSG_SET_CONTEXT, res, 0, FeedbackTypeClickListener.getContext());
    }

    @Override
    public void setScreenOnWhilePlaying(boolean flag) {
        sendMessage(MSG_SET_SCREEN_ON, flag ? 1 : 0, 0, null);
    }

    @Override
    public void seekTo(long timeMs, int index) {
        // The time is boxed as a Long in obj because the handler rejects any other type; index
        // travels as arg1.
        sendMessage(MSG_SEEK_TO, index, 0, Long.valueOf(timeMs));
    }

    @Override
    public void switchMediaSource(int abrMode, int flag) {
        // abrMode goes in arg1 and flag in arg2; the handler uses arg2 as an ordinal into
        // MediaSourceSwitchMode.
        sendMessage(MSG_SET_ABR_MODE, abrMode, flag, null);
    }

    @Override
    public void setSpeed(float speed) {
        // Boxed as a Float in obj; the handler rejects any other type with a log.
        sendMessage(MSG_SET_SPEED, 0, 0, Float.valueOf(speed));
    }

    @Override
    public void setDataSourcePath(String str, boolean z) {
        sendMessage(MSG_SET_DATA_SOURCE_STRING, z ? 1 : 0, 0, str);
    }

    @Override
    public void setVolume(float left, float right) {
        // The handler reads back the same "left" and "right" keys; a missing key would be read as
        // 0.0f by Bundle.getFloat.
        Bundle volumeBundle = new Bundle();
        volumeBundle.putFloat("left", left);
        volumeBundle.putFloat("right", right);
        sendMessage(MSG_SET_VOLUME, 0, 0, volumeBundle);
    }

    /**
     * Copies the arguments in order into a new list, since the handler reads payload items by
     * index.
     */
    private ArrayList<Object> toList(Object... values) {
        ArrayList<Object> result = new ArrayList<Object>();
        for (Object value : values) {
            result.add(value);
        }
        return result;
    }

    @Override
    public void setOption(String key, String value) {
        // Null or empty keys are ignored without a message.
        if (TextUtils.isEmpty(key)) return;
        // For the two handle keys the caller's value is never forwarded: when it is non-empty and
        // a service exists, the option is sent with the string "0", and otherwise nothing is sent.
        if ("pcdn-nethandle".equals(key)) {
            if (!TextUtils.isEmpty(value) && this.service != null) {
                sendMessage(MSG_SET_OPTION_STRING, 0, 0,
                        toList("pcdn-nethandle", String.valueOf(0L)));
            }
        } else if ("kernel-net-nethandle".equals(key)) {
            if (!TextUtils.isEmpty(value) && this.service != null) {
                sendMessage(MSG_SET_OPTION_STRING, 0, 0,
                        toList("kernel-net-nethandle", String.valueOf(0L)));
            }
        } else {
            sendMessage(MSG_SET_OPTION_STRING, 0, 0, toList(key, value));
        }
    }

    @Override
    public void setOptions(Map map) throws RemoteException {
        // A null map sends nothing; an empty map, or one whose handle entries were all filtered
        // out, still sends an empty map.
        if (map == null) return;
        HashMap<String, String> optionsMap = new HashMap<String, String>();
        // Keys and values are cast to String, so a map with any other key or value type throws
        // ClassCastException on the calling binder thread, and a null key throws
        // NullPointerException.
        for (Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
            if (((String) entry.getKey()).equals("pcdn-nethandle")) {
                if (!TextUtils.isEmpty((CharSequence) entry.getValue()) && this.service != null) {
                    // Same rule as setOption: the value is replaced with "0" and kept only when
                    // non-empty and a service exists.
                    optionsMap.put("pcdn-nethandle", String.valueOf(0L));
                }
            } else if (((String) entry.getKey()).equals("kernel-net-nethandle")) {
                if (!TextUtils.isEmpty((CharSequence) entry.getValue()) && this.service != null) {
                    optionsMap.put("kernel-net-nethandle", String.valueOf(0L));
                }
            } else {
                optionsMap.put((String) entry.getKey(), (String) entry.getValue());
            }
        }
        sendMessage(MSG_SET_OPTIONS_MAP, 0, 0, optionsMap);
    }

    @Override
    public void sendCommand(int msgType, int offset, long param, String extra) {
        // msgType and offset ride in arg1 and arg2, and param is boxed at index 0 of the list so
        // the handler can unbox it as a Long.
        sendMessage(MSG_SEND_COMMAND, msgType, offset,
                toList(Long.valueOf(param), extra));
    }

    @Override
    public void sendArgs(int i, String key, String value) {
        // The handler reads key at index 0 and value at index 1; i travels in arg1.
        ArrayList<String> values = new ArrayList<String>();
        values.add(key);
        values.add(value);
        sendMessage(MSG_SEND_ARGS, i, 0, values);
    }

    /**
     * Runs on the pooled looper thread and replays queued requests on the player. It holds
     * RemotePlayer2 only weakly, so queued messages do not keep it reachable.
     */
    public static final class MessageHandler extends Handler {
        public final WeakReference<RemotePlayer2> playerRef;
        public final String logTag;

        public MessageHandler(RemotePlayer2 player, Looper looper, String logTag) {
            super(looper);
            this.logTag = logTag;
            this.playerRef = new WeakReference<RemotePlayer2>(player);
        }

        @Override
        public final void handleMessage(Message message) {
            // Once the RemotePlayer2 has been collected, any remaining messages are ignored.
            RemotePlayer2 player = playerRef.get();
            if (player == null) {
                return;
            }
            LoginBookCallback callback = RemotePlayer2.getPlayerOf(player);
            // Every request except MSG_SET_UP needs an existing player; with none, the message,
            // MSG_RELEASE included, is logged and discarded. MSG_SET_UP is the one case allowed to
            // run with a null player, because it creates the player.
            if (callback != null || message.what == MSG_SET_UP) {
                switch (message.what) {
                    case MSG_PLAY:
                        callback.play();
                        return;
                    case MSG_RELEASE:
                        RemotePlayer2.releasePlayerOf(player);
                        return;
                    case MSG_PAUSE:
                        callback.pause();
                        return;
                    case MSG_STOP:
                        callback.stop();
                        return;
                    case MSG_RESUME:
                        callback.resume();
                        return;
                    case MSG_ADVANCE:
                        callback.advance();
                        return;
                    case MSG_SEEK_TO:
                        Object seekObj = message.obj;
                        // The seek time must arrive boxed as a Long; anything else is logged and
                        // not passed on.
                        if (seekObj != null && seekObj instanceof Long) {
                            callback.seekTo((Long) message.obj, message.arg1);
                            return;
                        } else {
                            StringBuilder b2 = new StringBuilder();
                            b2.append("REQ_SEEK_TO: msg is Invalid Parameters:").append(message.obj);
                            SdkLog.e(this.logTag, b2.toString());
                            return;
                        }
                    case MSG_SET_UP:
                        RemotePlayer2.createPlayerOf(player, message.arg1);
                        return;
                    case MSG_SET_SURFACE:
                        callback.setSurface((Surface) message.obj);
                        return;
                    case MSG_SET_LOOPING:
                        callback.setLooping(message.arg1 == 1);
                        return;
                    case MSG_SET_OPTION_STRING:
                        Object obj = message.obj;
                        if (obj != null && obj instanceof ArrayList) {
                            ArrayList<String> strs = (ArrayList<String>) obj;
                            callback.setOption(strs.get(0), strs.get(1));
                            return;
                        }
                        StringBuilder infoBuilder2 = new StringBuilder();
                        infoBuilder2.append("REQ_SET_OPTION_STRING: msg is Invalid Parameters:").append(message.obj);
                        SdkLog.e(this.logTag, infoBuilder2.toString());
                        return;
                    case MSG_SET_MUTE:
                        callback.setMute(message.arg1 == 1);
                        return;
                    case MSG_SET_DATA_SOURCE_STRING:
                        Object dsObj = message.obj;
                        // A non-String payload is not rejected: the player gets a null path with
                        // the same flag.
                        if (dsObj != null && dsObj instanceof String) {
                            callback.setDataSourcePath((String) dsObj, message.arg1 == 1);
                            return;
                        } else {
                            callback.setDataSourcePath(null, message.arg1 == 1);
                            return;
                        }
                    case MSG_SET_VOLUME:
                        Object volObj = message.obj;
                        if (volObj != null && volObj instanceof Bundle) {
                            Bundle volumeBundle = (Bundle) volObj;
                            callback.setVolume(volumeBundle.getFloat("left"), volumeBundle.getFloat("right"));
                            return;
                        } else {
                            StringBuilder infoBuilder3 = new StringBuilder();
                            infoBuilder3.append("REQ_SET_VOLUME: msg is Invalid Parameters:").append(message.obj);
                            SdkLog.e(this.logTag, infoBuilder3.toString());
                            return;
                        }
                    case MSG_SET_DATA_SOURCE_URI:
                        Object uriObj = message.obj;
                        // Relies on setDataSource's order, Uri first and headers second; a list in
                        // any other order would fail the casts with ClassCastException on this
                        // thread.
                        if (uriObj != null && uriObj instanceof ArrayList) {
                            ArrayList<Object> uriList = (ArrayList<Object>) uriObj;
                            Uri uri = (Uri) uriList.get(0);
                            Map headers = (Map) uriList.get(1);
                            callback.setDataSourceUri(FeedbackTypeClickListener.getContext(), uri, headers);
                            return;
                        } else {
                            StringBuilder infoBuilder4 = new StringBuilder();
                            infoBuilder4.append("REQ_SET_DATA_SOURCE_CONTENT_URI: msg is Invalid Parameters:").append(message.obj);
                            SdkLog.e(this.logTag, infoBuilder4.toString());
                            return;
                        }
                    case MSG_SET_CLARITY:
                        Object clarityObj = message.obj;
                        if (clarityObj != null && clarityObj instanceof String) {
                            callback.setClarityInfo((String) clarityObj);
                            return;
                        } else {
                            StringBuilder infoBuilder5 = new StringBuilder();
                            infoBuilder5.append("REQ_SET_CLARITY_INFO: msg is Invalid Parameters:").append(message.obj);
                            SdkLog.e(this.logTag, infoBuilder5.toString());
                            return;
                        }
                    case MSG_SET_SIZE:
                        callback.setSize(message.arg1, message.arg2);
                        return;
                    case MSG_SET_ABR_MODE:
                        // arg2 picks the switch mode by ordinal and falls back to
                        // MEDIASOURCE_SWITCH_ABR_MODE when out of range; for example, arg2 of -1,
                        // or any value at least as large as the number of constants, keeps the
                        // fallback.
                        int abrMode = message.arg2;
                        MediaSourceSwitchMode playerAbrMode = MediaSourceSwitchMode.MEDIASOURCE_SWITCH_ABR_MODE;
                        MediaSourceSwitchMode[] enums = MediaSourceSwitchMode.values();
                        if (abrMode >= 0 && abrMode < enums.length) {
                            playerAbrMode = enums[abrMode];
                        }
                        callback.switchMediaSource(message.arg1, playerAbrMode);
                        return;
                    case MSG_RESET:
                        callback.reset();
                        return;
                    case MSG_SET_CONTEXT:
                        callback.setWakeMode((Context) message.obj, message.arg1);
                        return;
                    case MSG_SET_SCREEN_ON:
                        callback.setScreenOnWhilePlaying(message.arg1 == 1);
                        return;
                    case MSG_SET_SPEED:
                        Object speedObj = message.obj;
                        if (speedObj != null && speedObj instanceof Float) {
                            callback.setSpeed((Float) speedObj);
                            return;
                        } else {
                            StringBuilder infoBuilder6 = new StringBuilder();
                            infoBuilder6.append("REQ_SET_SPEED: msg is Invalid Parameters:").append(message.obj);
                            SdkLog.e(this.logTag, infoBuilder6.toString());
                            return;
                        }
                    case MSG_SET_OPTIONS_MAP:
                        Object mapObj = message.obj;
                        if (mapObj != null && mapObj instanceof Map) {
                            callback.setOptions((Map) mapObj);
                            return;
                        } else {
                            StringBuilder infoBuilder7 = new StringBuilder();
                            infoBuilder7.append("REQ_SET_OPTIONS_MAP: msg is Invalid Parameters:").append(message.obj);
                            SdkLog.e(this.logTag, infoBuilder7.toString());
                            return;
                        }
                    case MSG_SEND_COMMAND:
                        Object cmdObj = message.obj;
                        if (cmdObj != null && cmdObj instanceof ArrayList) {
                            ArrayList<Object> cmdList = (ArrayList<Object>) cmdObj;
                            // Unboxes the Long that sendCommand put at index 0; extra is at index
                            // 1.
                            long param = (Long) cmdList.get(0);
                            String extra = (String) cmdList.get(1);
                            callback.sendCommand(message.arg1, message.arg2, param, extra);
                            return;
                        } else {
                            StringBuilder infoBuilder8 = new StringBuilder();
                            infoBuilder8.append("REQ_SEND_COMMAND: msg obj is Invalid Parameters:").append(message.obj);
                            SdkLog.e(this.logTag, infoBuilder8.toString());
                            return;
                        }
                    case MSG_SET_LOOPING_FLAG:
                        callback.setLoopingFlag(message.arg1 == 1);
                        return;
                    case MSG_SET_DECODE_MODE:
                        // Only the mode from arg1 is passed; the second argument is always null
                        // here.
                        callback.setDecodeMode(message.arg1, null);
                        return;
                    case MSG_SET_STRING_OPTION_BOOL:
                        callback.setBooleanOption((String) message.obj, message.arg1 == 1);
                        return;
                    case MSG_SET_STRING_PAIR:
                        Object pairObj = message.obj;
                        // Unlike most other cases, a payload that is not a list is dropped here
                        // without a log, and so is a bad one for MSG_SEND_ARGS below.
                        if (pairObj != null && pairObj instanceof ArrayList) {
                            ArrayList<String> pairList = (ArrayList<String>) pairObj;
                            callback.setStringPair((String) pairList.get(0), (String) pairList.get(1));
                            return;
                        }
                        return;
                    case MSG_SEND_ARGS:
                        Object argsObj = message.obj;
                        if (argsObj != null && argsObj instanceof ArrayList) {
                            ArrayList<String> argsList = (ArrayList<String>) argsObj;
                            callback.sendArgs(message.arg1, (String) argsList.get(0), (String) argsList.get(1));
                            return;
                        }
                        return;
                    case MSG_SET_CLARITY_STRING:
                        // These three string requests are passed on with no type check, so a null
                        // string reaches the player as null.
                        callback.setClarityString((String) message.obj);
                        return;
                    case MSG_SET_SOURCE_STRING:
                        callback.setSourceString((String) message.obj);
                        return;
                    case MSG_SET_HEADER_STRING:
                        callback.setHeaderString((String) message.obj);
                        return;
                    default:
                        // Reached for codes that no case handles, which are logged and ignored.
                        StringBuilder infoBuilder9 = new StringBuilder();
                        infoBuilder9.append("Unknown message type ").append(message.what);
                        SdkLog.e(this.logTag, infoBuilder9.toString());
                }
            } else {
                // Reached when no player exists for a request other than MSG_SET_UP.
                StringBuilder infoBuilder10 = new StringBuilder();
                infoBuilder10.append("RemotePlayer2 handle message error,  msg.what:");
                infoBuilder10.append(message.what);
                SdkLog.e(this.logTag, infoBuilder10.toString());
            }
        }
    }

    @Keep
    public final class ClientListener {
        public final IRemoteDataSource listener;

        public ClientListener(IRemoteDataSource dataSource) {
            this.listener = dataSource;
        }
    }
}
