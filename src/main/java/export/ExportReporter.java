/*
 * Logs one export event through StatisticsHelper.logExport. Type 1 and type 2 each pick their own
 * event id, and any other type uses the third. The remaining arguments become string fields.
 */
package export;

import app.paper.ui.StatisticsHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ExportReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportExport(int type, int photoCount, String value, int originState, boolean isGridMode) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{new Integer(type), new Integer(photoCount), new Byte(isGridMode ? (byte) 1 : (byte) 0), new Integer(originState), value}, null, changeQuickRedirect2, true, 31832, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // In grid mode the photo count is sent, so 4 photos gives "4". Otherwise the value is "1".
        String exportType = isGridMode ? String.valueOf(photoCount) : "1";
        String modeSingle = isGridMode ? "0" : "1";
        // The values 0, 1 and 2 map to "0", "1" and "2". Any other value gives an empty string.
        String originString = originState == 0 ? "0" : originState != 1 ? originState != 2 ? "" : "2" : "1";

        if (type == 1) {
            StatisticsHelper.logExport("DJT_003", value, exportType, modeSingle, originString);
            return;
        }
        if (type == 2) {
            StatisticsHelper.logExport("DJT_002", value, exportType, modeSingle, originString);
            return;
        }
        StatisticsHelper.logExport("DJT_001", value, exportType, modeSingle, originString);
    }
}
