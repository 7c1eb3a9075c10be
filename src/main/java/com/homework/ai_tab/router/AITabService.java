/*
 * Declares the ARouter provider contract through which a tab exposes its key, name, visibility
 * control, click handler and two string settings.
 */
package com.homework.ai_tab.router;

import com.alibaba.android.arouter.facade.template.IProvider;

import tabservice.BaseResultHandler;

public interface AITabService extends IProvider {

    String getTabKey();

    void hide();

    void show();

    String getTabName();

    BaseResultHandler getClickListener();

    String getSugLimit();

    String getSwapBackSwitch();
}
