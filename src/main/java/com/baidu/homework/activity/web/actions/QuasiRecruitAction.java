/*
 * Shows a two-button dialog when the web page asks for one and sends the user's choice back to the
 * page. onAction stores the activity and the JS callback in fields and reads "message" and "type".
 * Only types 1 and 2 reach onUserClickDialog, which picks the button labels by type, builds the
 * dialog through DialogFactory and recolours its message text. The dialog's left and right buttons
 * call setResultCallBack with 0 and 1, which wraps the value as {"result": n} for the stored
 * callback. Each method first asks the Robust PatchProxy whether a patch handles the call, and
 * skips its own body when one does.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

import app.dialog2.DialogFactory;
import ui.ConfirmDialogBuilder;
import ui.ToastUtil;

/**
 * 前端调起弹窗，并回传用户的点击结果
 */
@FeAction(name = "zybQuasiRecruit")
public class QuasiRecruitAction extends WebAction {
  /**
   * Robust patch hook shared by all instances; when a patch is installed, PatchProxy.proxy reports
   * isSupported and the method bodies below are bypassed.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  //用于点击弹窗后回传点击确定或取消事件
  private HybridWebView.JsCallback mReturnCallback;
  /**
   * Set on each onAction call and read later by the dialog customizer to fetch a colour, so it
   * must be set before the dialog is built.
   */
  private Activity mActivity;
  /**
   * Creates the ConfirmDialogBuilder for each dialog; one factory serves every call on this
   * instance.
   */
  DialogFactory mDialogUtil = new DialogFactory();
  
  /**
   * True when the confirm dialog cannot be used: there is no activity, no callback, or the message
   * is empty. Only the type 1 path checks it.
   */
  private boolean isInner(String message){
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 14161, new Class[]{String.class}, Boolean.TYPE);
    if (proxy.isSupported) {
        return ((Boolean) proxy.result).booleanValue();
    }
    return mActivity==null||mReturnCallback==null||TextUtils.isEmpty(message);
  }

  /**
   * Sends {"result": result} to the page, 0 for the left button and 1 for the right; nothing is
   * sent when no callback is stored, and a JSONException from put is only printed.
   */
  private void setResultCallBack(int result) {
    if (!PatchProxy.proxy(new Object[]{new Integer(result)}, this, changeQuickRedirect, false, 14162, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && mReturnCallback != null) {
        try {
            this.mReturnCallback.call(new JSONObject().put("result", result));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
  }

  @Override
  public void onAction(Activity activity, JSONObject msg, HybridWebView.JsCallback returnCallback) throws JSONException {
    // When a patch handles onAction, the fields keep their earlier values.
    if (PatchProxy.proxy(new Object[]{activity, msg, returnCallback}, this, changeQuickRedirect, false, 14159, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
        return;
    }
    // Both fields are replaced on every call, so a later request changes the callback that a
    // dialog still on screen will answer to.
    this.mReturnCallback = returnCallback;
    this.mActivity = activity;
    String message = msg.optString("message");
    // optInt gives 0 when "type" is missing, so such a request, like any value other than 1 or 2,
    // shows nothing and gets no reply.
    int type = msg.optInt("type");
    if (type == 1 || type == 2) {
        onUserClickDialog(message, type);
    }
  }
  public void onUserClickDialog(String message, int type) {
    if (!PatchProxy.proxy(new Object[]{message, new Integer(type)}, this, changeQuickRedirect, false, 14160, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
        // Type 1 shows cancel and OK buttons; type 2 shows "still ask" and "view" buttons.
        boolean confirm = type == 1;
        // Type 1 needs an activity, a callback and a non-empty message. Type 2 skips that check
        // and fills in a default message when its own is empty.
        if (!confirm || !isInner(message)) {
            String left = confirm ? "取消" : "仍提问";
            String right = confirm ? "确定" : "查看";
            if (!confirm && TextUtils.isEmpty(message)) {
                message = "您的题目是准确的哦，可在当前页查看";
            }
            // The body text goes into message2, the left label into message and the right label
            // into footer.
            ConfirmDialogBuilder builder = mDialogUtil.messageDialog(mActivity);
            builder.message2 = message;
            builder.message = left;
            builder.footer = right;
            ConfirmDialogBuilder b = builder.setListener(new ToastUtil.DialogButtonListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void OnLeftButtonClick() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14164, new Class[0], Void.TYPE).isSupported) {
                        QuasiRecruitAction.this.setResultCallBack(0);
                    }
                }

                @Override
                public void OnRightButtonClick() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14165, new Class[0], Void.TYPE).isSupported) {
                        QuasiRecruitAction.this.setResultCallBack(1);
                    }
                }
            });
            // Runs once the dialog view exists: it finds the content message view and sets its
            // text colour from a resource, skipping the step when either view is missing.
            b.controller = new BaseDialogCustomizer() {
                public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer
                public void customModify(AlertController controller, View mainView) {
                    if (!PatchProxy.proxy(new Object[]{controller, mainView}, this, changeQuickRedirect, false, 14163, new Class[]{AlertController.class, View.class}, Void.TYPE).isSupported && mainView != null) {
                        TextView messageView = mainView.findViewById(R.id.iknow_alert_dialog_content_message);
                        if (messageView != null) {
                            messageView.setTextColor(QuasiRecruitAction.this.mActivity.getResources().getColor(2131099795));
                        }
                    }
                }
            };
            // Nothing is shown until build() runs, so the listener and the customizer must be set
            // before this call.
            b.build();
        }
    }
  }
}
