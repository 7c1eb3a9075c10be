/*
 * Declares two listener contracts for home feed loading: ItemCallback reports one HPListItem,
 * ListCallback reports a list, and each has an onError taking a NetException; every argument is
 * marked nullable.
 */
package com.baidu.homework.feature.home.data.feed;

import com.baidu.homework.activity.newhomepage.a_home.bean.HPListItem;
import com.baidu.homework.common.net.NetException;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class FeedCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface ItemCallback {
        void onItemLoaded(@Nullable HPListItem item);

        void onError(@Nullable NetException error);
    }

    public interface ListCallback {
        void onSuccess(@Nullable List ahpData);

        void onError(@Nullable NetException error);
    }
}
