// Stand-in for the customer service SDK (com.qiyukf.unicorn, not served by any registry): there is no
// customer service here, so no message is sent.
package com.qiyukf.unicorn.api.msg;

import com.qiyukf.unicorn.api.ProductDetail;

public final class MessageService {
    private MessageService() {
    }

    public static void sendProductMessage(ProductDetail detail) {
    }
}
