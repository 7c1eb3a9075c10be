package zyb.okhttp3.cronet;

/** The StatLogger that Cronet's request log stats go to; null (nothing recorded) until one is set. */
public final class StatLoggerHolder {
    public static volatile StatLogger statLogger;

    private StatLoggerHolder() {
    }

    public static StatLogger getStatLogger() {
        return statLogger;
    }
}
