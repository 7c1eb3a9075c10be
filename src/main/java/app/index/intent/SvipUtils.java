/*
 * Reports whether the A/B test item "JZB_tab_svip" is switched on. Before the lookup it makes two
 * patch checks: one on its own method and one through MidaRioFeedConfig's redirect. Either check
 * can supply the answer instead.
 */
package app.index.intent;

import com.baidu.homework.common.utils.NumberParseUtils;
import com.baidu.homework.common.utils.MidaRioFeedConfig;
import com.homework.abtest.model.ABItemBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import abtest.AbTestFacade;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class SvipUtils {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final SvipUtils INSTANCE = new SvipUtils();

    @JvmStatic
    public static final boolean isSvip() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15584, new Class[0], Boolean.TYPE);

        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // A patch on MidaRioFeedConfig's method can decide the result in place of the A/B
        // lookup.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, MidaRioFeedConfig.changeQuickRedirect, true, 20668, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;

        } else {

            ABItemBean bean = AbTestFacade.helper.getItem("JZB_tab_svip");
            if (bean != null) {

                String value = bean.getValue();
                // The value must parse to exactly 1. "1" gives true, while "0", "abc" (parsed to
                // the default 0), a null value or a missing item all give false.
                if (value != null && NumberParseUtils.parseIntOrDefault(value, 0) == 1) {
                    return true;
                }
            }

            return false;
        }

    }
}
