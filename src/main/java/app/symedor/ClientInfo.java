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
}
