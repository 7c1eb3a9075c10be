/*
 * Builds the hint map passed to ZXing decoding, limiting POSSIBLE_FORMATS to a fixed set of
 * barcode formats that the static initializer creates once. Each call returns a new HashMap, but
 * every map holds the same shared DECODE_FORMATS set.
 */
package com.baidu.homework.activity.search.feedback.decode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DecodeHints {
   public static ChangeQuickRedirect changeQuickRedirect;
   private static Set<BarcodeFormat> DECODE_FORMATS;

   public static Map<DecodeHintType, Object> getDecodeHints() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 7116, new Class[0], Map.class);
      // A supported PatchProxy result is returned in place of a newly built map.
      if (result.isSupported) {
         return (Map)result.result;
      } else {
         Map<DecodeHintType, Object> map = new HashMap<>();
         map.put(DecodeHintType.POSSIBLE_FORMATS, DECODE_FORMATS);
         return map;
      }
   }

   static {
      // Seventeen formats are listed, covering both 1D and 2D symbologies. EnumSet keeps them
      // ordered by enum declaration.
      DECODE_FORMATS = EnumSet.of(BarcodeFormat.AZTEC, BarcodeFormat.CODABAR, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_8, BarcodeFormat.EAN_13, BarcodeFormat.ITF, BarcodeFormat.MAXICODE, BarcodeFormat.PDF_417, BarcodeFormat.QR_CODE, BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.UPC_EAN_EXTENSION);
   }
}
