package com.baidu.homework.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.homework.ai_tab.router.AITabService;

import tabservice.BaseResultHandler;

/**
 * The AI tab's settings, looked up through ARouter by the AI pages. The settings come from a
 * server configuration that this build does not receive, so each is left at the value that leaves
 * its feature at its plain behaviour: "0" would turn the tab, the suggestions or the swipe-back
 * off, and "" keeps them on (with no minimum suggestion length). No home tab page is built for the
 * AI tab, so show and hide have nothing to move.
 */
@Route(path = "/app/aiTabService")
public class AiTabServiceImpl implements AITabService {

    @Override
    public void init(Context context) {
    }

    @Override
    public String getTabKey() {
        return "";
    }

    @Override
    public void hide() {
    }

    @Override
    public void show() {
    }

    @Override
    public String getTabName() {
        return "AI";
    }

    /** No caller uses the handler's members, and none is handed out. */
    @Override
    public BaseResultHandler getClickListener() {
        return null;
    }

    @Override
    public String getSugLimit() {
        return "";
    }

    @Override
    public String getSwapBackSwitch() {
        return "";
    }
}
