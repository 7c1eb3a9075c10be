package app.obrizo.result;

import com.baidu.homework.activity.discover.plan.edit.PlanItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Selection helpers of the study plan's subject list.
 */
public final class PlanResultHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Clears the selected flag of every item; a null list is left alone. */
    public static void resetSelection(List<PlanItem> items) {
        if (PatchProxy.proxy(new Object[]{items}, null, changeQuickRedirect, true, 2111, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (items == null) {
            return;
        }
        for (PlanItem item : items) {
            item.selected = false;
        }
    }

    /** The selected items in list order; empty for a null list. */
    public static List<PlanItem> filterSelected(List<PlanItem> items) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{items}, null, changeQuickRedirect, true, 2112, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List<PlanItem>) result.result;
        }
        ArrayList<PlanItem> selected = new ArrayList<>();
        if (items != null) {
            for (PlanItem item : items) {
                if (item.selected) {
                    selected.add(item);
                }
            }
        }
        return selected;
    }
}
