// Stand-in for a carrier one-key login SDK (cn.com.chinatelecom.account, not served by any registry): the time-outs
// of a request, in milliseconds.
package cn.com.chinatelecom.account.api;

public class CtSetting {
    private final int connectTimeout;
    private final int readTimeout;
    private final int totalTimeout;

    public CtSetting(int connectTimeout, int readTimeout, int totalTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.totalTimeout = totalTimeout;
    }
}
