/*
 * Holds two byte arrays as a fixed pair, set at construction.
 */
package ao;

public final class ByteArrayPair {
    public final byte[] a;
    public final byte[] b;

    public ByteArrayPair(byte[] first, byte[] second) {
        this.a = first;
        this.b = second;
    }
}
