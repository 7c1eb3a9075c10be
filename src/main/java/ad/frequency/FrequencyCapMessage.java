/*
 * Lazily builds a log message for an ad capped by its daily per-device reward count, from the
 * adId, an int and a frequency record captured at construction. invoke first lets PatchProxy,
 * keyed on AdFrequencyRecorder's redirect field, supply the string. Otherwise it passes $it, the
 * labels and the adId to HashTextMapHelper.b and appends the record's dayDeviceCount.
 */
package ad.frequency;

import com.homework.alrato.model.AdPosFrequencyModel;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class FrequencyCapMessage implements Function0 {
    public final String $adId;
    public final int $it;
    public final AdPosFrequencyModel.FrequencyModel $frequencyModel;

    public FrequencyCapMessage(String str, int i, AdPosFrequencyModel.FrequencyModel frequencyModel) {
        this.$adId = str;
        this.$it = i;
        this.$frequencyModel = frequencyModel;
    }

    @Override
    public final Object invoke() {
        // PatchProxy may supply the message through AdFrequencyRecorder's redirect field.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{this.$adId, new Integer(this.$it), this.$frequencyModel}, null, AdFrequencyRecorder.changeQuickRedirect, true, 30346,
                new Class[]{String.class, int.class, AdPosFrequencyModel.FrequencyModel.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return androidx.constraintlayout.widget.HashTextMapHelper.b(this.$it, "adId:", this.$adId,
                "被单日单设备奖励次数上线频控了：count=", " 当前已被奖励次数:").append(this.$frequencyModel.dayDeviceCount).toString();
    }
}
