/*
 * Checks that CryptoUtils.encryptAes output decrypts back with the same 16-byte key, and that its
 * last 16 bytes are not a bare MD5 of the text.
 */
package crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An AES message still decrypts, and its 16-byte check can't be recomputed from the text alone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CryptoUtilsTest {

    @Test
    public void checkIsKeyedAndMessageStillDecrypts() throws Exception {
        byte[] key = "0123456789abcdef".getBytes("UTF-8");
        byte[] text = "grade 7 maths".getBytes("UTF-8");
        byte[] message = CryptoUtils.encryptAes(key, text);

        assertArrayEquals(text, CryptoUtils.decryptAes(key, message));
        // The trailing 16 bytes are the digest's size; if they equalled a plain MD5 of the text,
        // anyone could recompute them without the key.
        byte[] check = Arrays.copyOfRange(message, message.length - 16, message.length);
        assertFalse(Arrays.equals(MessageDigest.getInstance("MD5").digest(text), check));
    }
}
