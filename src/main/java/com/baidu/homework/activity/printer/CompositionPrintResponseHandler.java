/*
 * Decrypts the print payload of a Compositionprintmb response and forwards the text to a
 * DataCallbackAdapter. Two nested patch checks guard the generic entry point and the typed one,
 * and the decrypt-and-callback step runs only when both decline.
 */
package com.baidu.homework.activity.printer;

import com.baidu.homework.common.net.ResponseListener;
import com.baidu.homework.common.net.model.v1.Compositionprintmb;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CompositionPrintResponseHandler extends ResponseListener
{
  public static ChangeQuickRedirect changeQuickRedirect;
  public final DataCallbackAdapter callback;
  
  public CompositionPrintResponseHandler(DataCallbackAdapter paramDataCallbackAdapter)
  {
    this.callback = paramDataCallbackAdapter;
  }
  
  @Override
  public final void onResponse(Object paramObject)
  {
    // Robust hot-patch dispatch: a loaded patch may replace this method
    if (!PatchProxy.proxy(new Object[] { paramObject }, this, changeQuickRedirect, false, 5961, new Class[] { Object.class }, Void.TYPE).isSupported)
    {
      Compositionprintmb response = (Compositionprintmb)paramObject;
      if (!PatchProxy.proxy(new Object[] { response }, this, changeQuickRedirect, false, 5960, new Class[] { Compositionprintmb.class }, Void.TYPE).isSupported)
      {
        // The encrypted field is converted with an int cast before the call. A null response
        // yields flag 0 and null data, and the callback is still invoked.
        String printData = PrinterRequests.Companion.decryptPrintData(response != null ? (int) response.encrypted : 0, response != null ? response.printData : null);
        this.callback.onPrintData(printData);
      }
    }
  }
}
