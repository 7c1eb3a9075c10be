package com.homework.router;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider through which callers read the current user's id, session key and cuid.
 */
public interface AiChatBaseService extends IProvider {
    String getUserId();

    String getSessionKey();

    String getCuid();
}
