package app.print.support;

/**
 * MD5 digest implementation matching the RFC 1321 specification.
 */
public class Md5Digest {
    // Buffer to hold final digest bytes (make it a member so we can reuse it)
    private byte[] digestBytes = new byte[16];

    // State variables
    public long[] state = new long[4]; // state (ABCD)
    public long[] count = new long[2]; // number of bits, modulo 2^64 (lower word first)
    public byte[] buffer = new byte[64]; // input buffer

    // Padding used to fill out the last block (0x80 followed by 0s)
    public static final byte[] padding = {
            (byte) 0x80, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0
    };

    // Creates a new instance of Digest
    public Md5Digest() {
        reset(); // Initialize our instance variables
    }

    // Auxillary function F
    private long auxF(long x, long y, long z) {
        return ((x & y) | (~x & z));
    }

    // Perform F transformation
    private long stepF(long a, long b, long c, long d, long x, long s, long ac) {
        int partA = (int) (a + (int) auxF(b, c, d) + x + ac);
        return (long) (((partA >>> (int) (32L - s)) | (partA << (int) s)) + b);
    }

    // Resets all instance variables
    public void reset() {
        count[0] = 0L;
        count[1] = 0L;

        // Load magic stuff
        state[0] = 0x67452301L;
        state[1] = 0xefcdab89L;
        state[2] = 0x98badcfeL;
        state[3] = 0x10325476L;
    }

