/*
 * Holds one shared, constant set of ZXing barcode formats that other code can pass wherever a set
 * of accepted formats is wanted.
 */
package barcode2;

import com.google.zxing.BarcodeFormat;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.EnumSet;

public final class BarcodeFormats {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * EnumSet.of takes the first format plus the array of the rest, so this set holds seventeen
     * members.
     */
    public static final EnumSet<BarcodeFormat> allFormats = EnumSet.of(BarcodeFormat.AZTEC, new BarcodeFormat[]{BarcodeFormat.CODABAR, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_8, BarcodeFormat.EAN_13, BarcodeFormat.ITF, BarcodeFormat.MAXICODE, BarcodeFormat.PDF_417, BarcodeFormat.QR_CODE, BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.UPC_EAN_EXTENSION});
}
