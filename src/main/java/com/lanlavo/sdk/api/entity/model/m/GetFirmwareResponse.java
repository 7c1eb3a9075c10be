package com.lanlavo.sdk.api.entity.model.m;

import com.lanlavo.sdk.api.entity.base.BaseEntity;

/**
 * Data of the firmware query reply: the newer firmware for the printer, or none when no update is
 * due.
 */
public class GetFirmwareResponse extends BaseEntity {

    private Printer printer;

    public Printer getPrinter() {
        return printer;
    }

    /** A firmware image: where to download it, its MD5, version and release note. */
    public static class Firmware extends BaseEntity {
        private String url;
        private String md5;
        private String version;
        private String message;

        public String getUrl() {
            return url;
        }

        public String getMd5() {
            return md5;
        }

        public String getVersion() {
            return version;
        }

        public String getMessage() {
            return message;
        }
    }

    /** The firmware offered for the printer itself. */
    public static class Printer extends Firmware {
    }
}
