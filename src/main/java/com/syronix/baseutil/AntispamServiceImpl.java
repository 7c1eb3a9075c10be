/*
 * Implements IAntispamService behind the router path /baseutil/baseutilService by delegating to
 * native and helper calls. Every method except init first hands its arguments to the Robust
 * PatchProxy and returns the patch's result when a patch handles the call. StringUtils is not
 * imported, so it resolves to the class in this same package, not the homework utility class of
 * that name.
 */
package com.syronix.baseutil;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.baseutil.api.IAntispamService;

import java.util.List;
import java.util.Map;

@Route(path = "/baseutil/baseutilService")
public class AntispamServiceImpl implements IAntispamService {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Does nothing, so no other method here depends on init having run.
   */
  @Override
  public void init(Context context) {}

  @Override
  public String getRandomKeyFromBaseUtil() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31595,
        new Class[0], String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    return NativeHelper.nativeGetRandom();
  }

  @Override
  public String getSignFromBaseUtil(List<String> keys) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{keys}, this, changeQuickRedirect, false, 31597,
        new Class[]{List.class}, String.class);
    if (result.isSupported) {
      return (String) result.result;
    }
    return StringUtils.join(keys);
  }

  @Override
  public boolean isBaseUtilInitSuccess() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31596,
        new Class[0], boolean.class);
    if (result.isSupported) {
      // A patch must return a Boolean here, since a null result would throw on unboxing.
      return (Boolean) result.result;
    }
    return StringUtils.isEnabled();
  }

  @Override
  public void resetAntispam(@Nullable Map<String, String> params) {
    if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 31598,
        new Class[]{Map.class}, void.class).isSupported) {
      return;
    }
    // Milliseconds since boot, counting deep sleep; this is the fallback value passed to syncTime.
    long timestamp = SystemClock.elapsedRealtime();
    // A null map or a missing key keeps the elapsedRealtime value. Only a present key replaces it
    // with the value converted by NumberParseUtils.parseLong.
    if (params != null &&
        params.containsKey("kakorrhaphiophobia")) {
      timestamp = NumberParseUtils.parseLong(params.get("kakorrhaphiophobia"));
    }
    StringUtils.syncTime(timestamp);
  }
}
