package app.symedor;

import hive.action.HiveActions;

/**
 * Supplies client, device and user fields, plus the HiveActions wrapper.
 */
public interface ClientInfo {
    String getChannel();

    String getVersion();

    String getDeviceId();

    long getTimestamp();

    int getNetworkType();

    String getOsVersion();

    String getModel();

    int getAppId();

    int getGradeId();

    int getPlatform();

    String getUserId();

    String getToken();

    HiveActions getWrapper();

    String getLanguage();

    /** The app's version code. */
    default int getVersionCode() {
        return com.baidu.homework.base.AppContext.getVersionCode();
    }

    /** The device's location as text; empty when unknown (no location is read here). */
    default String getLatitude() {
        return "";
    }

    default String getLongitude() {
        return "";
    }

    /** Extra fields an ad request carries; empty unless a provider fills them. */
    default String getDeviceInfo() {
        return "";
    }

    default String getDeviceExtra() {
        return "";
    }

    default long getClientExtra() {
        return 0L;
    }

    default String getTrailingInfo() {
        return "";
    }

    default String getTrailingExtra() {
        return "";
    }
}
