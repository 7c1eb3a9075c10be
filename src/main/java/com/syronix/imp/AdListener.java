/*
 * Callbacks passed to AdManager.load: no fill, a NetException, or an AdxAdExchange that loaded,
 * was clicked or was closed.
 */
package com.syronix.imp;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.model.v1.AdxAdExchange;

public interface AdListener {

    void onNoFill();

    void onError(NetException e);

    void onAdLoaded(AdxAdExchange ad);

    void onAdClicked(AdxAdExchange ad);

    void onAdClosed(AdxAdExchange ad);
}
