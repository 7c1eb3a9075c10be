package com.dradenor.camera.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Which screen a photo is taken or picked for. Its name keys the photo's file and travels in
 * intents, so the constants are Serializable.
 */
public enum PhotoId implements Serializable {
    REPLY_ARTICLE,
    CAMERA,
    SCREENSHOT,
    HEADER,
    USER_HEADER,
    WEBVIEW,
    SUBMIT_QUESTION,
    CHAT,
    ASK,
    SHARE,
    COMMENT,
    HOMEWORK,
    PAPER_UPLOAD,
    BOOK_ANSWER_SHEET,
    LIVE_NO_NEED_CUT,
    MULTIPLE_CAMERA,
    SEARCH_RESULT_FEEDBACK,
    SEARCH_BOOK_FEEDBACK,
    COMPOSITION_CONTRIBUTE,
    VIP_QUESTION_SUBMIT_CAMERA;

    public static ChangeQuickRedirect changeQuickRedirect;
}
