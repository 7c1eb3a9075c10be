/*
 * Counts, per ad position, wrong clicks on the ad-free dialog for the current day, storing each
 * tally in the shared frequencyModel, which is created on first use and saved through AlraToUtils
 * after every update.
 */
package ad.frequency;

import com.baidu.homework.common.utils.TimeUtils;
import com.homework.alrato.model.AdPosFrequencyModel;
import com.homework.fastad.util.AlraToUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 广告频次记录器
 */
public final class AdFrequencyRecorder extends AdFreeConfigHolder  {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 按天统计免广告弹窗的误点次数
     * @param adPosId 广告位id
     */
    public static void countDailyWrongClick(String adPosId) {
        // Returns at once when the proxy reports the call as handled, or when the id is null, so
        // null ids are never counted.
        if (PatchProxy.proxy(new Object[]{adPosId}, null, changeQuickRedirect, true, 30345,
                new Class[]{String.class}, Void.TYPE).isSupported || adPosId == null) {
            return;
        }
        if (frequencyModel == null) {
            frequencyModel = new AdPosFrequencyModel();
        }
        String now = TimeUtils.formatDateTime(System.currentTimeMillis());
        AdPosFrequencyModel.FrequencyModel model = frequencyModel.popAdFreeDialogWrongClickMap.get(adPosId);
        if (model == null) {
            model = new AdPosFrequencyModel.FrequencyModel();
        }
        // The count grows only while the stored string equals the freshly formatted time; any
        // other value restarts it at 1 and stores the new string.
        if (model.dayDeviceDate.equals(now)){
            model.dayDeviceCount++;
        }else {
            model.dayDeviceCount = 1;
            model.dayDeviceDate = now;
        }
        // The entry is put back even when it already existed, which also stores a newly created
        // one, and the whole model is then saved.
        frequencyModel.popAdFreeDialogWrongClickMap.put(adPosId, model);
        AlraToUtils.saveAdPosFrequency(frequencyModel);
    }
}
