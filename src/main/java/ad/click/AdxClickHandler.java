/*
 * Handles an ADX ad click by parsing the JSON payload into an AdxAdExchange.ListItem and passing
 * its handlescheme to ADXClickHelper, unless PatchProxy handles the call.
 */
package ad.click;

import android.app.Activity;
import android.content.Context;

import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.meituan.robust.PatchProxy;
import com.syronix.imp.splash.ADXClickHelper;
import com.dradenor.gson.GsonUtils;

import hive.action.NavigateAction;

public final class AdxClickHandler implements NavigateAction {
    @Override
    public final void navigate(Context context, String type, String adxJsonData) {
        if (PatchProxy.proxy(new Object[]{context, type, adxJsonData}, null, BridaNoConfig.changeQuickRedirect, true, 24256, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AdxAdExchange.ListItem adxModel = (AdxAdExchange.ListItem) GsonUtils.fromJsonSafe(adxJsonData, new BridaNoConfig.AdxListItemType().getType());
        // The context is cast to Activity without a check, so callers must pass an Activity or a
        // ClassCastException follows.
        ADXClickHelper.ClickContext clickContext = new ADXClickHelper.ClickContext((Activity) context, 8, type);
        String handlescheme;
        // A failed parse or a missing handlescheme falls back to an empty string, so
        // clickContext.text is never null.
        if (adxModel == null || (handlescheme = adxModel.handlescheme) == null) {
            handlescheme = "";
        }
        clickContext.text = handlescheme;
        clickContext.isPreClickHandled();
    }
}
