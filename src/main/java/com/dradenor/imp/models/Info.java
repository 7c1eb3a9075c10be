package com.dradenor.imp.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The pay channels that the detail page offers, the learning-coin balance, and the pages that the
 * parent-pay and coin-recharge channels open.
 */
public class Info implements Serializable {

    public static class PayChannelListItem implements Serializable {
        /** 1 Alipay, 2 WeChat, 9 learning coins, 44 a parent pays. */
        public long payChannel = 0L;
        public long ruleId = 0L;
        public String payName = "";
        public String payIcon = "";
        /** A hint shown under the channel; empty for none. */
        public String marketContent = "";
    }

    public static class ZybCoin implements Serializable {
        public String balanceCoin = "";
    }

    public List<PayChannelListItem> payChannelList = new ArrayList<>();
    public ZybCoin zybCoin = new ZybCoin();
    public String parentPayUrl = "";
    public String coinReChargeUrl = "";

    public static class Input extends ImpInput {
        private Input() {
            super(Info.class, "/cube/api/native/pay/info");
        }

        public static Input buildInput() {
            return new Input();
        }
    }
}
