package com.baidu.homework.feature.home.pages.feed.list.holder;

import android.view.View;

import com.meituan.robust.PatchProxy;

import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * Kind 0 needs a FollowerImageHolder and a List of at least two Strings, or list.get(1) throws.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final Object data;
    public final int kind;
    public final Object target;

    public SettingsClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.data = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                FollowerImageHolder holder = (FollowerImageHolder) this.target;
                List list = (List) this.data;
                if (!PatchProxy.proxy(new Object[]{holder, list, view}, null, FollowerImageHolder.changeQuickRedirect, true, 23454, new Class[]{FollowerImageHolder.class, List.class, View.class}, Void.TYPE).isSupported) {
                    // Passes 1 and an array of the first and second list entries.
                    holder.openImagePreview(1, new String[]{(String) CollectionsKt.first(list), (String) list.get(1)});
                }
                return;
            }
            // Other kinds were the video settings list's action rows; that adapter handles its
            // own clicks, so nothing builds them here.
        }
    }
}
