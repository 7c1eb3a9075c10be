/*
 * Forwards each NlogEventListener call unchanged to the same-named static Statistics method; no
 * state is kept.
 */
package nlogservice;

import com.dradenor.nlog.core.Constants;
import com.dradenor.nlog.statistics.Statistics;
import com.meituan.robust.ChangeQuickRedirect;

import nlog.api.NlogEventListener;

/**
 * Hands the events of NlogEventListener's callers to Statistics.
 */
public class NlogEventListenerImpl implements NlogEventListener {
    /**
     * Robust patch hook; none of these methods consult it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onNlogEvent(String nlogId, Constants.ActionType flag, String... tags) {
        // The tags varargs array is handed on as is.
        Statistics.onNlogEvent(nlogId, flag, tags);
    }

    @Override
    public void onNlogEvent(String nlogId, Constants.ActionType flag) {
        Statistics.onNlogEvent(nlogId, flag);
    }

    @Override
    public void onNlogStatEvent(String nlogId, String... tags) {
        Statistics.onNlogStatEvent(nlogId, tags);
    }

    @Override
    public void onNlogStatEvent(String nlogId, int value, String... tags) {
        // The int value comes before the tags, as Statistics takes it.
        Statistics.onNlogStatEvent(nlogId, value, tags);
    }
}
