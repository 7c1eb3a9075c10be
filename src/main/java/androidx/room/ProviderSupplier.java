/*
 * Supplies one of three values on demand, picked by the kind given at construction: a stored
 * reward-benefits model read from preferences, a random integer, or a Handler on the main looper.
 * Every non-zero branch first asks PatchProxy with a fixed index and expected return type. When
 * the proxy reports the call as supported, its result is returned instead. Nothing is cached, so
 * each invoke call repeats the lookup or creates a new object.
 */
package androidx.room;

import android.os.Handler;
import android.os.Looper;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.feature.home.components.HomePageFloatView;
import com.homework.alrato.model.local.AdRewardNoviceBenefitsInfoModel;
import com.homework.alrato.strategy.AlraToStrategyConfig;
import com.homework.alrato.util.AlraToLaterPreference;
import com.homework.alrato.util.SmartDropKt;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import kotlin.random.Random;

import kotlin.jvm.functions.Function0;

public final class ProviderSupplier implements Function0 {

    public final int kind;

    public ProviderSupplier(int i2) {
        this.kind = i2;
    }

    @Override
    public final Object invoke() {
        int i2 = this.kind;
        if (i2 == 0) {
            // Kind 0 was a lambda of the Room library, merged into this class when the app was shrunk; the
            // served Room library keeps its own, so nothing builds kind 0 here.
            throw new UnsupportedOperationException("kind 0 belongs to the Room library");
        }
        if (i2 == 1) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, AlraToStrategyConfig.changeQuickRedirect, true, 30197, new Class[0], AdRewardNoviceBenefitsInfoModel.class);
            // Without a proxy result, the model is read from PreferenceHelper under the
            // AD_REWARD_NOVICE_BENEFITS_INFO key as an AdRewardNoviceBenefitsInfoModel.
            return proxy.isSupported ? (AdRewardNoviceBenefitsInfoModel) proxy.result : (AdRewardNoviceBenefitsInfoModel) PreferenceHelper.getObject(AlraToLaterPreference.AD_REWARD_NOVICE_BENEFITS_INFO, AdRewardNoviceBenefitsInfoModel.class);
        }
        if (i2 == 2) {
            PatchProxyResult LifecycleCoroutineScope = PatchProxy.proxy(new Object[0], null, SmartDropKt.changeQuickRedirect, true, 30695, new Class[0], Integer.TYPE);
            // nextInt(100) yields 0 to 99 inclusive, returned boxed as an Integer because invoke
            // returns Object.
            return LifecycleCoroutineScope.isSupported ? ((Integer) LifecycleCoroutineScope.result).intValue() : Random.Default.nextInt(100);
        }
        // Any kind other than 0, 1 or 2 reaches this branch.
        PatchProxyResult agricultureInformationTopicFlowerModel = PatchProxy.proxy(new Object[0], null, HomePageFloatView.changeQuickRedirect, true, 22314, new Class[0], Handler.class);
        return agricultureInformationTopicFlowerModel.isSupported ? (Handler) agricultureInformationTopicFlowerModel.result : new Handler(Looper.getMainLooper());
    }
}
