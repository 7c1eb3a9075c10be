/*
 * Center-button handler of the publish-result sheet. granted is the notification state captured
 * when the sheet was built. If notifications were off, it clears the
 * KEY_UGC_SHORT_ARTICLE_FROM_VIP_QUESTION preference, opens this app's system settings page and
 * then closes. If they were on, it only dismisses the sheet and finishes.
 */
package vip.ask.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.baidu.homework.activity.user.ugc.UGCSavePreference;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SettingsNavigationClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VipQuestionPublisher publisher;
    public final boolean granted;

    public SettingsNavigationClickListener(VipQuestionPublisher publisher, boolean granted) {
        this.publisher = publisher;
        this.granted = granted;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VipQuestionPublisher vipQuestionPublisher = this.publisher;
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12844, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!this.granted) {
            PreferenceHelper.setString(UGCSavePreference.KEY_UGC_SHORT_ARTICLE_FROM_VIP_QUESTION, "");
            // APPLICATION_DETAILS_SETTINGS with a package URI for this activity's package opens
            // the app's own detail page.
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", vipQuestionPublisher.activity.getPackageName(), null));
            vipQuestionPublisher.activity.startActivity(intent);
            vipQuestionPublisher.presenter.dismissDialog();
        }
        // Runs in both branches, so the sheet is dismissed and the activity finished after
        // settings are launched too.
        vipQuestionPublisher.presenter.dismissDialog();
        vipQuestionPublisher.activity.finish();
    }
}
