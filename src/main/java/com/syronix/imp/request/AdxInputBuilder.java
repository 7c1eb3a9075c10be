/*
 * Flattens an AdRequest, the current AdConfig2 and live device readings into one
 * AdxAdExchange.Input by passing them positionally to buildInput. The config, user agent, ROM
 * check and screen size are read once into static fields when the class is first loaded.
 * AdManager.setConfig must therefore run before the first build, and a later config change is not
 * seen here. Request values take priority over config for position and keyword, and joinUrls turns
 * the request's URL list into one comma-separated string.
 */
package com.syronix.imp.request;

import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.baidu.homework.common.utils.DeviceUtils;
import com.baidu.homework.common.utils.NumberParser;
import com.baidu.homework.common.utils.DisplayUtils;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.StringUtils;
import com.syronix.imp.AdConfig2;
import com.syronix.imp.AdFilterPreference;
import com.syronix.imp.AdManager;
import com.syronix.imp.AdRequest;
import com.syronix.imp.device.CarrierCodes;
import com.syronix.imp.device.DeviceTokenUtils;
import com.syronix.imp.device.EncryptUtils;
import com.syronix.imp.device.MarketUtils;
import com.syronix.imp.device.RomUtils;
import com.syronix.imp.device.ScreenUtils;
import com.syronix.imp.device.SystemPropertyUtils;

import java.util.List;

public class AdxInputBuilder {

    private static AdManager manager = AdManager.getInstance();
    /**
     * Captured when the class initializes. If no config was set by then, this field keeps the
     * DefaultAdConfig fallback.
     */
    private static AdConfig2 config = AdManager.getInstance().getConfig();
    /**
     * Read once here, whereas PingRequest reads the user agent from the config on every request.
     */
    private static String userAgent = AdManager.getInstance().getConfig().getUserAgent();

    /**
     * Checked once and reused to choose both the ROM name argument and whether a device token is
     * fetched.
     */
    private static boolean isMiui = RomUtils.RomType.MIUI.equals(RomUtils.getRomType());

    /**
     * Measured once, so every request carries the size seen when the class loaded.
     */
    private static Point screenSize = ScreenUtils.getScreenSize();


    /**
     * Builds the ADX input from the request and the current ad config.
     */
    public static AdxAdExchange.Input build(AdRequest request) {
        // Arguments are positional, so adding or removing one shifts every later value into the
        // wrong slot. A position of -1, the Builder default, is replaced by
        // config.getAppVersionCode(): with version code 120 an unset position sends 120, while
        // setPosition(3) sends 3. An empty keyword is replaced by config.getUserId().
        return AdxAdExchange.Input.buildInput(
                Build.BRAND,
                Build.MODEL,
                joinUrls(request.getUrls()),
                request.getAdSlotId(),
                config.getNetworkType(),
                config.getPlatform(),
                0,
                "",
                2,
                config.getAdType(),
                1,
                userAgent,
                AppContext.getDeviceId(),
                String.valueOf(config.getPlatform()),
                0,
                NetworkUtils.getNetworkGrade(),
                CarrierCodes.getCarrierCode(),
                screenSize.x,
                screenSize.y,
                AppContext.getContext().getPackageName(), 0, TextUtils.isEmpty(config.getDeviceModel()) ? 0 : NumberParser
                        .parseDouble(config.getDeviceModel()),
                TextUtils.isEmpty(config.getOsVersion()) ? 0 : NumberParser.parseDouble(config.getOsVersion())
                , Build.VERSION.RELEASE
                , AppContext.getContext().getResources().getDisplayMetrics().density, AppContext.getVersionName()
                , "", EncryptUtils.encryptBase64(DeviceUtils.getDeviceInfo())
                , "", 0, 0, 0
                , request.getAdSlotId(), isMiui ? RomUtils.RomType.MIUI.name() : "", AppContext.getChannel(), 2, PreferenceUtils2
                .getInt(AdFilterPreference.FILTER_ADX_VERSION)
                , ""
                , request.isTestMode() ? 1 : 0
                , "", "", "", ""
                , DisplayUtils.isTablet(AppContext.getContext()) ? 2 : 1
                , isMiui ? DeviceTokenUtils.getMiuiDeviceToken(AppContext.getContext()) : ""
                , MarketUtils.getMarketVersionCode()
                , request.getExtra(),
                (request.getPosition() == -1)?
                        config.getAppVersionCode():request.getPosition(), ""
                , SystemPropertyUtils.getVivoOsVersion()
                , Build.VERSION.SDK_INT
                , config.getAppVersionName()
                , config.getChannelId()
                , TextUtils.isEmpty(request.getKeyword())? config.getUserId():request.getKeyword(),
                ""
                , 0
                , "0"
                , ""
                , 0
                , "",
                request.getSourceId(),
                request.getChannel(), ""
                , 0
                , 0,
                config.getTimestamp(), ""
                , request.getCampaign(), request.getCreative(), request.getDeviceId(),
                "0", ""
                , ""
                , ""
                , ""
                , 0
                , 0
                , ""
                , ""
                , ""
                , "",
                request.getTitle(),
                request.getPageId(),
                request.getCategory(),
                request.getLabel(),
                request.getViewType(),config.getSceneType(),config.getPackageName(),config.getLocale(),
                config.getCityCode(),config.getTimeout(),config.getCacheExpire(),config.getRetryInterval(),request.getTag()
        );
    }

    /**
     * extra urls join string
     */
    private static String joinUrls(List<String> urls) {
        // A null list and an empty list both give an empty string.
        if(urls == null || urls.isEmpty()){
            return "";
        }
        // Every kept URL gets a comma in front, so the result has exactly one leading comma to
        // strip; for example, "a", "", "b" builds ",a,b" and returns "a,b".
        StringBuilder builder = new StringBuilder();
        for (String url : urls) {
            if (!StringUtils.isEmpty(url)) {
                builder.append(",");
                builder.append(url);
            }
        }
        String urlString = builder.toString();
        // This is empty only when StringUtils.isEmpty rejected every entry, leaving no leading
        // comma to drop.
        if (!StringUtils.isEmpty(urlString)) {
            return urlString.substring(1);
        } else {
            return "";
        }
    }
}
