/*
 * Shows a download button on an exam result page. onAction reads examId, type (default 1) and
 * course. For the older result activity it sets the right button's icon and a
 * ResultActionClickListener carrying those values. For the newer one it passes the same values to
 * the practice module's OperateHandler.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.papers.paper_result.DralaTorBaseActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.FeAction;
import com.dradenor.practice.wrapper.OperateHandler;
import app.drawable.DrawableUtil;
import dralator.ResultActionClickListener;
import practice.bridge.PracticeLauncher;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "showDownloadBtn")
public class ShowDownloadBtnAction extends WebAction {

    private static final String ACTION_SUBJECT_PARAM_TEXT = "course"; // 科目type
    private static final String ACTION_TYPE_PARAM_TEXT = "type"; // 类型
    private static final String ACTION_EXAMID_PARAM_TEXT = "examId";

    @Override
    public void onAction(Activity act, JSONObject param, HybridWebView.JsCallback callback) throws JSONException {
        String examId = param.optString(ACTION_EXAMID_PARAM_TEXT);
        int type = param.optInt(ACTION_TYPE_PARAM_TEXT, 1);
        String subject = param.optString(ACTION_SUBJECT_PARAM_TEXT);

        // DralaTorBaseActivity is checked first. The newer page is matched by its simple class
        // name string, so renaming that class stops the second branch from running.
        if(act != null && act instanceof DralaTorBaseActivity){
            DralaTorBaseActivity paperAct = (DralaTorBaseActivity) act;
            // The right button is created through setupRightProgress when missing, so the next two
            // lines have a view to configure.
            if (paperAct.rightButton == null) {
                paperAct.setupRightProgress();
            }
            // The icon is given as a literal resource id and not through an R constant.
            paperAct.rightButton.setImageDrawable(DrawableUtil.getDrawable(paperAct, 2131233146));
            paperAct.rightButton.setOnClickListener(new ResultActionClickListener(paperAct, type, examId, subject));
        }else if(act != null && act.getClass().getSimpleName().equals("DralaTorBaseActivityNew")){
            // 新版结果页按类名识别，交给练习模块的处理器
            OperateHandler handler = PracticeLauncher.operateHandler;
            // The handler is a static field that may be unset, in which case the newer page gets
            // no button. Exceptions thrown by the handler are printed and not passed back to the
            // page.
            if (handler != null) {
                try {
                    handler.showDownloadBtn(act, type, examId, subject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
