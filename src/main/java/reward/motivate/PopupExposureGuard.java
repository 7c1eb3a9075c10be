/*
 * Keeps a per-user popup exposure count and last-exposure time in MotivatePreference, and clears
 * both when the logged-in user differs from the stored one or the last exposure fell on an earlier
 * day. checkPopupExposure first runs that user and day check, then stamps the current time, so
 * after any call the stored time is today's.
 */
package reward.motivate;

import com.baidu.homework.common.utils.DateUtils2;
import com.baidu.homework.common.video_sdk.motivate.MotivatePreference;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

import stats.LoginManager;

/**
 * 双重控制守卫：次数 + 时间.
 */
public final class PopupExposureGuard {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final PopupExposureGuard INSTANCE = new PopupExposureGuard();

    @JvmStatic
    public static final void checkPopupExposure() {
        // When PatchProxy reports the call as supported, its result replaces the body, here and in
        // every other method below.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21894, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PopupExposureGuard popupExposureGuard = INSTANCE;
        // The reset has to run before the time is recorded; stamping now first would make the
        // stored time today and hide a day change from the check.
        popupExposureGuard.resetPopupOnUserChange();
        popupExposureGuard.recordExposureTime();
    }

    public final void resetPopupExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21898, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MotivatePreference.KEY_POPUP_EXPOSURE_COUNT.set(0);
        MotivatePreference.KEY_POPUP_LAST_EXPOSURE_TIME.set(0L);
    }

    public final void recordExposureTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21896, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MotivatePreference.KEY_POPUP_LAST_EXPOSURE_TIME.set(Long.valueOf(System.currentTimeMillis()));
    }

    /**
     * Example: stored uid 42, current uid 42, last exposure yesterday → count and time are zeroed;
     * last exposure 0 or today → nothing changes; current uid 7 or null → zeroed, and 7 or null is
     * stored as the new uid.
     */
    public final void resetPopupOnUserChange() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21897, new Class[0], Void.TYPE).isSupported) {
            Long uid = LoginManager.getInstance().getUid();
            MotivatePreference preference = MotivatePreference.KEY_POPUP_FREQ_UID;
            Long uid2 = (Long) preference.get();
            // A missing stored uid is treated as 0.
            long uid3 = uid2 == null ? 0L : uid2;
            if (uid != null && uid3 == uid) {
                Long exposureTime = (Long) MotivatePreference.KEY_POPUP_LAST_EXPOSURE_TIME.get();
                long exposureTime2 = exposureTime == null ? 0L : exposureTime;
                // A time of 0 means nothing has been recorded since the last reset, so there is
                // nothing to clear.
                if (exposureTime2 <= 0 || DateUtils2.isToday(exposureTime2)) {
                    return;
                }
                resetPopupExposure();
                return;
            }
            resetPopupExposure();
            preference.set(uid);
        }
    }
}
