/*
 * Answers the web page's request for the user's answer to one question, identified by "tid". For a
 * PaperDetailActivity host, the record comes from a patch or from dataManager.findAnswer and is
 * turned into a JSON reply here. For a host whose class is named PaperDetailActivityNew, the whole
 * reply object comes ready-made from a patch or from PracticeLauncher's static operateHandler.
 * Every exception is printed and swallowed, so a failure anywhere means the page gets nothing.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.papers.PaperAnswerData;
import com.baidu.homework.activity.papers.PaperDetailActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.practice.wrapper.OperateHandler;

import org.json.JSONObject;

import practice.bridge.PracticeLauncher;

/**
 * 对接H5, 获取当前题/用户答案
 */

public class GetUserAnswerWebAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String ACTION_SHARE_PARAM_TID = "tid";
    private static final String ACTION_SHARE_PARAM_CHO = "choice";
    private static final String ACTION_SHARE_PARAM_RIG = "rightAnswer";
    private static final String ACTION_SHARE_PARAM_ISR = "isRight";
    private static final String ACTION_SHARE_PARAM_DURATION = "duration";
    private static final String ACTION_SHARE_PARAM_COLLECTED = "collected";
    private static final String ACTION_SHARE_PARAM_FAVID = "favId";
    private static final String ACTION_QTYPE = "qType";
    private static final String ACTION_IDDIFFICULTY = "difficulty";

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.JsCallback cb) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, jsonObject, cb}, this, changeQuickRedirect, false, 13953, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        try {
            // Answers come from one of two sources: PaperDetailActivity's own dataManager, or
            // the practice OperateHandler for PaperDetailActivityNew. A request without "tid" gets
            // no reply.
            if (activity instanceof PaperDetailActivity && jsonObject.has("tid")) {
                String info = jsonObject.toString();
                String idInfo = jsonObject.getString("tid");
                PaperDetailActivity paperDetailActivity = (PaperDetailActivity) activity;
                // Lets a patch on PaperDetailActivity's answer lookup supply the record; otherwise
                // the activity's dataManager is asked directly.
                PatchProxyResult findResult = PatchProxy.proxy(new Object[]{idInfo}, paperDetailActivity, PaperDetailActivity.changeQuickRedirect, false, 5386, new Class[]{String.class}, PaperAnswerData.AnswerRecord.class);
                PaperAnswerData.AnswerRecord answerRecord;
                if (findResult.isSupported) {
                    answerRecord = (PaperAnswerData.AnswerRecord) findResult.result;
                } else {
                    answerRecord = paperDetailActivity.dataManager.findAnswer(idInfo);
                }
                // With a null callback, the record is still looked up, but nothing is sent.
                if (cb != null) {
                    // A record counts as unanswered when it is missing, or when its choice is
                    // empty and its order is 0. For example, choice "" with order 2 still takes
                    // the full branch, because a nonzero order is enough.
                    if (answerRecord == null || (TextUtils.isEmpty(answerRecord.choice) && answerRecord.order == 0)) {
                        JSONObject data = new JSONObject();
                        // tid and isRight are added only when a record exists, so a missing record
                        // yields a reply without them; collected is fixed at 0 and favId at "".
                        if (null != answerRecord) {
                            data.put("tid", answerRecord.answerId);
                            data.put("isRight", answerRecord.isRight);
                        }
                        // isLookup is the string "1" or "0" taken from the activity's lookUp flag,
                        // and sdkint is always the string "0" in both branches.
                        data.put("isLookup", ((PaperDetailActivity) activity).lookUp ? "1" : "0");
                        data.put("collected", 0);
                        data.put("favId", "");
                        // cuid is URL-encoded through StringUtils before it goes out, in both
                        // branches.
                        data.put("cuid", StringUtils.urlEncode(BaseApplication.getCuid()));
                        data.put("sdkint", "0");
                        cb.call(data);
                    } else {
                        JSONObject data = new JSONObject();
                        // Field mapping for the full reply: remark becomes rightAnswer, order
                        // becomes collected, and answerText becomes favId.
                        data.put("tid", answerRecord.answerId);
                        data.put("choice", answerRecord.choice);
                        data.put("rightAnswer", answerRecord.remark);
                        data.put("isRight", answerRecord.isRight);
                        data.put("duration", answerRecord.duration);
                        data.put("collected", answerRecord.order);
                        data.put("favId", answerRecord.answerText);
                        data.put("cuid", StringUtils.urlEncode(BaseApplication.getCuid()));
                        data.put("isLookup", ((PaperDetailActivity) activity).lookUp ? "1" : "0");
                        data.put("sdkint", "0");
                        cb.call(data);
                    }
                }
            } else if (null != activity && activity.getClass().getSimpleName().equals("PaperDetailActivityNew") && jsonObject.has("tid")) {
                String idInfo = jsonObject.getString("tid");
                // A static patch on PracticeLauncher may supply the reply; otherwise
                // operateHandler builds it, and a missing handler or a thrown exception leaves
                // data null.
                PatchProxyResult answerResult = PatchProxy.proxy(new Object[]{activity, idInfo}, null, PracticeLauncher.changeQuickRedirect, true, 5824, new Class[]{Activity.class, String.class}, JSONObject.class);
                JSONObject data;
                if (answerResult.isSupported) {
                    data = (JSONObject) answerResult.result;
                } else {
                    OperateHandler operateHandler = PracticeLauncher.operateHandler;
                    if (operateHandler != null) {
                        try {
                            data = operateHandler.getAnswerJsonByTid(activity, idInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                            data = null;
                        }
                    } else {
                        data = null;
                    }
                }
                // data is sent as it is, even when it is null.
                cb.call(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
