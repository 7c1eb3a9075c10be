// Stand-in for a carrier one-key login SDK (cn.com.chinatelecom.account, not served by any registry): told the
// outcome of a request as JSON text.
package cn.com.chinatelecom.account.api;

public interface ResultListener {
    void onResult(String result);
}
