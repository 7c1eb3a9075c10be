package androidx.room;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.feature.home.components.HomePageFloatView;
import com.homework.alrato.model.local.AdRewardFailedInfoModel;
import com.homework.alrato.strategy.AlraToStrategyConfig;
import com.homework.alrato.util.AlraToLaterPreference;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

/**
 * A Function0 chosen by b0. Every call computes its value again and nothing is cached.
 */
public final class z_2 implements Function0 {
    public final int b0;

    public z_2(int i) {
        this.b0 = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.b0) {
            case 0:
                // Kind 0 was a lambda of the Room library, merged into this class when the app was shrunk; the
                // served Room library keeps its own, so nothing builds kind 0 here.
                throw new UnsupportedOperationException("kind 0 belongs to the Room library");
            case 1: {
                // A hot patch may replace this body
                PatchProxyResult result = PatchProxy.proxy(new Object[0], null,
                        AlraToStrategyConfig.changeQuickRedirect, true, 30196, new Class[0],
                        AdRewardFailedInfoModel.class);
                // Without a patch, the model is read from preferences under AD_REWARD_FAILED_INFO
                // on every call.
                return result.isSupported ? (AdRewardFailedInfoModel) result.result
                        : (AdRewardFailedInfoModel) PreferenceHelper.getObject(AlraToLaterPreference.AD_REWARD_FAILED_INFO,
                        AdRewardFailedInfoModel.class);
            }
            default: {
                // A hot patch may replace this body
                PatchProxyResult result = PatchProxy.proxy(new Object[0], null,
                        HomePageFloatView.changeQuickRedirect, true, 22313, new Class[0], AtomicBoolean.class);
                // Each call returns a new AtomicBoolean that starts false. A shared flag needs the
                // first result kept.
                return result.isSupported ? (AtomicBoolean) result.result : new AtomicBoolean();
            }
        }
    }
}
