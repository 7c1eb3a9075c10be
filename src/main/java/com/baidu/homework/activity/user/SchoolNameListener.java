/*
 * Checks the school name confirmed in the edit dialog for the direction-override characters U+202E
 * and U+202D. If either appears, a red prompt is shown and the dialog stays open. Otherwise the
 * name becomes the add-school text and the activity's schoolCode, submit is enabled when a school
 * counts as selected, and the dialog closes.
 */
package com.baidu.homework.activity.user;

import android.text.TextUtils;

import com.baidu.homework.activity.user.widget.DialogEditView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

// the listener of dialog's confirm button
public final class SchoolNameListener implements DialogEditView.OnBtnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UserSchoolSetActivity activity;
    public final DialogEditView editView;

    public SchoolNameListener(UserSchoolSetActivity activity, DialogEditView editView) {
        this.activity = activity;
        this.editView = editView;
    }

    @Override
    public void onConfirm(DialogEditView editText, String schoolName) {
        if (PatchProxy.proxy(new Object[]{editText, schoolName}, this, changeQuickRedirect, false, 10986, new Class[]{DialogEditView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // escape every char as \\u + hex so that direction override characters can be detected
        PatchProxyResult result = PatchProxy.proxy(new Object[]{schoolName}, activity, UserSchoolSetActivity.changeQuickRedirect, false, 10978, new Class[]{String.class}, String.class);
        String escapedSchoolName;
        if (result.isSupported) {
            escapedSchoolName = (String) result.result;
        } else {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < schoolName.length(); i++) {
                char c = schoolName.charAt(i);
                String hex = Integer.toHexString(c);
                if (c > 0x80) {
                    builder.append("\\u" + hex);
                } else {
                    builder.append("\\u00" + hex);
                }
            }
            escapedSchoolName = builder.toString();
        }
        if (!TextUtils.isEmpty(escapedSchoolName)
                && (escapedSchoolName.toLowerCase().contains("\\u202e") || escapedSchoolName.toLowerCase().contains("\\u202d"))) {
            editView.setRedPrompt("\u5c0f\u4e3b~\u5b66\u6821\u540d\u79f0\u91cc\u9762\u4e0d\u53ef\u4ee5\u542b\u6709\u7279\u6b8a\u5b57\u7b26\u54e6~");
            // Returning here skips the dismissal, so the user can correct the name.
            return;
        } else {
            // The text view and schoolCode get the raw name, not the escaped form.
            activity.addSchoolView.setText(schoolName);
            activity.schoolCode = schoolName;
        }
        if (UserSchoolSetActivity.isSchoolSelected(activity)) {
            activity.submitButton.setEnabled(true);
        }
        activity.dialogHelper.dismissDialog();
    }
}
