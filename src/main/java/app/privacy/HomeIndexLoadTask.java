/*
 * Runs as a login callback. It builds the home index request from the logged-in user's grade, the
 * A/B group type, the compliance-mode flag and the show configuration. It then sends the request
 * with the holder's context, and the holder's response listener and a separate error listener
 * handle the result.
 */
package app.privacy;

import com.baidu.homework.activity.index.compliance_mode.ComplianceModeUtils;
import com.baidu.homework.activity.index.vip.ZhiboShowConfig;
import com.baidu.homework.base.LoginCallback;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Home_indexv3;
import com.meituan.robust.PatchProxy;

import abtest2.AbTestFlags;
import stats.LoginManager;

public final class HomeIndexLoadTask implements LoginCallback {
    public final AccountLoginHolder host;

    public HomeIndexLoadTask(AccountLoginHolder activityHost) {
        this.host = activityHost;
    }

    @Override // com.baidu.homework.base.LoginCallback
    public final void call() {
        AccountLoginHolder host = this.host;
        // Two patch checks: a static one for this callback and an instance one on the holder;
        // either one can take over the request.
        if (PatchProxy.proxy(new Object[]{host}, null, AccountLoginHolder.changeQuickRedirect, true, 22415, new Class[]{AccountLoginHolder.class}, Void.TYPE).isSupported
                || PatchProxy.proxy(new Object[0], host, AccountLoginHolder.changeQuickRedirect, false, 22391, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int grade = LoginManager.getInstance().getGrade();
        // The group type is sent as its decimal string.
        String flagValue = String.valueOf(AbTestFlags.getGroupType());
        // Compliance mode is sent as "1" or "0".
        String complianceFlag = ComplianceModeUtils.isComplianceMode() ? "1" : "0";
        ZhiboShowConfig showConfig = ZhiboShowConfig.INSTANCE;
        // The show flag is sent as "1" only when getShowFlag returns exactly 1; any other value
        // becomes "0".
        Home_indexv3.Input input = Home_indexv3.Input.buildInput(grade, flagValue, complianceFlag, showConfig.buildConfigJson(), showConfig.getShowFlag() == 1 ? "1" : "0");
        NetRequest.request(host.context, input, new HomeIndexResponseListener(host), new HomeIndexErrorListener());
    }
}
