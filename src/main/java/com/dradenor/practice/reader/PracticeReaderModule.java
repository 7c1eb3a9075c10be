/*
 * Runs the reader's network calls and feeds the results into PracticeReaderDataManager. loadData
 * fetches the point-reader data, builds the pages and stores the section id before telling the
 * caller. loadCharapterData fetches emphasis data for one chapter id, letting only one request per
 * chapter be in flight through mWaitingReqs. On success it passes the response to handleItemData
 * and then calls every listener in mListeners whose charapterId matches. submit pauses the timer,
 * shows a waiting dialog and posts the elapsed time, the submit JSON and the last section id; on
 * success it opens the result URL, and on failure it resumes the timer, shows a toast and may
 * close the activity.
 */
package com.dradenor.practice.reader;

import android.app.Activity;
import android.util.SparseArray;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.practice.api.PracticeBaseUtil;
import com.dradenor.practice.net.model.Practice_textbook_pointemphasissubmit;
import com.dradenor.practice.net.model.Practice_textbook_pointreader;
import com.dradenor.practice.wrapper.bean.Practice_textbook_pointemphasis;

import java.util.HashMap;

import ui.ToastUtil;

public class PracticeReaderModule {
    public static ChangeQuickRedirect changeQuickRedirect;
    Activity activity;
    PracticeReaderDataManager dataManager;
    ReaderParamManager paramManager;
    /**
     * Chapter id mapped to 1 while its request is in flight and 0 once it has finished, whether it
     * succeeded or failed.
     */
    HashMap<String, Integer> mWaitingReqs;
    /**
     * Page index mapped to its listener; a later registration at the same index replaces the
     * earlier one, and null values are kept.
     */
    SparseArray<CharapterDataListener> mListeners;
    /**
     * Created on the first submit and reused after that.
     */
    ToastUtil dialogUtil;

    /**
     * Callbacks do nothing by default; loadCharapterData overwrites charapterId and index so a
     * response can be matched to the listeners that asked for it.
     */
    public static class CharapterDataListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String charapterId;
        public int index;

        public CharapterDataListener() {
        }

        public void onResponse() {
        }

