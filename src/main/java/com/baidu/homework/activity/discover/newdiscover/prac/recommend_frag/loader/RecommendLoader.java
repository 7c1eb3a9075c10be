/*
 * Fetches the recommendation index for the grade from GradeUtils.resolveGrade() and hands the
 * built rows to a caller's callback. The request goes through NetRequest. A successful response is
 * turned into rows by RecommendItemBuilder.buildItems before LoadCallback.onSuccess runs, and a
 * failure passes its NetException straight to onError. One builder instance is created with the
 * loader and reused for every load.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.loader;

import android.content.Context;

import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.builder.RecommendItemBuilder;
import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.model.TypedItem;
import com.baidu.homework.activity.papers.paper_list.GradeUtils;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Practice_found_indexv2;

import java.util.List;

/**
 * 负责请求推荐数据并构建列表
 */
public class RecommendLoader {

    private RecommendItemBuilder itemBuilder;
    private Context context;

    public RecommendLoader(Context context) {
        this.context = context;
        itemBuilder = new RecommendItemBuilder();
    }

    public void loadRecommend(final LoadCallback callback) {
        NetRequest.request(context, Practice_found_indexv2.Input.buildInput(GradeUtils.resolveGrade()),
                new NetRequest.ResponseListener<Practice_found_indexv2>() {
                    @Override
                    public void onResponse(Practice_found_indexv2 response) {
                        // Items are built even when callback is null, so the RecommendPopTip state
                        // that the builder resets and offers to still changes.
                        List<TypedItem> items = itemBuilder.buildItems(response);
                        if (callback != null) {
                            callback.onSuccess(items);
                        }
                    }
                }, new NetRequest.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetException exception) {
                        if (callback != null) {
                            callback.onError(exception);
                        }
                    }
                });
    }

    /**
     * Receiver for loadRecommend results: onSuccess gets the built rows, which may be empty, and
     * onError gets the request failure unchanged.
     */
    public interface LoadCallback {
        void onSuccess(List<TypedItem> items);
        void onError(NetException exception);
    }
}
