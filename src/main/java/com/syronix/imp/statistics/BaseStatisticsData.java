/*
 * Empty default statistics data: no ping URLs, no extra keys and an empty psId. Subclasses
 * override only what they supply, and with the empty URL list BaseTracker.report sends nothing.
 */
package com.syronix.imp.statistics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseStatisticsData implements StatisticsData {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public List<String> getParamList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27561, new Class[0], List.class)) {
            return (List<String>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27561, new Class[0], List.class);
        } else {
            // A new list on each call, so BaseTracker's two calls per report get separate empty
            // lists.
            return new ArrayList<>();
        }
    }

    @Override
    public String[] getKeys() {
        // An empty array makes BaseTracker send only its four fixed entries.
        return new String[0];
    }

    @Override
    public String getPsId() {
        return "";
    }
}
