/*
 * Supplies a ZXing decode-hint map that limits decoding to a fixed set of one- and two-dimensional
 * barcode formats. The set is built once, when the class loads.
 */
package com.dradenor.camera.scan;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DecodeFormatManager {

    private static Set<BarcodeFormat> PRODUCT_FORMATS;

    static {
        PRODUCT_FORMATS = EnumSet.of(BarcodeFormat.AZTEC, BarcodeFormat.CODABAR, BarcodeFormat.CODE_39,
                BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.DATA_MATRIX,
                BarcodeFormat.EAN_8, BarcodeFormat.EAN_13,
                BarcodeFormat.ITF, BarcodeFormat.MAXICODE,
                BarcodeFormat.PDF_417, BarcodeFormat.QR_CODE, BarcodeFormat.RSS_14,
                BarcodeFormat.RSS_EXPANDED, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
                BarcodeFormat.UPC_EAN_EXTENSION);
    }

    public static Map<DecodeHintType, Object> getDecodeFormats() {
        Map<DecodeHintType, Object> hints = new HashMap<DecodeHintType, Object>();
        // Each call returns a new map, but every map holds this same set instance, so a caller
        // that edits the set changes it for all later callers.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, PRODUCT_FORMATS);
        return hints;
    }
}
