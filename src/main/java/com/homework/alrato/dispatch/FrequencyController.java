/*
 * Enforces display limits per ad position, kept in one stored preferences object keyed by position
 * id. isBlocked reads the stored counters and blocks the position when either the daily per-device
 * count or the minimum interval since the last show is reached. recordShow updates those counters
 * after a show and saves the whole object. Limits take effect only if recordShow is given the same
 * id that isBlocked reads from adPosConfig.adId.
 */
package com.homework.alrato.dispatch;

import android.text.TextUtils;

import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.ServerTimeUtils;
import com.homework.alrato.model.AdPos;
import com.homework.alrato.model.AdPosFrequencyModel;
import com.homework.alrato.model.AdPosFrequencyModel.FrequencyModel;
import com.homework.alrato.util.AlraToLog;
import com.homework.alrato.util.AlraToPreference;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FrequencyController {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * 判断广告是否达到频控。判断条件：
   * 1、单日单设备频控
   * 2、间隔时间频控
   */
  public static boolean isBlocked(AdPos adPosConfig) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{adPosConfig}, null, changeQuickRedirect, true, 20745, new Class[]{AdPos.class}, Boolean.TYPE);
    if (proxy.isSupported) {
      return ((Boolean) proxy.result).booleanValue();
    }
    // A missing config or rate config blocks the position rather than letting it through.
    if (adPosConfig == null || adPosConfig.adPosRateConfig == null) {
      AlraToLog.logWarn("广告位无配置");
      return true;
    }
    String adPosId = adPosConfig.adId;
    int deviceLimit = adPosConfig.adPosRateConfig.deviceShowAdLimit;
    // The interval is configured in seconds and compared in milliseconds, so 30 becomes 30000.
    int intervalLimit = adPosConfig.adPosRateConfig.intervalTimeLimit * 1000;

    AdPosFrequencyModel frequencyModel = PreferenceUtils2.getObject(AlraToPreference.AD_POS_FREQUENCY_CONTROL, AdPosFrequencyModel.class);
    AdPosFrequencyModel.FrequencyModel model;
    // A position with no stored record is checked against a fresh FrequencyModel, which is not
    // saved here.
    if (frequencyModel == null || frequencyModel.frequencyMap.get(adPosId) == null) {
      model = new AdPosFrequencyModel.FrequencyModel();
    } else {
      model = frequencyModel.frequencyMap.get(adPosId);
    }

    // 1.判断设备频控
    if (isDeviceLimited(deviceLimit, model)) {
      AlraToLog.logWarn("adPosId:" + adPosId + "被单日单设备频控了：count=" + deviceLimit);
      return true;
    }

    // 2、间隔时间频控
    if (isIntervalLimited(intervalLimit, model)) {
      AlraToLog.logWarn("adPosId:" + adPosId + "被间隔时间频控了：interval=" + intervalLimit);
      return true;
    }

    return false;
  }

  // 是否被单日设备频控了
  private static boolean isDeviceLimited(int deviceLimit, FrequencyModel frequencyModel) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(deviceLimit), frequencyModel}, null, changeQuickRedirect, true, 20746, new Class[]{Integer.TYPE, FrequencyModel.class}, Boolean.TYPE);
    if (proxy.isSupported) {
      return ((Boolean) proxy.result).booleanValue();
    }
    // A negative limit turns the daily check off; the count applies only when the stored date is
    // today's, so with limit 3 a count of 3 dated today blocks while the same count from an
    // earlier day does not, and a limit of 0 blocks once any record is dated today.
    if (deviceLimit < 0) {
      return false;
    }
    String currentDate = ServerTimeUtils.formatDateOnly(System.currentTimeMillis());
    return frequencyModel.dayDeviceDate.equals(currentDate) && frequencyModel.dayDeviceCount >= deviceLimit;
  }

  private static boolean isIntervalLimited(int intervalLimit, FrequencyModel frequencyModel) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(intervalLimit), frequencyModel}, null, changeQuickRedirect, true, 20747, new Class[]{Integer.TYPE, FrequencyModel.class}, Boolean.TYPE);
    if (proxy.isSupported) {
      return ((Boolean) proxy.result).booleanValue();
    }
    // A negative limit turns this check off; otherwise the position is blocked while fewer than
    // intervalLimit ms have passed since the last show, so a 30000 ms limit with a show 10 s ago
    // blocks.
    if (intervalLimit < 0) {
      return false;
    }
    return System.currentTimeMillis() - frequencyModel.lastShowTime < intervalLimit;
  }

  /**
   * 记录曝光信息
   */
  public static void recordShow(String adPosId) {
    if (PatchProxy.proxy(new Object[]{adPosId}, null, changeQuickRedirect, true, 20748, new Class[]{String.class}, Void.TYPE).isSupported) {
      return;
    }
    // An empty id records nothing.
    if (TextUtils.isEmpty(adPosId)) {
      return;
    }
    AdPosFrequencyModel frequencyModel = PreferenceUtils2.getObject(AlraToPreference.AD_POS_FREQUENCY_CONTROL, AdPosFrequencyModel.class);
    if (frequencyModel == null) {
      frequencyModel = new AdPosFrequencyModel();
    }
    FrequencyModel model = frequencyModel.frequencyMap.get(adPosId) == null ? new FrequencyModel() : frequencyModel.frequencyMap.get(adPosId);

    String currentDate = ServerTimeUtils.formatDateOnly(System.currentTimeMillis());
    // A show on the same day increments the count, while a new day restarts it at 1 and stores the
    // date that isDeviceLimited compares against.
    if (model.dayDeviceDate.equals(currentDate)) {
      model.dayDeviceCount++;
    } else {
      model.dayDeviceCount = 1;
      model.dayDeviceDate = currentDate;
    }
    model.lastShowTime = System.currentTimeMillis();
    frequencyModel.frequencyMap.put(adPosId, model);

    // The whole map is written back as one object, saving every position's counters together.
    PreferenceUtils2.setObject(AlraToPreference.AD_POS_FREQUENCY_CONTROL, frequencyModel);
  }
}