        public void onErrorResponse(NetException ex) {
        }
    }

    public PracticeReaderModule(Activity _activity, PracticeReaderDataManager _dataManager, ReaderParamManager _paramManager) {
        activity = _activity;
        dataManager = _dataManager;
        paramManager = _paramManager;
        mWaitingReqs = new HashMap();
        mListeners = new SparseArray();
    }

    //加载指定小节的数据,  加载某一小节 某一处 小节的数据
    public void loadCharapterData(final int index, final String charapterId, final CharapterDataListener requestListener) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(index), charapterId, requestListener}, this, changeQuickRedirect, false, 51765, new Class[]{Integer.TYPE, String.class, CharapterDataListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (requestListener != null) {
            requestListener.charapterId = charapterId;
            requestListener.index = index;
        }
        //按页的index保存对应的监听
        mListeners.put(index, requestListener);
        //判断 mWaitingReqs 这个数组是否存在 当前小节的 id下标 也就是当前点击的小节
        //而且当前小节内 我么是否在等待请求返回数据
        if (mWaitingReqs.containsKey(charapterId)) {
            //下面int类型  1 加载中 0 未在加载
            //由于加载中状态 先return一波
            if ((mWaitingReqs.get(charapterId)).intValue() == 1) {
                return;
            }
        }
        // Marked as loading before the request is sent, so calls made while it is in flight return
        // early.
        mWaitingReqs.put(charapterId, Integer.valueOf(1));
        // On failure only the listener from the call that sent the request hears onErrorResponse;
        // listeners that joined while it was in flight are not called.
        NetRequest.request(activity, Practice_textbook_pointemphasis.Input.buildInput(charapterId), new NetRequest.ResponseListener<Practice_textbook_pointemphasis>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Practice_textbook_pointemphasis response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 51771, new Class[]{Practice_textbook_pointemphasis.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Reset before the listeners run, so a listener that calls loadCharapterData again
                // sends a new request.
                mWaitingReqs.put(charapterId, Integer.valueOf(0));
                // Runs before the listeners are told, so the chapter's pages already have their
                // tids when onResponse fires.
                dataManager.handleItemData(charapterId, response);
                // Every listener with a matching charapterId is told, whatever its index; entries
                // cleared by removeDataLoadListener are null and skipped.
                int size = mListeners.size();
                for (int i = 0; i < size; i++) {
                    CharapterDataListener listener = mListeners.valueAt(i);
                    if (listener != null && charapterId.equals(listener.charapterId)) {
                        listener.onResponse();
                    }
                }
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetException ex) {
                if (PatchProxy.proxy(new Object[]{ex}, this, changeQuickRedirect, false, 51773, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                mWaitingReqs.put(charapterId, Integer.valueOf(0));
                if (requestListener != null) {
                    requestListener.onErrorResponse(ex);
                }
            }
        });
    }

    /**
     * 请求数据
     * @param paperID 作业id
     * @param requestListener 接口对象
     */
    public void loadData(String paperID, final ReaderViewController.ReadRequestListener requestListener) {
        if (PatchProxy.proxy(new Object[]{paperID, requestListener}, this, changeQuickRedirect, false, 51764, new Class[]{String.class, ReaderViewController.ReadRequestListener.class}, Void.TYPE).isSupported) {
            return;
        }
        NetRequest.request(activity, Practice_textbook_pointreader.Input.buildInput(paperID), new NetRequest.ResponseListener<Practice_textbook_pointreader>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Practice_textbook_pointreader response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 51768, new Class[]{Practice_textbook_pointreader.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The pages are built before the section id is stored and the caller is told, so
                // onResponse can already read the page count and items.
                dataManager.buildReader(response);
                paramManager.setSectionId(response.info.sectionId);
                if(requestListener != null){
                    requestListener.onResponse();
                }
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetException ex) {
                if (!PatchProxy.proxy(new Object[]{ex}, this, changeQuickRedirect, false, 51770, new Class[]{NetException.class}, Void.TYPE).isSupported && requestListener != null) {
                    requestListener.onErrorResponse(ex);
                }
            }
        });
    }

    public void removeDataLoadListener(int index) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, 51767, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stores null instead of removing the key; the response loop skips null listeners.
        mListeners.put(index, null);
    }

    public void submit(ReaderTimeController timeController, final boolean netErroNeedLeave) {
        if (PatchProxy.proxy(new Object[]{timeController, Byte.valueOf(netErroNeedLeave ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 51766, new Class[]{ReaderTimeController.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (timeController != null) {
            // Timing stops while the submit is in flight and restarts only on the error path.
            timeController.pauseTimeRecord();
        }
        if (dialogUtil == null) {
            dialogUtil = new ToastUtil();
        }
        dialogUtil.showWaitingDialog(activity, "");
        //获取对应小节id
        String sectionid = paramManager != null ? paramManager.getLastSectionId() : "";
        //获取提交数据结构
        String idsJson = dataManager.getSubmitJson(paramManager.getPaperId());
        //提交数据
        NetRequest.request(activity, Practice_textbook_pointemphasissubmit.Input.buildInput(paramManager.getmAlreadyUseTime() / 1000, idsJson, sectionid),
                //请求成功
                new NetRequest.ResponseListener<Practice_textbook_pointemphasissubmit>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponse(Practice_textbook_pointemphasissubmit response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 51774, new Class[]{Practice_textbook_pointemphasissubmit.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        dialogUtil.dismissWaitingDialog();

                        // The result opens in a web page started for result with request code
                        // 1234; the timer stays paused.
                        activity.startActivityForResult(PracticeBaseUtil.jumpToWeb(activity, response.resultUrl), 1234);
                    }
                },
                //请求失败了 他才显示 网络开小差了
                new NetRequest.ErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onErrorResponse(NetException ex) {
                        if (PatchProxy.proxy(new Object[]{ex}, this, changeQuickRedirect, false, 51776, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        dialogUtil.dismissWaitingDialog();
                        ToastUtil.showToast("网络开小差了~");
                        //继续开始计时
                        if (timeController != null) {
                            timeController.startTimeRecord();
                        }
                        // The activity is closed only when the caller asked to leave on a network
                        // error.
                        if (activity != null && netErroNeedLeave) {
                            activity.finish();
                        }
                    }
                });
    }
}
