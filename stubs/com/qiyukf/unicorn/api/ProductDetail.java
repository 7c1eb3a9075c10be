// Stand-in for the customer service SDK (com.qiyukf.unicorn, not served by any registry): a product card
// sent into a chat.
package com.qiyukf.unicorn.api;

import java.util.ArrayList;
import java.util.List;

public class ProductDetail {
    private String title;
    private String desc;
    private String picture;
    private String url;
    private String note;
    private List<Tag> tags = new ArrayList<>();
    private boolean alwaysSend;
    private int show;

    /** A labelled link on the card. */
    public static class Tag {
        private String label;
        private String url;

        public void setLabel(String label) {
            this.label = label;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class Builder {
        private final ProductDetail detail = new ProductDetail();

        public Builder setTitle(String title) {
            detail.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            detail.desc = desc;
            return this;
        }

        public Builder setPicture(String picture) {
            detail.picture = picture;
            return this;
        }

        public Builder setUrl(String url) {
            detail.url = url;
            return this;
        }

        public Builder setNote(String note) {
            detail.note = note;
            return this;
        }

        public Builder setTags(List<Tag> tags) {
            detail.tags = tags;
            return this;
        }

        public Builder setAlwaysSend(boolean alwaysSend) {
            detail.alwaysSend = alwaysSend;
            return this;
        }

        public Builder setShow(int show) {
            detail.show = show;
            return this;
        }

        public ProductDetail build() {
            return detail;
        }
    }
}
