/*
 * Receives int and boolean values for settings and options; all four methods are abstract.
 */
package app.print.listener.device;

public abstract class DeviceSettingsCallback {

    public abstract void setIntSetting(int value);

    public abstract void setBoolSetting(boolean value);

    public abstract void setIntOption(int value);

    public abstract void setBoolOption(boolean value);
}
