package ao;

/**
 * Holds both arrays by reference. The constructor does not copy them, so later writes to the
 * arrays show through.
 */
public final class a_2 {
    public final byte[] a;
    public final byte[] b;

    public a_2(byte[] first, byte[] second) {
        this.a = first;
        this.b = second;
    }
}
