package zyb.okhttp3.cronet;

/**
 * The log stat of one Cronet request: the event, the request's index, its URL without and with the
 * query, its total time and estimated start (ms), its result code and the reason.
 */
public final class RLogStatData {
    public final String eventId;
    public final String reqIndex;
    public final String url;
    public final String fullUrl;
    public final long totalTimeMs;
    public final long requestStart;
    public final int result;
    public final String reason;

    public RLogStatData(String eventId, String reqIndex, String url, String fullUrl, long totalTimeMs,
                        long requestStart, int result, String reason) {
        this.eventId = eventId;
        this.reqIndex = reqIndex;
        this.url = url;
        this.fullUrl = fullUrl;
        this.totalTimeMs = totalTimeMs;
        this.requestStart = requestStart;
        this.result = result;
        this.reason = reason;
    }
}
