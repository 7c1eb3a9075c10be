package vip.ask.ui;

import android.text.TextUtils;

import app.grade.UserIdHelper;

import com.baidu.homework.activity.user.ugc.vip_question.VipQuestionPreference;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Askupdateasktype;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

/**
 * Handles a successful ask-type update started by VipUpgradeHelper.loadAskType. It closes the
 * helper's waiting and current dialogs and shows the server's tips. It then appends the current id
 * string to a comma-separated preference stored under KEY_QUESTION_TYPE_TAG, and finishes the
 * activity.
 */
public final class AskTypeResponseListener extends NetRequest.ResponseListener<Askupdateasktype> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VipUpgradeHelper helper;

    public AskTypeResponseListener(VipUpgradeHelper helper) {
        this.helper = helper;
    }

    @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
    public final void onResponse(Askupdateasktype data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12864, new Class[]{Askupdateasktype.class}, Void.TYPE).isSupported) {
            return;
        }
        this.helper.dialog.dismissWaitingDialog();
        this.helper.dialog.dismissDialog();
        ToastUtil.showToast(data.tips);
        StringBuilder newIds = new StringBuilder();
        // Only the return value of buildUid, called with an empty string and a fresh builder, is
        // used as the id to store.
        String ids = UserIdHelper.buildUid("", newIds);
        String menu = PreferenceHelper.getString(VipQuestionPreference.KEY_QUESTION_TYPE_TAG);
        // Example: a stored value of "a,b" and ids "c" give "a,b,c". An empty or missing value is
        // replaced by ids alone, so the list never starts with a comma. Ids are not checked for
        // duplicates, so a repeated success appends the same id again.
        if (!TextUtils.isEmpty(menu)) {
            PreferenceHelper.setString(VipQuestionPreference.KEY_QUESTION_TYPE_TAG, menu + "," + ids);
        } else {
            PreferenceHelper.setString(VipQuestionPreference.KEY_QUESTION_TYPE_TAG, ids);
        }
        // The activity is finished only after the preference write.
        this.helper.activity.finish();
    }
}
