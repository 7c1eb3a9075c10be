// Stand-in for the one-key login SDK (com.netease.nis.quicklogin, not served by any registry): told which
// carrier channel a request will use.
package com.netease.nis.quicklogin.d;

import com.netease.nis.quicklogin.a_2;

public interface b_2 {
    void b(a_2 channel);
}
