// Stand-in for the customer service SDK (com.qiyukf.unicorn, not served by any registry): there is no
// customer service here; with no user signed in, logging out has nothing to do.
package com.qiyukf.unicorn.api;

public final class Unicorn {
    private Unicorn() {
    }

    public static void logout() {
    }
}
