package com.tencent.tendinsv;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int umcsdk_login_btn_bg = 2131234081;
        public static final int umcsdk_return_bg = 2131234082;
        public static final int umcsdk_uncheck_image = 2131234083;

        private drawable() {
        }
    }

    public static final class id {
        public static final int captcha_web = 2131296893;

        private id() {
        }
    }

    public static final class layout {
        public static final int layout_tendinsv_captcha = 2131493617;

        private layout() {
        }
    }
}
