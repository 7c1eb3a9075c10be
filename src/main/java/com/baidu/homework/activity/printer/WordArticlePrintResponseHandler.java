/*
 * Listens for a WordArticleprintmb response, decrypts the print data it carries through
 * PrinterRequests.Companion.decryptPrintData, and delivers the text to the DataCallbackAdapter it
 * was built with.
 */
package com.baidu.homework.activity.printer;

import com.baidu.homework.common.net.ResponseListener;
import com.baidu.homework.common.net.model.v1.WordArticleprintmb;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WordArticlePrintResponseHandler extends ResponseListener
{
  public static ChangeQuickRedirect changeQuickRedirect;
  public final DataCallbackAdapter callback;
  
  public WordArticlePrintResponseHandler(DataCallbackAdapter paramDataCallbackAdapter)
  {
    this.callback = paramDataCallbackAdapter;
  }
  
  /**
   * Invoked with the raw response object. The outer patch check covers this Object overload and
   * the inner one covers the typed body, so a patch at either level suppresses the callback.
   */
  @Override
  public final void onResponse(Object paramObject)
  {
    // Robust hot-patch dispatch: a loaded patch may replace this method
    if (!PatchProxy.proxy(new Object[] { paramObject }, this, changeQuickRedirect, false, 5976, new Class[] { Object.class }, Void.TYPE).isSupported)
    {
      WordArticleprintmb response = (WordArticleprintmb)paramObject;
      if (!PatchProxy.proxy(new Object[] { response }, this, changeQuickRedirect, false, 5975, new Class[] { WordArticleprintmb.class }, Void.TYPE).isSupported)
      {
        // The encrypted field is passed as it is, with no cast.
        String printData = PrinterRequests.Companion.decryptPrintData(response != null ? response.encrypted : 0, response != null ? response.printData : null);
        this.callback.onPrintData(printData);
      }
    }
  }
}
