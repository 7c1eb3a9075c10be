package com.fenlatra.widget;

/** The dislike control of an ad; a template picks how it is shown. */
public class DislikeView {

    /** WITH_CLOSE_ICON shows a close icon; WITH_CANCEL_TEXT shows a cancel label. */
    public enum Style {
        WITH_CLOSE_ICON,
        WITH_CANCEL_TEXT
    }
}
