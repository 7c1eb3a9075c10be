/*
 * Answers the ad SDK's ClientInfo queries from stored preferences and app helpers. Several getters
 * return location data under other names: latitude from getModel, longitude from getOsVersion, the
 * city code from getNetworkType, the POI from getToken and the address from getChannel. The grade,
 * the grade-change time and the user agent come from their helpers, while getVersion and
 * getDeviceId return null.
 */
package ad.splash2;

import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.UserAgentHelper;

import ad.click.BridaNoConfig;
import app.symedor.ClientInfo;
import app.usergrade.GradeCatalog;
import hive.action.HiveActions;

public final class LocationInfoProvider implements ClientInfo {

    @Override
    public final String getModel() {
        return PreferenceUtils2.getString(IndexPreference.KEY_LOCATION_LAT);
    }

    @Override
    public final String getVersion() {
        return null;
    }

    @Override
    public final String getOsVersion() {
        return PreferenceUtils2.getString(IndexPreference.KEY_LOCATION_LON);
    }

    @Override
    public final String getDeviceId() {
        return null;
    }

    @Override
    public final HiveActions getWrapper() {
        // A new BridaNoConfig is built on every call.
        return new BridaNoConfig();
    }

    @Override
    public final int getNetworkType() {
        return PreferenceUtils2.getInt(IndexPreference.KEY_LOCATION_CITY_CODE);
    }

    @Override
    public final String getToken() {
        return PreferenceUtils2.getString(IndexPreference.KEY_LOCATION_POI);
    }

    @Override
    public final String getChannel() {
        return PreferenceUtils2.getString(IndexPreference.KEY_LOCATION_ADDR);
    }

    @Override
    public final String getUserId() {
        return androidx.collection.CurrentUserId.a();
    }

    @Override
    public final int getAppId() {
        return 12;
    }

    @Override
    public final int getGradeId() {
        return GradeHelper.getCurrentGrade();
    }

    @Override
    public final int getPlatform() {
        return 2;
    }

    @Override
    public final long getTimestamp() {
        // Reports the time of the last grade change as the timestamp.
        return GradeCatalog.getLastChangeGradeTime();
    }

    @Override
    public final String getLanguage() {
        // Returns the full user agent string as the language value.
        return UserAgentHelper.instance.loadUserAgent();
    }
}
