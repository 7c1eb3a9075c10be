/*
 * Base fragment for feed pages with empty hooks for publish results, the last-update-time key,
 * refresh enabling and refresh completion, which subclasses override as needed.
 */
package com.baidu.homework.feature.home.components.feed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.activity.newhomepage.d_home.publish.PublishResultEvent;
import com.meituan.robust.ChangeQuickRedirect;

public abstract class DHPBaseFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onPublishResultEvent(@NonNull PublishResultEvent publishResultEvent) {
    }
    public void onLastUpdateTimeKey(String defaultLastUpdateTimeKey){

    }
    public void setRefreshEnabled(boolean enable){

    }
    public void onRefreshComplete(){

    }

    /**
     * Together with setListState, lets a caller take out a fragment's FeedItemAdapter and hand one
     * back; may return null.
     */
    @Nullable
    public abstract FeedItemAdapter getListState();

    public abstract void setListState(FeedItemAdapter fastAdapter);
}