    // The core MD5 algorithm.
    private void processBlock(byte[] block) {
        // Temps
        long a = state[0];
        long b = state[1];
        long c = state[2];
        long d = state[3];

        // Decode block bytes into 16 32-bit words (in little endian)
        long[] x = new long[16];
        decodeLittleEndian(x, block, 64);

        // Round 1 transformations
        a = stepF(a, b, c, d, x[0], 7L, 0xd76aa478L);
        d = stepF(d, a, b, c, x[1], 12L, 0xe8c7b756L);
        c = stepF(c, d, a, b, x[2], 17L, 0x242070dbL);
        b = stepF(b, c, d, a, x[3], 22L, 0xc1bdceeeL);
        a = stepF(a, b, c, d, x[4], 7L, 0xf57c0fafL);
        d = stepF(d, a, b, c, x[5], 12L, 0x4787c62aL);
        c = stepF(c, d, a, b, x[6], 17L, 0xa8304613L);
        b = stepF(b, c, d, a, x[7], 22L, 0xfd469501L);
        a = stepF(a, b, c, d, x[8], 7L, 0x698098d8L);
        d = stepF(d, a, b, c, x[9], 12L, 0x8b44f7afL);
        c = stepF(c, d, a, b, x[10], 17L, 0xffff5bb1L);
        b = stepF(b, c, d, a, x[11], 22L, 0x895cd7beL);
        a = stepF(a, b, c, d, x[12], 7L, 0x6b901122L);
        d = stepF(d, a, b, c, x[13], 12L, 0xfd987193L);
        c = stepF(c, d, a, b, x[14], 17L, 0xa679438eL);
        b = stepF(b, c, d, a, x[15], 22L, 0x49b40821L);

        // Round 2 transformations
        a = stepG(a, b, c, d, x[1], 5L, 0xf61e2562L);
        d = stepG(d, a, b, c, x[6], 9L, 0xc040b340L);
        c = stepG(c, d, a, b, x[11], 14L, 0x265e5a51L);
        b = stepG(b, c, d, a, x[0], 20L, 0xe9b6c7aaL);
        a = stepG(a, b, c, d, x[5], 5L, 0xd62f105dL);
        d = stepG(d, a, b, c, x[10], 9L, 0x2441453L);
        c = stepG(c, d, a, b, x[15], 14L, 0xd8a1e681L);
        b = stepG(b, c, d, a, x[4], 20L, 0xe7d3fbc8L);
        a = stepG(a, b, c, d, x[9], 5L, 0x21e1cde6L);
        d = stepG(d, a, b, c, x[14], 9L, 0xc33707d6L);
        c = stepG(c, d, a, b, x[3], 14L, 0xf4d50d87L);
        b = stepG(b, c, d, a, x[8], 20L, 0x455a14edL);
        a = stepG(a, b, c, d, x[13], 5L, 0xa9e3e905L);
        d = stepG(d, a, b, c, x[2], 9L, 0xfcefa3f8L);
        c = stepG(c, d, a, b, x[7], 14L, 0x676f02d9L);
        b = stepG(b, c, d, a, x[12], 20L, 0x8d2a4c8aL);

        // Round 3 transformations
        a = stepH(a, b, c, d, x[5], 4L, 0xfffa3942L);
        d = stepH(d, a, b, c, x[8], 11L, 0x8771f681L);
        c = stepH(c, d, a, b, x[11], 16L, 0x6d9d6122L);
        b = stepH(b, c, d, a, x[14], 23L, 0xfde5380cL);
        a = stepH(a, b, c, d, x[1], 4L, 0xa4beea44L);
        d = stepH(d, a, b, c, x[4], 11L, 0x4bdecfa9L);
        c = stepH(c, d, a, b, x[7], 16L, 0xf6bb4b60L);
        b = stepH(b, c, d, a, x[10], 23L, 0xbebfbc70L);
        a = stepH(a, b, c, d, x[13], 4L, 0x289b7ec6L);
        d = stepH(d, a, b, c, x[0], 11L, 0xeaa127faL);
        c = stepH(c, d, a, b, x[3], 16L, 0xd4ef3085L);
        b = stepH(b, c, d, a, x[6], 23L, 0x4881d05L);
        a = stepH(a, b, c, d, x[9], 4L, 0xd9d4d039L);
        d = stepH(d, a, b, c, x[12], 11L, 0xe6db99e5L);
        c = stepH(c, d, a, b, x[15], 16L, 0x1fa27cf8L);
        b = stepH(b, c, d, a, x[2], 23L, 0xc4ac5665L);

        // Round 4 transformations
        a = stepI(a, b, c, d, x[0], 6L, 0xf4292244L);
        d = stepI(d, a, b, c, x[7], 10L, 0x432aff97L);
        c = stepI(c, d, a, b, x[14], 15L, 0xab9423a7L);
        b = stepI(b, c, d, a, x[5], 21L, 0xfc93a039L);
        a = stepI(a, b, c, d, x[12], 6L, 0x655b59c3L);
        d = stepI(d, a, b, c, x[3], 10L, 0x8f0ccc92L);
        c = stepI(c, d, a, b, x[10], 15L, 0xffeff47dL);
        b = stepI(b, c, d, a, x[1], 21L, 0x85845dd1L);
        a = stepI(a, b, c, d, x[8], 6L, 0x6fa87e4fL);
        d = stepI(d, a, b, c, x[15], 10L, 0xfe2ce6e0L);
        c = stepI(c, d, a, b, x[6], 15L, 0xa3014314L);
        b = stepI(b, c, d, a, x[13], 21L, 0x4e0811a1L);
        a = stepI(a, b, c, d, x[4], 6L, 0xf7537e82L);
        d = stepI(d, a, b, c, x[11], 10L, 0xbd3af235L);
        c = stepI(c, d, a, b, x[2], 15L, 0x2ad7d2bbL);
        b = stepI(b, c, d, a, x[9], 21L, 0xeb86d391L);

        // Add this chunk to state
        state[0] += a;
        state[1] += b;
        state[2] += c;
        state[3] += d;
    }

    // Updates the present digest using the specified array of bytes and the
    // specified length.
    public void update(byte[] input, int length) {
        // compute number of bytes mod 64
        int index = ((int) (count[0] >>> 3)) & 0x3F;

        // update number of bits
        if ((count[0] += (length << 3)) < (length << 3)) {
            count[1]++;
        }

        count[1] += (length >>> 29);

        // number of bytes we need to fill in buffer
        int firstPartLength = 64 - index;

        // transform as many times as possible.
        int i = 0;
        if (length >= firstPartLength) {
            // fill buffer first, transform
            copyBytes(buffer, input, index, 0, firstPartLength);

            // Process first block
            processBlock(buffer);

            // Process as many next blocks as we can
            for (i = firstPartLength; i + 63 < length; i += 64) {
                byte[] buf64 = new byte[64];
                copyBytes(buf64, input, 0, i, 64);

                processBlock(buf64);
            }

            index = 0;
        }

        // Leftover still needs processing
        copyBytes(buffer, input, index, i, length - i);
    }

