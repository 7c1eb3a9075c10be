// Stand-in for a carrier one-key login SDK (cn.com.chinatelecom.account, not served by any registry): there is no
// carrier gateway here, so every pre-login is refused at once with a non-zero result.
package cn.com.chinatelecom.account.api;

public class CtAuth {
    /** result of every refusal. */
    public static final int RESULT_UNAVAILABLE = -8001;

    private static final CtAuth INSTANCE = new CtAuth();

    public static CtAuth getInstance() {
        return INSTANCE;
    }

    public void requestPreLogin(CtSetting setting, ResultListener listener) {
        if (listener != null) {
            listener.onResult("{\"result\":" + RESULT_UNAVAILABLE + ",\"msg\":\"one-key login is not available\"}");
        }
    }
}
