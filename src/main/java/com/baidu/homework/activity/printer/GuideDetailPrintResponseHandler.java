/*
 * Wraps a DataCallbackAdapter so that a GuideDetailprintmb network response is delivered to it as
 * decrypted print text.
 */
package com.baidu.homework.activity.printer;

import com.baidu.homework.common.net.ResponseListener;
import com.baidu.homework.common.net.model.v1.GuideDetailprintmb;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GuideDetailPrintResponseHandler extends ResponseListener
{
  public static ChangeQuickRedirect changeQuickRedirect;
  public final DataCallbackAdapter callback;
  
  public GuideDetailPrintResponseHandler(DataCallbackAdapter paramDataCallbackAdapter)
  {
    this.callback = paramDataCallbackAdapter;
  }
  
  /**
   * Each call checks the patch hook twice, first for the Object overload and then for the typed
   * body. The second check decides whether decryption and the callback happen.
   */
  @Override
  public final void onResponse(Object paramObject)
  {
    // Robust hot-patch dispatch: a loaded patch may replace this method
    if (!PatchProxy.proxy(new Object[] { paramObject }, this, changeQuickRedirect, false, 5970, new Class[] { Object.class }, Void.TYPE).isSupported)
    {
      GuideDetailprintmb response = (GuideDetailprintmb)paramObject;
      if (!PatchProxy.proxy(new Object[] { response }, this, changeQuickRedirect, false, 5969, new Class[] { GuideDetailprintmb.class }, Void.TYPE).isSupported)
      {
        // The int cast converts the encrypted field to the parameter type decryptPrintData takes.
        // A null response falls back to 0 and null.
        String printData = PrinterRequests.Companion.decryptPrintData(response != null ? (int) response.encrypted : 0, response != null ? response.printData : null);
        this.callback.onPrintData(printData);
      }
    }
  }
}
