/*
 * Serializable map from a Long key to a Settings record of three boolean flags.
 */
package com.baidu.homework.common.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UserSettingsModel implements Serializable {
    public Map<Long, Settings> settingsMap = new HashMap();

    public static class Settings {
        public boolean isLiaison;
        public boolean isRepeat;
        /**
         * Starts true, while the other two flags default to false.
         */
        public boolean isTranslate = true;
    }
}
