/*
 * Receives a Classicalchineseprintmb response, passes its encrypted flag and print data to
 * PrinterRequests.Companion.decryptPrintData, and hands the returned string to the
 * DataCallbackAdapter supplied at construction.
 */
package com.baidu.homework.activity.printer;

import com.baidu.homework.common.net.ResponseListener;
import com.baidu.homework.common.net.model.v1.Classicalchineseprintmb;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ClassicalChinesePrintResponseHandler extends ResponseListener
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Set once by the constructor and never checked for null, so a null adapter makes onResponse
   * throw NullPointerException.
   */
  public final DataCallbackAdapter callback;
  
  public ClassicalChinesePrintResponseHandler(DataCallbackAdapter paramDataCallbackAdapter)
  {
    this.callback = paramDataCallbackAdapter;
  }
  
  @Override
  public final void onResponse(Object paramObject)
  {
    // Robust hot-patch dispatch: a loaded patch may replace this method
    if (!PatchProxy.proxy(new Object[] { paramObject }, this, changeQuickRedirect, false, 5958, new Class[] { Object.class }, Void.TYPE).isSupported)
    {
      Classicalchineseprintmb response = (Classicalchineseprintmb)paramObject;
      if (!PatchProxy.proxy(new Object[] { response }, this, changeQuickRedirect, false, 5957, new Class[] { Classicalchineseprintmb.class }, Void.TYPE).isSupported)
      {
        // A null response still reaches the callback: it is sent as flag 0 with null data instead
        // of being dropped.
        String printData = PrinterRequests.Companion.decryptPrintData(response != null ? response.encrypted : 0, response != null ? response.printData : null);
        this.callback.onPrintData(printData);
      }
    }
  }
}
