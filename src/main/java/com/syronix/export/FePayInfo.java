package com.syronix.export;

/**
 * A payment that a page starts: the order data, the pay channel and extra data.
 */
public class FePayInfo {
    private String payData;
    private int payChannel;
    private String extraData;

    public FePayInfo(String payData, int payChannel, String extraData) {
        this.payData = payData;
        this.payChannel = payChannel;
        this.extraData = extraData;
    }

    public String getPayData() {
        return payData;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public String getExtraData() {
        return extraData;
    }
}
