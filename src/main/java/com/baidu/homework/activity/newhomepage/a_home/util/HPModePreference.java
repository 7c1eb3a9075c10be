/*
 * Declares the home page's preference keys as enum constants, and each constant carries its own
 * default value. As a PrefUtil.PrefItem, every constant reads and writes its value through
 * PrefAccessor and passes itself as the key. All constants report the same namespace,
 * "HPModePreference".
 */
package com.baidu.homework.activity.newhomepage.a_home.util;

import com.baidu.homework.common.utils.PrefAccessor;
import com.baidu.homework.common.utils.PrefUtil;
import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;

/**
 * 说明：首页相关的偏好设置项
 */
public enum HPModePreference implements PrefUtil.PrefItem {

    /**
     * These six entries default to null.
     */
    KEY_JGW_DATA(null),
    KEY_JGW_DATA_BHOME_NEW(null),
    KEY_JGW_DATA_CHOME_NEW(null),
    KEY_JGW_DATA_CHOME_PLANB_NEW(null),
    KEY_JGW_DATA_DHOME_NEW(null),
    KEY_JGW_DATA_DHOME(null),
    /**
     * The flag entries default to false.
     */
    KEY_JGW_NEW_TIPS(false),
    /**
     * The L suffix makes the boxed default a Long rather than an Integer.
     */
    KEY_JGW_NEW_ANIM_TIME(0L),
    KEY_JGW_NEW_INSTALL_REQUESTED(false),
    KEY_BIG_JGW_SHOW_GUIDE(false),
    KEY_LIST_ITEM_GUIDE(false),
    KEY_LIST_SCROLL_GUIDE(false),
    ;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Boxed default that each constant supplies: null, Boolean or Long in the entries declared
     * here.
     */
    private Object defaultValue;

    HPModePreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    @NotNull
    public String getNameSpace() {
        return "HPModePreference";
    }

    @Override
    public Object get() {
        return PrefAccessor.read(this);
    }

    @Override
    public Object get(Class outClass) {
        // Passes outClass to PrefAccessor.readAs together with this key.
        return PrefAccessor.readAs(this, outClass);
    }

    @Override
    public void set(Object data) {
        // Writes go to PrefAccessor under this constant as the key.
        PrefAccessor.write(this, data);
    }

    @Override
    public Object getDefaultValue() {
        return this.defaultValue;
    }
}
