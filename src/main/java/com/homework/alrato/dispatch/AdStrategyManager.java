/*
 * Keeps one process-wide ad strategy, seeded from a preference cache on a background task and then
 * refreshed from the server in a repeating loop. start() runs both steps. The cached copy is
 * applied only if no server result has set the strategy yet, while a server result always replaces
 * it and is written back to the cache asynchronously. Every fetch, whether it succeeds or fails,
 * posts the next one on the handler after pullIntervalSec seconds, and a positive pullIntervalTime
 * in the config changes that interval. The getters read the current strategy and fall back to
 * defaults when it or one of its sections is absent.
 */
package com.homework.alrato.dispatch;

import android.app.Application;
import android.os.Handler;

import com.baidu.homework.common.f.AsyncRunner;
import com.baidu.homework.common.f.Task;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.StringUtils;
import com.homework.alrato.model.AdPos;
import com.homework.alrato.model.AdStrategyModel;
import com.homework.alrato.util.AlraToPreference;

import java.util.List;

public class AdStrategyManager {
    /**
     * Double-checked locking; volatile makes other threads see a fully constructed instance.
     */
    private static volatile AdStrategyManager instance;

    /**
     * Replaced as a whole reference rather than edited, and volatile so getters on any thread see
     * the latest one.
     */
    private volatile AdStrategyModel strategy;
    /**
     * Seconds between fetches. For example, a config value of 300 makes the next delay 300 * 1000
     * = 300000 ms.
     */
    private volatile int pullIntervalSec = 600; // 默认 10 分钟
    private Application application;

    /**
     * The no-argument Handler binds to the looper of the thread that first calls getInstance, and
     * each scheduled fetch runs there.
     */
    private final Handler handler = new Handler();

    private AdStrategyManager() {
    }

    public static AdStrategyManager getInstance() {
        if (instance == null) {
            synchronized (AdStrategyManager.class) {
                if (instance == null) {
                    instance = new AdStrategyManager();
                }
            }
        }
        return instance;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public AdStrategyModel getStrategy() {
        return strategy;
    }

    public List<AdPos> getAdList() {
        return strategy != null ? strategy.adList : null;
    }

    public int getVersion() {
        return strategy != null ? strategy.version : 0;
    }

    /**
     * 根据adnId查找accountId
     */
    public String getAccountId(String adnId) {
        // A null or empty id returns "" at once, so the equals below never runs on null.
        if (StringUtils.isEmpty(adnId)) {
            return "";
        }
        if (strategy != null && strategy.adnList != null) {
            for (AdStrategyModel.AdnModel adn : strategy.adnList) {
                // Null entries are skipped and the first match wins. With no match the method
                // falls through to "".
                if (adn != null && adnId.equals(adn.adnId)) {
                    return adn.accountId;
                }
            }
        }
        return "";
    }

    /**
     * 广告交互开关，无配置时返回0
     */
    public int getEnableAdInteract() {
        if (strategy != null && strategy.config != null) {
            return strategy.config.enableAdInteract;
        }
        return 0;
    }

    /**
     * enableDiao权限开关
     */
    public int getEnableDiao() {
        if (strategy != null && strategy.permission != null) {
            return strategy.permission.enableDiao;
        }
        return 1;// 无配置时默认为开
    }

    /**
     * 初始化：加载本地缓存 + 拉取服务端
     */
    public void start() {
        loadLocalStrategy();
        fetchStrategy();
    }

    private void loadLocalStrategy() {
        AsyncRunner.execute(new Task() {
            @Override
            public void work() {
                AdStrategyModel cached = PreferenceUtils2.getObject(AlraToPreference.AD_STRATEGY_CONFIG, AdStrategyModel.class);
                // The lock and the null check stop the older cached copy from overwriting a server
                // result that arrived first.
                synchronized (AdStrategyManager.this) {
                    if (strategy == null && cached != null) {
                        strategy = cached;
                        if (strategy.config != null && strategy.config.pullIntervalTime > 0) {
                            pullIntervalSec = strategy.config.pullIntervalTime;
                        }
                    }
                }
            }
        });
    }

    private void fetchStrategy() {
        AdStrategyModel.Input request = AdStrategyModel.Input.create();
        NetRequest.request(application, request, new NetRequest.ResponseListener<AdStrategyModel>() {
            @Override
            public void onResponse(AdStrategyModel result) {
                handleStrategy(result);
            }

            private void handleStrategy(AdStrategyModel result) {
                if (result != null) {
                    synchronized (AdStrategyManager.this) {
                        strategy = result;
                    }

                    // The interval changes only for positive values, so zero or a negative value
                    // keeps the previous interval.
                    if (strategy.config != null && strategy.config.pullIntervalTime > 0) {
                        pullIntervalSec = strategy.config.pullIntervalTime;
                    }

                    // 异步保存
                    AsyncRunner.execute(new Task() {
                        @Override
                        public void work() {
                            PreferenceUtils2.putObject(AlraToPreference.AD_STRATEGY_CONFIG, strategy);
                        }
                    });
                }
                // Runs for a null result too, so the loop continues even when the server returns
                // nothing.
                scheduleNextFetch();
            }
        }, new NetRequest.ErrorListener() {
            @Override
            public void onErrorResponse(NetException error) {
                // Errors reschedule at the same interval as successes.
                scheduleNextFetch();
            }
        });
    }

    public void scheduleNextFetch() {
        // Multiplying by 1000L does the arithmetic in long to turn seconds into milliseconds.
        handler.postDelayed(() -> fetchStrategy(), pullIntervalSec * 1000L);
    }
}
