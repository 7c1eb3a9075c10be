/*
 * Handles a Practice_newexam_printerv2 response for printing by decrypting its payload and
 * reporting the text through a DataCallbackAdapter. Apart from the response type, the flow matches
 * the other print response handlers in this package.
 */
package com.baidu.homework.activity.printer;

import com.baidu.homework.common.net.ResponseListener;
import com.baidu.homework.common.net.model.v1.Practice_newexam_printerv2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PracticeNewexamPrintResponseHandler extends ResponseListener
{
  public static ChangeQuickRedirect changeQuickRedirect;
  public final DataCallbackAdapter callback;
  
  public PracticeNewexamPrintResponseHandler(DataCallbackAdapter paramDataCallbackAdapter)
  {
    this.callback = paramDataCallbackAdapter;
  }
  
  @Override
  public final void onResponse(Object paramObject)
  {
    // Robust hot-patch dispatch: a loaded patch may replace this method
    if (!PatchProxy.proxy(new Object[] { paramObject }, this, changeQuickRedirect, false, 5967, new Class[] { Object.class }, Void.TYPE).isSupported)
    {
      Practice_newexam_printerv2 response = (Practice_newexam_printerv2)paramObject;
      // If a patch handles the typed call, the method returns without decrypting anything or
      // notifying the callback.
      if (!PatchProxy.proxy(new Object[] { response }, this, changeQuickRedirect, false, 5966, new Class[] { Practice_newexam_printerv2.class }, Void.TYPE).isSupported)
      {
        // When response is null, decryptPrintData receives 0 and null rather than the fields.
        String printData = PrinterRequests.Companion.decryptPrintData(response != null ? (int) response.encrypted : 0, response != null ? response.printData : null);
        this.callback.onPrintData(printData);
      }
    }
  }
}
