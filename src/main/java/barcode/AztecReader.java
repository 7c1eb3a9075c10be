/*
 * Decodes an Aztec symbol from a binary bitmap by running the detector and then the decoder, first
 * with detect(false) and, if that fails, once more with detect(true). When both attempts fail, an
 * exception from the first attempt is rethrown in preference to the second's. On success it
 * notifies an optional point callback taken from the hints and builds a Result with text, raw
 * bytes, points, format and timestamp, plus byte-segment and error-correction metadata when the
 * decoder supplied them.
 */
package barcode;

import com.google.zxing.common.DecoderResult;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import decoding.Decoder;
import detection.Detector;

import java.util.List;
import java.util.Map;

public final class AztecReader implements Reader {

  @Override
  public final Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints) throws NotFoundException, FormatException {
    Detector detector = new Detector(image.a());
    // bits stays null until a decode succeeds, and that null is what triggers the second attempt.
    DecoderResult bits = null;
    // At most one of these two is set, recording why the first attempt failed.
    NotFoundException firstError = null;
    FormatException firstFailure = null;
    ResultPoint[] points = null;
    try {
      DetectionResult r = detector.detect(false);
      // points is kept before decoding, so a decode failure still leaves the detected points; the
      // retry overwrites them.
      points = r.points;
      bits = new Decoder().decode(r);
    } catch (NotFoundException ex) {
      firstError = ex;
    } catch (FormatException ex) {
      firstFailure = ex;
    }
    if (bits == null) {
      try {
        DetectionResult r = detector.detect(true);
        points = r.points;
        bits = new Decoder().decode(r);
      } catch (NotFoundException | FormatException ex) {
        // Prefer the failure of the first, non-mirrored attempt
        if (firstError != null) {
          throw firstError;
        }
        if (firstFailure != null) {
          throw firstFailure;
        }
        // Reached only when the first attempt set neither exception, so the retry's own failure is
        // thrown.
        throw ex;
      }
    }

    // The callback path runs only when a hints map is given and holds a callback entry; rpcb.a()
    // is then invoked once per point, e.g. four times for four points.
    if (hints != null) {
      ResultPointCallback rpcb =
          (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
      if (rpcb != null) {
        for (ResultPoint point : points) {
          rpcb.a();
        }
      }
    }

    // The timestamp is taken after decoding, so it marks when the result was built.
    long timestamp = System.currentTimeMillis();
    Result result = new Result(bits.text, bits.rawBytes, points, BarcodeFormat.AZTEC, timestamp);
    List<byte[]> byteSegments = bits.byteSegments;
    // Each metadata key is added only when the decoder returned a value for it; otherwise the
    // result simply lacks that key.
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }
    String ecLevel = bits.ecLevel;
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }
}
