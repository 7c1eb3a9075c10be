/*
 * Holds one scanned Wi-Fi network, meaning its signal strength, flag word and SSID. Its natural
 * ordering puts the strongest signal first, so sorting a list gives best-to-worst.
 */
package com.lanlavo.sdk.device;

import com.lanlavo.sdk.api.entity.base.BaseEntity;

public class WiFiInfo extends BaseEntity implements Comparable<WiFiInfo>{
    private int rssi;
    private int flags;
    private String ssid;

    public int getFlags() {
        return flags;
    }

    public int getRssi() {
        return rssi;
    }

    public String getSsid() {
        return ssid;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    /**
     * True only when flags equals exactly 1; 0, 2 or any other value gives false.
     */
    public boolean hasPwd(){
        return flags == 1;
    }

    @Override
    public int compareTo(WiFiInfo o) {
        return Integer.compare(o.getRssi(), rssi);
    }

    @Override
    public String toString() {
        return "WiFiInfo{" +
                "rssi=" + rssi +
                ", flags=" + flags +
                ", ssid='" + ssid + '\'' +
                '}';
    }
}
