// Stand-in for the ad network SDK (com.qq.e, not served by any registry): what a loaded ad tells.
package com.qq.e.comm.pi;

public class AdData {
    public final int eCPM;

    public AdData(int eCPM) {
        this.eCPM = eCPM;
    }
}
