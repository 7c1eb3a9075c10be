/*
 * Receives ad lifecycle callbacks: readiness, then loaded, shown and clicked events carrying the
 * exchange record, plus NetException failures.
 */
package app.symedor;

import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.baidu.homework.common.net.NetException;

public interface AdListener {

    void onReady();

    void onAdLoaded(AdxAdExchange advExchange);

    void onAdShown(AdxAdExchange advExchange);

    void onAdClicked(AdxAdExchange advExchange);

    void onError(NetException exception);

}
