package app.charset;

import java.nio.charset.Charset;

/**
 * 提供 JVM 默认字符集信息。
 *
 */
public final class CharsetUtils {

    /**
     * JVM 默认字符集名称
     */
    public static final String defaultCharsetName = Charset.defaultCharset().name();

    /**
     * JVM 是否运行在日文环境
     */
    public static final boolean isJapaneseCharset = "Shift_JIS".equalsIgnoreCase(defaultCharsetName) || ("EUC-JP".equalsIgnoreCase(defaultCharsetName));
}
