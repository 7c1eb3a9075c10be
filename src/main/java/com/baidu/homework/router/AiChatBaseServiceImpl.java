package com.baidu.homework.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.homework.activity.user.passport.PassportSession;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.login.LoginManager;
import com.homework.router.AiChatBaseService;

/**
 * The user and device that the AI pages' records and voice input are kept for: the signed-in
 * user's id (-1 when signed out), the passport session and the app's cuid. No server configuration
 * names a recognizer domain in this build, so the recorder keeps its default.
 */
@Route(path = "/app/aiChatBaseService")
public class AiChatBaseServiceImpl implements AiChatBaseService {

    @Override
    public void init(Context context) {
    }

    @Override
    public String getUserId() {
        return String.valueOf(LoginManager.getInstance().getUid());
    }

    @Override
    public String getSessionKey() {
        return PassportSession.INSTANCE.zybussToken;
    }

    @Override
    public String getCuid() {
        return BaseApplication.getCuid();
    }

    @Override
    public String getAsrDomain() {
        return "";
    }
}
