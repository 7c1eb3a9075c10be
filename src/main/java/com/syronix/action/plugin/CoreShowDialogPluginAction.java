/*
 * Answers the hybrid showDialog plugin call by turning the request parameters into a DialogBean,
 * showing that dialog on the calling Activity and reporting which button was pressed.
 * onPluginAction builds the bean with the static getDialogBean and hands it to showDialog, which
 * gives CoreDialogFromActionUtils a click listener. That listener wraps the button string in a
 * Result and passes it to the callback, so a reply is sent only when a button is clicked, not when
 * onPluginAction returns.
 */
package com.syronix.action.plugin;

import android.app.Activity;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.action.core.CoreShowDialogAction;
import com.syronix.action.data.PluginDialogData;
import com.syronix.action.model.HYCore_showDialogModel;
import com.syronix.action.utils.CoreDialogFromActionUtils;
import com.syronix.hybrid.plugin.call.PluginCall;

/**
 * 展示对话框
 */
public class CoreShowDialogPluginAction extends AbsPluginAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onPluginAction(PluginCall call, HYCore_showDialogModel.Param data,
                               ResultCallback<HYCore_showDialogModel.Result> callback) {
        if (PatchProxy.proxy(new Object[]{call, data, callback}, this, changeQuickRedirect, false, 23772, new Class[]{PluginCall.class, HYCore_showDialogModel.Param.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Param is passed where PluginDialogData is expected, so it is that type or a subtype;
        // null data gives a null bean, which is passed on to showDialog as is.
        CoreShowDialogAction.DialogBean dialogBean = getDialogBean(data);
        Activity activity = call.getActivity();
        showDialog(activity, dialogBean, callback);
    }

    private void showDialog(Activity activity, CoreShowDialogAction.DialogBean dialogBean,
                            ResultCallback<HYCore_showDialogModel.Result> callback) {
        if (PatchProxy.proxy(new Object[]{activity, dialogBean, callback}, this, changeQuickRedirect, false, 23773, new Class[]{Activity.class, CoreShowDialogAction.DialogBean.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        CoreDialogFromActionUtils.showDialog(activity, dialogBean, new CoreDialogFromActionUtils.IOnButtonClick() {                            //调用dialog
            // The anonymous listener has its own patch slot, separate from the outer class's, so
            // its click method can be patched on its own.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onButtonClick(String res) {
                if (PatchProxy.proxy(new Object[]{res}, this, changeQuickRedirect, false, 23775, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                HYCore_showDialogModel.Result result = new HYCore_showDialogModel.Result();
                result.res = res;
                // A null callback is allowed: the dialog still shows, but the button choice is not
                // reported.
                if (callback != null) {
                    callback.callback(result);
                }
            }
        });
    }


    /**
     * Static and public, so the mapping can be reused without an action instance; it copies the
     * fields one by one, mapping each button text field onto its matching bean field.
     */
    public static CoreShowDialogAction.DialogBean getDialogBean(PluginDialogData data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 23774, new Class[]{PluginDialogData.class}, CoreShowDialogAction.DialogBean.class);
        if (proxyResult.isSupported) {
            return (CoreShowDialogAction.DialogBean) proxyResult.result;
        }
        if (data == null) {
            return null;
        }
        CoreShowDialogAction.DialogBean dialogBean = new CoreShowDialogAction.DialogBean();
        dialogBean.title = data.title;
        dialogBean.description = data.description;
        dialogBean.negative = data.negativeText;
        dialogBean.positive = data.positiveText;
        dialogBean.neutral = data.neutralText;
        // The explicit cast is needed to store cancelOutside in the bean's int field.
        dialogBean.cancelOutSide = (int) data.cancelOutside;
        return dialogBean;
    }
}
