/*
 * Gives every AdInfo method an empty default so subclasses override only what their ad has; with
 * these defaults AdPingSender.sendPings returns early because the track URL list is empty.
 */
package ads;

import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public abstract class AdInfoBase implements AdInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getPsId() {
        return "";
    }

    @Override
    public AdxAdExchange.ListItem getListItem() {
        return null;
    }

    @Override
    public List<String> getTrackUrls() {
        // Unless a patch supplies the list, a new ArrayList is built on each call, so a caller
        // changing it does not affect later calls.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39341, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List<String>) result.result;
        }
        return new ArrayList<>();
    }

    @Override
    public String getPingSource() {
        return "";
    }

    @Override
    public String[] getExtraParams() {
        return new String[0];
    }
}
