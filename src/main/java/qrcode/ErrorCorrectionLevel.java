package qrcode;

/**
 * This enum encapsulates the four error correction levels of a QR code.
 */
public enum ErrorCorrectionLevel {

  /**
   * The bit values do not follow L, M, Q, H order, so FOR_BITS must list each level at the index
   * equal to its bits, e.g. M at 0.
   */
  L(0x01),
  M(0x00),
  Q(0x03),
  H(0x02);

  // Levels indexed by their two-bit encoding
  private static final ErrorCorrectionLevel[] FOR_BITS = {M, L, H, Q};

  private final int bits;

  ErrorCorrectionLevel(int bits) {
    this.bits = bits;
  }
  
  /**
   * @return the two-bit encoding of the error correction level
   */
  public final int getBits() {
    return bits;
  }
  
  /**
   * @param bits two-bit error correction level encoding
   * @return {@link ErrorCorrectionLevel} representing the encoded error correction level
   */
  public static ErrorCorrectionLevel forBits(int bits) {
    // Only 0 to 3 are accepted; anything else throws IllegalArgumentException instead of an array
    // index error.
    if (bits < 0 || bits >= FOR_BITS.length) {
      throw new IllegalArgumentException();
    }
    return FOR_BITS[bits];
  }

}
