/*
 * Provides a static way to get a print-connect Intent from a shared PrinterManager_Impl. A patch
 * hook can supply the result first, and an empty Intent is the fallback.
 */
package com.baidu.homework.activity.printer;

import android.content.Context;
import android.content.Intent;

import com.baidu.homework.printer.api.PrinterManager_Impl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PrinterIntentHelper
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Created once when the class loads and shared by all callers.
   */
  public static final PrinterManager_Impl printerManager = new PrinterManager_Impl();
  
  public static Intent createPrintConnectIntent(Context paramContext)
  {
    // Robust hot-patch dispatch: a loaded patch may supply the result
    PatchProxyResult result = PatchProxy.proxy(new Object[] { paramContext }, null, changeQuickRedirect, true, 5988, new Class[] { Context.class }, Intent.class);
    if (result.isSupported) {
      // A patched result must be an Intent, or this cast throws.
      return (Intent)result.result;
    }
    PrinterManager_Impl manager = printerManager;
    if (manager != null) {
      return manager.createPrintConnectIntent(paramContext);
    }
    return new Intent();
  }
}
