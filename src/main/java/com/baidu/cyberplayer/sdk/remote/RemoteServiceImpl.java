/*
 * Implements the remote player factory served to clients. It creates players, source players and
 * extractors once the player core is loaded, and passes prefetch, cache and option calls on to the
 * core and the config store. Prefetch and download-task events are broadcast to registered binder
 * listeners. Cache and state queries ask the remote factory held in the analysis repository first
 * and fall back to the local core. Creation calls return null until PlayerCore.isCoreLoaded(1) is
 * true, so clients must wait for core installation.
 */
package com.baidu.cyberplayer.sdk.remote;

import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.baidu.cyberplayer.sdk.AbstractDuMediaRemotePlayerService;
import com.baidu.cyberplayer.sdk.ChainStatHelper;
import com.baidu.cyberplayer.sdk.CoreEngine;
import com.baidu.cyberplayer.sdk.CyberLog;
import com.baidu.cyberplayer.sdk.NetworkHelper;
import com.baidu.cyberplayer.sdk.OnPrefetchStatusChangedListener;
import com.baidu.cyberplayer.sdk.PlayerConfigManager;
import com.baidu.cyberplayer.sdk.PlayerCore;
import com.baidu.cyberplayer.sdk.extractor.RemoteExtractor;

import config.ConfigStore;
import download.DownloadTaskCallback;
import loader.CoreLoader;

import java.util.LinkedHashMap;

public class RemoteServiceImpl extends IRemotePlayerFactory.Stub implements OnPrefetchStatusChangedListener, DownloadTaskCallback {
    private static final String TAG = "RemoteServiceImpl";
    /**
     * Owning service; setPrefetchLevel treats null as nothing to do, and isIdle treats null as not
     * idle.
     */
    AbstractDuMediaRemotePlayerService service;
    /**
     * RemoteCallbackList drops clients whose binder dies. Each list is broadcast under its own
     * monitor, because a second beginBroadcast on the same list before finishBroadcast throws.
     */
    private RemoteCallbackList<IRemoteProgressListener> progressListeners = new RemoteCallbackList<>();
    private RemoteCallbackList<IRemoteStatusListener> statusListeners = new RemoteCallbackList<>();
    /**
     * Single error listener, replaced only while the remote feature is enabled; ActionProvider
     * calls it after a successful core install.
     */
    public IRemoteErrorListener errorListener = null;


    public RemoteServiceImpl(AbstractDuMediaRemotePlayerService service) {
        this.service = service;
    }

    @Override
    public IBinder createPlayer(int i, String str, DuMediaPrefetchOptions duMediaPrefetchOptions) {
        // While the core is not loaded the caller receives a null binder instead of a player.
        if (!PlayerCore.isCoreLoaded(1)) {
            return null;
        }
        return new RemotePlayer(i, str, duMediaPrefetchOptions, this.service);
    }

