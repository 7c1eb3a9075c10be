// Stand-in for the Baidu account SDK (com.baidu.sapi2, not served by any registry): a user's sex
// as the account service numbers it (0 unknown, 1 male, 2 female).
package com.baidu.sapi2.social.config;

public enum Sex {
    UNKNOWN(0, "\u672a\u77e5"),
    MALE(1, "\u7537"),
    FEMALE(2, "\u5973");

    private final int sexType;
    private final String displayName;

    Sex(int sexType, String displayName) {
        this.sexType = sexType;
        this.displayName = displayName;
    }

    public int getSexType() {
        return sexType;
    }

    public String getName() {
        return displayName;
    }

    /** The sex with that number; UNKNOWN for any other number. */
    public static Sex getSex(int sexType) {
        for (Sex sex : values()) {
            if (sex.sexType == sexType) return sex;
        }
        return UNKNOWN;
    }
}
