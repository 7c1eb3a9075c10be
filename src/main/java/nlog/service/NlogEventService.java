/*
 * Routes analytics event calls made through NlogStatListener to the shared Statistics singleton.
 * Every method first offers the call to the Robust patch hook for this class. Most then offer it
 * to the hook of the static StatisticsLogger helper they mirror. Only when no hook handles the
 * call do they check enablePerformanceLog for the index and forward. Extra data travels as a flat
 * String array of alternating keys and values, and the fixed arrays built here end with
 * StatisticsLogger's extraKey/extraValue pair.
 */
package nlog.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.nlog.core.Constants;
import com.dradenor.nlog.statistics.Statistics;
import com.dradenor.nlog.utils.StatisticsUtils;
import com.dradenor.router.annotation.ServiceImpl;

import nlog.api.NlogStatListener;
import app.stat2.StatisticsLogger;

/**
 * Most event methods run the body of the matching StatisticsLogger helper inline,
 * including that helper's own patch hook, before forwarding to Statistics.
 */
@ServiceImpl({NlogStatListener.class})
public class NlogEventService implements NlogStatListener {
    // Patch slot for this class. While no patch is installed here, PatchProxy.proxy reports the
    // call as unsupported, and each method runs its own body.
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onNlogStatEvent(String key, int index) {
        // Arguments are boxed into the Object[], while the Class[] lists Integer.TYPE so the hook
        // matches the primitive int signature. When a patch reports isSupported, it has already
        // handled the call and this body is skipped.
        if (PatchProxy.proxy(new Object[]{key, new Integer(index)}, this, changeQuickRedirect, false, 39394, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Calls the helper rather than copying its body, so whatever hook or gating logStat has
        // applies unchanged.
        StatisticsLogger.logStat(key, index);
    }

    @Override
    public void onNlogStatEvent(String key, int index, String... params) {
        if (PatchProxy.proxy(new Object[]{key, new Integer(index), params}, this, changeQuickRedirect, false, 39396, new Class[]{String.class, Integer.TYPE, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsLogger.logStatWithValues(key, index, params);
    }

    @Override
    public void onNlogStatEventWithTag(String key, String tag, int index) {
        if (PatchProxy.proxy(new Object[]{key, tag, new Integer(index)}, this, changeQuickRedirect, false, 39395, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // This is the helper's hook, not this class's: the target is null and the static flag is
        // true. A patch installed on that static helper therefore also replaces this inlined copy,
        // as long as the id and Class[] stay identical to the helper's.
        if (PatchProxy.proxy(new Object[]{key, tag, new Integer(index)}, null, StatisticsLogger.changeQuickRedirect, true, 19490, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // When the index is not enabled for performance logging, the event is dropped without
        // queuing or retrying.
        if (StatisticsUtils.enablePerformanceLog(index)) {
            // Unlike the array-based paths, this call passes the extra pair as two separate
            // arguments.
            Statistics.INSTANCE.onNlogStatEventWithTag(key, tag, StatisticsLogger.extraKey, StatisticsLogger.extraValue);
        }
    }

    @Override
    public void onNlogClkEvent(String key, int index) {
        if (PatchProxy.proxy(new Object[]{key, new Integer(index)}, this, changeQuickRedirect, false, 39397, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{key, new Integer(index)}, null, StatisticsLogger.changeQuickRedirect, true, 19492, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (StatisticsUtils.enablePerformanceLog(index)) {
            // Hit type is fixed to EVENT, and the array holds only the extra pair: {extraKey,
            // extraValue}.
            Statistics.INSTANCE.onNlogClkEvent(key, Constants.HitType.EVENT, new String[]{StatisticsLogger.extraKey, StatisticsLogger.extraValue});
        }
    }

    @Override
    public void onNlogClkEvent(String key, Constants.HitType type, int index, String... params) {
        if (PatchProxy.proxy(new Object[]{key, type, new Integer(index), params}, this, changeQuickRedirect, false, 39399, new Class[]{String.class, Constants.HitType.class, Integer.TYPE, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{key, type, new Integer(index), params}, null, StatisticsLogger.changeQuickRedirect, true, 19494, new Class[]{String.class, Constants.HitType.class, Integer.TYPE, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        // checkParams is evaluated first, so for rejected params the && short-circuits and
        // enablePerformanceLog is never consulted. withExtras builds the forwarded array from the
        // caller's params.
        if (StatisticsLogger.checkParams(params) && StatisticsUtils.enablePerformanceLog(index)) {
            Statistics.INSTANCE.onNlogClkEvent(key, type, StatisticsLogger.withExtras(params));
        }
    }

    @Override
    public void onNlogClkEventWithTag(String key, String tag, int index) {
        if (PatchProxy.proxy(new Object[]{key, tag, new Integer(index)}, this, changeQuickRedirect, false, 39398, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{key, tag, new Integer(index)}, null, StatisticsLogger.changeQuickRedirect, true, 19493, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (StatisticsUtils.enablePerformanceLog(index)) {
            // The tag becomes its own pair ahead of the extras, so tag "home" yields {"tag",
            // "home", extraKey, extraValue}. This keeps the array at an even length of key/value
            // pairs.
            Statistics.INSTANCE.onNlogClkEvent(key, Constants.HitType.EVENT, new String[]{"tag", tag, StatisticsLogger.extraKey, StatisticsLogger.extraValue});
        }
    }

    @Override
    public void onNlogEvent(String key, Constants.ActionType type, int index) {
        if (PatchProxy.proxy(new Object[]{key, type, new Integer(index)}, this, changeQuickRedirect, false, 39403, new Class[]{String.class, Constants.ActionType.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{key, type, new Integer(index)}, null, StatisticsLogger.changeQuickRedirect, true, 19498, new Class[]{String.class, Constants.ActionType.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (StatisticsUtils.enablePerformanceLog(index)) {
            // Same shape as the click path, but the event goes to onNlogEvent with the caller's
            // action type instead of a fixed hit type.
            Statistics.INSTANCE.onNlogEvent(key, type, new String[]{StatisticsLogger.extraKey, StatisticsLogger.extraValue});
        }
    }

    @Override
    public void onNlogEvent(String key, Constants.ActionType type, int index, String... params) {
        if (PatchProxy.proxy(new Object[]{key, type, new Integer(index), params}, this, changeQuickRedirect, false, 39405, new Class[]{String.class, Constants.ActionType.class, Integer.TYPE, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{key, type, new Integer(index), params}, null, StatisticsLogger.changeQuickRedirect, true, 19500, new Class[]{String.class, Constants.ActionType.class, Integer.TYPE, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        if (StatisticsLogger.checkParams(params) && StatisticsUtils.enablePerformanceLog(index)) {
            // Both gates must pass before anything is sent; the params are extended through
            // withExtras instead of a fixed two-element array.
            Statistics.INSTANCE.onNlogEvent(key, type, StatisticsLogger.withExtras(params));
        }
    }

    @Override
    public void onNlogEvent(String key, Constants.HitType hitType, Constants.ActionType type, int index) {
        if (PatchProxy.proxy(new Object[]{key, hitType, type, new Integer(index)}, this, changeQuickRedirect, false, 39400, new Class[]{String.class, Constants.HitType.class, Constants.ActionType.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{key, hitType, type, new Integer(index)}, null, StatisticsLogger.changeQuickRedirect, true, 19495, new Class[]{String.class, Constants.HitType.class, Constants.ActionType.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (StatisticsUtils.enablePerformanceLog(index)) {
            // Forwards both the hit type and the action type, with only the extra pair as data.
            Statistics.INSTANCE.onNlogEvent(key, hitType, type, new String[]{StatisticsLogger.extraKey, StatisticsLogger.extraValue});
        }
    }

    @Override
    public void onNlogEvent(String key, Constants.HitType hitType, Constants.ActionType type, int index, String... params) {
        if (PatchProxy.proxy(new Object[]{key, hitType, type, new Integer(index), params}, this, changeQuickRedirect, false, 39402, new Class[]{String.class, Constants.HitType.class, Constants.ActionType.class, Integer.TYPE, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{key, hitType, type, new Integer(index), params}, null, StatisticsLogger.changeQuickRedirect, true, 19497, new Class[]{String.class, Constants.HitType.class, Constants.ActionType.class, Integer.TYPE, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        if (StatisticsLogger.checkParams(params) && StatisticsUtils.enablePerformanceLog(index)) {
            // With the params check failing first, nothing is sent, even when the index is
            // enabled.
            Statistics.INSTANCE.onNlogEvent(key, hitType, type, StatisticsLogger.withExtras(params));
        }
    }

    @Override
    public void onNlogEventWithTag(String key, Constants.ActionType type, String tag, int index) {
        if (PatchProxy.proxy(new Object[]{key, type, tag, new Integer(index)}, this, changeQuickRedirect, false, 39404, new Class[]{String.class, Constants.ActionType.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{key, type, tag, new Integer(index)}, null, StatisticsLogger.changeQuickRedirect, true, 19499, new Class[]{String.class, Constants.ActionType.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (StatisticsUtils.enablePerformanceLog(index)) {
            // The tag pair precedes the extras, as in onNlogClkEventWithTag, but it goes to
            // onNlogEvent with the action type.
            Statistics.INSTANCE.onNlogEvent(key, type, new String[]{"tag", tag, StatisticsLogger.extraKey, StatisticsLogger.extraValue});
        }
    }

    @Override
    public void onNlogEventForFE(String key, Constants.ActionType type, int index, String... params) {
        if (PatchProxy.proxy(new Object[]{key, type, new Integer(index), params}, this, changeQuickRedirect, false, 39406, new Class[]{String.class, Constants.ActionType.class, Integer.TYPE, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{key, type, new Integer(index), params}, null, StatisticsLogger.changeQuickRedirect, true, 19501, new Class[]{String.class, Constants.ActionType.class, Integer.TYPE, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        if (StatisticsLogger.checkParams(params) && StatisticsUtils.enablePerformanceLog(index)) {
            // Gating matches the other params variants, but the call goes to onNlogEventForFE
            // instead of onNlogEvent.
            Statistics.INSTANCE.onNlogEventForFE(key, type, StatisticsLogger.withExtras(params));
        }
    }

    // Combines hit type, action type and tag. It uses the same two hooks and index gate, then
    // forwards to the four-argument onNlogEvent with the tag pair prepended.
    public void onNlogEventWithTag(String key, Constants.HitType hitType, Constants.ActionType actionType, String tag, int index) {
        if (PatchProxy.proxy(new Object[]{key, hitType, actionType, tag, new Integer(index)}, this, changeQuickRedirect, false, 39401, new Class[]{String.class, Constants.HitType.class, Constants.ActionType.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{key, hitType, actionType, tag, new Integer(index)}, null, StatisticsLogger.changeQuickRedirect, true, 19496, new Class[]{String.class, Constants.HitType.class, Constants.ActionType.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (StatisticsUtils.enablePerformanceLog(index)) {
            Statistics.INSTANCE.onNlogEvent(key, hitType, actionType, new String[]{"tag", tag, StatisticsLogger.extraKey, StatisticsLogger.extraValue});
        }
    }
}
