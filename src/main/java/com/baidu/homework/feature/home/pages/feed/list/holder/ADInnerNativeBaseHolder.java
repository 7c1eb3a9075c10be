/*
 * Abstract feed list holder that adds nothing to ADNewBaseHolder: its constructor hands the layout
 * id, context, parent and contract straight to the superclass.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder;

import android.content.Context;
import android.view.ViewGroup;

import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemContract;
import com.baidu.homework.activity.newhomepage.a_home.holder.ADNewBaseHolder;

public abstract class ADInnerNativeBaseHolder extends ADNewBaseHolder {

    public ADInnerNativeBaseHolder(int layoutResID, Context context, ViewGroup parent, AskFeedItemContract contract) {
        super(layoutResID, context, parent, contract);
    }
}
