package com.homework.router;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider through which callers read the current user's id, session key and cuid, and
 * the voice input's recognizer domain.
 */
public interface AiChatBaseService extends IProvider {
    String getUserId();

    String getSessionKey();

    String getCuid();

    /** The speech recognizer's domain for voice input; empty leaves the recorder's default. */
    String getAsrDomain();
}