    @Override
    public int getState() throws RemoteException {
        AnalysisRepository repository = AnalysisRepository.getInstance();
        int i = -1;
        // A negative remote answer or a RemoteException falls back to local state: the network
        // state if the core is loaded, else -1. For example, a remote 3 returns 3, while no
        // factory and an unloaded core return -1.
        if (repository.factory != null) {
            try {
                i = repository.factory.getState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return i >= 0 ? i : PlayerCore.isCoreLoaded(1) ? NetworkHelper.getNetworkState() : -1;
    }

    @Override
    public void startPrefetch(String str, String str2, String str3, int i, int i2, int i3, String str4, int i4, int i5, int i6, int i7, DuMediaPrefetchOptions duMediaPrefetchOptions) {
        // Mode 1 prepares the core and reloads the config, then prefetches with every argument.
        // Mode 2 prefetches with i2 forced to 0 and no options, and any other mode does nothing.
        if (i == 1) {
            PlayerCore.prepare();
            PlayerConfigManager.reload();
            PlayerCore.prefetch(str, str2, str3, 1, i2, i3, str4, i4, i5, i6, i7, duMediaPrefetchOptions);
        } else if (i == 2) {
            PlayerCore.prefetch(str, str2, str3, 2, 0, i3, str4, i4, i5, i6, i7, null);
        }
    }

    @Override
    public void cancelPrefetch(String str, int i, long j, String str2, DuMediaPrefetchOptions duMediaPrefetchOptions) {
        // The arguments are passed on but prefetch ignores them, so only the engine's own prefetch
        // is triggered, and only with the core loaded.
        prefetch(str, i, j, str2, duMediaPrefetchOptions);
    }

    @Override
    public void cancelPrefetchWithOptions(String str, String str2, String str3, int i, int i2, int i3, String str4, int i4, int i5, int i6, int i7, DuMediaPrefetchOptions duMediaPrefetchOptions) {
        // Uses startPrefetch with identical arguments, so its mode rules apply.
        startPrefetch(str, str2, str3, i, i2, i3, str4, i4, i5, i6, i7, duMediaPrefetchOptions);
    }

    @Override
    public void prefetch(String str, int i, long j, String str2, DuMediaPrefetchOptions duMediaPrefetchOptions) {
        if (PlayerCore.isCoreLoaded(1)) {
            PlayerCore.engine.prefetch();
        }
    }

    @Override
    public void setPrefetchLevel(int i) {
        AbstractDuMediaRemotePlayerService service = this.service;
        if(service == null) {
            return;
        }
        // Exceptions from the service are printed and swallowed, so the binder call still returns
        // normally.
        try {
            service.setPrefetchLevel(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getCacheSize() {
        CoreLoader.ensureLoaded();
        AnalysisRepository repository = AnalysisRepository.getInstance();
        IRemotePlayerFactory factory = repository.factory;
        long size = -1L;
        if (factory != null) {
            try {
                size = repository.factory.getCacheSize();
            } catch (RemoteException ignored) {
            }
        }
        // A negative size falls back to the local engine, or to 0 if the core is not loaded. It
        // comes from a missing factory, a RemoteException or a negative remote answer; for
        // example, no factory and an unloaded core give 0.
        if (size < 0L) {
            if (PlayerCore.isCoreLoaded(1)) {
                size = PlayerCore.engine.getCacheSize();
            } else {
                size = 0L;
            }
        }
        return size;
    }

    @Override
    public void registerProgressListener(IRemoteProgressListener iRemoteProgressListener) {
        // In the remote process this object becomes PlayerCore's prefetch listener; elsewhere an
        // existing engine is asked to attach its prefetch callback.
        if (ChainStatHelper.isRemoteProcess()) {
            PlayerCore.prefetchListener = this;
        } else {
            CoreEngine engine = PlayerCore.engine;
            if (engine != null) {
                engine.attachPrefetchCallback();
            }
        }
        // A null client is not registered, but the core hookup above has already run.
        if (iRemoteProgressListener != null) {
            this.progressListeners.register(iRemoteProgressListener);
        }
    }

    @Override
    public boolean isCached(String str) {
        AnalysisRepository repository = AnalysisRepository.getInstance();
        // Returns true on every path. A successful remote call returns at once; otherwise, with
        // the core loaded, the local engine's clearCache runs.
        if (repository.factory != null) {
            try {
                repository.factory.isCached(str);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        if (PlayerCore.isCoreLoaded(1)) {
            PlayerCore.engine.clearCache();
        }
        return true;
    }

    @Override
    public boolean isIdle() {
        // With no service, or when the service throws, the answer is false.
        AbstractDuMediaRemotePlayerService service = this.service;
        if (service == null) {
            return false;
        }
        try {
            return service.isIdle();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void registerErrorListener(IRemoteErrorListener iRemoteErrorListener) {
        // While the remote feature is disabled the argument is ignored and the previous listener
        // stays.
        if (ChainStatHelper.isRemoteFeatureEnabled()) {
            this.errorListener = iRemoteErrorListener;
        }
    }

    @Override
    public void registerStatusListener(IRemoteStatusListener iRemoteStatusListener) {
        // With the remote feature disabled nothing happens, and the client is not registered
        // either.
        if (ChainStatHelper.isRemoteFeatureEnabled()) {
            if (ChainStatHelper.isRemoteFeatureEnabled()) {
                // In the remote process this object becomes PlayerCore's download listener. The
                // engine's download callback is attached if the core is loaded, and the listener
                // is also registered with the analysis repository. Elsewhere, only an existing
                // engine attaches its callback.
                if (ChainStatHelper.isRemoteProcess()) {
                    PlayerCore.downloadListener = this;
                    if (PlayerCore.isCoreLoaded(1)) {
                        PlayerCore.engine.attachDownloadCallback();
                    }
                    AnalysisRepository repository = AnalysisRepository.getInstance();
                    repository.registerDownloadListener(PlayerCore.downloadListener);
                } else {
                    CoreEngine engine = PlayerCore.engine;
                    if (engine != null) {
                        engine.attachDownloadCallback();
                    }
                }
            }
            if (iRemoteStatusListener != null) {
                this.statusListeners.register(iRemoteStatusListener);
            }
        }
    }

    @Override
    public void onDownloadTaskMessageCallback(int i, String str) {
        if (ChainStatHelper.isRemoteFeatureEnabled()) {
            // Messages are dropped while the remote feature is disabled. A RemoteException from
            // one client is printed and the loop goes on, and finishBroadcast must close each
            // beginBroadcast.
            synchronized (this.statusListeners) {
                int beginBroadcast = this.statusListeners.beginBroadcast();
                for (int i2 = 0; i2 < beginBroadcast; i2++) {
                    try {
                        this.statusListeners.getBroadcastItem(i2).onDownloadTaskMessage(i, str);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                this.statusListeners.finishBroadcast();
            }
        }
    }

    @Override
    public void onPrefetchStatusChanged(String str, boolean z, int i, String str2) {
        // Same broadcast pattern as download messages but with no feature check; one failing
        // client does not stop delivery to the rest.
        synchronized (this.progressListeners) {
            int beginBroadcast = this.progressListeners.beginBroadcast();
            for (int i2 = 0; i2 < beginBroadcast; i2++) {
                try {
                    this.progressListeners.getBroadcastItem(i2).onPrefetchStatusChanged(str, z, i, str2);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            this.progressListeners.finishBroadcast();
        }
    }

    @Override
    public void putOption(String str, String str2) {
        // Options are stored under the PlayerConfigManager class lock and applied to the core in
        // the same step when it is loaded; otherwise they are only stored.
        PlayerConfigManager manager = PlayerConfigManager.instance;
        synchronized (PlayerConfigManager.class) {
            ConfigStore.instance.putOption(str, str2, null);
            if (PlayerCore.isCoreLoaded(1)) {
                PlayerConfigManager.applyOptions();
            }
        }
    }

    @Override
    public void removeOption(String str, String str2) {
        PlayerConfigManager manager = PlayerConfigManager.instance;
        synchronized (PlayerConfigManager.class) {
            // Puts the pair into the config store's extra options and applies the extra options
            // only when the core is loaded.
            ConfigStore.instance.extraOptions.put(str, str2);
            if (PlayerCore.isCoreLoaded(1)) {
                PlayerConfigManager.applyExtraOptions();
            }
        }
    }

    @Override
    public void setRequestHeaders(String str, String str2, String[] strArr) {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        // The array holds flat name and value pairs in insertion order; null or an odd length
        // gives an empty map. For example, {"A","1","B","2"} gives A=1, B=2, and {"A","1","B"}
        // gives none.
        if (strArr != null && strArr.length % 2 == 0) {
            for (int i = 0; i < strArr.length; i += 2) {
                linkedHashMap.put(strArr[i], strArr[i + 1]);
            }
        }
        PlayerConfigManager manager = PlayerConfigManager.instance;
        synchronized (PlayerConfigManager.class) {
            ConfigStore.instance.putOption(str, str2, linkedHashMap);
            if (PlayerCore.isCoreLoaded(1)) {
                PlayerConfigManager.applyOptions();
            }
        }
    }

    @Override
    public void removeRequestHeaders(String str, String str2, String[] strArr) {
        setRequestHeaders(str, str2, strArr);
    }

    @Override
    public IBinder openBinder() {
        // An extractor binder is created only with the core loaded, and null is returned
        // otherwise.
        if (PlayerCore.isCoreLoaded(1)) {
            return new RemoteExtractor(this.service);
        }
        return null;
    }

    @Override
    public IBinder createSourcePlayer(IRemoteDataSource iRemoteDataSource, int i, String str) {
        if (!(PlayerCore.isCoreLoaded(1))) {
            return null;
        }
        RemotePlayer2 remotePlayer = new RemotePlayer2(iRemoteDataSource, i, str, this.service);
        // A player whose setUp fails is logged and discarded, so the caller receives null, just as
        // when the core is missing.
        if (remotePlayer.setUp()) {
            return remotePlayer;
        }
        CyberLog.error(TAG, "RemotePlayer2 setUp failed!");
        return null;
    }

    @Override
    public boolean hasCache(String str) {
        return PlayerCore.hasCache(str);
    }

    @Override
    public void removePlayer(int i) {
        // Passes the id to setPrefetchLevel, so a missing or throwing service is handled the same
        // way.
        setPrefetchLevel(i);
    }

    @Override
    public void addEventTag(String str,String str2) {
        // Follows putOption's storage, locking and apply rules.
        putOption(str,str2);
    }

    @Override
    public void removeEventTag(String str,String str2) {
        // Follows removeOption's rules and stores the pair among the extra options.
        removeOption(str,str2);
    }
}
