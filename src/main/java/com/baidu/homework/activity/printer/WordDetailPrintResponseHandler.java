/*
 * Turns a Worddetailprintmb response into decrypted print text and pushes it to a
 * DataCallbackAdapter that is fixed at construction.
 */
package com.baidu.homework.activity.printer;

import com.baidu.homework.common.net.ResponseListener;
import com.baidu.homework.common.net.model.v1.Worddetailprintmb;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WordDetailPrintResponseHandler extends ResponseListener
{
  public static ChangeQuickRedirect changeQuickRedirect;
  public final DataCallbackAdapter callback;
  
  public WordDetailPrintResponseHandler(DataCallbackAdapter paramDataCallbackAdapter)
  {
    this.callback = paramDataCallbackAdapter;
  }
  
  @Override
  public final void onResponse(Object paramObject)
  {
    // Robust hot-patch dispatch: a loaded patch may replace this method
    if (!PatchProxy.proxy(new Object[] { paramObject }, this, changeQuickRedirect, false, 5979, new Class[] { Object.class }, Void.TYPE).isSupported)
    {
      // The response is cast before the typed patch check so that the hook receives it as a
      // Worddetailprintmb.
      Worddetailprintmb response = (Worddetailprintmb)paramObject;
      if (!PatchProxy.proxy(new Object[] { response }, this, changeQuickRedirect, false, 5978, new Class[] { Worddetailprintmb.class }, Void.TYPE).isSupported)
      {
        // A missing response becomes flag 0 and null data. The fields are read only when response
        // is non-null, which avoids a NullPointerException here.
        String printData = PrinterRequests.Companion.decryptPrintData(response != null ? response.encrypted : 0, response != null ? response.printData : null);
        this.callback.onPrintData(printData);
      }
    }
  }
}
