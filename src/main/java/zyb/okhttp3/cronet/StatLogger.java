package zyb.okhttp3.cronet;

/** Receives the log stat of a Cronet request that failed or was canceled. */
public interface StatLogger {
    void doRLogStat(RLogStatData data);
}
