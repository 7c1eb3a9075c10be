package com.dradenor.imp.models;

import java.io.Serializable;

/**
 * Pays an order with learning coins; result tells whether it was paid.
 */
public class Docoinpay implements Serializable {

    public boolean result = false;

    public static class Input extends ImpInput {
        private Input(String payInfo) {
            super(Docoinpay.class, "/cube/api/native/pay/coin", "payInfo", payInfo);
        }

        public static Input buildInput(String payInfo) {
            return new Input(payInfo);
        }
    }
}
