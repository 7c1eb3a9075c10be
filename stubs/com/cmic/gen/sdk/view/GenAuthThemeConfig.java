// Stand-in for a carrier one-key login SDK (com.cmic.gen.sdk, not served by any registry): the look of its
// authorisation page, which the stand-in never shows.
package com.cmic.gen.sdk.view;

public class GenAuthThemeConfig {
    private final GenLoginClickListener loginClickListener;

    private GenAuthThemeConfig(Builder builder) {
        loginClickListener = builder.loginClickListener;
    }

    public static class Builder {
        private GenLoginClickListener loginClickListener;

        public Builder setLogBtnClickListener(GenLoginClickListener listener) {
            loginClickListener = listener;
            return this;
        }

        public GenAuthThemeConfig build() {
            return new GenAuthThemeConfig(this);
        }
    }
}
