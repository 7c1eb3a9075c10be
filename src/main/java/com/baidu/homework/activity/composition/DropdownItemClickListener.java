/*
 * Handles a tap on a row of a dropdown owned by a CompositionFilterPopup. It stores the tapped
 * position as the popup's selected candidate, closes the filter view, tells any range filter
 * listener to reset, and then closes the popup itself.
 */
package com.baidu.homework.activity.composition;

import android.view.View;
import android.widget.AdapterView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DropdownItemClickListener implements AdapterView.OnItemClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final CompositionFilterPopup popup;

    public DropdownItemClickListener(CompositionFilterPopup compositionFilterPopup) {
        this.popup = compositionFilterPopup;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // When the proxy check reports the call as supported, the whole body is skipped.
        if (!PatchProxy.proxy(new Object[]{adapterView, view, new Integer(i), new Long(j)}, this, changeQuickRedirect, false, 635, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            CompositionFilterPopup compositionFilterPopup = this.popup;
            // findSelectedTabIndex is called before the new index is stored, and its result is not
            // kept here.
            compositionFilterPopup.findSelectedTabIndex();
            // i is the adapter position of the tapped row, e.g. tapping the third row stores 2.
            compositionFilterPopup.selectedCandidateIndex = i;
            compositionFilterPopup.filterView.dismiss(false);
            CompositionFilterPopup.RangeFilterListener listener = compositionFilterPopup.rangeFilterListener;
            // The listener is optional, so onReset is sent only when one has been set.
            if (listener != null) {
                listener.onReset();
            }
            compositionFilterPopup.dismiss();
        }
    }
}
