package app.print.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

import app.sdk.SdkCore;

/** Job: the printer API's requests carry their JSON body and an MD5 signature over key, secret, time and body. */
public class RequestSignerTest {

    private static String md5Hex(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Test
    public void signsTheSerializedBodyWithTheClientCredentialsAndTime() throws Exception {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("deviceName", "printer-01");
        // Longer than one 64-byte MD5 block, so the block loop and the padding both run.
        params.put("content", "a line of homework text that is long enough to span more than one block");

        long before = DateUtils.currentTimeSeconds();
        String[] signed = RequestSigner.serializeAndSign(params);
        long after = DateUtils.currentTimeSeconds();

        assertEquals(RequestSigner.serializeJson(params), signed[0]);
        assertTrue(signed[0].contains("printer-01"));
        boolean matched = false;
        for (long t = before; t <= after; t++) {
            String source = "client_key=" + SdkCore.getAppKey() + "&client_secret=" + SdkCore.getAppSecret()
                    + "&timestamp=" + t + "&parameter=" + signed[0];
            matched |= md5Hex(source).equals(signed[1]);
        }
        assertTrue("signature is the MD5 of the signed fields: " + signed[1], matched);
    }
}
