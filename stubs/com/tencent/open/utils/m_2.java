// Stand-in for the QQ open SDK (com.tencent.tauth / connect / open, not served by any registry): its text helper:
// j() gives a string's UTF-8 bytes.
package com.tencent.open.utils;

import java.nio.charset.StandardCharsets;

public final class m_2 {
    private m_2() {
    }

    public static byte[] j(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }
}
