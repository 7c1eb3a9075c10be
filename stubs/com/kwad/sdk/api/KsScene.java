// Stand-in for the ad network SDK (com.kwad, not served by any registry): an ad request.
package com.kwad.sdk.api;

import com.kwad.sdk.api.model.NativeAdExtraData;

public class KsScene {
    private final long posId;
    private final int adNum;
    private final NativeAdExtraData nativeAdExtraData;
    private String bidResponseV2;

    private KsScene(Builder builder) {
        posId = builder.posId;
        adNum = builder.adNum;
        nativeAdExtraData = builder.nativeAdExtraData;
    }

    public long getPosId() {
        return posId;
    }

    public void setBidResponseV2(String bidResponse) {
        bidResponseV2 = bidResponse;
    }

    public static class Builder {
        private final long posId;
        private int adNum = 1;
        private NativeAdExtraData nativeAdExtraData;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public Builder setNativeAdExtraData(NativeAdExtraData data) {
            nativeAdExtraData = data;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