    // Copy len elements of src starting at srcOffset into dest starting at destOffset
    private void copyBytes(byte[] dest, byte[] src, int destOffset, int srcOffset, int len) {
        for (int i = 0; i < len; i++) {
            dest[destOffset + i] = src[srcOffset + i];
        }
    }

    // Translates a group of unsigned longs to bytes using little endian
    public void encodeLittleEndian(byte[] output, long[] input, int bytesTotal) {
        int i = 0;
        int j = 0;

        // Four bytes for each 32-bit word
        while (j < bytesTotal) {
            // Encode stuff
            output[j] = (byte) (input[i] & 0xff);
            output[j + 1] = (byte) ((input[i] >>> 8) & 0xff);
            output[j + 2] = (byte) ((input[i] >>> 16) & 0xff);
            output[j + 3] = (byte) ((input[i] >>> 24) & 0xff);
            i++;
            j += 4;
        }
    }

    // Translates a group of unsigned bytes to longs using little endian
    private void decodeLittleEndian(long[] outbuffer, byte[] input, int bytesTotal) {
        int i = 0;
        int j = 0;

        // One 32-bit word from every four bytes
        while (j < bytesTotal) {
            outbuffer[i] = (toUnsigned(input[j])) | (toUnsigned(input[j + 1]) << 8) | (toUnsigned(input[j + 2]) << 16)
                    | (toUnsigned(input[j + 3]) << 24);
            i++;
            j += 4;
        }
    }

    // Auxillary function G
    private long auxG(long x, long y, long z) {
        return ((x & z) | (y & ~z));
    }

    // More transformations
    private long stepG(long a, long b, long c, long d, long x, long s, long ac) {
        int partA = (int) (a + (int) auxG(b, c, d) + x + ac);
        return (long) (((partA >>> (int) (32L - s)) | (partA << (int) s)) + b);
    }

    // Final wrapup
    private void finish() {
        byte[] bits = new byte[8];

        // encode count into bits
        encodeLittleEndian(bits, count, 8);

        // pad out to 56 mod 64
        int index = (int) ((count[0] >>> 3) & 0x3f);
        int padLen = (index < 56) ? (56 - index) : (120 - index);
        update(padding, padLen);

        // Append length (before padding)
        update(bits, 8);

        // Store final state into digist
        encodeLittleEndian(digestBytes, state, 16);
    }

    private long auxH(long x, long y, long z) {
        return (x ^ y ^ z);
    }

    // Yet more transformations
    private long stepH(long a, long b, long c, long d, long x, long s, long ac) {
        int partA = (int) (a + (int) auxH(b, c, d) + x + ac);
        return (long) (((partA >>> (int) (32L - s)) | (partA << (int) s)) + b);
    }

    private long auxI(long x, long y, long z) {
        return (y ^ (x | ~z));
    }

    private long stepI(long a, long b, long c, long d, long x, long s, long ac) {
        int partA = (int) (a + (int) auxI(b, c, d) + x + ac);
        return (long) (((partA >>> (int) (32L - s)) | (partA << (int) s)) + b);
    }

    // Convert <tt>byte</tt> to its unsigned value as a <tt>long</tt>
    public long toUnsigned(byte b) {
        int temp = b;
        if (temp < 0) {
            temp &= 0xFF;
        }

        return temp;
    }

    // Translates a byte into HEX value.
    public String byteToHex(byte b) {
        char[] hexDigit = {0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39, 0x61, 0x62, 0x63, 0x64, 0x65,
                0x66};

        char[] array = {hexDigit[(b >>> 4) & 0x0f], hexDigit[b & 0x0f]};

        return new String(array);
    }

    public String result;

    // Compute hash for specified string
    public String digest(String str) {
        reset();
        byte[] bytes = str.getBytes();
        update(bytes, bytes.length);
        finish();
        result = "";
        for (int i = 0; i < 16; i++) {
            result += byteToHex(digestBytes[i]);
        }
        return result;
    }
}
