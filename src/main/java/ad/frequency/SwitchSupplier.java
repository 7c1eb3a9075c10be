package ad.frequency;

import com.baidu.homework.activity.recite.VoiceEvaluateManager;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.hive.BridaNoPreference;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ad.click.TemplateFilter;

import kotlin.jvm.functions.Function0;

public final class SwitchSupplier implements Function0 {
    public final int switchType;

    public SwitchSupplier(int field) {
        this.switchType = field;
    }

    @Override
    public final Object invoke() {
        // switchType selects the value invoke() returns. Any value other than 0, 1 or 2 takes the
        // default branch.
        switch (this.switchType) {
            case 0:
                return "跨天 代码位组激励奖励频控 置 1";
            // Kind 1 was a lambda of the SQLite support library, merged into this class when the
            // app was shrunk; the served library keeps its own, so nothing builds kind 1 here.
            case 1:
                throw new UnsupportedOperationException("kind 1 belongs to the SQLite support library");
            case 2:
                return VoiceEvaluateManager.Companion.getInstance();
            default:
                // PatchProxy may supply the default value through TemplateFilter's redirect field
                // (the class whose template repository this lazy value is).
                PatchProxyResult result = PatchProxy.proxy(new Object[0], null, TemplateFilter.changeQuickRedirect, true, 24217, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                String bizTemplate = PreferenceUtils2.getString(BridaNoPreference.TEMPLATE_BIZ);
                // When no template name is stored, "knowledge" is used in the path.
                if (bizTemplate == null) {
                    bizTemplate = "knowledge";
                }
                return android.support.v4.media.TextHelper.c("https://cdn.example/x/hive/", bizTemplate, "/config/native/v1.json");
        }
    }
}
