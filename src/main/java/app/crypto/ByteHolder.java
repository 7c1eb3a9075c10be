package app.crypto;

// Holder for a byte array
public final class ByteHolder {
    /**
     * Public and mutable, and null until assigned. The holder never copies the array.
     */
    public byte[] bytes;
}
