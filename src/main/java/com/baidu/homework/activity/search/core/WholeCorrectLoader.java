/*
 * Fetches and caches page text for the mark-all-correct feature, keyed by a caller-chosen request
 * id and split into two page sets: 0 for the main set, any other value for the second. loadPage()
 * answers from the cache when it holds non-empty text. Otherwise it registers the callback and
 * calls requestPage(), which sends at most one network request per id at a time, stores the
 * returned mainPageInfo in the chosen set and notifies the registered callback. Once onLoaded
 * fires, getPage() returns the cached text for that id and set.
 */
package com.baidu.homework.activity.search.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.baidu.homework.activity.papers.paper_list.GradeUtils;
import com.baidu.homework.activity.search.correctall.CorrectSwitch;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Search_submit_wholecorrectapplicationdetail;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 标记全对的加载器
 */

public class WholeCorrectLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private SparseArray<String> mainPageInfos;
    private SparseArray<String> secondPageInfos;
    private SparseArray<LoadCallback> pendingLoaders;
    private SparseArray<LoadCallback> secondPendingLoaders;
    /**
     * Marks each request id as in flight (1 while waiting, 0 otherwise). It is shared by both page
     * sets, so an id already requested for one set is not sent for the other until the reply
     * arrives.
     */
    private SparseArray<Integer> requestingFlags;
    public WholeCorrectLoader(Context context){
        this.context = context;
        mainPageInfos = new SparseArray<>();
        secondPageInfos = new SparseArray<>();
        pendingLoaders = new SparseArray<>();
        secondPendingLoaders = new SparseArray<>();
        requestingFlags = new SparseArray<>();
    }

    private void requestPage(final int requestId, boolean isWholeCorrectApp, String answerAll, boolean correctSwitch, int answerType,
                      String sid, final SparseArray<String> texts, final SparseArray<LoadCallback> loaders){
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), new Byte(isWholeCorrectApp ? (byte)1 : (byte)0), answerAll, new Byte(correctSwitch ? (byte)1 : (byte)0), new Integer(answerType), sid, texts, loaders}, this, changeQuickRedirect, false, 6415, new Class[]{Integer.TYPE, Boolean.TYPE, String.class, Boolean.TYPE, Integer.TYPE, String.class, SparseArray.class, SparseArray.class}, Void.TYPE).isSupported) {
            return;
        }
        //如果上一次接口未回复不重发
        if (requestingFlags.get(requestId,  0) != 0) {
            return;
        }
        requestingFlags.put(requestId, 1);//标记当前请求未消息返回
        // A false correctSwitch sends 0 as the correct type, and isWholeCorrectApp is sent as 1 or
        // 0.
        Search_submit_wholecorrectapplicationdetail.Input input = Search_submit_wholecorrectapplicationdetail.Input.
                buildInput(answerAll, correctSwitch? CorrectSwitch.INSTANCE.getCorrectType():0, answerType, isWholeCorrectApp?1:0,
                        sid, GradeUtils.resolveGrade(), "");

        NetRequest.request(context, input, new NetRequest.ResponseListener(){
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Object response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6419, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                this.handleResponse((Search_submit_wholecorrectapplicationdetail)response);
            }

            public void handleResponse(Search_submit_wholecorrectapplicationdetail response){
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6418, new Class[]{Search_submit_wholecorrectapplicationdetail.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null response or an empty mainPageInfo is not cached and calls neither
                // onLoaded nor onError; only the in-flight flag is reset, so the next loadPage()
                // retries. Both page sets store the response's mainPageInfo field.
                if (response != null && !TextUtils.isEmpty(response.mainPageInfo)) {
                    texts.append(requestId, response.mainPageInfo);//存储结果
                    if (loaders != null) {
                        //调用callback
                        LoadCallback callback = loaders.get(requestId);
                        if(callback != null){
                            callback.onLoaded(WholeCorrectLoader.this);
                        }
                    }
                }
                // The flag is reset on success and on error alike; without this the id could never
                // be requested again.
                requestingFlags.put(requestId, 0);//标记当前请求完成
            }
        }, new NetRequest.ErrorListener(){
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetException error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 6420, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                if(loaders != null){
                    LoadCallback callback = loaders.get(requestId);
                    if(callback != null){
                        callback.onError(WholeCorrectLoader.this);
                    }
                }
                requestingFlags.put(requestId, 0);//标记当前请求完成
            }
        });
    }

    /**
     * 根据requestId加载页面信息
     */
    public void loadPage(int requestId, boolean isWholeCorrectApp, String answerAll, boolean correctSwitch, int answerType,
            String sid, int pageSet, LoadCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), new Byte(isWholeCorrectApp ? (byte)1 : (byte)0), answerAll, new Byte(correctSwitch ? (byte)1 : (byte)0), new Integer(answerType), sid, new Integer(pageSet), callback}, this, changeQuickRedirect, false, 6416, new Class[]{Integer.TYPE, Boolean.TYPE, String.class, Boolean.TYPE, Integer.TYPE, String.class, Integer.TYPE, LoadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stamps the callback with its id before any notification, including the immediate one on
        // a cache hit.
        if(callback != null){
            callback.requestId = requestId;
        }

        //先使用之前的结果
        SparseArray<String> texts = pageSet == 0?mainPageInfos:secondPageInfos;
        String cachedText = texts.get(requestId);

        SparseArray<LoadCallback> loaders = pageSet == 0?pendingLoaders:secondPendingLoaders;
        if((TextUtils.isEmpty(cachedText))){
            //都没有的话,发起新的请求
            loaders.put(requestId, callback);
            requestPage(requestId, isWholeCorrectApp, answerAll, correctSwitch,
                    answerType, sid, texts, loaders);
        }else{
            if(callback != null){
                // On a cache hit the callback runs synchronously, before loadPage() returns.
                callback.onLoaded(this);//如果之前的结果存在,直接调用callback
            }
        }
    }

    /**
     * Returns null when nothing non-empty has been stored for the id in that set.
     */
    public String getPage(int requestId, int pageSet) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(requestId), new Integer(pageSet)}, this, changeQuickRedirect, false, 6417, new Class[]{Integer.TYPE, Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (pageSet == 0) {
            return mainPageInfos.get(requestId);
        }
        return secondPageInfos.get(requestId);
    }

    /**
     * Base class with no-op hooks, so a subclass overrides only what it needs; requestId is filled
     * in by loadPage().
     */
    public static class LoadCallback{
        public static ChangeQuickRedirect changeQuickRedirect;
        int requestId;//当前请求的id
        public void onLoaded(WholeCorrectLoader loader){
        }
        public void onError(WholeCorrectLoader loader) {
        }
    }
}
