// Stand-in for the one-key login SDK (com.netease.nis.quicklogin, not served by any registry): the carrier
// channel a token request goes through; the stand-in has none.
package com.netease.nis.quicklogin;

import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public interface a_2 {
    void b(String accessId, QuickLoginTokenListener listener);
}
