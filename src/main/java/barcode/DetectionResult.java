/*
 * Value holder with final fields for what detection produced: the bit matrix, the corner points,
 * the compact flag, and the data block and layer counts. AztecReader passes it straight to the
 * decoder.
 */
package barcode;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.ResultPoint;

public final class DetectionResult {

  public final BitMatrix matrix;
  public final ResultPoint[] points;
  public final boolean compact;
  public final int dataBlocks;
  public final int layers;

  public DetectionResult(BitMatrix matrix, ResultPoint[] points, boolean compact, int dataBlocks, int layers) {
    this.matrix = matrix;
    this.points = points;
    this.compact = compact;
    this.dataBlocks = dataBlocks;
    this.layers = layers;
  }
}
