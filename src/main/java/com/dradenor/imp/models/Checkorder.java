package com.dradenor.imp.models;

import java.io.Serializable;

/**
 * The state of the submitted orders: 1 paid, 5 closed, anything else not paid yet.
 */
public class Checkorder implements Serializable {

    public long status = 0L;

    public static class Input extends ImpInput {
        private Input(String orderIds) {
            super(Checkorder.class, "/cube/api/native/order/check", "orderIds", orderIds);
        }

        public static Input buildInput(String orderIds) {
            return new Input(orderIds);
        }
    }
}
