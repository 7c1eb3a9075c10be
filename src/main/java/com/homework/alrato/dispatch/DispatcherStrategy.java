/*
 * Runs a waterfall of ad loads for one ad position. dispatch looks up the position's config and
 * checks frequency limits. It then creates an adapter for each code position with action 2 to
 * collect bidding tokens and, under strategy 1, asks the server for a ranked queue. dispatchNext
 * starts loads in batches of up to maxOccurs positions and arms a per-batch timer, plus a total
 * timer on the first batch, on a main-looper handler. Adapters are cached in dispatchedAds, so a
 * position created during bidding is reused later rather than created again. When the queue is
 * used up or the total timer fires, finishDispatch clears the timers, reports failure and destroys
 * the created adapters.
 */
package com.homework.alrato.dispatch;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.homework.common.utils.PreferenceUtils2;
import com.homework.alrato.AdFormat;
import com.homework.alrato.base.AdAdapter;
import com.homework.alrato.base.AdBaseController;
import com.homework.alrato.model.AdPosConfig;
import com.homework.alrato.model.ServerBiddingAdn;
import com.homework.alrato.model.CodePos;
import com.homework.alrato.util.AdError;
import com.homework.alrato.util.AlraToLog;
import com.homework.alrato.util.AdReporter;
import com.homework.alrato.util.AdapterLoader;
import com.homework.alrato.util.CodePosUtils;
import com.homework.alrato.util.AlraToPreference;
import com.homework.alrato.util.SdkInfoUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DispatcherStrategy {
  /**
   * Hook for PatchProxy: whenever a proxy call at the top of a method reports isSupported, the
   * method returns at once (with the proxy's result where a value is expected) and its body is
   * skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  private static final String TAG = "DispatcherStrategy:";
  /**
   * Handler message codes: one for a batch timeout and one for the whole dispatch timing out.
   */
  private static final int SINGLE_LOADING_TIMEOUT = 0x1;
  private static final int TOTAL_TIMEOUT = 0x2;

  private final AdBaseController adPresenter;
  private final SoftReference<Activity> activityRef;
  /**
   * Adapters keyed by code position, filled by dispatch and dispatchNext and destroyed by
   * destroyAds; lookups rely on CodePos equals and hashCode, so a server-ranked entry reuses an
   * adapter only when it matches a key stored during bidding.
   */
  private final Map<CodePos, AdAdapter> dispatchedAds = new HashMap<>();
  private final AdFormat adLoader;

  /**
   * Queue set by the server bidding callback, possibly narrowed by the debug ADN filter;
   * currentIndex walks through it.
   */
  private List<CodePos> pendingCodePos;

  // 当前每批次下发adn并发数
  private int maxOccurs = 2;
  // 单次请求加载超时时间
  private long singleTimeout = 2000;

  // 整个请求加载超时时间
  private long totalTimeout = 10000;
  // 当前处理下发到广告资源位队列的索引
  private int currentIndex = 0;
  // 表示总体超时计时任务是否开启
  private boolean totalTimerStarted = false;

  // 广告位配置
  private AdPosConfig config;

  public AdPosConfig getConfig() {
    return config;
  }

  /**
   * Bound to the main looper, so both timeouts arrive on the UI thread; a batch timeout calls
   * finishLoading(true) on the presenter, while the total timeout resets the presenter and ends
   * the whole dispatch as a timeout.
   */
  private final Handler handler = new Handler(Looper.getMainLooper()) {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handleMessage(Message msg) {
      if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 20759, new Class[]{Message.class}, Void.TYPE).isSupported) {
        return;
      }
      switch (msg.what) {
        case SINGLE_LOADING_TIMEOUT:
          // 单次完成后，重新下发取请求
          adPresenter.finishLoading(true);
          break;
        case TOTAL_TIMEOUT:
          // 1.关闭掉整体请求。释放掉资源
          adPresenter.reset();

          // 2.超时不管后面的代码位源代码是什么，都直接结束请求。
          finishDispatch(true);
          break;
        default:
          break;
      }
    }
  };

  /**
   * Only stores its collaborators; no config is read until dispatch is called.
   */
  public DispatcherStrategy(AdFormat adLoader, AdBaseController adPresenter,
                            SoftReference<Activity> activityRef) {
    this.adLoader = adLoader;
    this.adPresenter = adPresenter;
    this.activityRef = activityRef;
  }

  // 检查给定的广告位是否有配置
  private boolean checkConfig(String adResId) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{adResId}, this, changeQuickRedirect, false, 20749, new Class[]{String.class}, Boolean.TYPE);
    if (proxy.isSupported) {
      return ((Boolean) proxy.result).booleanValue();
    }
    // A null or empty id fails before the global config list is consulted.
    if (TextUtils.isEmpty(adResId)) {
      return false;
    }
    // 如果广告配置列表为空，则返回
    List<AdPosConfig> cfgList = AdStrategyManager.getInstance().getAdList();
    if (cfgList == null || cfgList.size() == 0) {
      AlraToLog.logWarn(TAG + "当前广告位配置列表为空");
      return false;
    }
    // 根据广告位ID，找出当前匹配的广告位配置
    config = null;
    // config is reset and then set to the first non-null entry whose adResPosId equals the id;
    // with duplicate ids the earlier entry wins, and a miss leaves it null.
    for (AdPosConfig c : cfgList) {
      if (c == null) {
        continue;
      }

      if (adResId.equals(c.adResPosId)) {
        config = c;
        // 找出配置后，则停止查找
        break;
      }
    }

    // A config with no code positions counts as missing, so the rest of dispatch never runs on an
    // empty list.
    if (config == null || config.codePosList == null || config.codePosList.size() < 1) {
      AlraToLog.logWarn(TAG + "当前无此广告位的配置");
      return false;
    }

    // 填写并发数与超时时间
    if (config.waterfallConfig != null) {
      // Configured times are in seconds and multiplied by 1000, so 1.5 becomes 1500 ms; without a
      // waterfall config, the defaults or the values from an earlier dispatch on this instance
      // stay in effect.
      maxOccurs = config.waterfallConfig.maxOccurs;
      singleTimeout = (long) (config.waterfallConfig.singleOutTime * 1000);
      totalTimeout = (long) (config.waterfallConfig.totalOutTime * 1000);
    }

    return true;
  }

  /** 请求分发 */
  public void dispatch(String adResId) {
    if (PatchProxy.proxy(new Object[]{adResId}, this, changeQuickRedirect, false, 20750, new Class[]{String.class}, Void.TYPE).isSupported) {
      return;
    }

    // The config lookup must come first because it sets config, which the frequency check and
    // everything below read.
    if (!checkConfig(adResId)) {
      adPresenter.notifyFailed(AdError.fromCode("9905"));
      return;
    }

    // 检查频控
    if (FrequencyController.isBlocked(config)) {
      adPresenter.notifyFailed(AdError.fromCode("9900"));
      return;
    }

    // Emptying the map here gives each dispatch its own adapter cache.
    dispatchedAds.clear();

    // 1.分发：根据配置分别创建对应平台广告对象
    List<CodePos> codePosList = config.codePosList;
    List<ServerBiddingAdn> biddingAdns = new ArrayList<>();
    // Only code positions with action 2 take part in bidding; each gets an adapter up front so it
    // can produce a token, and a position whose adapter cannot be created is left out of the
    // request.
    for (int i = 0; i < codePosList.size(); i++) {
      CodePos codePos = codePosList.get(i);
      if (codePos.action != 2) {
        continue;
      }

      AdAdapter adapter = AdapterLoader.createAdapter(codePos.renderType,
        codePos.adnId,
        adLoader,
        activityRef,
        adPresenter);
      if (adapter == null) {
        continue;
      }

      dispatchedAds.put(codePos, adapter);

      // The token comes from the adapter stored for this CodePos, so a later load of the same
      // position uses the adapter that produced the token.
      String token = adapter.getBiddingToken(codePos.codePosId);

      AlraToLog.logInfo(TAG + ":" + codePos + ":" + token);

      ServerBiddingAdn biddingAdn = new ServerBiddingAdn();
      biddingAdn.adnId = codePos.adnId;
      biddingAdn.token = token;
      biddingAdn.codePosId = codePos.codePosId;
      biddingAdn.accountId = AdStrategyManager.getInstance().getAccountId(codePos.adnId);
      biddingAdn.sdkInfo = SdkInfoUtil.getSdkInfo(codePos.renderType, codePos.adnId, codePos.codePosId);

      biddingAdns.add(biddingAdn);
    }

    // 2.请求服务端判分请求
    if (config.strategy == 1) {
      AdReporter.reportConfig(config, adLoader);
      ServerBiddingStrategy.queryBiddingQueue(biddingAdns, config, activityRef, new CodePosListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCodePosReady(List<CodePos> codeList) {
          if (PatchProxy.proxy(new Object[]{codeList}, this, changeQuickRedirect, false, 20760, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
          }
          // An empty ranking ends the request with a failure before any load starts.
          if (codeList == null || codeList.size() == 0) {
            // 服务端判分后广告列表为空
            AlraToLog.logWarn(TAG + "服务端比价后队列为空");
            adPresenter.notifyFailed(AdError.fromCode("9907"));
            return;
          }
          // 调试用：按设置的ADN过滤，"all"表示不过滤
          String adnId = PreferenceUtils2.getString(AlraToPreference.FAST_AD_ADN_ID);
          List<CodePos> codePositions = new ArrayList<>();

          // Entries whose adnId equals the stored preference value are kept, but the value "all"
          // keeps the server list unchanged; for example, with value X and three ranked entries of
          // which one has adnId X, the queue holds only that entry.
          for (CodePos codePos : codeList) {
            if (adnId.equals(codePos.adnId)) {
              codePositions.add(codePos);
            }
          }
          if ("all".equals(adnId)) {
            pendingCodePos = codeList;
          } else {
            pendingCodePos = codePositions;
          }

          // Filtering can leave nothing, which is reported with the same failure code as an empty
          // ranking.
          if (pendingCodePos.size() == 0) {
            // 按ADN过滤后列表为空
            AlraToLog.logWarn(TAG + "Debug过滤ADN后列表为空");
            adPresenter.notifyFailed(AdError.fromCode("9907"));
            return;
          }
          // The index restarts at 0 so dispatchNext walks the new queue from the top.
          currentIndex = 0;
          dispatchNext();
        }
      });
    }
  }

  /** 请求广告资源位，创建效果 */
  public void dispatchNext() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20751, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // With no queue this returns without finishing the dispatch or reporting anything.
    if (pendingCodePos == null || pendingCodePos.size() < 1) {
      AlraToLog.logWarn(TAG + "请求广告资源的代码位队列为空");
      return;
    }

    // Builds the next batch from currentIndex onward: positions that already have an adapter are
    // added as they are, new ones get an adapter created, and a position whose adapter cannot be
    // created is skipped but still uses up its index.
    List<CodePos> startPositions = new ArrayList<>();
    while (currentIndex < pendingCodePos.size()) {
      CodePos codePos = pendingCodePos.get(currentIndex);

      AlraToLog.logDebug(TAG + codePos.toString());
      if (dispatchedAds.get(codePos) == null) { // 没有请求过
        AdAdapter adapter = AdapterLoader.createAdapter(codePos.renderType,
          codePos.adnId,
          adLoader,
          activityRef,
          adPresenter);
        if (adapter != null) {
          dispatchedAds.put(codePos, adapter);
          startPositions.add(codePos);
        }
      } else { // 已经请求过
        startPositions.add(codePos);
      }

      // The batch closes when it reaches maxOccurs entries, with currentIndex moved past the last
      // entry taken; for example, with maxOccurs 2 and five positions, successive calls take
      // indexes 0-1, 2-3 and then 4, and a fourth call finds nothing.
      if (startPositions.size() == maxOccurs) { // 满足请求的AdnId的个数一致后就停下来，等完成后继续添加
        currentIndex = currentIndex + 1;
        break;
      }
      currentIndex = currentIndex + 1;
    }

    // 如果当前无可请求的，则直接返回
    if (startPositions.size() < 1) {
      AlraToLog.logDebug(TAG + "请求队列执行完了");
      // 如果没有新的广告资源位需要请求
      // 说明此次的请求已完成，则关闭此次的请求
      finishDispatch(false);
      return;
    }

    // 开始启动本次代码位请求的超时处理
    handler.sendEmptyMessageDelayed(SINGLE_LOADING_TIMEOUT, singleTimeout);

    // 开始启动总体的超时计时
    if (!totalTimerStarted) {
      handler.sendEmptyMessageDelayed(TOTAL_TIMEOUT, totalTimeout);
      totalTimerStarted = true;
    }

    // 处理当前的广告
    adPresenter.loadPositions(startPositions);
  }

  // 完成请求
  private void finishDispatch(boolean isTimeout) {
    if (PatchProxy.proxy(new Object[]{new Byte(isTimeout ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20752, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    // On a timeout the total message has already fired, so only the normal path removes it; the
    // flag is cleared in both cases so a later dispatch can arm a new total timer.
    if (!isTimeout) {
      cancelTotalTimeout();
    }
    totalTimerStarted = false;

    // Removing a leftover batch timer stops it from calling finishLoading after the dispatch has
    // ended.
    if (handler.hasMessages(SINGLE_LOADING_TIMEOUT)) {
      cancelSingleTimeout();
    }
    // 无代码位请求成功
    showAdAt(null);

    // 销毁所有已创建的广告
    destroyAds();

    // 通知所有广告的失败
    adPresenter.notifyFailed(AdError.fromCode("9908"));
    // The queue is emptied only after showAdAt(null) has received it, so any later dispatchNext on
    // this instance returns early until a new ranking arrives.
    pendingCodePos.clear();
  }

  public void cancelSingleTimeout() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20753, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    handler.removeMessages(SINGLE_LOADING_TIMEOUT);
  }

  /**
   * Also clears totalTimerStarted, so the next batch arms a fresh total timer.
   */
  public void cancelTotalTimeout() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20754, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    handler.removeMessages(TOTAL_TIMEOUT);
    totalTimerStarted = false;
  }

  /**
   * Returns the live map itself, so changes made by callers affect which adapters destroyAds later
   * destroys.
   */
  public Map<CodePos, AdAdapter> getDispatchedAds() {
    return dispatchedAds;
  }

  /**
   * 展示某广告位的广告
   *
   * @param targetCodePos null表示请求失败，否则表示代码位请求成功
   */
  public void showAdAt(CodePos targetCodePos) {
    // Passes the target together with the whole pending queue and the presenter's activity to
    // CodePosUtils; finishDispatch passes null when no position succeeded.
    if (PatchProxy.proxy(new Object[]{targetCodePos}, this, changeQuickRedirect, false, 20755, new Class[]{CodePos.class}, Void.TYPE).isSupported) {
      return;
    }
    CodePosUtils.handleCodePos(targetCodePos, pendingCodePos, adPresenter.getActivity());
  }

  // 销毁所有代码位的广告
  public void destroyAds() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20757, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Every adapter is destroyed but the map keeps its entries; an exception from any destroy call
    // ends the loop, and the exception is only printed.
    try {
      if (dispatchedAds.size() <= 0) {
        return;
      }
      for (CodePos key : dispatchedAds.keySet()) {
        AdAdapter adapter = dispatchedAds.get(key);
        if (adapter != null) {
          adapter.destroy();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
