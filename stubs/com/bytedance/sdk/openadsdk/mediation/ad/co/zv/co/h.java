// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): the settings of
// a mediated request: co() type, zv()/yg() ad width and height, h()/f() image width and height,
// yj()/t() video width and height, k() timeout, j() retries, s() sort index, pw() cache time,
// a() duration, qn() extras.
package com.bytedance.sdk.openadsdk.mediation.ad.co.zv.co;

import java.util.Map;

public interface h {
    int co();

    int zv();

    int yg();

    int h();

    int f();

    int yj();

    int t();

    int k();

    int j();

    int s();

    int pw();

    int a();

    Map<String, Integer> qn();
}
