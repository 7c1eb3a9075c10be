/*
 * Handles the "compSubmitJump" web action by opening the composition edit screen. With a non-empty
 * "articleId", it fetches that article's details over the network behind a waiting dialog, then
 * opens the editor pre-filled for resubmission. Otherwise it opens the editor with no info. The
 * activity is kept in a field so the asynchronous response can start the screen from it.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.composition.submit.ZuoWenSubmitEditActivity;
import com.baidu.homework.activity.composition.submit.ZuoWenSubmitInfo;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Getcompthemelist;
import com.baidu.homework.common.net.model.v1.Returndetailclient;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import dialog.DialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "compSubmitJump")
public class CompSubmitJumpAction  extends WebAction{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Waiting dialog shown during the detail request; both the response and the error listener
     * dismiss it.
     */
    private DialogUtil dialogUtil = new DialogUtil();
    /**
     * Set on each onAction call and read later by getReturnDetal and its listeners.
     */
    Activity mActivity;

    @Override
    public void onAction(Activity activity, JSONObject action, HybridWebView.JsCallback returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, action, returnCallback}, this, changeQuickRedirect, false, 13855, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        mActivity = activity;
        // optString returns an empty string for a missing key, so an absent id takes the
        // blank-editor branch instead of throwing.
        String articleId = action.optString("articleId");
        if(!TextUtils.isEmpty(articleId)){
            getReturnDetal(articleId);
        }else{
            // A null info opens the editor for a fresh submission.
            ZuoWenSubmitInfo info = null;
            activity.startActivity(ZuoWenSubmitEditActivity.createIntent(activity,info));
        }

    }

    /**
     * Requests the article detail and maps the response into a ZuoWenSubmitInfo flagged as a
     * resubmission.
     */
    public void getReturnDetal(String articleId){

        if (PatchProxy.proxy(new Object[]{articleId}, this, changeQuickRedirect, false, 13856, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The request is skipped when there is no live activity to show the dialog on or start the
        // editor from.
        if(mActivity == null || mActivity.isFinishing()){
            return;
        }
        dialogUtil.showWaitingDialog(mActivity, "请稍后...");
        Returndetailclient.Input input = Returndetailclient.Input.buildInput(articleId);
        NetRequest.request(mActivity, input, new NetRequest.ResponseListener<Returndetailclient>() {
            @Override
            public void onResponse(Returndetailclient response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 13857, new Class[]{Returndetailclient.class}, Void.TYPE).isSupported) {
                    return;
                }
                dialogUtil.dismissWaitingDialog();
                // The article id, content, title and grade go onto the info. The theme's image,
                // name and content, together with themeId, cate and articleType, form its theme
                // item.
                ZuoWenSubmitInfo info = new ZuoWenSubmitInfo();
                info.articleId = response.compId;
                info.isSubmitAgain = true;
                info.zuowenContent = response.content;
                info.zuowenTitle = response.title;
                Getcompthemelist.ListItem item = new Getcompthemelist.ListItem();
                item.img = response.theme.img;
                item.title = response.theme.themeName;
                item.content = response.theme.content;
                item.id = response.themeId;
                item.cate = response.cate;
                item.articleType = response.articleType;
                info.themeItem = item;
                info.gradeName = response.grade;
                mActivity.startActivity(ZuoWenSubmitEditActivity.createIntent(mActivity,info));

            }
        }, new NetRequest.ErrorListener() {
            @Override
            public void onErrorResponse(NetException e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 13859, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
              // On error only the dialog closes; no screen opens and the page gets no reply.
              dialogUtil.dismissWaitingDialog();
            }
        });

    }

}
