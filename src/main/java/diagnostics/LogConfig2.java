package diagnostics;

/**
 * What the pay log keeps about the payment under way: PayProcessor.startPay stores its pay info
 * here before the wallet is called.
 */
public final class LogConfig2 {
    public static String payInfo;

    private LogConfig2() {
    }
}
