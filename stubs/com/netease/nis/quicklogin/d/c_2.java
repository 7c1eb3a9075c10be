// Stand-in for the one-key login SDK (com.netease.nis.quicklogin, not served by any registry): the state of
// the current request: its channel (c), its access id (f) and when it was made (q).
package com.netease.nis.quicklogin.d;

import com.netease.nis.quicklogin.a_2;

public class c_2 {
    public static final c_2 a = new c_2();

    public a_2 c;
    public String f = "";
    public long q;
}
